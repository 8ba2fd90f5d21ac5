// Stand-in for the editor host: its file type.
package com.belretec.tornado.project.utils;

import java.io.File;

/**
 * A file of the host.
 */
public class ExtendedFile
    extends File
{
    /**
     * @param aPath the file's path
     */
    public ExtendedFile(String aPath)
    {
	super(aPath);
    }
}
