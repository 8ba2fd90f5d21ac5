// Stand-in for the editor host: records a plug-in's menu, toolbar and popup entries.
package wrss.cmapps.common;

import wrss.cmapps.model.properties.LKProperties;

/**
 * Records entries in a part's LKProperties; the host builds them when the plug-in is loaded.
 */
public class ResourceModifier
{
    private final LKProperties fPropertiesD;

    /**
     * @param aPropertiesD where the entries are recorded
     */
    public ResourceModifier(LKProperties aPropertiesD)
    {
	fPropertiesD = aPropertiesD;
    }

    /**
     * Adds a menu entry.
     */
    public void addToMenu(String aMenu, String aId, String aLabel, String aIcon)
    {
	fPropertiesD.fEntries.add(new String[] {aMenu, aId, aLabel, aIcon, null});
    }

    /**
     * Adds a toolbar button.
     */
    public void addToToolbar(String aToolbar, String aId, String aIcon, String aTooltip)
    {
	fPropertiesD.fEntries.add(new String[] {aToolbar, aId, null, aIcon, aTooltip});
    }

    /**
     * Adds a popup entry.
     */
    public void addToPopup(String aPopup, String aId, String aLabel, String aIcon)
    {
	addToMenu(aPopup, aId, aLabel, aIcon);
    }
}
