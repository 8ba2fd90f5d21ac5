// Stand-in for the editor host: the base of its actions.
package wrss.cmediator.actions;

import javax.swing.AbstractAction;

/**
 * An action of the host, made with its name.
 */
public abstract class LKAction
    extends AbstractAction
{
    /**
     * @param aName the action's name, the id of the entries that fire it
     */
    public LKAction(String aName)
    {
	super(aName);
    }
}
