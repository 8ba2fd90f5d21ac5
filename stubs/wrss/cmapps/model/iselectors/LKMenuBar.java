// Stand-in for the editor host: its menu bar.
package wrss.cmapps.model.iselectors;

import java.awt.Component;

import javax.swing.JMenuBar;

/**
 * The host's menu bar, whose items are named by their ids.
 */
public class LKMenuBar
    extends JMenuBar
{
    /**
     * Enables or disables the items of an id.
     * 
     * @param aId the item's id
     * @param aEnable true to enable
     */
    public void setEnabled(String aId, boolean aEnable)
    {
	for (int i = 0; i < getMenuCount(); i++)
	    for (Component itemD : getMenu(i).getMenuComponents())
		if (aId.equals(itemD.getName())) itemD.setEnabled(aEnable);
    }
}
