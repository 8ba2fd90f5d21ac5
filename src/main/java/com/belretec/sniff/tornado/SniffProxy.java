package com.belretec.sniff.tornado;

import com.belretec.sniff.sniffaccess.SniffAccess;
import com.belretec.sniff.util.Tracer;

/**
 * The plug-in's interface to the SniffAccess plugin. The first getInstance starts the code
 * browser; terminate ends it.
 */
public class SniffProxy
{
    //  the running proxy, or null
    private static SniffProxy fInstance;

    //  the code browser
    private final SniffAccess fSniffAccessD;

    private SniffProxy(SniffAccess aSniffAccessD)
    {
	fSniffAccessD = aSniffAccessD;
    }

    /**
     * Returns the running proxy. When none runs, the code browser is started and its proxy kept.
     * 
     * @return the proxy, or null when the code browser cannot be started
     */
    public static synchronized SniffProxy getInstance()
    {
	if (fInstance == null)
	{
	    SniffAccess sniffD = new SniffAccess();
	    if (!sniffD.start())
	    {
		Tracer.trace("TornadoMenu", "SniffProxy: start failed");
		return null;
	    }
	    fInstance = new SniffProxy(sniffD);
	}
	return fInstance;
    }

    /**
     * @return true when the code browser runs
     */
    public static synchronized boolean isRunning()
    {
	return fInstance != null;
    }

    /**
     * Ends the code browser when it runs, and forgets the proxy.
     */
    public static synchronized void terminate()
    {
	if (fInstance != null)
	{
	    Tracer.trace("TornadoMenu", "SniffProxy::terminate()");
	    fInstance.fSniffAccessD.terminate();
	    fInstance = null;
	}
    }

    /**
     * @return the code browser
     */
    public SniffAccess getSniffAccess()
    {
	return fSniffAccessD;
    }
}
