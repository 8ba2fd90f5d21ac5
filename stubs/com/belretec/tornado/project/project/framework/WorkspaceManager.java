// Stand-in for the editor host: its open workspace.
package com.belretec.tornado.project.project.framework;

/**
 * Holds the host's open workspace.
 */
public class WorkspaceManager
{
    private static final WorkspaceManager fInstance = new WorkspaceManager();

    private DefaultProject fWorkspaceD;

    /**
     * @return the host's workspace manager
     */
    public static WorkspaceManager getInstance()
    {
	return fInstance;
    }

    /**
     * @return the open workspace, or null
     */
    public DefaultProject getWorkspace()
    {
	return fWorkspaceD;
    }

    /**
     * @param aWorkspaceD the workspace to open, or null to close it
     */
    public void setWorkspace(DefaultProject aWorkspaceD)
    {
	fWorkspaceD = aWorkspaceD;
    }
}
