// Stand-in for the editor host: a workspace.
package com.belretec.tornado.project.project.framework;

import com.belretec.tornado.project.utils.ExtendedFile;

/**
 * A workspace, kept in its file.
 */
public class DefaultProject
{
    private final ExtendedFile fFile;

    /**
     * @param aFile the workspace file
     */
    public DefaultProject(ExtendedFile aFile)
    {
	fFile = aFile;
    }

    /**
     * @return the workspace file
     */
    public ExtendedFile getFile()
    {
	return fFile;
    }
}
