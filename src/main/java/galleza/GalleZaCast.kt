/*
 * Loads a channel catalogue in the background and serves it as folder lists to the host's
 * group-list and home-list requests. loadData sets loadState to loading and fetches the source
 * through ProxyClient. It then rebuilds channels, a flat list, and groups, which maps each region
 * key to its channel list and "*root" to one folder entry per region. getGroupList and getHomeList
 * each start a load if nothing is loaded and poll while one runs. They then read those shared
 * structures using the groupId carried in their JSON url argument. Malformed or missing parts of
 * the source are skipped silently, so callers can get an empty list.
 */
package galleza

import androidx.lifecycle.viewModelScope
import app.sbox.mobile.trezorx.R
import app.sbox.mobile.trezorx.SboxApplication
import app.httpproxy.ProxyClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject
import java.util.Date

class GalleZaCast : CastAddon() {
    // 1 = not loaded, 2 = loading, 3 = loaded
    @Volatile
    var loadState = 1

    /**
     * Answers a request for the groupId in url with an object whose list holds folders, built on
     * demand from the loaded data.
     */
    override fun getGroupList(url: String): JSONObject {
        val ret = JSONObject()

        // The check and the state change both happen under the instance lock, and loadData sets
        // loadState to 2 before it returns. So of several concurrent callers only the first starts
        // a load, and the later ones see 2 and wait.
        synchronized(this) { if(loadState == 1) loadData(sourceUrl) }

        // Wait up to 30 seconds for a running load to finish
        for(i in 0 until 300) {
            // 300 polls of 100 ms block the calling thread for at most 30 seconds; after a timeout
            // the method reads whatever has been filled so far.
            if(loadState != 2) {
                break
            }
            Thread.sleep(100)
        }

        val groups = ArrayList<JSONObject>()

        // The list is attached before it is filled, so any path below that throws still returns
        // the folders added up to that point, or an empty list.
        ret.put("list", groups)

        try {
            // A url that is not JSON, or a groupId with no entry in groups (get throws), ends in
            // the outer catch with an empty list.
            val jsonUrl = JSONObject(url)

            var itemGroupId = ""

            try {
                if(! jsonUrl.isNull("groupId"))
                    itemGroupId = jsonUrl.getString("groupId")
            } catch (ignored: Exception) { }

            // Region keys are stored exactly as the source spells them, and looked up the same way.

            val items = this.groups[itemGroupId] as ArrayList<JSONObject>

            // For the root, the result is one folder holding every region entry, followed by one
            // folder per region holding that region's channels; two regions give three folders.
            if(itemGroupId == "*root") {
                val folder = JSONObject()

                folder.put("type", "folder")
                folder.put("name", SboxApplication.instance.resources.getString(R.string.regions))
                folder.put("list", items)

                groups.add(folder)

                for(item in items) {
                    val childFolder = JSONObject()

                    childFolder.put("type", "folder")
                    childFolder.put("name", item.getString("name"))
                    // opt gives null for a region that never got a channel list, such as one with
                    // no channels object, so an empty list is used instead.
                    childFolder.put("list", this.groups.opt(item.getString("groupId")) ?: ArrayList<JSONObject>())

                    groups.add(childFolder)
                }
            } else {
                // Other ids split the region's channels into folders by their group field, in
                // order of first appearance: channels in groups A, B, A give folder A with the
                // first and third, then folder B with the second.
                val groupMap = HashMap<String, JSONObject>()

                for (channel in items) {
                    try {
                        // A channel without a group string throws here and is left out.
                        val group = channel.getString("group")

                        val groupFolder : JSONObject
                        var xChannels: ArrayList<JSONObject>

                        if (groupMap.containsKey(group)) {
                            groupFolder = groupMap[group]!!
                        } else {
                            groupFolder = JSONObject()
                            groupFolder.put("type", "folder")
                            groupFolder.put("name", group)

                            xChannels = ArrayList()

                            groupFolder.put("list", xChannels)

                            groupMap[group] = groupFolder
                            groups.add(groupFolder)
                        }

                        // The list is read back from the folder because xChannels is not assigned
                        // on the reuse branch.
                        xChannels = groupFolder["list"] as ArrayList<JSONObject>

                        xChannels.add(channel)
                    } catch (_: Exception) { }
                }
            }
        } catch (_: Exception) { }

        return ret;
    }

