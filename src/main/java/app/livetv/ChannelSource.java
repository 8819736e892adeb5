/*
 * Base class for a channel source: it holds server settings, observable category and recent lists,
 * and the recently watched history. addRecent moves the current content to the front of the recent
 * list and saves the list's ids to recentContents.json in the app files directory, inside a
 * subfolder named by key when key is set. loadRecent rebuilds that list from the saved ids and a
 * lookup map. getCategories, getStreams and getContentId return empty results here;
 * XtreamChannelSource overrides the first two.
 */
package app.livetv;

import app.sbox.mobile.trezorx.SboxApplication;

import androidx.compose.runtime.snapshots.SnapshotStateList;

import app.sbox.mobile.trezorx.util.FileUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import kotlin.jvm.internal.Intrinsics;

public class ChannelSource {
    public String baseUrl = "";
    public String cacheDir = "";
    public final SnapshotStateList<JSONObject> categoriesData = new SnapshotStateList<>();
    /**
     * addRecent only records content whose id matches this object's "id", so this must be set
     * before that call.
     */
    public JSONObject currentContents = new JSONObject();
    /**
     * Names the per-source subfolder of the files directory; when empty, files go straight into
     * the files directory.
     */
    public String key = "";
    public boolean usePassing = false;
    public String password = "";
    public JSONObject mServerInfo = new JSONObject();
    public int securityLevel = 0;
    public String user = "";
    /**
     * Newest first, at most 50 entries, each a copy of the content carrying "isHistory" set to
     * true.
     */
    public final SnapshotStateList<JSONObject> recentData = new SnapshotStateList<>();

    /**
     * Returns false when the content id is empty or differs from currentContents, or when any step
     * throws; a failure while writing the file still leaves recentData already changed.
     */
    public final boolean addRecent(JSONObject contents) {
        Intrinsics.checkNotNullParameter(contents, "contents");
        try {
            String contentId = getContentId(contents);
            // Example: currentContents id "5" and content id "5" proceed, while content id "6"
            // returns false with nothing changed.
            if (contentId.length() == 0 || !contentId.equals(this.currentContents.getString("id"))) {
                return false;
            }
            // Drop an older entry of the same content before re-adding it at the front.
            Iterator<JSONObject> it = this.recentData.iterator();
            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                JSONObject next = it.next();
                try {
                    if (contentId.equals(next.getString("id"))) {
                        this.recentData.remove(next);
                        break;
                    }
                } catch (Exception ignored) {
                }
            }
            // Works on a copy, so "isHistory" is not written into currentContents.
            JSONObject history = new JSONObject(this.currentContents.toString());
            history.put("isHistory", true);
            this.recentData.add(0, history);
            // Caps the list at 50: with 50 entries, adding one gives 51 and the oldest entry, at
            // the end, is dropped.
            if (this.recentData.size() > 50) {
                this.recentData.remove(this.recentData.size() - 1);
            }
            // Only ids are saved, in list order; entries without a string id are left out of the
            // file.
            JSONArray ids = new JSONArray();
            for (JSONObject item : this.recentData) {
                try {
                    ids.put(item.getString("id"));
                } catch (Exception ignored) {
                }
            }
            String absolutePath = SboxApplication.companion.getAppContext().getFilesDir().getAbsolutePath();
            if (this.key.length() != 0) {
                absolutePath = absolutePath + "/" + this.key;
            }
            // The file is rewritten whole on each successful call, so it always mirrors the
            // current list.
            FileUtils.writeText(new File(Intrinsics.stringPlus(absolutePath, "/recentContents.json")), ids.toString());
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public JSONObject getCategories() {
        return new JSONObject();
    }

    public String getContentId(JSONObject contents) {
        Intrinsics.checkNotNullParameter(contents, "contents");
        // Returning an empty id here makes addRecent return false unless a subclass overrides
        // this.
        return "";
    }

    public JSONObject getStreams(JSONObject category, JSONObject pageInfo, String query) throws InterruptedException, JSONException {
        Intrinsics.checkNotNullParameter(category, "category");
        Intrinsics.checkNotNullParameter(pageInfo, "pageInfo");
        Intrinsics.checkNotNullParameter(query, "query");
        return new JSONObject();
    }

    /**
     * Rebuilds recentData in file order, newest first as addRecent wrote it, taking each entry
     * from map; ids missing from map are skipped, and a missing or unparsable file leaves the list
     * empty.
     */
    public final void loadRecent(HashMap<String, JSONObject> map) {
        Intrinsics.checkNotNullParameter(map, "map");
        JSONArray ids;
        try {
            String absolutePath = SboxApplication.companion.getAppContext().getFilesDir().getAbsolutePath();
            if (this.key.length() != 0) {
                absolutePath = absolutePath + "/" + this.key;
            }
            String text = FileUtils.readText(new File(Intrinsics.stringPlus(absolutePath, "/recentContents.json")));
            ids = new JSONArray(text);
        } catch (Exception e) {
            ids = new JSONArray();
        }
        this.recentData.clear();
        int length = ids.length();
        for (int i = 0; i < length; i++) {
            try {
                String id = ids.getString(i);
                if (map.containsKey(id)) {
                    JSONObject contents = map.get(id);
                    Intrinsics.checkNotNull(contents);
                    JSONObject history = new JSONObject(contents.toString());
                    history.put("isHistory", true);
                    this.recentData.add(history);
                }
            } catch (Exception ignored) {
            }
        }
    }

    public final SnapshotStateList<JSONObject> getCategoriesData() {
        return this.categoriesData;
    }

    public final SnapshotStateList<JSONObject> getRecentData() {
        return this.recentData;
    }

    public final void setBaseUrl(String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.baseUrl = str;
    }

    public final void setCacheDir(String str) {
        this.cacheDir = str;
    }
}
