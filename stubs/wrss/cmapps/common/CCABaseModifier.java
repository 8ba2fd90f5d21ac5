// Stand-in for the editor host: the base of its plug-ins.
package wrss.cmapps.common;

import wrss.cmediator.CMediator;

/**
 * A plug-in that modifies a part of the host's window. The host sets jcmifD, then calls
 * modifyParent, and calls terminate when it closes.
 */
public abstract class CCABaseModifier
{
    /** The host, set before modifyParent is called. */
    protected CMediator jcmifD;

    /**
     * Adds the plug-in's entries and actions to a part of the host's window.
     * 
     * @param aParent the part
     */
    abstract protected void modifyParent(CCABase aParent);

    /**
     * Called by the host when it closes; the stand-in holds nothing to free.
     */
    public void terminate()
    {
    }
}
