/*
 * Loads a channel catalogue from sourceUrl once, on a background IO coroutine, and serves it as
 * JSON folder and channel lists. loadData fetches a JSON document through ProxyClient and rebuilds
 * two structures: groups, which holds a "*root" list of region folders plus one item list per
 * region id, and the flat channels list. It also sets loadState to 2 while loading, then 3 once at
 * least one channel is collected, otherwise 1. getGroupList and getHomeList each start the load if
 * needed, then poll loadState before reading groups and channels, so they block their calling
 * thread while a load runs.
 */
package galleza

import androidx.lifecycle.viewModelScope
import app.httpproxy.ProxyClient
import app.sbox.mobile.trezorx.R
import app.sbox.mobile.trezorx.SboxApplication
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject
import java.util.Date

class SamsunTVCast : CastAddon() {

    /*
       loadState
       1: not loaded
       2: loading
       3: loaded
    */

    @Volatile
    var loadState = 1

    /**
     * The lock stops two concurrent callers from both starting a load. This works because loadData
     * sets loadState to 2 before it returns, so a second caller entering the lock no longer sees
     * 1.
     */
    private fun loadIfNotLoaded() {
        synchronized(this) {
            if (loadState == 1) loadData(sourceUrl)
        }
    }

    /**
     * Builds folders from the ids in groups. The "*root" id gives a regions overview, and any
     * other id gives that region's channels grouped into folders by their "group" field.
     */
    override fun getGroupList(url: String): JSONObject {
        val res = JSONObject()
        loadIfNotLoaded()
        var counter = 0
        // Polls at most 300 times at 100 ms each, about 30 seconds. After that it reads whatever
        // groups hold at that moment, which may be partly built or empty.
        while (loadState == 2 && counter < 300) {
            Thread.sleep(100)
            counter++
        }
        val list: ArrayList<JSONObject> = ArrayList()
        res.put("list", list)
        try {
            // The argument is JSON text of the form stored in each region folder's "url". If it
            // fails to parse, the result keeps its empty "list".
            val data = JSONObject(url)
            var groupId = ""
            try {
                if (! data.isNull("groupId"))
                    groupId = data.getString("groupId")
            } catch (e: Exception) { }
            // A missing key makes get throw, and the outer catch then returns the empty list. This
            // also applies to an empty groupId.
            val thisGroup = groups[groupId] as ArrayList<JSONObject>
            // The root view lists one "regions" folder holding every region folder, followed by
            // one folder per region with that region's channels.
            if (groupId == "*root") {
                val folder = JSONObject()
                folder.put("type", "folder")
                folder.put("name", SboxApplication.instance.resources.getString(R.string.regions))
                folder.put("list", thisGroup)
                list.add(folder)
                for (group in thisGroup) {
                    val f = JSONObject()
                    f.put("type", "folder")
                    f.put("name", group.getString("name"))
                    // opt with an empty fallback is needed because a region without a "channels"
                    // block gets a root entry but no list of its own in groups.
                    f.put("list", groups.opt(group.getString("groupId")) ?: ArrayList<JSONObject>())
                    list.add(f)
                }
            } else {
                // Groups items by their "group" value in first-seen order. For example, items
                // tagged News, Sport, News give two folders: News with 2 items, then Sport with 1.
                val ref = HashMap<String, JSONObject>()
                for (item in thisGroup) {
                    try {
                        val g = item.getString("group")
                        var folder: JSONObject
                        if (ref.containsKey(g)) {
                            folder = ref[g]!!
                        } else {
                            folder = JSONObject()
                            folder.put("type", "folder")
                            folder.put("name", g)
                            folder.put("list", ArrayList<JSONObject>())
                            ref[g] = folder
                            list.add(folder)
                        }
                        // The cast relies on put having stored the list object itself, so adding
                        // to folderList fills the folder already placed in list.
                        val folderList = folder.get("list") as ArrayList<JSONObject>
                        folderList.add(item)
                    } catch (e: Exception) { }
                }
            }
        } catch (e: Exception) { }
        return res
    }

    /**
     * Returns a flat channel list. For "*home" this is every channel from every region, and for a
     * region id it is that region's items.
     */
    override fun getHomeList(url: String): JSONObject {
        var groupId = ""
        val res = JSONObject()
        loadIfNotLoaded()
        try {
            val data = JSONObject(url)
            try {
                groupId = if (! data.isNull("groupId")) data.getString("groupId") else ""
            } catch (e: Exception) { }
        } catch (e: Exception) { }
        var counter = 0
        while (loadState == 2 && counter < 300) {
            Thread.sleep(100)
            counter++
        }
        val ref: ArrayList<JSONObject> = ArrayList()
        res.put("list", ref)
        try {
            if (groupId == "*home") {
                // Replaces the empty list with channels itself rather than a copy.
                res.put("list", channels)
            } else {
                // An unknown or empty id throws here and is caught, leaving the empty list.
                val thisGroup = groups[groupId] as ArrayList<JSONObject>
                ref.addAll(thisGroup)
            }
        } catch (e: Exception) { }
        return res
    }

