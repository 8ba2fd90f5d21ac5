/*
 * Extends a Tornado source view's popup menu with four SNiFF+ lookups and registers one action per
 * entry. modifyParent keeps the host in fSourceView if it is an LKSourceView, then adds the popup
 * entries and the actions to the host's resources. Each action reads the current selection from
 * fSourceView, checks that SniffProxy is running and has an instance, and passes the text to a
 * SniffAccess call. Outcomes are reported in modal dialogs over the main frame. modifyParent must
 * run before an action fires; until then fSourceView is null and every action treats this as an
 * empty selection.
 */
package com.belretec.sniff.tornado.menu;

import com.belretec.sniff.sniffaccess.SniffAccess;
import com.belretec.sniff.tornado.SniffProxy;
import com.belretec.sniff.util.Tracer;

import java.awt.event.ActionEvent;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

import wrss.cmapps.common.CCABase;
import wrss.cmapps.common.CCABaseModifier;
import wrss.cmapps.common.ResourceModifier;
import wrss.cmapps.look.LKSourceView;
import wrss.cmapps.model.properties.LKProperties;
import wrss.cmediator.actions.LKAction;
import wrss.cmediator.actions.LKActions;

/**
 * This class adds SNiFF+ entries to the popup menu of the Tornado source view:
 * <ul>
 * <li> Edit Symbol (Editor Symbol Search)
 * <li> Browse Class (Class Browser Search)
 * <li> Show in Hierarchy (Hierachy Browser Search)
 * <li> Retrieve Text (Text Retrieve Search)
 * </ul>
 */
