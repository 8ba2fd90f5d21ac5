// Stand-in for the editor host: the entries recorded for a part of its window.
package wrss.cmapps.model.properties;

import java.util.ArrayList;
import java.util.List;

/**
 * The recorded entries of a part of the host's window.
 */
public class LKProperties
{
    /** Each entry: container, id, label, icon, tooltip; the host empties it when it builds them. */
    public final List<String[]> fEntries = new ArrayList<>();
}
