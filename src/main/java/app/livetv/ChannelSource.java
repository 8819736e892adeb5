package app.livetv;

import app.sbox.mobile.trezorx.SboxApplication;

import app.util.Validate;
import app.util.collection.CollectionUtils;
import app.sbox.mobile.trezorx.util.FileUtils;
import app.util.state.StateList;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Base source: categories, content ids and streams default to empty results. The recent list is
 * kept per key.
 */
public class ChannelSource {
    public String baseUrl = "";
    public String cacheDir = "";
    public final StateList<JSONObject> categoriesData = new StateList<>();
    public JSONObject mCurrentContents = new JSONObject();
    public String key = "";
    public boolean mUsePassing = false;
    public String password = "";
    public JSONObject mServerInfo = new JSONObject();
    public int securityLevel = 0;
    public String user = "";
    public final StateList<JSONObject> recentData = new StateList<>();

    public final boolean addRecent(JSONObject contents) {
        Validate.checkNotNullParameter(contents, "contents");
        try {
            String contentId = getContentId(contents);
            // Only the content that is currently open can be recorded. The base getContentId
            // returns "", so without an override this always returns false.
            if (contentId.length() == 0 || !contentId.equals(this.mCurrentContents.getString("id"))) {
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
                        // The loop breaks straight after removing, so the iterator is never
                        // advanced over the changed list.
                        this.recentData.remove(next);
                        break;
                    }
                } catch (Exception ignored) {
                }
            }
            // Works on a copy, so "isHistory" is not written into mCurrentContents.
            JSONObject history = new JSONObject(this.mCurrentContents.toString());
            history.put("isHistory", true);
            this.recentData.add(0, history);
            // Adding puts at most one entry over the cap, so dropping the last (oldest) entry
            // keeps the list at 50.
            if (this.recentData.size() > 50) {
                CollectionUtils.removeLast(this.recentData);
            }
            // Only ids are saved. loadRecent rebuilds the full entries from a lookup map.
            JSONArray ids = new JSONArray();
            for (JSONObject item : this.recentData) {
                try {
                    ids.put(item.getString("id"));
                } catch (Exception ignored) {
                }
            }
            // Files go in a per-key subfolder when key is set. loadRecent must build the same
            // path.
            String absolutePath = SboxApplication.Companion.getContext().getFilesDir().getAbsolutePath();
            if (this.key.length() != 0) {
                absolutePath = absolutePath + "/" + this.key;
            }
            FileUtils.writeText(new File(Validate.stringPlus(absolutePath, "/recentContents.json")), ids.toString());
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public JSONObject getCategories() {
        return new JSONObject();
    }

    public String getContentId(JSONObject contents) {
        Validate.checkNotNullParameter(contents, "contents");
        return "";
    }

    public JSONObject getStreams(JSONObject category, JSONObject pageInfo, String query) throws InterruptedException, JSONException {
        Validate.checkNotNullParameter(category, "category");
        Validate.checkNotNullParameter(pageInfo, "pageInfo");
        Validate.checkNotNullParameter(query, "query");
        return new JSONObject();
    }

    /**
     * Entries come back in saved order, newest first. Ids not found in the map are dropped.
     */
    public final void loadRecent(HashMap<String, JSONObject> map) {
        Validate.checkNotNullParameter(map, "map");
        JSONArray ids;
        try {
            String absolutePath = SboxApplication.Companion.getContext().getFilesDir().getAbsolutePath();
            if (this.key.length() != 0) {
                absolutePath = absolutePath + "/" + this.key;
            }
            String text = FileUtils.readText(new File(Validate.stringPlus(absolutePath, "/recentContents.json")));
            ids = new JSONArray(text);
        } catch (Exception e) {
            ids = new JSONArray();
        }
        // Cleared even when the file is missing or unreadable, leaving an empty list.
        this.recentData.clear();
        int length = ids.length();
        for (int i = 0; i < length; i++) {
            try {
                String id = ids.getString(i);
                if (map.containsKey(id)) {
                    JSONObject contents = map.get(id);
                    Validate.checkNotNull(contents);
                    JSONObject history = new JSONObject(contents.toString());
                    history.put("isHistory", true);
                    this.recentData.add(history);
                }
            } catch (Exception ignored) {
            }
        }
    }

    public final StateList<JSONObject> getCategoriesData() {
        return this.categoriesData;
    }

    public final StateList<JSONObject> getRecentData() {
        return this.recentData;
    }

    public final void setBaseUrl(String str) {
        Validate.checkNotNullParameter(str, "<set-?>");
        this.baseUrl = str;
    }

    public final void setCacheDir(String str) {
        this.cacheDir = str;
    }
}
