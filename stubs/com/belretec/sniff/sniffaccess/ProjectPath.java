// Stand-in for the code browser: an open project.
package com.belretec.sniff.sniffaccess;

import java.io.File;

/**
 * An open project of the code browser: its project file and working environment's name.
 */
public class ProjectPath
{
    final File fFile;
    final String fWorkingEnv;

    ProjectPath(File aFile, String aWorkingEnv)
    {
	fFile = aFile;
	fWorkingEnv = aWorkingEnv;
    }
}
