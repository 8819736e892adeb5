/*
 * Builds an in-memory channel catalogue from the live categories and channels that ConfigManager's
 * serverInfo returns, then indexes it for display. reload either fetches the lists or reuses the
 * cached ones. It then rebuilds groupMap with three special keys ("*" for all visible channels,
 * "*hist" for history, "*fav" for favorites) plus one list per category title, numbers the
 * channels group by group, and sorts the group keys and channels. updateHistory fills "*hist" from
 * channelsByKey, so it only finds channels after reload has filled that index. getFirstChannel
 * reads what reload leaves behind, and one shared instance is reached through getInstance.
 */
package app.channels

import app.livetv.ContentComparator
import app.livetv.FolderNameComparator
import org.json.JSONObject
import java.util.Collections
import java.util.HashMap
import java.util.Locale
import java.util.concurrent.CopyOnWriteArraySet

class ChannelManager {
    var channelList = ArrayList<JSONObject>();
    var tempJson = JSONObject();
    /**
     * "name" sorts the "*" list with FolderNameComparator; any other value sorts it by
     * ContentComparator.BY_NUM.
     */
    @JvmField
    var sortKey = "number"

    var groupList = ArrayList<JSONObject>();
    var filteredChannels = ArrayList<JSONObject>();
    var sortedChannels = ArrayList<JSONObject>();
    /**
     * channelsById holds every kept channel, including those in hidden groups; channelsByKey holds
     * only channels of visible groups and is the index history lookups use.
     */
    var channelsById = JSONObject();
    var channelsByKey = JSONObject();

    /**
     * Each value is an ArrayList<JSONObject> stored raw in the JSONObject, so readers cast it
     * back.
     */
    var groupMap = JSONObject();
    /**
     * groupNames gets every category title seen, visible or not; groupOrder starts with the three
     * special keys and gains only visible titles.
     */
    var groupNames = ArrayList<String>()
    var groupOrder = ArrayList<String>()

    private val senderSet = CopyOnWriteArraySet<Any>()

    /**
     * Returns false, leaving groupList and channelList as they were, when fetching throws or
     * yields no categories or no channels; otherwise rebuilds every index and returns true. Each
     * list is requested first with !reloadFlag as the last argument, then again with reloadFlag if
     * that came back empty.
     */
    fun reload(reloadFlag: Boolean) : Boolean {
        // Local copies, so the fields change only after both fetches succeed.
        var groupList = this.groupList
        var channelList = this.channelList

        tempJson = JSONObject()

        // When nothing is fetched, the cached channels already carry titles in "groupId" from the
        // earlier pass, so no id-to-title mapping is needed.
        val fetched = channelList.size == 0 || reloadFlag
        if (fetched) {
            try {
                val profileInfo = ConfigManager.getInstance().profileInfo
                groupList = ConfigManager.getInstance().serverInfo!!
                    .getLiveCategories(profileInfo, !reloadFlag)
                if (groupList.size == 0) {
                    groupList = ConfigManager.getInstance().serverInfo!!
                        .getLiveCategories(profileInfo, reloadFlag)
                    if (groupList.size == 0) {
                        return false
                    }
                }
                channelList = ConfigManager.getInstance().serverInfo!!
                    .getLiveChannels(profileInfo, !reloadFlag)
                if (channelList.size == 0) {
                    channelList = ConfigManager.getInstance().serverInfo!!
                        .getLiveChannels(profileInfo, reloadFlag)
                    if (channelList.size == 0) {
                        return false
                    }
                }
            }
            catch (e: Exception) {
                return false
            }
            this.groupList = groupList
            this.channelList = channelList
        }

        filteredChannels = ArrayList()
        sortedChannels = ArrayList()

        val all = ArrayList<JSONObject>()
        groupMap = JSONObject()
        groupOrder = ArrayList()
        groupNames = ArrayList()
        channelsById = JSONObject()
        channelsByKey = JSONObject()
        var pos = 0
        var groupsEntries = HashMap<String, Int>()

        // add special groups
        groupMap.put("*", all)
        groupOrder.add("*")
        // pos ranks each key for the final sort: "*" is 0, "*hist" 1, "*fav" 2, and category
        // titles follow from 3 in fetch order.
        groupsEntries["*"] = pos++

        var hist = ArrayList<JSONObject>()
        groupOrder.add("*hist")
        groupMap.put("*hist", hist)
        groupsEntries["*hist"] = pos++

        var fav = ArrayList<JSONObject>()
        groupOrder.add("*fav")
        groupMap.put("*fav", fav)
        groupsEntries["*fav"] = pos++

        val groupIdTitleMap = HashMap<String, String>()
        // Categories with id "*" or without a readable id or title are skipped. A repeated title
        // keeps the rank of its last occurrence.
        for (i in groupList.indices) {
            try {
                val id = groupList[i].getString("id")
                if(id == "*") continue

                val title = groupList[i].getString("title")
                groupIdTitleMap[id] = title
                try {
                    groupsEntries[title] = pos++
                } catch (e: Exception) {
                }
            }
            catch (e: Exception) {
                continue
            }
        }

        // Channels whose groupId is missing or null stay out of every index.
        for (i in channelList.indices) {
            val channel = channelList[i]
            var groupId = ""
            try {
                if (!channel.isNull("groupId")) {
                    groupId = channel.getString("groupId")
                }
            }
            catch (e: Exception) {
            }

            try {
                // allowed grouping
                if (groupId.isEmpty()) continue

                // On a fetched list, group ids become titles, and channels of unknown groups are
                // dropped.
                if (fetched) {
                    if (groupIdTitleMap.containsKey(groupId)) {
                        groupId =  groupIdTitleMap[groupId].toString()
                    } else continue
                }

                filteredChannels.add(channel)
                val id = channel.getString("id")

                var isMember: Boolean
                var listGroups: ArrayList<JSONObject>

                channelsById.put(id, channel)
                // Overwrites the channel's own "groupId" with the title, which is what lets a
                // later reload without fetching reuse it.
                channel.put("groupId", groupId)
                listGroups = ArrayList()
                isMember = groupMap.has(groupId)
                if (!isMember) {
                    groupMap.put(groupId, listGroups)
                    groupNames.add(groupId)
                    // The first time a title is seen, it is registered lowercase in groupFilterMap
                    // as visible unless an entry already exists. The group's visibility is then
                    // read from that entry.
                    if (!ConfigManager.getInstance().groupFilterMap.has(groupId.lowercase(Locale.ROOT))) {
                        ConfigManager.getInstance().groupFilterMap.put(groupId.lowercase(Locale.ROOT), true)
                    }
                    // a group without a readable flag counts as visible
                    if (try { ConfigManager.getInstance().groupFilterMap.getBoolean(groupId.lowercase(Locale.ROOT)) } catch (e: Exception) { true }) {
                        groupOrder.add(groupId)
                        isMember = true
                    }
                } else {
                    listGroups = groupMap.get(groupId) as ArrayList<JSONObject>
                    isMember = try { ConfigManager.getInstance().groupFilterMap.getBoolean(groupId.lowercase(Locale.ROOT)) } catch (e: Exception) { true }
                }

                // Channels of hidden groups still go into their group's list, but not into
                // channelsByKey, "*", "*fav" or sortedChannels.
                if (!isMember) {
                    listGroups.add(channel)
                } else {
                    channelsByKey.put(id, channel)
                    // Favorites
                    if (ConfigManager.getInstance().isFavorite(channel)) {
                        fav.add(channel)
                    }
                    listGroups.add(channel)
                    sortedChannels.add(channel)
                    all.add(channel)
                }
            } catch (e: Exception) {
                continue
            }
        }

        // number the channels group by group
        pos = 0
        for (i in groupList.indices) {
            try {
                val id = groupList[i].getString("id")
                val groupName = groupIdTitleMap[id] ?: continue
                if (groupName.startsWith("*")) continue
                val listGroups = groupMap.get(groupName) as ArrayList<JSONObject>
                val iter: Iterator<JSONObject> = listGroups.iterator()
                while (iter.hasNext()) {
                    val channel = iter.next()
                    channel.put("num", pos++)
                }
            } catch (e: Exception) {
                continue
            }
        }

        // final sorting
        try {
            // Both lists are ordered by the ranks from groupsEntries, so the special keys come
            // first, then categories in fetch order.
            val indexDict = groupsEntries
            Collections.sort(groupNames, GroupSortComparator(indexDict))
            Collections.sort(groupOrder, GroupSortKeyComparator(indexDict))
        } catch (e: Exception) { }
        try {
            Collections.sort(sortedChannels, ContentComparator.BY_NUM)
        } catch (e: Exception) { }

        // sortedChannels is always in "num" order, while "*" follows sortKey.
        all.sortWith(if (sortKey == "name") FolderNameComparator.instance else ContentComparator.BY_NUM as Comparator<JSONObject>)

        // History goes last because it looks channels up in the freshly built channelsByKey.
        updateHistory()
        return true
    }

