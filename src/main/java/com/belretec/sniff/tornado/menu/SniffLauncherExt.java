package com.belretec.sniff.tornado.menu;

import com.belretec.sniff.sniffaccess.ProjectPath;
import com.belretec.sniff.sniffaccess.SniffAccess;
import com.belretec.sniff.sniffaccess.WorkingEnvPath;
import com.belretec.sniff.tornado.SniffProjectGenerator;
import com.belretec.sniff.tornado.SniffProxy;
import com.belretec.sniff.util.Tracer;
import com.belretec.tornado.project.project.framework.DefaultProject;
import com.belretec.tornado.project.project.framework.WorkspaceManager;
import com.belretec.tornado.project.utils.ExtendedFile;

import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.io.File;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.JFrame;
import javax.swing.JOptionPane;

import wrss.cmapps.common.CCABase;
import wrss.cmapps.common.CCABaseModifier;
import wrss.cmapps.common.ResourceModifier;
import wrss.cmapps.model.properties.LKProperties;
import wrss.cmediator.actions.LKActions;
import wrss.cmediator.events.CNTXWaiter;
import wrss.cmediator.events.CNTXevent;

/**
 * This class extends the Tornado Star Editor with basic SNiFF+ functionality (starting up SNiFF+,
 * generating Projects, opening Projects and SNiFF+ termination). It uses the <tt>SniffProxy</tt> class as
 * interface for the SniffAccess plugin.
 * 
 * @see com.belretec.sniff.tornado.SniffProxy
 */
