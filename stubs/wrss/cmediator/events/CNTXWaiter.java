// Stand-in for the editor host: a listener of its context.
package wrss.cmediator.events;

/**
 * Hears the host's context changes.
 */
public interface CNTXWaiter
{
    /**
     * @param aEventD the change
     */
    void onContextChange(CNTXevent aEventD);
}
