package com.belretec.sniff.tornado.menu;

import static org.junit.Assert.*;

import com.belretec.sniff.tornado.SniffProxy;

import java.awt.event.WindowEvent;

import javax.swing.AbstractButton;

import org.junit.Test;

/**
 * The host's jobs: loading both classes, the Tools entry's state, context changes, closing.
 */
public class HostTest
    extends HostTestBase
{
    /** Job a: the entries of both classes, each firing its action. */
    @Test
    public void loadingBuildsEachEntryWithItsAction()
    {
	AbstractButton toolsD = tools("launchSniff");
	AbstractButton buttonD = item(fHostD.toolbarD, "launchSniff");
	assertEquals("SNiFF+", toolsD.getText());
	assertEquals("SNiFF+", buttonD.getToolTipText());
	assertEquals(16, toolsD.getIcon().getIconWidth());
	assertEquals(16, buttonD.getIcon().getIconWidth());
	assertTrue(toolsD.getAction() instanceof SniffLauncherExt.DoLaunchSniff);
	assertSame(toolsD.getAction(), buttonD.getAction());
	String[] ids = {"sniffEditSym", "sniffBrowseClass", "sniffShowHierarchy", "sniffRetrieve"};
	String[] labels = {"Edit Symbol", "Browse Class", "Show in Hierarchy", "Retrieve Text"};
	Class[] actions = {SniffSourceViewExt.DoEditSym.class, SniffSourceViewExt.DoBrowseClass.class,
	    SniffSourceViewExt.DoShowHierarchy.class, SniffSourceViewExt.DoRetrieve.class};
	for (int i = 0; i < ids.length; i++)
	{
	    AbstractButton itemD = popup(ids[i]);
	    assertEquals(labels[i], itemD.getText());
	    assertEquals(16, itemD.getIcon().getIconWidth());
	    assertEquals(actions[i], itemD.getAction().getClass());
	}
    }

    /** Job b: enableLaunchSniff(false) and (true) on the Tools entry. */
    @Test
    public void enableLaunchSniffSwitchesTheToolsEntry()
    {
	fHostD.launcherD.enableLaunchSniff(false);
	assertFalse(tools("launchSniff").isEnabled());
	fHostD.launcherD.enableLaunchSniff(true);
	assertTrue(tools("launchSniff").isEnabled());
    }

    /** Job c: a selection change reaches SniffLauncherExt. */
    @Test
    public void selectionChangeReachesOnContextChange()
    {
	fErr.reset();
	select("Demo");
	assertTrue(fErr.toString().contains("TornadoMenu: SniffLauncherExt::onContextChange"));
    }

    /** Job d: closing the host terminates the launcher and the code browser. */
    @Test
    public void closingTheHostEndsTheCodeBrowser()
    {
	SniffProxy.getInstance();
	fHostD.frameD.dispatchEvent(new WindowEvent(fHostD.frameD, WindowEvent.WINDOW_CLOSING));
	assertFalse(SniffProxy.isRunning());
	assertTrue(fErr.toString().contains("TornadoMenu: terminate"));
	assertTrue(fOut.toString().contains("code browser: ended"));
    }

    /** Job e: SniffSourceViewExt.main runs alone and exits 0. */
    @Test
    public void sourceViewExtMainExitsZero() throws Exception
    {
	Process processD = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp",
	    "target/classes", SniffSourceViewExt.class.getName()).inheritIO().start();
	assertEquals(0, processD.waitFor());
    }
}
