package addon.plugflix;

import android.net.Uri;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.channels.ConfigManager;

import kotlin.text.StringsKt;

import kotlin.jvm.internal.Intrinsics;

/**
 * Addon that reads listings and links through ConfigManager (omni.* calls).
 */
public final class OmniIptvAddon extends BaseAddon {
    /**
     * Stays false until markReady is called; nothing in this class clears it.
     */
    public boolean ready;

    public OmniIptvAddon() {
    }

    @Override
    public JSONObject fetchList(String startUrl) {
        try {
            Intrinsics.checkNotNullParameter(startUrl, "url");
            String url = startUrl;
            if (!StringsKt.startsWith(url, "omniiptv://", false)) {
                url = Intrinsics.stringPlus("omniiptv://sbox.patch.omniiptv.omnivista/", url);
            }
            JSONObject result = new JSONObject();
            ArrayList items = new ArrayList();
            result.put("list", items);
            // Failures from getDirectory are not caught by the inner handlers; they reach the
            // outer catch and are rethrown unchanged.
            JSONObject response = ConfigManager.Companion.getInstance().getDirectory(url);
            // A missing or unreadable "list" leaves the list empty, and a missing "nextPage"
            // leaves that key out while the items already read stay; neither error escapes.
            try {
                try {
                    response.getBoolean("isDirectPlay");
                } catch (Exception e) {
                }
                JSONArray jsonList = response.getJSONArray("list");
                int i = 0;
                int count = jsonList.length();
                while (i < count) {
                    int i2 = i;
                    // An entry that is not a JSON object is skipped and the loop goes on with the
                    // next index.
                    try {
                        JSONObject item = jsonList.getJSONObject(i2);
                        item.put("addon", this);
                        items.add(item);
                    } catch (Exception e2) {
                    }
                    i = i2 + 1;
                }
                result.put("nextPage", response.getString("nextPage"));
            } catch (Exception e3) {
            }
            return result;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public JSONObject fetchPage(String path) {
        try {
            Intrinsics.checkNotNullParameter(path, "url");
            String url = path;
            if (!StringsKt.startsWith(url, "omniiptv://", false)) {
                url = Intrinsics.stringPlus("omniiptv://sbox.patch.omniiptv.omnivista/", url);
            }
            JSONObject result = new JSONObject();
            ArrayList items = new ArrayList();
            result.put("list", items);
            JSONObject response = ConfigManager.Companion.getInstance().getDirectory(url);
            try {
                try {
                    response.getBoolean("isDirectPlay");
                } catch (Exception e) {
                }
                JSONArray jsonList = response.getJSONArray("list");
                int i = 0;
                int count = jsonList.length();
                while (i < count) {
                    int i2 = i;
                    try {
                        JSONObject item = jsonList.getJSONObject(i2);
                        item.put("addon", this);
                        items.add(item);
                    } catch (Exception e2) {
                    }
                    i = i2 + 1;
                }
                result.put("nextPage", response.getString("nextPage"));
            } catch (Exception e3) {
            }
            return result;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public JSONObject resolveLink(JSONObject content) {
        // Any failure after this check yields the empty result object instead of an exception.
        Intrinsics.checkNotNullParameter(content, "content");
        JSONObject result = new JSONObject();
        try {
            ConfigManager registry = ConfigManager.Companion.getInstance();
            String string = content.getString("url");
            Intrinsics.checkNotNullExpressionValue(string, "content.getString(\"url\")");
            // Only the first entry of getUrlList is used; an empty list throws here and the method
            // returns {}.
            JSONObject jSONObject = registry.getUrlList(string).getJSONObject(0);
            String string2 = jSONObject.getString("url");
            try {
                // Looks for a YouTube link in the decoded "url" query parameter of the entry's
                // url; any exception in this block is ignored and the entry is handled below as an
                // ordinary link.
                String decode = URLDecoder.decode(Uri.parse(string2).getQueryParameter("url"));
                Matcher matcher = Pattern.compile("(?://|\\.)(?:youtu\\.be\\/|youtube\\.com\\/(?:embed\\/|v\\/|watch\\?v=|watch\\?.+&v=))([\\w\\-]+)(\\S+)?$")
                        .matcher(decode);
                if (matcher.find()) {
                    String videoId = matcher.group(1);
                    Intrinsics.checkNotNullExpressionValue(videoId, "videoId");
                    if (videoId.length() > 0) {
                        // The resolver's object is returned as it is, bypassing result.
                        return YoutubeAddon.Companion.getStreamResolver().resolveStreamUrl(videoId);
                    }
                }
            } catch (Exception e) {
            }
            // A non-virtual entry, or one with no readable isVirtual flag, plays its own url.
            boolean z = false;
            try {
                z = jSONObject.getBoolean("isVirtual");
            } catch (Exception e2) {
            }
            if (z) {
                // A virtual entry takes the first url in the real entry's "urls" array, else its
                // "url"; with neither key the result stays {}.
                JSONObject realUrl = ConfigManager.Companion.getInstance().getRealUrl(jSONObject);
                if (realUrl.has("urls")) {
                    result.put("url", realUrl.getJSONArray("urls").getJSONObject(0).getString("url"));
                } else if (realUrl.has("url")) {
                    result.put("url", realUrl.getString("url"));
                }
            } else {
                result.put("url", string2);
            }
        } catch (Exception e3) {
        }
        return result;
    }

    @Override
    public JSONObject resolveUrls(JSONObject episodeItem, boolean include) throws JSONException {
        Intrinsics.checkNotNullParameter(episodeItem, "content");
        JSONObject result = new JSONObject();
        // Without include the result is {} with no "urls" key; with it a "urls" list is always
        // present, empty unless the item is dynamic.
        if (include) {
            ArrayList urls = new ArrayList();
            result.put("urls", urls);
            String type = "";
            try {
                if (!episodeItem.isNull("type")) {
                    type = episodeItem.getString("type");
                }
            } catch (Exception e) {
            }
            Intrinsics.checkNotNull(type);
            // Both sides are lowered with Locale.ROOT, so "Dynamic" or "DYNAMIC" match too; a
            // missing or null type stays "" and matches nothing.
            String lowerCase = type.toLowerCase(Locale.ROOT);
            Intrinsics.checkNotNullExpressionValue(lowerCase, "this as java.lang.String).toLowerCase(Locale.ROOT)");
            String lowerCase2 = "dynamic".toLowerCase(Locale.ROOT);
            Intrinsics.checkNotNullExpressionValue(lowerCase2, "this as java.lang.String).toLowerCase(Locale.ROOT)");
            if (Intrinsics.areEqual(lowerCase, lowerCase2)) {
                ConfigManager registry = ConfigManager.Companion.getInstance();
                // Not guarded: a dynamic item with no "url" makes getString throw JSONException
                // out of this method.
                String string = episodeItem.getString("url");
                Intrinsics.checkNotNullExpressionValue(string, "content.getString(\"url\")");
                JSONObject virtual = registry.getDirectory(string);
                try {
                    // Entries come from the directory's "urls" array, each tagged with this addon;
                    // a missing array leaves the list empty.
                    JSONArray jsonList = virtual.getJSONArray("urls");
                    int i = 0;
                    int count = jsonList.length();
                    while (i < count) {
                        int i2 = i;
                        try {
                            JSONObject item = jsonList.getJSONObject(i2);
                            item.put("addon", this);
                            urls.add(item);
                        } catch (Exception e2) {
                        }
                        i = i2 + 1;
                    }
                } catch (Exception e3) {
                }
            }
        }
        return result;
    }

    @Override
    public boolean isContentReady(JSONObject content) {
        // The content argument is only null-checked; readiness comes from the flag alone.
        Intrinsics.checkNotNullParameter(content, "content");
        return this.ready;
    }

    public final void markReady() {
        this.ready = true;
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