public class SniffSourceViewExt 
  extends CCABaseModifier
{
    /**
     * Set only in modifyParent, and only when the host is an LKSourceView; for any other host it
     * stays null, so every action reports that nothing is selected.
     */
    protected LKSourceView fSourceView;
    
    /**
     * The Main functionality for <tt>Browse Class...</tt> belongs to this class.
     * 
     */
    static class DoBrowseClass
        extends LKAction
    {
    	/**
    	 * Gives the action access to the shared fSourceView, the jcmifD frame manager and the
    	 * shared notRunning dialog.
    	 */
    	private SniffSourceViewExt owner;
	
    	/**
    	 * Constructor
    	 * 
    	 * @param aParent
    	 */
    	public DoBrowseClass(SniffSourceViewExt aParent)
    	{
    	    // This command name is the same string that modifyProperties passes to addToPopup for
    	    // the "Browse Class" entry.
    	    super("sniffBrowseClass");
    	    
    	    owner = aParent;
    	}

    	/**
    	 * Main functionality for <tt>Browse Class...</tt>
    	 */
    	public void actionPerformed(ActionEvent aEventD)
    	{
    	    Tracer.trace("TornadoMenu", "DoBrowseClass::actionPerformed()");
    	    SniffProxy sniffD;
    	    // Only a null selection counts as nothing selected; any non-null text, including an
    	    // empty one, goes on to SNiFF+.
    	    if (owner.fSourceView==null || 
    	            owner.fSourceView.getSelectedText()==null)
        	{
    	        nothingSelected();
    	    }
    	    else
    	    {
    	        String selSym = owner.fSourceView.getSelectedText();	    
    	        Tracer.trace("TornadoMenu", selSym);
    	        owner.fSourceView.getComponentContext();
    	    
    	        // Short-circuit evaluation means getInstance is called and assigned only when
    	        // isRunning is true; if either check fails, the shared notRunning dialog is shown.
    	        if (SniffProxy.isRunning() &&
    	                (sniffD = SniffProxy.getInstance()) != null)
    	        {
    	            SniffAccess sniffAccD = sniffD.getSniffAccess();
    	            // SNiFF+ is raised before the lookup, so it comes to the front even when the
    	            // class is not found.
    	            sniffAccD.bringOnTop(true);
    	            // A false result shows the not-found message.
    	            if (!sniffAccD.showInClassBrowser(null, selSym))
    	            {
    	                symNotFound(selSym);
    	            }
    	        }
    	        else
    	        {
    			owner.notRunning();
    	        }
    	        Tracer.trace("TornadoMenu", "DoBrowseClass::done");
    	    }
    	}
    	
    	/**
    	 * Shows an information dialog naming the class, shortened by strTrunc, then repaints the
    	 * main frame once the modal dialog has closed.
    	 */
    	protected void symNotFound(String aClsName)
    	{
    		JFrame mainFrame;
    		mainFrame = owner.jcmifD.getCCAFrameManager().getMainFrame();
    		if (mainFrame != null) mainFrame.toFront();
    		JOptionPane.showMessageDialog(mainFrame, 
                    "Class \""+strTrunc(aClsName)+"\" not found!", 
                    "SNiFF+", 
                    JOptionPane.INFORMATION_MESSAGE);
    	    if (mainFrame != null) mainFrame.paint(mainFrame.getGraphics());
    	}

    	/**
    	 * Shown when there is no source view or no selection; the text asks for a class, matching
    	 * this action.
    	 */
    	protected void nothingSelected()
    	{
    		JFrame mainFrame;
    		mainFrame = owner.jcmifD.getCCAFrameManager().getMainFrame();
    		if (mainFrame != null) mainFrame.toFront();
    		JOptionPane.showMessageDialog(mainFrame,
                    "To carry out this command, you must first select a class.",
                    "SNiFF+", 
                    JOptionPane.INFORMATION_MESSAGE);
    		if (mainFrame != null) mainFrame.paint(mainFrame.getGraphics());
    	}
    	
    	/**
    	 * Names longer than 20 characters keep their first 16 plus "...", so a 21-character name
    	 * becomes 19 characters; a name of exactly 20 characters is returned unchanged.
    	 */
    	protected String strTrunc(String aText)
    	{
    	    if (aText.length()>20)
    	    {
    	        return (aText.substring(0,16)+"...");
    	    }
    	    else return aText;
    	}
    }

    /**
     * The Main functionality for <tt>Edit Symbol...</tt> belongs to this class.
     * 
     */
    static class DoEditSym
        extends LKAction
    {
    	private SniffSourceViewExt owner;
	
    	/**
    	 * Constructor
    	 * 
    	 * @param aParent
    	 */
    	public DoEditSym(SniffSourceViewExt aParent)
    	{
    	    // This command name is the same string that modifyProperties uses for the "Edit
    	    // Symbol" popup entry.
    	    super("sniffEditSym");
    	    
    	    owner = aParent;
    	}

    	/**
    	 * Main functionality for <tt>Edit Symbol</tt>
    	 */
    	public void actionPerformed(ActionEvent aEventD)
    	{
    	    Tracer.trace("TornadoMenu", "DoEditSym::actionPerformed()");
    	    SniffProxy sniffD;
    	    // Same selection guard as DoBrowseClass: a missing view or a null selection leads to
    	    // the "select a symbol" dialog.
    	    if (owner.fSourceView==null || 
    	            owner.fSourceView.getSelectedText()==null)
    	    {
                nothingSelected();
    	    }
    	    else
    	    {
    	        String selSym = owner.fSourceView.getSelectedText();
    	        Tracer.trace("TornadoMenu", selSym);
    	        owner.fSourceView.getComponentContext();
    	    
    	        if (SniffProxy.isRunning() &&
    	                (sniffD = SniffProxy.getInstance()) != null)
    	        {
    	            SniffAccess sniffAccD = sniffD.getSniffAccess();
    			sniffAccD.bringOnTop(true);
    			// A false result from the editor search leads to the "Symbol ... not found"
    			// dialog, with the same truncation rule as class names.
    			if (!sniffAccD.showSymbolInEditor(null, selSym))
    				symNotFound(selSym);
    	        }
    	        else
    	        {
    			owner.notRunning();
    	        }
    	        Tracer.trace("TornadoMenu", "DoEditSym::done");
    	    }
    	}

    	protected void symNotFound(String aSymName)
    	{
    		JFrame mainFrame;
    		mainFrame = owner.jcmifD.getCCAFrameManager().getMainFrame();
    		if (mainFrame != null) mainFrame.toFront();
    		JOptionPane.showMessageDialog(mainFrame,
                    "Symbol \""+strTrunc(aSymName)+"\" not found!", 
                    "SNiFF+", 
                    JOptionPane.INFORMATION_MESSAGE);
    	    if (mainFrame != null) mainFrame.paint(mainFrame.getGraphics());
    	}

    	protected void nothingSelected()
    	{
    		JFrame mainFrame;
    		mainFrame = owner.jcmifD.getCCAFrameManager().getMainFrame();
    		if (mainFrame != null) mainFrame.toFront();
    		JOptionPane.showMessageDialog(mainFrame, 
                    "To carry out this command, you must first select a symbol.",
                    "SNiFF+", 
                    JOptionPane.INFORMATION_MESSAGE);
    		if (mainFrame != null) mainFrame.paint(mainFrame.getGraphics());
    	}

    	/**
    	 * Same rule as in DoBrowseClass: more than 20 characters becomes the first 16 plus "...".
    	 */
    	protected String strTrunc(String aText)
    	{
    	    if (aText.length()>20)
    	    {
    	        return (aText.substring(0,16)+"...");
    	    }
    	    else return aText;
    	}
    }
	
    /**
     * The Main functionality for <tt>Retrieve Text</tt> belongs to this class.
     * 
     */
    static class DoRetrieve
        extends LKAction
    {
    	private SniffSourceViewExt owner;
	
    	/**
    	 * Constructor
    	 * 
    	 * @param aParent
    	 */
    	public DoRetrieve(SniffSourceViewExt aParent)
    	{
    	    // This command name is the same string that modifyProperties uses for the "Retrieve
    	    // Text" popup entry.
    	    super("sniffRetrieve");
    	    
    	    owner = aParent;
    	}

    	/**
    	 * Main functionality for <tt>Retrieve Text</tt>
    	 */
    	public void actionPerformed(ActionEvent aEventD)
    	{
    	    Tracer.trace("TornadoMenu", "DoRetrieve::actionPerformed()");
    	    SniffProxy sniffD;
    	    if (owner.fSourceView==null || 
    	    	    owner.fSourceView.getSelectedText()==null)
    	    {
    	        nothingSelected();
    	    }
    	    else
    	    {
    	        String selSym = owner.fSourceView.getSelectedText();
    	        Tracer.trace("TornadoMenu", selSym);
    	        owner.fSourceView.getComponentContext();
    	    
    	        if (SniffProxy.isRunning() &&
    	                (sniffD = SniffProxy.getInstance()) != null)
    	        {
    	            SniffAccess sniffAccD = sniffD.getSniffAccess();
    			// Unlike the other actions, the retrieval runs before SNiFF+ is raised, and no
    			// result is checked, so this action never shows a not-found dialog.
    			sniffAccD.retrieveSymbol(selSym);
    			sniffAccD.bringOnTop(true);
    	        }
    	        else
    	        {
    			owner.notRunning();
    	        }
    	    }
    	    // This trace sits outside the if/else, so it also runs when nothing is selected,
    	    // unlike in DoBrowseClass and DoEditSym.
    	    Tracer.trace("TornadoMenu", "DoRetrieve::done");
    	}
    	
    	protected void nothingSelected()
    	{
    		JFrame mainFrame;
    		mainFrame = owner.jcmifD.getCCAFrameManager().getMainFrame();
    		if (mainFrame != null) mainFrame.toFront();
    		JOptionPane.showMessageDialog(mainFrame,
                    "To carry out this command, you must first select a string.",
                    "SNiFF+", 
                    JOptionPane.INFORMATION_MESSAGE);
    		if (mainFrame != null) mainFrame.paint(mainFrame.getGraphics());
    	}
    }
	
    /**
     * The Main functionality for <tt>Show in Hierarchy...</tt> belongs to this class.
     * 
     */
    static class DoShowHierarchy
        extends LKAction
    {
    	private SniffSourceViewExt owner;
	
    	/**
    	 * Constructor
    	 * 
    	 * @param aParent
    	 */
    	public DoShowHierarchy(SniffSourceViewExt aParent)
    	{
    	    // This command name is the same string that modifyProperties uses for the "Show in
    	    // Hierarchy" popup entry.
    	    super("sniffShowHierarchy");
    	    
    	    owner = aParent;
    	}

    	/**
    	 * Main functionality for <tt>Show in Hierarchy...</tt>
    	 */
    	public void actionPerformed(ActionEvent aEventD)
    	{
    	    Tracer.trace("TornadoMenu", "DoShowHierarchy::actionPerformed()");
    	    SniffProxy sniffD;
    	    if (owner.fSourceView==null || 
    	            owner.fSourceView.getSelectedText()==null)
    	    {
    	        nothingSelected();
    	    }
    	    else
    	    {
    	        String selSym = owner.fSourceView.getSelectedText();
    	        Tracer.trace("TornadoMenu", selSym);
    	        owner.fSourceView.getComponentContext();
    	    
    	        if (SniffProxy.isRunning() &&
    	                (sniffD = SniffProxy.getInstance()) != null)
    	        {
    	            SniffAccess sniffAccD = sniffD.getSniffAccess();
    				sniffAccD.bringOnTop(true);
    				// A false result from the hierarchy search shows the same "Class ... not
    				// found" message that DoBrowseClass uses.
    				if (!sniffAccD.showInHierarchyBrowser(null, selSym))
    				{
    	                symNotFound(selSym);
    	            }
    	        }
    	        else
    	        {
    			owner.notRunning();
    	        }
    	    }
    	    Tracer.trace("TornadoMenu", "DoShowHierarchy::done");
    	}

    	protected void symNotFound(String aClsName)
    	{
    		JFrame mainFrame;
    		mainFrame = owner.jcmifD.getCCAFrameManager().getMainFrame();
    		if (mainFrame != null) mainFrame.toFront();
    		JOptionPane.showMessageDialog(mainFrame, 
                    "Class \""+strTrunc(aClsName)+"\" not found!",
                    "SNiFF+", 
                    JOptionPane.INFORMATION_MESSAGE);
    	    if (mainFrame != null) mainFrame.paint(mainFrame.getGraphics());
    	}

    	protected void nothingSelected()
    	{
    		JFrame mainFrame;
    		mainFrame = owner.jcmifD.getCCAFrameManager().getMainFrame();
    		if (mainFrame != null) mainFrame.toFront();
    		JOptionPane.showMessageDialog(mainFrame, 
                    "To carry out this command, you must first select a class.",
                    "SNiFF+", 
                    JOptionPane.INFORMATION_MESSAGE);
    		if (mainFrame != null) mainFrame.paint(mainFrame.getGraphics());
    	}
	
    	/**
    	 * Same truncation rule: a 25-character name is shown as its first 16 characters followed
    	 * by "...".
    	 */
    	protected String strTrunc(String aText)
    	{
    	    if (aText.length()>20)
    	    {
    	        return (aText.substring(0,16)+"...");
    	    }
    	    else return aText;
    	}
    }
	
	/* (non-Javadoc)
	 * @see wrss.cmapps.common.CCABaseModifier#modifyParent(wrss.cmapps.common.CCABase)
	 */
	protected void modifyParent(CCABase base)
	{
	    LKProperties resD = base.getProperties();
	    // For a host that is not an LKSourceView, the menu entries and actions are still added,
	    // but fSourceView stays null.
	    if(base instanceof LKSourceView)
	        fSourceView = (LKSourceView) base;
	    LKActions    actD = base.getActions();
	    
	    // Both steps work on the host's own property and action sets, which were fetched just
	    // above.
	    modifyProperties(resD);
	    modifyActions(actD);
	}

    /**
     * Adds four popup entries, all with the same icon; the second argument of each must equal the
     * name one of the actions passes to its super constructor.
     */
    void modifyProperties(LKProperties aProperties)
	{
        ResourceModifier resD = new ResourceModifier(aProperties);
	
        // add popup menu entries
        resD.addToPopup("popup", "sniffEditSym", "Edit Symbol","SniffLauncher.gif");
        resD.addToPopup("popup", "sniffBrowseClass", "Browse Class","SniffLauncher.gif");
        resD.addToPopup("popup", "sniffShowHierarchy", "Show in Hierarchy","SniffLauncher.gif");
        resD.addToPopup("popup", "sniffRetrieve", "Retrieve Text", "SniffLauncher.gif");
	}
    
    void modifyActions(LKActions aActions)
	{
		// Registers one instance of each action, all with this object as owner, so they share its
		// fSourceView and notRunning.
		aActions.addAction(new DoBrowseClass(this));
		aActions.addAction(new DoEditSym(this));
		aActions.addAction(new DoRetrieve(this));
		aActions.addAction(new DoShowHierarchy(this));
	}
    
    /**
     * Shared by all four actions when SNiFF+ is not running or no SniffProxy instance is returned;
     * it tells the user to start SNiFF+ from the toolbar launch icon.
     */
    protected void notRunning()
	{
		JFrame mainFrame;
		mainFrame = jcmifD.getCCAFrameManager().getMainFrame();
		if (mainFrame != null) mainFrame.toFront();
		JOptionPane.showMessageDialog(mainFrame,
                "SNiFF+ is not running! Please start SNiFF+ by clicking the SNiFF+ Launch " +
                "icon in the toolbar.",
                "SNiFF+", 
                JOptionPane.INFORMATION_MESSAGE);
		// Repaints the main frame after the modal dialog closes, as the actions' own dialogs do.
		if (mainFrame != null) mainFrame.paint(mainFrame.getGraphics());		
	}

	/**
	 * @param args
	 */
	public static void main(String[] args)
	{
	    // Creates an instance without a host; modifyParent is not called here, so no menu entries
	    // or actions are installed.
	    new SniffSourceViewExt();
	}
	
}
