package com.ibm.spe.iim.common.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class Exec
{
	private static final String CommonProgramsKey="Common Programs";
	private static final String DTXHOMEKey="DTXHOME";
	private static final String DTXHOME64Key="DTXHOME64";
	private static final String PathKey="Path";
	private static final String ProgramsKey="Programs";

	//Supported WTX versions (order matters .. it'll look for them in this order)
	private static final String[] WTX_SUPPORTED_VERSIONS={"10.1.1","10.1.0","10.0.3","10.0.2","10.0.1","10.0.0"};

	private static final String REGISTRY_BASE_WTX_KEY="HKLM\\SOFTWARE\\IBM\\Transformation Extender\\";
	private static String WTX_V_R_M = null;
	public static String WTXVRMDSPATH=null;
	public static String WTXVRMISPATH=null;
	public static String DTXHOME=null;
	public static String DTXHOME64=null;

	private static final String HklmCPLocation="HKLM\\SOFTWARE\\Microsoft\\Windows\\CurrentVersion\\Explorer\\Shell Folders";
	public static String HKLMCOMMONPROGRAMS=null;
	private static final String HkcuLocation="HKCU\\Software\\Microsoft\\Windows\\CurrentVersion\\Explorer\\Shell Folders";
	public static String HKCUPROGRAMS=null;

	/**
	 * Class loading runs several reg processes. Fields stay null when nothing is found.
	 */
	static
	{
		//Find out which WTX version the user has:
		findWTXVersionToUse();
		//Find out where Windows keeps Start Menu information
		HKLMCOMMONPROGRAMS=regQuerySingleValue(HklmCPLocation,CommonProgramsKey);
		HKCUPROGRAMS=regQuerySingleValue(HkcuLocation,ProgramsKey);
	}

	/**
	 * Read registry to find out which WTX version exists in the system and cache info
	 * 
	 *
	 */
	public static void findWTXVersionToUse()
	{
		for(String version : WTX_SUPPORTED_VERSIONS)
		{
			String dtx=null, dtx64=null;

			//Check both DTXHOME and DTXHOME64
			dtx=regQuerySingleValue(REGISTRY_BASE_WTX_KEY+version,DTXHOMEKey);
			dtx64=regQuerySingleValue(REGISTRY_BASE_WTX_KEY+version,DTXHOME64Key);

			// A version counts if either home value is non-blank. The first match in array order
			// wins and later versions are never checked.
			if((dtx!=null && dtx.trim().length()>0) || (dtx64!=null && dtx64.trim().length()>0))
			{
				// this is the one (assuming Design Studio is installed)

				WTX_V_R_M=version;
				DTXHOME=dtx;
				DTXHOME64=dtx64;
				WTXVRMDSPATH=regQuerySingleValue(REGISTRY_BASE_WTX_KEY+version +"\\Design Studio\\0",PathKey);
				WTXVRMISPATH=regQuerySingleValue(REGISTRY_BASE_WTX_KEY+version +"\\Integration Servers\\0",PathKey);
				break;
			}
		}
	}

	/**
	 * 
	 * @return true if supported Design Studio is installed
	 */
	public static boolean isDesignStudioInstalled()
	{
		// An empty path also counts as not installed.
		return WTXVRMDSPATH!=null && WTXVRMDSPATH.length()>0;
	}

	/**
	 * Queries registry for a key value
	 * @param regLocation Registry key where to look for key in question (see REG QUERY explanation/usage)
	 * @param key Name of the registry entry being queried
	 * @return the key's string value if successful, null otherwise
	 */
	public static String regQuerySingleValue(String regLocation, String key)
	{
		String answer=null;
		try
		{
			Runtime rt=Runtime.getRuntime();
			// /reg:64 reads the 64-bit registry view whatever the JVM's bitness.
			Process p=rt.exec("reg query \""+regLocation+"\" /reg:64 /v \""+key+"\"");
			
			StreamReader r=new StreamReader(p.getInputStream());
			r.start();
			p.waitFor();
			// Joining after waitFor makes sure the reader has captured all output before
			// getResult.
			r.join(); //Make sure the reader has finished reading
			String queryCall=r.getResult();

			//Parse response
			if(queryCall!=null && queryCall.length()>0)
			{
				// Output that does not name the entry means the lookup found nothing, so answer
				// stays null.
				if(queryCall.contains(key))
				{
					//We have the key . Let's get the value:
					String[] regKeyInfo=queryCall.split("  ");
					// Values in reg query output are separated by runs of spaces, so the last
					// piece after splitting on two spaces is the data. For example, "    DTXHOME
					// REG_SZ    C:\x" gives "C:\x", and trim drops the line ending.
					answer=regKeyInfo[regKeyInfo.length-1].trim();
				}
			}
		}
		catch(Exception e)
		{
			// Any failure returns null, the same as a missing entry.
			return null;
		}
		return answer;
	}


	public static void copyFile(File sourceFile, File destFile) throws IOException
	{
		InputStream in=null;
		OutputStream out=null;

		try
		{
			in=new FileInputStream(sourceFile);
			out=new FileOutputStream(destFile);

			byte[] buf=new byte[1024];
			int len;
			while ((len=in.read(buf)) > 0)
			{
				out.write(buf, 0, len);
			}
		}
		finally
		{
			if(in!=null)
				in.close();
			if(out!=null)
				out.close();
		}
	}
	
}
