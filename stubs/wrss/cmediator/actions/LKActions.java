// Stand-in for the editor host: the actions of a part of its window.
package wrss.cmediator.actions;

import java.util.HashMap;
import java.util.Map;

import javax.swing.Action;

/**
 * The actions of a part of the host's window, kept under their names.
 */
public class LKActions
{
    private final Map<String, Action> fActionsD = new HashMap<>();

    /**
     * @param aActionD the action, kept under its name
     */
    public void addAction(Action aActionD)
    {
	fActionsD.put((String) aActionD.getValue(Action.NAME), aActionD);
    }

    /**
     * @param aName an action's name
     * @return the action, or null
     */
    public Action get(String aName)
    {
	return fActionsD.get(aName);
    }
}
