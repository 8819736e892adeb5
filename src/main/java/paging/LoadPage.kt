package paging

import addon.plugflix.BaseAddon
import androidx.paging.PagingSource.LoadResult
import app.channels.ConfigManager
import app.livetv.ChannelSource
import app.livetv.XtSeriesProvider
import app.livetv.XtreamChannelSource
import app.livetv.XtreamVodSource
import org.json.JSONArray
import org.json.JSONObject

/** Items per directory page. */
const val PAGE_SIZE = 50

/**
 * Loads page [page] of [source]'s content into [ja]. [type], [mType] and [func] are the content's
 * lowercased fields and [xtKey] names its Xtream client. [pageingInfo] stays on the content
 * between loads and holds [list]: a source that gives every item at once fills [list] on page 0
 * and later pages are cut from it, and an addon's next page address is kept under "nextPage".
 * [result] receives the reply the page was taken from.
 *
 * - "search" rows: the addon's fetchStream (a YouTube channel searches its "videos" tab), or the
 *   Xtream client's search, for source.query.
 * - content that carries its own "list" (hot-event folders, seasons): that list.
 * - addon content: the addon's fetchPage, first with the content's "url", then with "nextPage".
 * - "xtfolder": the client's streams of that category, paged by the server when it sends pageInfo.
 * - the other Xtream rows by func: "latest", "all", "recent"/"history", "favorites"/"fav", and
 *   otherwise the client's categories.
 */
internal fun loadPage(
    type: String,
    func: String,
    ja: ArrayList<JSONObject>,
    xtKey: String,
    source: DirectorySource,
    page: Int,
    list: ArrayList<JSONObject>,
    result: JSONObject,
    mType: String,
    pageingInfo: JSONObject
): LoadResult<Int, JSONObject> {
    val content = source.content
    val addon = try { content.get("addon") as BaseAddon } catch (e: Exception) { null }
    val client = try { ConfigManager.getInstance().xtreamClients.get(xtKey) as ChannelSource } catch (e: Exception) { null }

    if (type == "search") {
        if (page == 0) {
            list.clear()
            // An empty field (the search bar cleared) searches nothing.
            if (source.query.isEmpty()) return LoadResult.Page(ja, null, null)
            if (addon != null) {
                val reply = addon.fetchStream(JSONObject().put("query", source.query).put("type", "videos"))
                copyReply(reply, result)
                list.addAll(items(reply))
            } else when (client) {
                is XtreamVodSource -> list.addAll(client.search(source.query))
                is XtSeriesProvider -> list.addAll(client.searchSeries(source.query))
                is XtreamChannelSource -> list.addAll(items(client.getStreams(JSONObject(), pageInfo(0, PAGE_SIZE), source.query)))
                else -> throw PageLoadException("No search source for $mType $xtKey")
            }
        }
        return slice(list, page, ja)
    }

    // Content that already holds its items, e.g. a hot-event folder or a season
    if (content.has("list")) {
        if (page == 0) {
            list.clear()
            list.addAll(items(content))
        }
        return slice(list, page, ja)
    }

    if (addon != null) {
        val url = if (page == 0) {
            try { if (content.isNull("url")) "" else content.getString("url") } catch (e: Exception) { "" }
        } else {
            try { pageingInfo.getString("nextPage") } catch (e: Exception) { return LoadResult.Page(ja, null, null) }
        }
        val reply = addon.fetchPage(url)
        copyReply(reply, result)
        ja.addAll(items(reply))
        // The next page is asked for only while the addon names one and this page had items.
        val next = try { if (reply.isNull("nextPage")) "" else reply.get("nextPage").toString() } catch (e: Exception) { "" }
        if (next.isEmpty() || ja.isEmpty()) {
            pageingInfo.remove("nextPage")
            return LoadResult.Page(ja, null, null)
        }
        pageingInfo.put("nextPage", next)
        return LoadResult.Page(ja, null, page + 1)
    }

    if (client == null) {
        throw PageLoadException("No source for $type $xtKey")
    }

    if (type == "xtfolder") {
        if (page == 0 || pageingInfo.optBoolean("serverPaging")) {
            val reply = client.getStreams(content, pageInfo(page, PAGE_SIZE), "")
            copyReply(reply, result)
            val info = try { reply.getJSONObject("pageInfo") } catch (e: Exception) { null }
            if (info != null) {
                // The server pages the category itself.
                pageingInfo.put("serverPaging", true)
                ja.addAll(items(reply))
                val totalPages = try { info.getInt("totalPages") } catch (e: Exception) { 0 }
                return LoadResult.Page(ja, null, if (page + 1 < totalPages && ja.isNotEmpty()) page + 1 else null)
            }
            list.clear()
            list.addAll(items(reply))
        }
        return slice(list, page, ja)
    }

    if (page == 0) {
        list.clear()
        when (func) {
            "latest" -> when (client) {
                is XtreamVodSource -> list.addAll(items(client.getHomeList(content)))
                is XtSeriesProvider -> list.addAll(items(client.getLatestSeries(content)))
                else -> list.addAll(items(client.getStreams(JSONObject(), pageInfo(0, 100), "")))
            }
            "all" -> list.addAll(items(client.getStreams(JSONObject(), pageInfo(0, 100), "")))
            "recent", "history" -> list.addAll(client.recentData)
            "favorites", "fav" -> list.addAll(client.categoriesData)
            else -> list.addAll(items(client.getCategories()))
        }
    }
    return slice(list, page, ja)
}

/** Page [page] of [all] into [ja]; the keys are page numbers. */
private fun slice(all: List<JSONObject>, page: Int, ja: ArrayList<JSONObject>): LoadResult<Int, JSONObject> {
    val from = page * PAGE_SIZE
    val to = Math.min(all.size, from + PAGE_SIZE)
    if (from < to) {
        ja.addAll(all.subList(from, to))
    }
    return LoadResult.Page(ja, if (page > 0) page - 1 else null, if (to < all.size) page + 1 else null)
}

/** The "list" of a reply, held as an ArrayList or a JSONArray; empty when there is none. */
private fun items(reply: JSONObject): List<JSONObject> {
    val value = try { reply.get("list") } catch (e: Exception) { return emptyList() }
    if (value is JSONArray) {
        val out = ArrayList<JSONObject>()
        for (i in 0 until value.length()) {
            try { out.add(value.getJSONObject(i)) } catch (e: Exception) { }
        }
        return out
    }
    return try { (value as List<*>).filterIsInstance<JSONObject>() } catch (e: Exception) { emptyList() }
}

private fun pageInfo(page: Int, count: Int): JSONObject = JSONObject().put("page", page).put("count", count)

private fun copyReply(reply: JSONObject, result: JSONObject) {
    val keys = reply.keys()
    while (keys.hasNext()) {
        val key = keys.next()
        result.put(key, reply.get(key))
    }
}
