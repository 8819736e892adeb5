package galleza

import addon.plugflix.BaseAddon
import org.json.JSONObject

/**
 * Base of the channel-list addons. One shared instance per menu c_type (getAddons); setUrl names
 * the regions-and-channels document it loads. fetchList lists folders (getGroupList) and
 * fetchPage lists channels (getHomeList), both for a url {"groupId": id}; the menu item's own url
 * (the document address) asks for "*root" and "*home".
 */
open class CastAddon : BaseAddon() {
    // Address of the channel-list document
    var sourceUrl = ""

    // Every channel of every region, for "*home"
    val channels = ArrayList<JSONObject>()

    // "*root" holds the region folders, each region key that region's channels
    var groups = JSONObject()

    fun setUrl(url: String) {
        sourceUrl = url
    }

    open fun getGroupList(url: String): JSONObject = JSONObject()

    open fun getHomeList(url: String): JSONObject = JSONObject()

    override fun fetchList(url: String): JSONObject = getGroupList(groupUrl(url, "*root"))

    override fun fetchPage(url: String): JSONObject = getHomeList(groupUrl(url, "*home"))

    // A url that is not a JSON request (the document address, or "") asks for the given group
    private fun groupUrl(url: String, groupId: String): String = try {
        JSONObject(url)
        url
    } catch (e: Exception) {
        JSONObject().put("groupId", groupId).toString()
    }

    companion object {
        // Keyed by the menu item's c_type
        private val addonsByType: Map<String, CastAddon> by lazy {
            mapOf("galleza" to GalleZaCast(), "samsung" to SamsunTVCast())
        }

        @JvmStatic
        fun getAddons(): Map<String, CastAddon> = addonsByType
    }
}
