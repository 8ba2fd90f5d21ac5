package com.belretec.sniff.tornado;

import com.belretec.sniff.sniffaccess.SniffAccess;
import com.belretec.sniff.sniffaccess.WorkingEnvPath;
import com.belretec.sniff.util.Tracer;
import com.belretec.tornado.project.project.framework.DefaultProject;
import com.belretec.tornado.project.project.framework.WorkspaceManager;

import java.io.File;

import javax.swing.JFrame;

/**
 * Makes the code browser's project for the open workspace: the project file sits beside the
 * workspace file and shares its base name, e.g. "/ws/demo.wpj" gives "/ws/demo.proj".
 */
public class SniffProjectGenerator
{
    //  the code browser
    private final SniffAccess fSniffAccessD;

    /**
     * Constructor
     * 
     * @param aSniffAccessD the code browser
     * @param aMainFrame the host's main window; the generator shows no dialog of its own
     */
    public SniffProjectGenerator(SniffAccess aSniffAccessD, JFrame aMainFrame)
    {
	fSniffAccessD = aSniffAccessD;
    }

    /**
     * Creates or overwrites the project of the open workspace.
     * 
     * @param aWePath the working environment
     * @return the project file's path, or null when no workspace is open or the creation fails
     */
    public String generate(WorkingEnvPath aWePath)
    {
	DefaultProject workspaceD = WorkspaceManager.getInstance().getWorkspace();
	if (workspaceD == null)
	{
	    Tracer.trace("TornadoMenu", "SniffProjectGenerator: no workspace open");
	    return null;
	}
	File file = workspaceD.getFile().getAbsoluteFile();
	// Only the part before the last dot is kept, as in DoLaunchSniff.
	String name = file.getName();
	name = name.substring(0, name.lastIndexOf("."));
	String project = new File(file.getParentFile(), name + ".proj").getPath();
	Tracer.trace("TornadoMenu", "SniffProjectGenerator: " + project);
	return fSniffAccessD.createProject(project, aWePath) ? project : null;
    }
}
