// Stand-in for the editor host: a change of its context.
package wrss.cmediator.events;

import java.util.EventObject;

/**
 * A change of the host's context.
 */
public class CNTXevent
    extends EventObject
{
    /**
     * @param aSourceD where the context changed
     */
    public CNTXevent(Object aSourceD)
    {
	super(aSourceD);
    }
}
