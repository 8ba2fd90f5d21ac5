// Stand-in for the editor host: its source view.
package wrss.cmapps.look;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import javax.swing.JPopupMenu;
import javax.swing.JTextArea;

import wrss.cmapps.common.CCABase;

/**
 * A text view of one file, with the popup "popup". A change of its selection is a change of the
 * host's context.
 */
public class LKSourceView
    extends CCABase
{
    /** The text; the host's window shows it. */
    public final JTextArea textD = new JTextArea();

    private final File fFile;

    /**
     * @param aFile the file shown
     * @throws IOException when it cannot be read
     */
    public LKSourceView(File aFile) throws IOException
    {
	fFile = aFile;
	textD.setText(Files.readString(aFile.toPath()));
	JPopupMenu popupD = new JPopupMenu();
	textD.setComponentPopupMenu(popupD);
	addContainer("popup", popupD);
	textD.addCaretListener(aEventD -> {
	    if (fMediatorD != null) fMediatorD.contextChanged(this);
	});
    }

    /**
     * @return the selected text, or null when nothing is selected
     */
    public String getSelectedText()
    {
	return textD.getSelectedText();
    }

    /**
     * @return what the view shows: its file
     */
    public Object getComponentContext()
    {
	return fFile;
    }
}
