package com.belretec.sniff.util;

/**
 * Writes the plug-in's trace lines on standard error, one line "category: message" a call.
 */
public class Tracer
{
    /**
     * Writes one trace line.
     * 
     * @param aCategory the part of the plug-in that traces, e.g. "TornadoMenu"
     * @param aMessage what is traced
     */
    public static void trace(String aCategory, String aMessage)
    {
	System.err.println(aCategory + ": " + aMessage);
    }
}
