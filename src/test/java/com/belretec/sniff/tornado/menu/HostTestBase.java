package com.belretec.sniff.tornado.menu;

import com.belretec.sniff.tornado.SniffProxy;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.file.Files;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JMenu;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;

import wrss.HostMain;

/**
 * Opens the host through its start on a workspace in a temporary folder, catches what is
 * written on standard output and error, and reads and closes the dialogs that a click shows.
 */
public abstract class HostTestBase
{
    private static final PrintStream OUT = System.out, ERR = System.err;

    @Rule
    public TemporaryFolder fTmp = new TemporaryFolder();

    protected final ByteArrayOutputStream fOut = new ByteArrayOutputStream();
    protected final ByteArrayOutputStream fErr = new ByteArrayOutputStream();
    protected File fDir;
    protected HostMain fHostD;

    /** Opens the host on demo.wpj, showing view.cpp; proj/ holds a project's source. */
    @Before
    public void openHost() throws IOException
    {
	fDir = fTmp.getRoot();
	write("demo.wpj", "");
	write("view.cpp", "class Demo;\nint unknownSymbolWithLongName, exactlyTwentyCharsXY;\n");
	write("proj/Demo.h", "class Demo {\n  int counter;\n};\n");
	System.setOut(new PrintStream(fOut, true));
	System.setErr(new PrintStream(fErr, true));
	fHostD = new HostMain(new File(fDir, "demo.wpj").getPath(), new File(fDir, "view.cpp").getPath());
    }

    /** Ends the code browser and closes the host. */
    @After
    public void closeHost()
    {
	SniffProxy.terminate();
	fHostD.frameD.dispose();
	System.setOut(OUT);
	System.setErr(ERR);
    }

    protected File write(String aName, String aText) throws IOException
    {
	File file = new File(fDir, aName);
	file.getParentFile().mkdirs();
	Files.writeString(file.toPath(), aText);
	return file;
    }

    protected void select(String aText)
    {
	int start = fHostD.viewD.textD.getText().indexOf(aText);
	fHostD.viewD.textD.select(start, start + aText.length());
    }

    protected AbstractButton tools(String aId)
    {
	return item(fHostD.mainD.menubarD.getMenu(0), aId);
    }

    protected AbstractButton popup(String aId)
    {
	return item(fHostD.viewD.textD.getComponentPopupMenu(), aId);
    }

    protected static AbstractButton item(Container aContainerD, String aId)
    {
	Component[] itemsD = aContainerD instanceof JMenu
	    ? ((JMenu) aContainerD).getMenuComponents() : aContainerD.getComponents();
	for (Component itemD : itemsD)
	    if (aId.equals(itemD.getName())) return (AbstractButton) itemD;
	throw new AssertionError("no entry " + aId);
    }

    /**
     * Clicks an entry on the event thread.
     * 
     * @return the message of the dialog that it showed, or null when it showed none
     */
    protected static String click(AbstractButton aItemD) throws Exception
    {
	String[] message = {null};
	Timer timerD = new Timer(20, aEventD -> {
	    for (Window windowD : Window.getWindows())
		if (windowD instanceof JDialog && windowD.isShowing())
		{
		    Container paneD = ((JDialog) windowD).getContentPane();
		    message[0] = String.valueOf(((JOptionPane) paneD.getComponent(0)).getMessage());
		    windowD.dispose();
		}
	});
	timerD.start();
	SwingUtilities.invokeAndWait(aItemD::doClick);
	timerD.stop();
	return message[0];
    }
}
