// Stand-in for the code browser, a whole host program that is not rebuilt here: it keeps its
// open projects in memory, searches their source files and writes on standard output what the
// browser would show. Its licence check always refuses.
package com.belretec.sniff.sniffaccess;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Vector;
import java.util.regex.Pattern;
import java.util.stream.Stream;

/**
 * The code browser as the plug-in reaches it. An open project's files are the source files in
 * its project file's folder and below.
 */
public class SniffAccess
{
    private static final Pattern SOURCE = Pattern.compile(".*\\.(c|cc|cpp|cxx|h|hh|hpp|java)");

    private final List<ProjectPath> fOpenD = new ArrayList<>();

    /**
     * Starts the code browser.
     * 
     * @return true when it runs
     */
    public boolean start()
    {
	show("started");
	return true;
    }

    /**
     * Ends the code browser.
     */
    public void terminate()
    {
	fOpenD.clear();
	show("ended");
    }

    /**
     * @param aOnTop true to bring the browser's windows to the front
     */
    public void bringOnTop(boolean aOnTop)
    {
	show("on top " + aOnTop);
    }

    /**
     * Stands in for the licence server, and always refuses.
     * 
     * @param aProject the project that the licence is asked for
     * @return false
     */
    public boolean checkLicense(String aProject)
    {
	return false;
    }

    /**
     * Finds a working environment: a folder of that name under the folder that the system
     * property codebrowser.workingEnvs names (default ~/.codebrowser/workingenvs).
     * 
     * @param aName the working environment's name
     * @return the working environment, or null when there is none
     */
    public WorkingEnvPath findWorkingEnvPath(String aName)
    {
	String root = System.getProperty("codebrowser.workingEnvs",
	    System.getProperty("user.home") + "/.codebrowser/workingenvs");
	return new File(root, aName).isDirectory() ? new WorkingEnvPath(aName) : null;
    }

    /**
     * The stand-in runs no Python tools: it writes the request.
     * 
     * @param aParams the tool and its arguments
     */
    public void execPython(Vector aParams)
    {
	show("execPython " + aParams);
    }

    /**
     * Creates or overwrites a project file.
     * 
     * @param aProject the project file
     * @param aWePath its working environment
     * @return true when it is written
     */
    public boolean createProject(String aProject, WorkingEnvPath aWePath)
    {
	try
	{
	    Files.writeString(Path.of(aProject), "workingEnv=" + aWePath.fName + "\n");
	    show("project created " + aProject);
	    return true;
	}
	catch (IOException e)
	{
	    show("project not created " + aProject + ": " + e);
	    return false;
	}
    }

    /**
     * Opens a project, unless it is open.
     * 
     * @param aProject the project file
     * @param aWePath its working environment, or null
     * @return true when it is open
     */
    public boolean openProject(String aProject, WorkingEnvPath aWePath)
    {
	File file = new File(aProject).getAbsoluteFile();
	if (!file.isFile()) return false;
	if (!projectOpen(aProject, aWePath))
	    fOpenD.add(new ProjectPath(file, name(aWePath)));
	show("project open " + file);
	return true;
    }

    /**
     * @return true when the project is open in that working environment
     */
    public boolean projectOpen(String aProject, WorkingEnvPath aWePath)
    {
	return getOpenProject(aProject, aWePath) != null;
    }

    /**
     * @return the open project of that file and working environment, or null
     */
    public ProjectPath getOpenProject(String aProject, WorkingEnvPath aWePath)
    {
	File file = new File(aProject).getAbsoluteFile();
	for (ProjectPath projectD : fOpenD)
	    if (projectD.fFile.equals(file) && Objects.equals(projectD.fWorkingEnv, name(aWePath)))
		return projectD;
	return null;
    }

    /**
     * @param aProjectD the open project to close
     */
    public void closeProject(ProjectPath aProjectD)
    {
	fOpenD.remove(aProjectD);
	show("project closed " + aProjectD.fFile);
    }

    /**
     * Shows the first declaration of a class or struct in the class browser.
     * 
     * @param aProjectD the project to search, or null for every open one
     * @param aName the class's name
     * @return true when it is declared
     */
    public boolean showInClassBrowser(ProjectPath aProjectD, String aName)
    {
	return search(aProjectD, declaration(aName), "class browser: ", false);
    }

    /**
     * Shows the first declaration of a class or struct in the hierarchy browser.
     * 
     * @param aProjectD the project to search, or null for every open one
     * @param aName the class's name
     * @return true when it is declared
     */
    public boolean showInHierarchyBrowser(ProjectPath aProjectD, String aName)
    {
	return search(aProjectD, declaration(aName), "hierarchy browser: ", false);
    }

    /**
     * Shows the first place where a name stands as a whole word in the editor.
     * 
     * @param aProjectD the project to search, or null for every open one
     * @param aName the name
     * @return true when it stands anywhere
     */
    public boolean showSymbolInEditor(ProjectPath aProjectD, String aName)
    {
	return search(aProjectD, word(aName), "editor: ", false);
    }

    /**
     * Shows each line of the open projects that holds a text.
     * 
     * @param aText the text
     */
    public void retrieveSymbol(String aText)
    {
	search(null, Pattern.quote(aText), "retrieve: ", true);
    }

    private static String name(WorkingEnvPath aWePath)
    {
	return aWePath == null ? null : aWePath.fName;
    }

    private static String declaration(String aName)
    {
	return "\\b(class|struct)\\s+" + word(aName);
    }

    private static String word(String aName)
    {
	return "(?<!\\w)" + Pattern.quote(aName) + "(?!\\w)";
    }

    private boolean search(ProjectPath aProjectD, String aRegex, String aShow, boolean aEveryLine)
    {
	Pattern pattern = Pattern.compile(aRegex);
	boolean found = false;
	for (ProjectPath projectD : aProjectD == null ? List.copyOf(fOpenD) : List.of(aProjectD))
	{
	    try (Stream<Path> files = Files.walk(projectD.fFile.getParentFile().toPath()))
	    {
		for (Path file : (Iterable<Path>) files.sorted()
		         .filter(aFile -> SOURCE.matcher(aFile.toString()).matches())::iterator)
		{
		    List<String> lines = Files.readAllLines(file, StandardCharsets.ISO_8859_1);
		    for (int i = 0; i < lines.size(); i++)
		    {
			if (!pattern.matcher(lines.get(i)).find()) continue;
			show(aShow + file + ":" + (i + 1) + (aEveryLine ? ": " + lines.get(i) : ""));
			if (!aEveryLine) return true;
			found = true;
		    }
		}
	    }
	    catch (IOException | UncheckedIOException e)
	    {
		show("cannot read " + projectD.fFile + ": " + e);
	    }
	}
	return found;
    }

    private static void show(String aText)
    {
	System.out.println("code browser: " + aText);
    }
}