    companion object {
        @Volatile
        private var instance: ChannelManager? = null
        @JvmStatic
        fun getInstance(): ChannelManager {
            // The @Volatile field and the synchronized re-check make sure threads share one
            // instance.
            return instance
                ?: synchronized(this) {
                    instance ?: ChannelManager().also { instance = it }
                }
        }
    }

    /**
     * Refills "*hist" in the order of the recent "itv" keys, skipping keys not in channelsByKey.
     * If "*hist" or the recent list cannot be read, the history list is left unchanged.
     */
    fun updateHistory() {
        try {
            // History
            val chan: ArrayList<JSONObject> =
                groupMap.get("*hist") as ArrayList<JSONObject>
            val recent: ArrayList<String> = ConfigManager.getInstance()
                .recentContents.getJSONObject("itv")["list"] as ArrayList<String>
            chan.clear()
            for (i in recent.indices) {
                try {
                    chan.add(channelsByKey.getJSONObject(recent[i]))
                } catch (_: Exception) {
                }
            }
        } catch (_: Exception) {
        }
    }

    // First channel from history, else from the first group, else from the sorted channels
    fun getFirstChannel(): JSONObject {
        // An empty object is the "not found" marker, and it is also returned when every fallback
        // fails.
        var cell = JSONObject()
        try {
            cell = (groupMap.get("*hist") as ArrayList<JSONObject>)[0]
        } catch (ex: java.lang.Exception) {
        }
        if (cell.length() == 0) {
            try {
                // groupNames[0] is the lowest-ranked title and may be a hidden group. If its list
                // is missing or empty, the sorted channels are used instead.
                cell = (groupMap.get(groupNames[0]) as ArrayList<JSONObject>)[0]
            } catch (ex: java.lang.Exception) {
                if (sortedChannels.size > 0) {
                    cell = sortedChannels[0]
                }
            }
        }
        return cell
    }

    /**
     * Takes effect on the next reload, which applies the sort to "*".
     */
    fun setSortKey(key: String) {
        sortKey = key
    }
}
