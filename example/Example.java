/*
 * Prints the install paths and Start Menu folders held in Exec's static fields, then copies a file
 * when given exactly two arguments.
 */
import java.io.File;

import com.ibm.spe.iim.common.utils.Exec;

/**
 * Prints what Exec found; with SOURCE and DEST, copies a file
 */
public class Example
{
	public static void main(String[] args) throws Exception
	{
		System.out.println("DTXHOME="+Exec.DTXHOME);
		System.out.println("DTXHOME64="+Exec.DTXHOME64);
		System.out.println("WTXVRMDSPATH="+Exec.WTXVRMDSPATH);
		System.out.println("WTXVRMISPATH="+Exec.WTXVRMISPATH);
		System.out.println("isDesignStudioInstalled="+Exec.isDesignStudioInstalled());
		System.out.println("HKLMCOMMONPROGRAMS="+Exec.HKLMCOMMONPROGRAMS);
		System.out.println("HKCUPROGRAMS="+Exec.HKCUPROGRAMS);
		// args[0] is the source and args[1] the destination; any other argument count copies
		// nothing.
		if(args.length==2)
			Exec.copyFile(new File(args[0]),new File(args[1]));
	}
}