    /**
     * Unlike getGroupList, this returns the channel objects themselves rather than folders.
     */
    override fun getHomeList(url: String): JSONObject {
        val ret = JSONObject()

        synchronized(this) { if(loadState == 1) loadData(sourceUrl) }

        var itemGroupId = ""

        try {
            val jsonUrl = JSONObject(url)
            try {
                if (!jsonUrl.isNull("groupId"))
                    itemGroupId = jsonUrl.getString("groupId")
            } catch (ignored: Exception) {
            }
        } catch (_: Exception) { }

        // Wait up to 30 seconds for a running load to finish
        for(i in 0 until 300) {
            if(loadState != 2) {
                break
            }
            Thread.sleep(100)
        }

        val groups = ArrayList<JSONObject>()

        ret.put("list", groups)

        try {
            // The id *home replaces the empty list with the flat list of every loaded channel; any
            // other id copies that region's channels, and an unknown id leaves the list empty.
            if(itemGroupId == "*home") {
                ret.put("list", channels)
            } else {
                val items = this.groups[itemGroupId] as ArrayList<JSONObject>

                groups.addAll(items)
            }
        } catch (_: Exception) { }

        return ret
    }

    fun loadData(url: String) {
        // This is set before the coroutine starts, so callers taking the lock afterwards see a
        // load in progress.
        loadState = 2

        // The rest runs on a background dispatcher, so loadData returns at once and the getters
        // learn the outcome only through loadState.
        viewModelScope.launch(Dispatchers.Default) {
            try {
                val jsonFetch = JSONObject()

                jsonFetch.put("url", url)
                jsonFetch.put("useDoh", false)

                // The response must be a JSON object with optional headers and a required regions
                // object.
                val stringChannels = ProxyClient.getInstance().request(jsonFetch)

                val start = (Date()).time
                val jsonStruct = JSONObject(stringChannels)
                val end = (Date()).time

                // Old data is dropped before regions is read, so a source without regions leaves
                // both structures empty and the state falls back to 1.
                channels.clear()
                this@GalleZaCast.groups = JSONObject()

                val rootGroups = ArrayList<JSONObject>()

                // Root entries are added as regions are parsed, so their order follows the key
                // order of regions.
                groups.put("*root", rootGroups)

                val jsonHeadersMain = JSONObject()

                val headers = try {
                    if (!jsonStruct.isNull("headers")) {
                        jsonStruct.getJSONObject("headers")
                    } else {
                        null
                    }
                } catch (e: Exception) {
                    null
                }

                if(headers != null) {
                    val iterator = headers.keys()
                    // Any failure while copying a main header aborts the whole load through the
                    // outer catch.
                    for (key in iterator) {
                        jsonHeadersMain.put(key, headers.getString(key))
                    }
                }

                val jsonRegions = jsonStruct.getJSONObject("regions")
                val keysRegions = jsonRegions.keys()

                for(keyRegion in keysRegions) {
                    val jsonRegion = try {
                        jsonRegions.getJSONObject(keyRegion)
                    } catch (_: Exception) {
                        continue
                    }

                    val headersRegion =
                        try {
                            if (! jsonRegion.isNull("headers")) {
                                jsonRegion.getJSONObject("headers")
                            } else {
                                null
                            }
                        } catch (_: Exception) {
                            null
                        }

                    val jsonHeadersRegion = try {
                        // The copy goes through its text form so that the region overrides below
                        // do not alter the main headers used by every region.
                        JSONObject(jsonHeadersMain.toString())
                    } catch (_: Exception) {
                        continue
                    }

                    if(headersRegion != null) {
                        try {
                            val iterator = headersRegion.keys()
                            for (key in iterator) {
                                // Region values overwrite main ones with the same key; if copying
                                // fails, the region is skipped before its folder is made.
                                jsonHeadersRegion.put(key, headersRegion.getString(key))
                            }
                        } catch (_: Exception) {
                            continue
                        }
                    }

                    try {
                        val jsonGroup = JSONObject()
                        // A region needs both name and logo; without either it gets no folder and
                        // its channels are not read.
                        val groupName = jsonRegion.getString("name")

                        jsonGroup.put("type", "folder")
                        jsonGroup.put("name", groupName)
                        jsonGroup.put("icon", jsonRegion.getString("logo"))
                        jsonGroup.put("addon", this@GalleZaCast)
                        jsonGroup.put("groupId", keyRegion)
                        // The folder gets its own copy of the headers, whereas the region's
                        // channels all share one object.
                        jsonGroup.put("headers", JSONObject(jsonHeadersRegion.toString()))

                        val jsonGroupUrl = JSONObject()

                        jsonGroupUrl.put("groupId", keyRegion)

                        // The url is stored as JSON text, which the getters parse back to find
                        // groupId.
                        jsonGroup.put("url", jsonGroupUrl.toString())

                        rootGroups.add(jsonGroup)
                    } catch (_: Exception) {
                        continue
                    }

                    val jsonGroupChannels = try {
                        if(! jsonRegion.isNull("channels")) {
                            jsonRegion.getJSONObject("channels")
                        } else {
                            null
                        }
                    } catch (_: Exception) {
                        null
                    } ?: continue

                    val collectedChannels = ArrayList<JSONObject>()

                    try {
                        // The list is registered before parsing, so a region whose channels all
                        // fail still maps to an empty list.
                        groups.put(keyRegion, collectedChannels)

                        val keysGroupChannels = jsonGroupChannels.keys()

                        for (keyGroupChannel in keysGroupChannels) {
                            val jsonChannel =
                                try {
                                    jsonGroupChannels.getJSONObject(keyGroupChannel)
                                } catch (_: Exception) {
                                    continue
                                }
                            val channel = JSONObject()
                            val url =
                                try {
                                    // Without url_alt, the url is built from the sbox.jmp2 system
                                    // property (or its default base), then /plu-, the channel key
                                    // and .m3u8; a channel keyed abc gives that base followed by
                                    // /plu-abc.m3u8.
                                    jsonChannel.getString("url_alt")
                                } catch (_: Exception) {
                                    try {
                                        StringBuilder().append(System.getProperty("sbox.jmp2", "https://jmp2.uk") + "/plu-")
                                            .append(keyGroupChannel)
                                            .append(".m3u8").toString()
                                    } catch (_: Exception) {
                                        continue
                                    }
                                }

                            try {
                                channel.put("type", "webcast")
                                channel.put("useDoh", false)
                                channel.put("id", keyGroupChannel)
                            } catch (_: Exception) {
                                continue
                            }

                            // Channels without a readable integer chno get the number 10000.
                            var chno = 10000

                            try {
                                chno = jsonChannel.getInt("chno")
                            } catch (_: Exception) { }

                            try {
                                channel.put("num", chno)
                                // Both name and group are required; a channel missing either is
                                // skipped.
                                channel.put("name", jsonChannel.getString("name"))
                                channel.put("group", jsonChannel.getString("group"))
                            } catch (_: Exception) {
                                continue
                            }

                            val desc = try {
                                if(! jsonChannel.isNull("description")) {
                                    jsonChannel.getString("description")
                                } else {
                                    ""
                                }
                            } catch (_: Exception) {
                                ""
                            }

                            try {
                                channel.put("plot", desc)
                            } catch (_: Exception) {
                                continue
                            }

                            val icon = try {
                                if(! jsonChannel.isNull("logo")) {
                                    jsonChannel.getString("logo")
                                } else {
                                    ""
                                }
                            } catch (_: Exception) {
                                ""
                            }

                            try {
                                channel.put("icon", icon)
                                channel.put("pluninId", cursor)
                                channel.put("url", url)
                            } catch (_: Exception) {
                                continue
                            }

                            // The region's header object (main headers overridden by the region's
                            // own) is attached when it is not empty. It is shared by the region's
                            // channels.
                            if(jsonHeadersRegion.length() > 0) {
                                try {
                                    channel.put("headers", jsonHeadersRegion)
                                } catch (_: Exception) {
                                    continue
                                }
                            }

                            try {
                                // The same channel object goes into both the flat list and its
                                // region's list.
                                channels.add(channel)
                                collectedChannels.add(channel)
                            } catch (_: Exception) { }
                        }
                    } catch (_: Exception) { }
                }
            } catch (_: Exception) {
                loadState = 1
            }

            // This also runs after the catch, so the final state depends only on whether any
            // channel was collected: 3 if so, otherwise 1, which makes the next getter call start
            // a new load.
            loadState = if(channels.isNotEmpty()) 3 else 1
        }
    }
}