    /**
     * Runs on viewModelScope, so the caller returns immediately while loadState stays 2 until the
     * coroutine finishes.
     */
    fun loadData(url: String) {
        loadState = 2
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val request = JSONObject()
                request.put("url", url)
                request.put("useDoh", false)
                val response = ProxyClient.getInstance().request(request)
                val stat0 = Date().time
                val res = JSONObject(response)
                val stat1 = Date().time
                // Both structures are rebuilt from scratch on every load, so a reload does not
                // duplicate items.
                channels.clear()
                groups = JSONObject()
                val root: ArrayList<JSONObject> = ArrayList()
                groups.put("*root", root)
                val globalHeaders = JSONObject()
                val headers = try {
                    if (! res.isNull("headers")) res.getJSONObject("headers") else null
                } catch (e: Exception) { null }
                if (headers != null) {
                    val headerData = headers.keys()
                    while (headerData.hasNext()) {
                        val headerName = headerData.next()
                        globalHeaders.put(headerName, headers.getString(headerName))
                    }
                }
                // "regions" is required. Without it the whole load ends in the outer catch.
                val regions = res.getJSONObject("regions")

                val regionBlocks = regions.keys()
                while (regionBlocks.hasNext()) {

                    val groupId = try {
                        regionBlocks.next()
                    } catch (e: Exception) {
                        break
                    }

                    val region = try {
                        regions.getJSONObject(groupId)
                    } catch (e: Exception) {
                        continue
                    }
                    val regionHeaders = try {
                        if (! region.isNull("headers")) region.getJSONObject("headers") else null
                    } catch (e: Exception) { null }

                    // Copies the global headers by serialising and reparsing them, so each
                    // region's overrides stay out of globalHeaders and out of other regions.
                    val headers = try {
                        JSONObject(globalHeaders.toString())
                    } catch (e: Exception) {
                        continue
                    }
                    // Region keys override global ones. For example, global {A:1, B:2} with region
                    // {B:3} gives {A:1, B:3}.
                    if (regionHeaders != null) {
                        try {
                            val headerData = regionHeaders.keys()
                            while (headerData.hasNext()) {
                                val headerName = headerData.next()
                                headers.put(headerName, regionHeaders.getString(headerName))
                            }
                        } catch (e: Exception) {
                            continue
                        }
                    }

                    // A region lacking "name" or "logo" is skipped before its channels are read,
                    // so none of its channels load.
                    try {
                        val group = JSONObject()
                        val lit = region.getString("name")

                        group.put("type", "folder")
                        group.put("name", lit)
                        group.put("icon", region.getString("logo"))
                        group.put("addon", this@SamsunTVCast)
                        group.put("groupId", groupId)

                        val grDef = JSONObject()
                        grDef.put("groupId", groupId)
                        group.put("headers", JSONObject(headers.toString()))
                        // This JSON is what getGroupList and getHomeList parse back. They look the id
                        // up as the source spells it.
                        group.put("url", grDef.toString())

                        root.add(group)
                    } catch (e: Exception) {
                        continue
                    }

                    // A region without "channels" keeps its root folder but gets no entry in
                    // groups.
                    val channels = try {
                        if (!region.isNull("channels")) region.getJSONObject("channels") else null
                    } catch (e: Exception) {
                        null
                    } ?: continue

                    val listChannels = ArrayList<JSONObject>()
                    val chnlList = try {
                        // The list is registered before it is filled, so items added below appear
                        // in groups directly.
                        groups.put(groupId, listChannels)
                        channels.keys()
                    } catch (e: Exception) {
                        continue
                    }

                    while (chnlList.hasNext()) {
                        val chid = try {
                            chnlList.next()
                        } catch (e: Exception) {
                            break
                        }
                        val channel = try {
                            channels.getJSONObject(chid)
                        } catch (e: Exception) {
                            continue
                        }
                        val item = try {
                            JSONObject()
                        } catch (e: Exception) {
                            continue
                        }
                        // without an alternate url the jmp2.uk redirect is used
                        val url1 = try {
                            // "url_alt" is preferred. Otherwise the url is the sbox.jmp2 system
                            // property, or the default host when the property is unset, followed
                            // by "/stvp-" and the channel id. For example, id abc gives
                            // ".../stvp-abc".
                            channel.getString("url_alt")
                        } catch (e: Exception) {
                            try {
                                System.getProperty("sbox.jmp2", "https://jmp2.uk") + "/stvp-" + chid
                            } catch (e: Exception) {
                                continue
                            }
                        }
                        try {
                            item.put("type", "webcast")
                            item.put("useDoh", false)
                            item.put("isHls", true)
                            item.put("id", chid)
                            // A missing or non-integer "chno" becomes 10000.
                            item.put("num", try { channel.getInt("chno") } catch (e: Exception) { 10000 })
                            // "name" and "group" are required. A channel lacking either is
                            // dropped.
                            item.put("name", channel.getString("name"))
                            item.put("group", channel.getString("group"))
                        } catch (e: Exception) {
                            continue
                        }
                        val synopsis = try {
                            if (! channel.isNull("description")) channel.getString("description") else ""
                        } catch (e: Exception) { "" }
                        try {
                            item.put("plot", synopsis)
                        } catch (e: Exception) {
                            continue
                        }
                        val icon = try {
                            if (! channel.isNull("logo")) channel.getString("logo") else ""
                        } catch (e: Exception) { "" }
                        try {
                            item.put("icon", icon)
                            // cursor is stored as given under the key "pluninId".
                            item.put("pluninId", cursor)
                            item.put("url", url1)
                            // Items carry their region's headers: the global ones, overridden by
                            // the region's own.
                            if (headers.length() > 0) item.put("headers", headers)
                        } catch (e: Exception) {
                            continue
                        }
                        try {
                            // Each item goes into both the flat channels list and its region's
                            // list, so both views share the same objects.
                            this@SamsunTVCast.channels.add(item)
                            listChannels.add(item)
                        } catch (e: Exception) { }
                    }
                }
            } catch (e: Exception) {
                loadState = 1
            }
            // Runs after success and failure alike. The state depends only on whether any channel
            // was collected, so an empty result leaves 1 and the next call starts a fresh load.
            loadState = if (channels.isEmpty()) 1 else 3
        }
    }

}
