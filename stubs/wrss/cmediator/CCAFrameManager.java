// Stand-in for the editor host: its windows.
package wrss.cmediator;

import javax.swing.JFrame;

/**
 * The host's windows.
 */
public class CCAFrameManager
{
    private final JFrame fMainFrameD;

    CCAFrameManager(JFrame aMainFrameD)
    {
	fMainFrameD = aMainFrameD;
    }

    /**
     * @return the host's main window
     */
    public JFrame getMainFrame()
    {
	return fMainFrameD;
    }
}
