/*
 * Tests Exec against a registry export that is copied to the path named by the REG_FILE
 * environment variable before any test runs. One test trims that shared file and calls
 * findWTXVersionToUse so Exec picks another version.
 */
package com.ibm.spe.iim.common.utils;

import static org.junit.Assert.*;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.Random;
import java.util.stream.Collectors;

import org.junit.BeforeClass;
import org.junit.Test;

public class ExecTest
{
	/**
	 * Appending a version such as 10.0.3 gives that version's key.
	 */
	private static final String WTXKey="HKLM\\SOFTWARE\\IBM\\Transformation Extender\\";
	private static Path regFile;

	/**
	 * For stubs/reg (see pom.xml), before Exec's class load reads it
	 */
	@BeforeClass
	public static void writeRegistryExport() throws IOException
	{
		// If REG_FILE is unset, getenv returns null and Paths.get throws NullPointerException.
		regFile=Paths.get(System.getenv("REG_FILE"));
		Files.copy(ExecTest.class.getResourceAsStream("/test.reg"),regFile,StandardCopyOption.REPLACE_EXISTING);
	}

	@Test
	public void regQuerySingleValueReadsOneValue()
	{
		assertEquals("C:\\IBM\\WTX 10.0.3",Exec.regQuerySingleValue(WTXKey+"10.0.3","DTXHOME"));
		// A value absent under an existing key gives null.
		assertNull(Exec.regQuerySingleValue(WTXKey+"10.0.3","DTXHOME64"));
	}

	@Test
	public void findsFirstSupportedWTXVersion() throws IOException
	{
		//10.1.0 comes before 10.0.3 in WTX_SUPPORTED_VERSIONS, and has only DTXHOME64
		assertNull(Exec.DTXHOME);
		assertEquals("C:\\IBM\\WTX 10.1.0",Exec.DTXHOME64);
		assertEquals("C:\\IBM\\WTX 10.1.0\\Design Studio",Exec.WTXVRMDSPATH);
		assertEquals("C:\\IBM\\WTX 10.1.0\\Integration Server",Exec.WTXVRMISPATH);
		assertTrue(Exec.isDesignStudioInstalled());

		//Without 10.1.0, 10.0.3 is taken: it has no Design Studio path
		Files.write(regFile,Files.readAllLines(regFile).stream().filter(l -> !l.contains("10.1.0")).collect(Collectors.toList()));
		// This call refreshes the static fields from the trimmed export, so DTXHOME then holds the
		// 10.0.3 path.
		Exec.findWTXVersionToUse();
		assertEquals("C:\\IBM\\WTX 10.0.3",Exec.DTXHOME);
		assertFalse(Exec.isDesignStudioInstalled());
	}

	@Test
	public void findsStartMenuFolders()
	{
		assertEquals("C:\\ProgramData\\Start Menu",Exec.HKLMCOMMONPROGRAMS);
		assertEquals("C:\\Users\\me\\Start Menu",Exec.HKCUPROGRAMS);
	}

	@Test
	public void copyFileCopiesEveryByte() throws Exception
	{
		//More than the 1024 bytes copyFile reads at a time
		byte[] data=new byte[2500];
		// The fixed seed gives the same 2500 bytes each run: two full 1024-byte reads plus 452.
		new Random(1).nextBytes(data);
		Path source=regFile.resolveSibling("source"), dest=regFile.resolveSibling("dest");
		Files.write(source,data);
		Exec.copyFile(source.toFile(),dest.toFile());
		assertArrayEquals(data,Files.readAllBytes(dest));
	}
}
