/*
 * Default addon behaviour as a ViewModel: the list, page, URL and stream lookups return fresh
 * empty JSON objects, resolveLink hands back its input and isContentReady reports false, so a
 * subclass overrides only what it serves, while extractId and the cursor field are shared as they
 * are.
 */
package addon.plugflix;

import androidx.lifecycle.ViewModel;

import org.json.JSONException;
import org.json.JSONObject;

import kotlin.jvm.internal.Intrinsics;

public class BaseAddon extends ViewModel {
    /**
     * Plugin id of the menu item (callers' setPluginId is setCursor). It starts empty, and
     * setCursor stores any value, including null.
     */
    public String cursor = "";

    public BaseAddon() {
    }

    public JSONObject fetchList(String startUrl) {
        Intrinsics.checkNotNullParameter(startUrl, "url");
        return new JSONObject();
    }

    public JSONObject fetchPage(String path) {
        Intrinsics.checkNotNullParameter(path, "url");
        return new JSONObject();
    }

    /**
     * Returns the same object it was given, not a new one.
     */
    public JSONObject resolveLink(JSONObject episodeItem) throws JSONException {
        Intrinsics.checkNotNullParameter(episodeItem, "content");
        return episodeItem;
    }

    public JSONObject resolveUrls(JSONObject episodeItem, boolean include) throws JSONException {
        Intrinsics.checkNotNullParameter(episodeItem, "content");
        return new JSONObject();
    }

    public JSONObject fetchStream(JSONObject item) throws JSONException {
        return new JSONObject();
    }

    /**
     * Yields the "id" value, or "" when the key is missing, holds JSON null or cannot be read as a
     * string.
     */
    public String extractId(JSONObject item) {
        String id;
        try {
            if (!item.isNull("id")) {
                id = item.getString("id");
            } else {
                id = "";
            }
        } catch (Exception e) {
            id = "";
        }
        Intrinsics.checkNotNull(id);
        return id;
    }

    public final void setCursor(String value) {
        this.cursor = value;
    }

    public boolean isContentReady(JSONObject content) {
        Intrinsics.checkNotNullParameter(content, "content");
        return false;
    }
}
