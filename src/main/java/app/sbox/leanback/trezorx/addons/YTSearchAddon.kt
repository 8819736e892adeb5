package app.sbox.leanback.trezorx.addons

import addon.plugflix.BaseAddon
import addon.plugflix.YoutubeAddon
import app.channels.ConfigManager
import org.json.JSONObject

/**
 * Searches the YouTube channels of the profile (ConfigManager's YoutubeAddons) through their
 * fetchStream search. The url is {"query", "isLiveOnly"}; isLiveOnly asks each channel's live tab
 * ("streams") instead of "videos" and keeps only items shown as live. The items keep their
 * channel's YoutubeAddon, which resolves them. fetchList gives the menu one row of them.
 */
class YTSearchAddon : BaseAddon() {

    // A menu shows rows: its one row, named by the query, holds the results (fetchPage)
    override fun fetchList(url: String): JSONObject {
        val row = JSONObject().put("type", "folder").put("url", url).put("addon", this)
        try { row.put("name", JSONObject(url).getString("query")) } catch (e: Exception) { }
        return JSONObject().put("list", arrayListOf(row))
    }

    override fun fetchPage(url: String): JSONObject {
        val result = JSONObject()
        val list = ArrayList<JSONObject>()
        result.put("list", list)
        try {
            val params = JSONObject(url)
            val query = params.getString("query")
            val isLiveOnly = try { params.getBoolean("isLiveOnly") } catch (e: Exception) { false }
            val addons = ConfigManager.getInstance().getAddons()
            for (key in addons.keys()) {
                val youtube = addons.opt(key) as? YoutubeAddon ?: continue
                val request = JSONObject()
                request.put("type", if (isLiveOnly) "streams" else "videos")
                request.put("query", query)
                try {
                    val found = youtube.fetchStream(request).get("list") as ArrayList<JSONObject>
                    for (item in found) {
                        if (isLiveOnly && item.optString("overlayStyle") != "live") continue
                        list.add(item)
                    }
                } catch (e: Exception) {
                }
            }
        } catch (e: Exception) {
        }
        return result
    }
}
