// Stand-in for the editor host: what it hands to its plug-ins.
package wrss.cmediator;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JFrame;

import wrss.cmapps.common.CCABase;
import wrss.cmediator.events.CNTXWaiter;
import wrss.cmediator.events.CNTXevent;

/**
 * The host as its plug-ins see it: its windows and its context events.
 */
public class CMediator
{
    private final CCAFrameManager fFrameManagerD;
    private final List<CNTXWaiter> fWaitersD = new ArrayList<>();

    /**
     * @param aMainFrameD the host's main window
     */
    public CMediator(JFrame aMainFrameD)
    {
	fFrameManagerD = new CCAFrameManager(aMainFrameD);
    }

    /**
     * @return the host's windows
     */
    public CCAFrameManager getCCAFrameManager()
    {
	return fFrameManagerD;
    }

    /**
     * Registers a listener; a CNTXWaiter hears every change of the context.
     * 
     * @param aParentD the part that the listener belongs to
     * @param aType the listener's type
     * @param aListenerD the listener
     */
    public void addEventListener(CCABase aParentD, Class aType, Object aListenerD)
    {
	if (aType == CNTXWaiter.class) fWaitersD.add((CNTXWaiter) aListenerD);
    }

    /**
     * Tells each CNTXWaiter that the context changed.
     * 
     * @param aSourceD where it changed
     */
    public void contextChanged(Object aSourceD)
    {
	CNTXevent eventD = new CNTXevent(aSourceD);
	for (CNTXWaiter waiterD : fWaitersD) waiterD.onContextChange(eventD);
    }
}
