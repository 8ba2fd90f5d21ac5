// Stand-in for the code browser: a working environment.
package com.belretec.sniff.sniffaccess;

/**
 * A working environment of the code browser, known by its name.
 */
public class WorkingEnvPath
{
    final String fName;

    WorkingEnvPath(String aName)
    {
	fName = aName;
    }
}
