package com.ibm.spe.iim.common.utils;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * Reads a whole stream (e.g. a process' output) in its own thread
 */
public class StreamReader extends Thread
{
	private InputStream is;
	/**
	 * Written only by run(); getResult() sees the full text only after join().
	 */
	private StringBuilder result=new StringBuilder();

	public StreamReader(InputStream is)
	{
		this.is=is;
	}

	public void run()
	{
		try
		{
			// Decodes with the platform default charset.
			InputStreamReader reader=new InputStreamReader(is);
			char[] buf=new char[1024];
			int len;
			while ((len=reader.read(buf)) > 0)
			{
				result.append(buf, 0, len);
			}
		}
		catch(IOException e)
		{
			//Keep what was read so far
		}
	}

	/**
	 * 
	 * @return what was read from the stream (call after join())
	 */
	public String getResult()
	{
		return result.toString();
	}
}
