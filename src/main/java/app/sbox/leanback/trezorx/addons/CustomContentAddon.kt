package app.sbox.leanback.trezorx.addons

import addon.plugflix.BaseAddon
import app.channels.ConfigManager
import org.json.JSONObject

/**
 * Operator-defined content from cocoa.getDirectory. The url is the plugin's params (the menu's
 * cc_params, a home entry's home_params): {"method", "type", "page"}; a url that is not JSON is
 * taken as the method itself. nextPage repeats the params with the next page.
 */
class CustomContentAddon : BaseAddon() {

    // A menu shows rows: its one row, named by the params' "name", holds the items (fetchPage)
    override fun fetchList(url: String): JSONObject {
        val row = JSONObject().put("type", "folder").put("url", url).put("addon", this)
        try { row.put("name", JSONObject(url).getString("name")) } catch (e: Exception) { }
        return JSONObject().put("list", arrayListOf(row))
    }

    override fun fetchPage(url: String): JSONObject {
        val result = JSONObject()
        val list = ArrayList<JSONObject>()
        result.put("list", list)
        try {
            val params = try {
                JSONObject(url)
            } catch (e: Exception) {
                JSONObject().put("method", url)
            }
            val type = try { params.getInt("type") } catch (e: Exception) { 0 }
            // Pages count from 1
            val page = try { params.getInt("page") } catch (e: Exception) { 1 }
            val response = ConfigManager.getInstance().getCocoaDirectory(params.getString("method"), type, page)
            val items = response.getJSONArray("list")
            for (i in 0 until items.length()) {
                try {
                    val item = items.getJSONObject(i)
                    // Each entry carries this addon so later calls on it come back here
                    item.put("addon", this)
                    list.add(item)
                } catch (e: Exception) {
                }
            }
            // Without nextPage the items are kept and no nextPage is returned
            params.put("page", response.getInt("nextPage"))
            result.put("nextPage", params.toString())
        } catch (e: Exception) {
        }
        return result
    }
}
