// Stand-in for the editor host's start: opens its windows and loads the two plug-in classes.
package wrss;

import com.belretec.sniff.tornado.menu.SniffLauncherExt;
import com.belretec.sniff.tornado.menu.SniffSourceViewExt;
import com.belretec.tornado.project.project.framework.DefaultProject;
import com.belretec.tornado.project.project.framework.WorkspaceManager;
import com.belretec.tornado.project.utils.ExtendedFile;

import java.awt.BorderLayout;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.IOException;

import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JScrollPane;
import javax.swing.JToolBar;

import wrss.cmapps.common.CCABase;
import wrss.cmapps.look.LKSourceView;
import wrss.cmediator.CMediator;

/**
 * The host with one workspace and one source view: its main window shows the menu "tools", the
 * toolbar "views_toolbar" and the source view. Closing it terminates both plug-ins and exits.
 */
public class HostMain
{
    /** The main window. */
    public final JFrame frameD = new JFrame("Editor host");
    /** The main window's part, with the menu bar and the toolbar. */
    public final CCABase mainD = new CCABase();
    /** The main window's toolbar "views_toolbar". */
    public final JToolBar toolbarD = new JToolBar();
    /** The source view. */
    public final LKSourceView viewD;
    /** The plug-in loaded into the main window. */
    public final SniffLauncherExt launcherD = new SniffLauncherExt();
    /** The plug-in loaded into the source view. */
    public final SniffSourceViewExt sourceExtD = new SniffSourceViewExt();

    /**
     * Opens the workspace, the main window and the source view, and loads the plug-ins.
     * 
     * @param aWorkspace the workspace file
     * @param aSource the file that the source view shows
     * @throws IOException when the source file cannot be read
     */
    public HostMain(String aWorkspace, String aSource) throws IOException
    {
	WorkspaceManager.getInstance().setWorkspace(new DefaultProject(new ExtendedFile(aWorkspace)));
	viewD = new LKSourceView(new File(aSource));
	mainD.addContainer("tools", mainD.menubarD.add(new JMenu("Tools")));
	mainD.addContainer("views_toolbar", toolbarD);
	CMediator mediatorD = new CMediator(frameD);
	mainD.load(launcherD, mediatorD);
	viewD.load(sourceExtD, mediatorD);
	frameD.setJMenuBar(mainD.menubarD);
	frameD.add(toolbarD, BorderLayout.NORTH);
	frameD.add(new JScrollPane(viewD.textD));
	frameD.addWindowListener(new WindowAdapter() {
	    public void windowClosing(WindowEvent aEventD)
	    {
		launcherD.terminate();
		sourceExtD.terminate();
	    }
	});
	frameD.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
	frameD.setSize(640, 480);
	frameD.setVisible(true);
    }

    /**
     * @param aArgs the workspace file and the source file
     * @throws IOException when the source file cannot be read
     */
    public static void main(String[] aArgs) throws IOException
    {
	new HostMain(aArgs[0], aArgs[1]);
    }
}
