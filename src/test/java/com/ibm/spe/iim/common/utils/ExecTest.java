package com.ibm.spe.iim.common.utils;

import static org.junit.Assert.assertArrayEquals;

import java.io.File;
import java.nio.file.Files;
import java.util.Random;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ExecTest
{
	@Rule
	public TemporaryFolder tmp=new TemporaryFolder();

	@Test
	public void copyFileCopiesEveryByte() throws Exception
	{
		//More than the 1024 bytes copyFile reads at a time
		byte[] data=new byte[2500];
		new Random(1).nextBytes(data);
		File source=tmp.newFile("source");
		File dest=new File(tmp.getRoot(),"dest");
		Files.write(source.toPath(),data);
		Exec.copyFile(source,dest);
		assertArrayEquals(data,Files.readAllBytes(dest.toPath()));
	}
}
