package com.belretec.sniff.tornado.menu;

import static org.junit.Assert.*;

import com.belretec.sniff.tornado.SniffProxy;

import javax.swing.AbstractButton;

import org.junit.Test;

/**
 * The four popup commands of the source view, each on nothing selected, with the code browser
 * not running, on a name that an open project holds and on one that none holds.
 */
public class SourceViewCommandsTest
    extends HostTestBase
{
    /**
     * @return the message for the name that no project holds
     */
    private String command(String aId, String aWhat, String aShown) throws Exception
    {
	AbstractButton itemD = popup(aId);
	assertEquals("To carry out this command, you must first select a " + aWhat + ".", click(itemD));
	select("Demo");
	assertEquals("SNiFF+ is not running! Please start SNiFF+ by clicking the SNiFF+ Launch "
	    + "icon in the toolbar.", click(itemD));
	// behind the licence check: the project is opened in the code browser directly
	String project = write("proj/demo.proj", "").getPath();
	assertTrue(SniffProxy.getInstance().getSniffAccess().openProject(project, null));
	assertNull(click(itemD));
	assertTrue(fOut.toString(), fOut.toString().contains(aShown.replace("@", fDir + "/proj/Demo.h")));
	select("unknownSymbolWithLongName");
	return click(itemD);
    }

    /** Edit Symbol; a name of 20 characters is shown whole. */
    @Test
    public void editSymbol() throws Exception
    {
	assertEquals("Symbol \"unknownSymbolWit...\" not found!",
	    command("sniffEditSym", "symbol", "editor: @:1"));
	select("exactlyTwentyCharsXY");
	assertEquals("Symbol \"exactlyTwentyCharsXY\" not found!", click(popup("sniffEditSym")));
    }

    /** Browse Class, in the four cases. */
    @Test
    public void browseClass() throws Exception
    {
	assertEquals("Class \"unknownSymbolWit...\" not found!",
	    command("sniffBrowseClass", "class", "class browser: @:1"));
    }

    /** Show in Hierarchy, in the four cases. */
    @Test
    public void showInHierarchy() throws Exception
    {
	assertEquals("Class \"unknownSymbolWit...\" not found!",
	    command("sniffShowHierarchy", "class", "hierarchy browser: @:1"));
    }

    /** Retrieve Text, in the four cases; no not-found message. */
    @Test
    public void retrieveTextShowsNoNotFoundMessage() throws Exception
    {
	assertNull(command("sniffRetrieve", "string", "retrieve: @:1: class Demo {"));
    }
}
