// Stand-in for the editor host: a part of its window that plug-ins modify.
package wrss.cmapps.common;

import java.util.HashMap;
import java.util.Map;

import javax.swing.AbstractButton;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JMenuItem;
import javax.swing.JToolBar;

import wrss.cmapps.model.iselectors.LKMenuBar;
import wrss.cmapps.model.properties.LKProperties;
import wrss.cmediator.CMediator;
import wrss.cmediator.actions.LKActions;

/**
 * A part of the host's window with its recorded entries, its actions and the menus, toolbars and
 * popups that show the entries.
 */
public class CCABase
{
    /** The menu bar; the main window shows it. */
    public LKMenuBar menubarD = new LKMenuBar();

    /** The host that this part belongs to, set when a plug-in is loaded. */
    protected CMediator fMediatorD;

    private final LKProperties fPropertiesD = new LKProperties();
    private final LKActions fActionsD = new LKActions();
    private final Map<String, JComponent> fContainersD = new HashMap<>();

    /**
     * @return the entries that plug-ins record
     */
    public LKProperties getProperties()
    {
	return fPropertiesD;
    }

    /**
     * @return the actions that the entries fire
     */
    public LKActions getActions()
    {
	return fActionsD;
    }

    /**
     * Names a menu, toolbar or popup that entries can be added to.
     * 
     * @param aId the name that the entries give
     * @param aContainerD the menu, toolbar or popup
     */
    public void addContainer(String aId, JComponent aContainerD)
    {
	fContainersD.put(aId, aContainerD);
    }

    /**
     * Loads a plug-in: hands it the host, lets it modify this part and builds its entries, each
     * firing the action registered under its id.
     * 
     * @param aModifierD the plug-in
     * @param aMediatorD the host
     */
    public void load(CCABaseModifier aModifierD, CMediator aMediatorD)
    {
	fMediatorD = aMediatorD;
	aModifierD.jcmifD = aMediatorD;
	aModifierD.modifyParent(this);
	for (String[] entry : fPropertiesD.fEntries)
	{
	    JComponent containerD = fContainersD.get(entry[0]);
	    AbstractButton itemD = containerD instanceof JToolBar ? new JButton() : new JMenuItem();
	    itemD.setAction(fActionsD.get(entry[1]));
	    itemD.setName(entry[1]);
	    itemD.setText(entry[2]);
	    itemD.setIcon(new ImageIcon(getClass().getResource("/" + entry[3])));
	    itemD.setToolTipText(entry[4]);
	    containerD.add(itemD);
	}
	fPropertiesD.fEntries.clear();
    }
}