public class SniffLauncherExt 
    extends CCABaseModifier 
    implements CNTXWaiter
{
    //  the tornado host
    protected CCABase fParentD;
    
    /**
     * Constructor
     * 
     */
    public SniffLauncherExt()
    {
	Tracer.trace("TornadoMenu", "SniffLauncherExt::SniffLauncherExt()");
    }

    
    /**
     * Termination handler. Terminates the SniffProxy.
     * 
     */
    public void terminate()
    {
	Tracer.trace("TornadoMenu", "terminate");
	// The proxy is terminated before the base class runs its own termination.
	SniffProxy.terminate();
	super.terminate();
    }
    
    
    /**
     * Adds the SNiFF+ menu and toolbar entries and the context listener to the parent
     * 
     * @param aParent Parent from which this object is instantiated
     */
    protected void modifyParent(CCABase aParent)
    {
	Tracer.trace("TornadoMenu", "SniffLauncherExt::modifyParent()");
	
	//	save tornado reference to parent object
	fParentD = aParent;
	
	// get resources of parent object
	LKProperties resD = aParent.getProperties();
	LKActions    actD = aParent.getActions();
	
	modifyProperties(resD);
	modifyActions(actD);
	
	// install context listener
	jcmifD.addEventListener(aParent, CNTXWaiter.class, this);
    }

    
    /**
     * For tools menu in the Tornado Menu
     * 
     * @param aPropertyD
     */
    protected void modifyProperties(LKProperties aPropertyD)
    {
	ResourceModifier resD = new ResourceModifier(aPropertyD);
	
	// add menu entry
	resD.addToMenu("tools", "launchSniff", "SNiFF+","SniffLauncher.gif");
	
	// add tool bar entry
	resD.addToToolbar("views_toolbar", "launchSniff", "SniffLauncher.gif", "SNiFF+");
    }
    
    
    /**
     * Adds to Actions the entries for the extended Menu
     * 
     * @param aActionsD
     */
    protected void modifyActions(LKActions aActionsD)
    {
	aActionsD.addAction(new DoLaunchSniff(this));
    }

    
    /**
     * Callback for <tt>CNTXevent</tt>s
     * 
     * @param aEventD
     */
    public void onContextChange(CNTXevent aEventD)
    {
	Tracer.trace("TornadoMenu", "SniffLauncherExt::onContextChange");
    }

    
    /**
     * Enables or disables the Menu entry for SNiFF+
     * 
     */
    protected void enableLaunchSniff(boolean aDoEnable)
    {
	// The entry is addressed by the same "launchSniff" id used when it was added.
	fParentD.menubarD.setEnabled("launchSniff", aDoEnable);
    }

    
    /**
     * Class for handling the "DoLaunchSniff" Event (SNiFF+ Project generation and opening
     * after starting up the SNiFF+ database). <p>
     * <ul>
     * <li> Invokes the SNiFF+ startup procedure.
     * <li> Invokes the search for the required working environment path. If it cannot be found
     *      the tool <tt>ChangePWE</tt> from TorWEChecker is started.
     * <li> After that it makes a project existence check. If the project already exists a
     *      confirm dialog is invoked. Otherwise project generation is done automatically.
     * <li> In the end, the SNiFF+ Project will be opened. Then the focus is transferred to
     *      SNiFF+.
     * </ul>
     * 
     * @see com.belretec.sniff.tornado.SniffProxy
     * @see com.belretec.sniff.tornado.SniffProjectGenerator
     */
    static protected class DoLaunchSniff 
	extends AbstractAction
    {
    	private SniffLauncherExt owner;

    	/**
    	 * Constructor
    	 * 
    	 * @param aParent
    	 */
    	public DoLaunchSniff(SniffLauncherExt aParent) {
    	    // This name equals the "launchSniff" id given to the menu and toolbar entries and to
    	    // enableLaunchSniff.
    	    super("launchSniff");
    	    owner = aParent;
    	}


    	/**
    	 * Main functionality
    	 * 
    	 * @see DoLaunchSniff
    	 */
    	public void actionPerformed(ActionEvent aEventD)
    	{
    	    Tracer.trace("TornadoMenu", "DoLaunchSniff::actionPerformed()");
    	    // A null proxy ends the action with only a trace and no message to the user.
    	    SniffProxy sniffD = SniffProxy.getInstance();
    	    if (sniffD == null)
    	    {
    			Tracer.trace("TornadoMenu", "sniff start failed");
    			return;
    	    }
    	    DefaultProject workspaceD = WorkspaceManager.getInstance().getWorkspace();
    	    // With no workspace open the action does nothing at all.
    	    if (workspaceD !=null)
    	    {
    			ExtendedFile file = workspaceD.getFile();
    			String name = file.getName();
    			// The prefix is cut where the file name first appears in the absolute path, so
    			// openP holds the directory with its trailing separator. For example
    			// "C:\ws\demo.wpj" with name "demo.wpj" gives "C:\ws\".
    			int cut = file.getAbsolutePath().indexOf(name);
    			String openP= file.getAbsolutePath().substring(0, cut);
    			// Only the part before the last dot is kept, so "demo.wpj" becomes "demo" and
    			// "a.b.wpj" becomes "a.b".
    			name = name.substring(0, name.lastIndexOf("."));
    			Tracer.trace("TornadoMenu", "pdf: "+openP+name+".proj");
    			// The project file sits beside the workspace file and shares its base name, e.g.
    			// "C:\ws\demo.proj". Both the license check and the open calls below use this
    			// path.
    			openP= openP+name+".proj";
    		    File exist = new File(openP);
    		    String answer;
    		    SniffProjectGenerator pgen;
    		    JFrame mainFrame = owner.jcmifD.getCCAFrameManager().getMainFrame();
    		    SniffAccess sniff = sniffD.getSniffAccess();
    			
    		    if (sniff == null)
    		    {
    			Tracer.trace("TornadoMenu", "something wrong with SniffAccess");
    			return;
    		    }
    			// The license is checked before any dialog or working environment lookup, and a
    			// failed check returns silently apart from the trace.
    			if (!sniff.checkLicense(openP))
    				{
    				Tracer.trace("TornadoMenu", "no license found");					
    				return;
    				}
    		    String username = System.getProperty("user.name");
    		    String projectName = "Tornado Projects";
    		    // Without a user name the working environment name below cannot be built, so
    		    // generation stops here.
    		    if (username == null)
    		    {
    		    	Tracer.trace("TornadoMenu", "we path finally not found, abort!");
    		        if (mainFrame != null) mainFrame.toFront();
    		    	JOptionPane.showMessageDialog(mainFrame, "No Username found, cannot search\n"
    		                                  + " for correct Working Environment,\n"
    		                                  + "Project Generation will be aborted!");
    		    	return;
    		    }
    			
    			// The user name is lowercased only when os.name is exactly "Windows NT"; any other
    			// value keeps its case.
    			if (System.getProperty("os.name").equals("Windows NT"))
    	        {
    					username = username.toLowerCase();
    	        }
    			
    	    	Tracer.trace("TornadoMenu", "username: "+username);
    		    // The working environment is looked up by a composed name. User "user1" gives
    		    // "Tornado Projects (user1)".
    		    username = projectName+" ("+username+")";
    		    WorkingEnvPath wePath = sniff.findWorkingEnvPath(username);
    			if (wePath == null)
    			{
    				Tracer.trace("TornadoMenu", "we path not found, start torWeChecker!");
    				Vector weParams = new Vector();
    				weParams.addElement("tornado.common.we_support.TorWEChecker");
    				weParams.addElement("ChangePWE");
    				// ChangePWE runs once and the same lookup is repeated. A second null aborts
    				// with a message, with no further retry.
    				sniff.execPython(weParams);
    				wePath = sniff.findWorkingEnvPath(username);
    				if (wePath == null)
    				{
    			    	Tracer.trace("TornadoMenu", "we path finally not found, abort!");
    			        if (mainFrame != null) mainFrame.toFront();
    			    	JOptionPane.showMessageDialog(mainFrame, "No Tornado Working Environment found,\n"
    			                                  + "Project Generation will be aborted!");
    				    return;
    				}
    			}
    			// An existing project file leads to the Open/Overwrite/Cancel prompt. A missing
    			// one is generated without asking.
    			if (exist.exists())
    			{
    				Tracer.trace("TornadoMenu", "pdf already exists");
    				if (mainFrame != null) mainFrame.toFront();
    				Object[] options = {"Open", "Overwrite", "Cancel"};
    				int n = JOptionPane.showOptionDialog(mainFrame,
    						"SNiFF+ Project already exists!\n"
    				        + "Do you want to open or overwrite it?\n\n",
    				        "Project exists!", JOptionPane.YES_NO_CANCEL_OPTION,
    				        JOptionPane.QUESTION_MESSAGE, null, options, options[0]);
    				// Repaints the main frame right after the modal dialog closes, so the area the
    				// dialog covered is redrawn, and disposes the Graphics context used for it.
    				if (mainFrame != null)
    				{
    				    Graphics g = mainFrame.getGraphics();
    				    mainFrame.paint(g);
    				    g.dispose();
    				}
    				// Button positions map to JOptionPane constants: "Open" is 0 (YES_OPTION),
    				// "Overwrite" 1 (NO_OPTION) and "Cancel" 2 (CANCEL_OPTION). Closing the dialog
    				// returns CLOSED_OPTION (-1), which takes the default branch and also returns.
    				switch (n)
    				{
    				// Open skips generation and goes straight to the shared open steps after the
    				// switch.
    				case JOptionPane.YES_OPTION:
    			        break;
    				case JOptionPane.NO_OPTION:
    					Tracer.trace("TornadoMenu", "dialog overwrite");
    					// search for open instance and close if found
    					ProjectPath outPath = sniff.getOpenProject(openP, wePath);
    					if (outPath != null)
    					{
    						sniff.closeProject(outPath);
    					}
    					pgen = new SniffProjectGenerator(sniff, mainFrame);
    					// A failed generation shows the license hint and opens nothing; otherwise the
    					// returned path is opened after the switch.
    					answer = pgen.generate(wePath);
    					if (answer == null || answer.equals(""))
    					{
    					    JOptionPane.showMessageDialog(mainFrame, "Project generation failed!\n"
    					                                  + "Please check for a valid SNiFF+ License!");
    					    return;
    					}
    					openP = answer;
    					break;
    				case JOptionPane.CANCEL_OPTION:
    					Tracer.trace("TornadoMenu", "dialog canceled");
    					return;
    				default:
    					return;
    				}
    				Tracer.trace("TornadoMenu", "dialog open");
    				sniff.bringOnTop(true);
    				// The project is opened only when it is not already open, so choosing Open on
    				// an open project does not open it a second time.
    				if (!sniff.projectOpen(openP, wePath))
    				{
    					sniff.openProject(openP, wePath);
    				}
    			}
    			else
    			{
    		        if (mainFrame != null) mainFrame.toFront();
    				Tracer.trace("TornadoMenu", "no pdf, generate new project");
        		    	pgen = new SniffProjectGenerator(sniff, mainFrame);
                        answer = pgen.generate(wePath);
    				Tracer.trace("TornadoMenu", "answer after new project: " + answer);
                    // A null or empty result counts as failure and shows the license hint.
                    // Otherwise the returned path is opened, not openP.
                    if (answer != null && !answer.equals(""))
                    {
                        sniff.bringOnTop(true);
                    	sniff.openProject(answer, wePath);
                    }
                    else JOptionPane.showMessageDialog(mainFrame, "Project generation failed!\n"
                                    + "Please check for a valid SNiFF+ License!");
    			}
    		}
    	}
    }

}
