/*
 * Checks the launch entries and the project generator against the code browser's in-memory
 * SniffAccess. Each click runs on the event thread through click, which returns the message of any
 * dialog it showed. The trace lines caught on standard error show how far a launch got, and the
 * generator's results are checked on the temporary folder.
 */
package com.belretec.sniff.tornado.menu;

import static org.junit.Assert.*;

import com.belretec.sniff.sniffaccess.SniffAccess;
import com.belretec.sniff.sniffaccess.WorkingEnvPath;
import com.belretec.sniff.tornado.SniffProjectGenerator;
import com.belretec.sniff.tornado.SniffProxy;
import com.belretec.tornado.project.project.framework.DefaultProject;
import com.belretec.tornado.project.project.framework.WorkspaceManager;
import com.belretec.tornado.project.utils.ExtendedFile;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import javax.swing.AbstractButton;

import org.junit.Test;

/**
 * The launch entry, which the licence check stops, and the project generation behind it.
 */
public class LaunchTest
    extends HostTestBase
{
    /**
     * Opens "my.demo.wpj", where only the last dot is cut, so the project is "my.demo.proj".
     */
    private void dotted()
    {
	WorkspaceManager.getInstance().setWorkspace(new DefaultProject(new ExtendedFile(fDir + "/my.demo.wpj")));
    }

    /** Launch from the Tools entry and the toolbar, then with no workspace open. */
    @Test
    public void launchStartsTheCodeBrowserAndStopsAtTheLicenceCheck() throws Exception
    {
	for (AbstractButton itemD : new AbstractButton[] {tools("launchSniff"), item(fHostD.toolbarD, "launchSniff")})
	{
	    // Stopping the browser first makes isRunning prove that this click started it.
	    SniffProxy.terminate();
	    fErr.reset();
	    assertNull(click(itemD));
	    assertTrue(SniffProxy.isRunning());
	    assertTrue(fErr.toString().contains("TornadoMenu: pdf: " + fDir + "/demo.proj"));
	    assertTrue(fErr.toString().contains("TornadoMenu: no license found"));
	}
	// The launch only names the project; the refused licence leaves no file written.
	assertFalse(new File(fDir, "demo.proj").exists());
	dotted();
	fErr.reset();
	assertNull(click(tools("launchSniff")));
	assertTrue(fErr.toString().contains("TornadoMenu: pdf: " + fDir + "/my.demo.proj"));
	// With no workspace open, a click still starts the browser but traces no project path.
	WorkspaceManager.getInstance().setWorkspace(null);
	SniffProxy.terminate();
	fErr.reset();
	assertNull(click(tools("launchSniff")));
	assertTrue(SniffProxy.isRunning());
	assertFalse(fErr.toString().contains("pdf:"));
    }

    /** Generation behind the licence check: made, overwritten, opened, found, dotted name; none without a workspace. */
    @Test
    public void generatorMakesTheProjectBesideTheWorkspace() throws Exception
    {
	// Working environments are looked up in the temporary folder, so "env" is found and "none" is
	// not.
	System.setProperty("codebrowser.workingEnvs", fDir.getPath());
	new File(fDir, "env").mkdir();
	SniffAccess sniffD = SniffProxy.getInstance().getSniffAccess();
	WorkingEnvPath weD = sniffD.findWorkingEnvPath("env");
	assertNull(sniffD.findWorkingEnvPath("none"));
	SniffProjectGenerator generatorD = new SniffProjectGenerator(sniffD, fHostD.frameD);
	Path project = fDir.toPath().resolve("demo.proj");
	assertEquals(project.toString(), generatorD.generate(weD));
	// The second generate must replace "old" with the working environment line.
	Files.writeString(project, "old");
	assertEquals(project.toString(), generatorD.generate(weD));
	assertNotEquals("old", Files.readString(project));
	assertTrue(sniffD.openProject(project.toString(), weD));
	select("Demo");
	// The project file sits in fDir, so proj/Demo.h is searched and Demo is found without a
	// dialog.
	assertNull(click(popup("sniffBrowseClass")));
	dotted();
	assertEquals(fDir + "/my.demo.proj", generatorD.generate(weD));
	WorkspaceManager.getInstance().setWorkspace(null);
	assertNull(generatorD.generate(weD));
    }
}
