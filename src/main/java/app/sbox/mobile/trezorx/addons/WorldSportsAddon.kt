package app.sbox.mobile.trezorx.addons

import addon.plugflix.BaseAddon
import app.channels.HotEventStore
import org.json.JSONObject

/**
 * World sports events from HotEventStore (cocoa.hotEvents). fetchList gives one folder per sport
 * holding its events; fetchPage (the home entry's func "all") gives every event in start order.
 * Events are "cocoaEvt" items that play their own urls.
 */
class WorldSportsAddon : BaseAddon() {

    override fun fetchList(url: String): JSONObject {
        val result = JSONObject()
        result.put("list", HotEventStore.getInstance().fetchHotEvents())
        return result
    }

    override fun fetchPage(url: String): JSONObject {
        val store = HotEventStore.getInstance()
        store.fetchHotEvents()
        val result = JSONObject()
        result.put("list", ArrayList(store.events))
        return result
    }
}
