package app.livetv;

import java.util.Comparator;

import org.json.JSONObject;

/**
 * Orders JSON entries by "name", ignoring case.
 */
public final class FolderNameComparator implements Comparator<JSONObject> {
    public static final FolderNameComparator instance = new FolderNameComparator();

    @Override
    public final int compare(JSONObject first, JSONObject second) {
        // Entries lacking a "name" sort as if their name were empty.
        try {
            return first.optString("name", "").compareToIgnoreCase(second.optString("name", ""));
        } catch (Exception ignored) {
            return 0;
        }
    }
}
