/*
 * Serves a movie catalogue from an Xtream-style server, either live through XtreamRequests or from
 * JSON files cached under a per-key folder in filesDir. The constructor reads connection settings
 * from a config object. refresh() starts a background load on the nested SyncViewModel, and the
 * readers poll its volatile ready flag before reading the cache. The usePassing setting and the
 * refreshing flag pick the source: live requests when passing is on and refreshing is false,
 * cached files otherwise. Results go back as JSONObjects holding a "list" of item objects, with
 * sorting and parse errors swallowed so callers get empty or partial lists instead of exceptions.
 */
package app.livetv

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.sbox.mobile.trezorx.SboxApplication
import com.synedor.leanback.utils.SboxNative
import app.sbox.mobile.trezorx.util.CoroutineUtils
import app.sbox.mobile.trezorx.util.XtreamRequests
import app.channels.ConfigManager
import java.io.File
import java.util.Collections
import java.util.Date
import kotlin.jvm.internal.Ref
import app.sbox.mobile.trezorx.util.JsonFields
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.httpproxy.ProxyClient
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import app.channels.StreamOrderComparator
import app.sbox.mobile.trezorx.util.FileUtils

class XtreamVodSource(config: JSONObject) : ChannelSource() {
    val items = ArrayList<JSONObject>()

    init {
        try {
            // The config is copied through a toString round trip, so mServerInfo is a separate
            // object and later changes to the caller's config do not reach it.
            mServerInfo = JSONObject(config.toString())
            setBaseUrl("${mServerInfo.getString("protocol")}://${mServerInfo.getString("host")}/")
            user = mServerInfo.getString("user")
            password = mServerInfo.getString("pass")
            key = mServerInfo.getString("key")
            // secLevel is optional and defaults to 0. A missing protocol, host, user, pass or key
            // throws to the outer catch, which blanks every setting.
            securityLevel = try {
                mServerInfo.getInt("secLevel")
            } catch (e: Exception) {
                0
            }
            // The flag is read under the key "usePasing" as spelled here. A missing or non-boolean
            // value leaves passing mode off.
            usePassing = try {
                mServerInfo.getBoolean("usePasing")
            } catch (e: Exception) {
                false
            }
            // Each key gets its own folder under filesDir for cached JSON files. With an empty
            // key, the readers below fall back to filesDir itself.
            val folder = File(SboxApplication.companion.appContext.filesDir.absolutePath + "/" + key)
            FileUtils.ensureDir(folder)
        } catch (e: Exception) {
            baseUrl = ""
            user = ""
            password = ""
            key = ""
            securityLevel = 0
            usePassing = false
        }
    }

    override fun getCategories(): JSONObject {
        val result = JSONObject()
        val list = ArrayList<JSONObject>()
        result.put("list", list)
        // Polls every 100 ms with no upper bound, so this call returns only after sync.ready turns
        // true.
        while (!sync.ready) Thread.sleep(100)
        val fileName = SboxApplication.companion.appContext.filesDir.absolutePath
        val path = (if (key.isNotEmpty()) "$fileName/$key" else fileName) + "/xtMovieCate.json"
        val file = File(path)
        var data: JSONArray
        try {
            val raw = FileUtils.readBytes(file)
            data = JSONArray(
                try {
                    // Cached files may be encoded; if decode throws, the bytes are read as
                    // plain UTF-8 instead.
                    CoroutineUtils.decode(raw)
                } catch (e: Exception) {
                    String(raw, Charsets.UTF_8)
                }
            )
        } catch (e: Exception) {
            // An unreadable or unparseable category file gives a result whose list is empty, not
            // an exception.
            return result
        }
        for (i in 0 until data.length()) {
            try {
                // Entries that are not JSON objects are skipped one by one, so a single bad entry
                // does not drop the rest.
                list.add(data.getJSONObject(i))
            } catch (ignored: Exception) {
            }
        }
        return result
    }

    override fun getStreams(category: JSONObject, pageInfo: JSONObject, query: String): JSONObject {
        val result = JSONObject()
        val items = ArrayList<JSONObject>()
        result.put("list", items)
        // A missing, null or unreadable id becomes the wildcard "*".
        var categoryId = try {
            if (category.isNull("id")) "*" else category.getString("id")
        } catch (e: Exception) {
            "*"
        }
        // Only the wildcard waits for readiness and maps to "all", so the cached file read below
        // is xtMovie_all.json. Any other id goes straight to xtMovie_<id>.json.
        if (categoryId.equals("*", false)) {
            while (!sync.ready) Thread.sleep(100)
            categoryId = "all"
        }
        // In passing mode, until the refresh has finished (refreshing), streams come live from the server.
        // Otherwise they are read from the cached xtMovie_<categoryId>.json.
        if (usePassing && !sync.refreshing) {
            val request = JSONObject()
            request.put("function", "xt.getVods")
            request.put("bu", baseUrl)
            request.put("i", user)
            request.put("p", password)
            request.put("secLevel", securityLevel)
            request.put("ip", ConfigManager.getInstance().ipAddress)
            try {
                request.put("pfxKey", key)
            } catch (ignored: Exception) {
            }
            try {
                // The raw category id is sent here, not categoryId, so the wildcard case sends "*"
                // and a category without an id sends no cId at all.
                request.put("cId", category.getString("id"))
            } catch (ignored: Exception) {
            }
            val page = try {
                pageInfo.getInt("page").toString()
            } catch (e: Exception) {
                "0"
            }
            try {
                request.put("page", page)
            } catch (ignored: Exception) {
            }
            try {
                // A missing count is left out of the request, while a missing page becomes "0".
                request.put("count", pageInfo.getInt("count").toString())
            } catch (ignored: Exception) {
            }
            if (query.isNotEmpty()) {
                request.put("query", query)
            }
            val startAt = Date().time
            val response = XtreamRequests.request(request, 0)
            val elapsed = Date().time - startAt
            val responsePageInfo = try {
                response.getJSONObject("pageInfo")
            } catch (e: Exception) {
                JSONObject()
            }
            val responseList = try {
                response.getJSONArray("list")
            } catch (e: Exception) {
                JSONArray()
            }
            // Server paging info is passed through only when it is non-empty, so callers can tell
            // a paged live result from a cached one.
            if (responsePageInfo.length() > 0) {
                result.put("pageInfo", responsePageInfo)
            }
            for (i in 0 until responseList.length()) {
                try {
                    // Any entry lacking category_id, stream_id, stream_type or name, or lacking
                    // container_extension when there is no direct_source, throws and is skipped by
                    // the catch below.
                    val obj = responseList.getJSONObject(i)
                    val catId = obj.getString("category_id")
                    val streamId = obj.get("stream_id").toString()
                    val streamType = obj.getString("stream_type")
                    val name = obj.getString("name")
                    if (name.isNotEmpty()) {
                        val iconRaw = try {
                            if (!obj.isNull("stream_icon")) obj.getString("stream_icon") else ""
                        } catch (e: Exception) {
                            ""
                        }
                        // Poster URLs are moved to the w500 size, for example ".../w154/a.jpg"
                        // becomes ".../w500/a.jpg".
                        val icon = iconRaw
                            .replace("/w600_and_h900_bestv2/", "/w500/")
                            .replace("/w154/", "/w500/")
                        val directSource = try {
                            if (!obj.isNull("direct_source")) obj.getString("direct_source") else ""
                        } catch (e: Exception) {
                            ""
                        }
                        val encRedir = try {
                            obj.getInt("enc_redir")
                        } catch (e: Exception) {
                            0
                        }
                        var useRedirect = encRedir == 1
                        val url = if (directSource.isNotEmpty()) {
                            useRedirect = false
                            directSource
                        } else {
                            baseUrl + streamType + "/" + user + "/" + password + "/" + streamId + "." + obj.getString("container_extension")
                        }
                        val tmdbId = try {
                            if (!obj.isNull("tmdb")) obj.getString("tmdb") else ""
                        } catch (e: Exception) {
                            ""
                        }
                        val item = JSONObject()
                        item.put("id", streamId)
                        item.put("useCachePlay", true)
                        // A non-numeric "added" value makes toLong throw outside the inner try, so
                        // the whole entry is dropped.
                        item.put("num", (try {
                            if (!obj.isNull("added")) obj.getString("added") else "0"
                        } catch (e: Exception) {
                            "0"
                        }).toLong())
                        item.put("type", "xtMovie")
                        item.put("xtKey", key)
                        item.put("streamType", streamType)
                        item.put("name", name)
                        item.put("icon", icon)
                        item.put("categoryId", catId)
                        item.put("url", url)
                        if (tmdbId.isNotEmpty()) {
                            item.put("tmdbId", tmdbId)
                        }
                        item.put("useRedirect", useRedirect)
                        items.add(item)
                    }
                } catch (ignored: Exception) {
                }
            }
        } else {
            try {
                val fileName = SboxApplication.companion.appContext.filesDir.absolutePath
                // A missing cache file or a parse failure is swallowed, leaving the list empty.
                val path = (if (key.isNotEmpty()) "$fileName/$key" else fileName) + "/xtMovie_$categoryId.json"
                val data = FileUtils.readBytes(File(path))
                val arr = JSONArray(
                    try {
                        CoroutineUtils.decode(data)
                    } catch (e: Exception) {
                        String(data, Charsets.UTF_8)
                    }
                )
                for (i in 0 until arr.length()) {
                    try {
                        items.add(arr.getJSONObject(i))
                    } catch (ignored: Exception) {
                    }
                }
            } catch (ignored: Exception) {
            }
        }
        try {
            // If the comparator throws, the list stays in the order it was read or received.
            Collections.sort(items, FolderNameComparator.instance)
        } catch (ignored: Exception) {
        }
        return result
    }

    /**
     * Reads <name>.json from the key folder and sorts it by start time. Any read or parse
     * failure gives an empty list.
     */
    fun loadList(name: String): ArrayList<JSONObject> {
        val list = ArrayList<JSONObject>()
        // Like the other cache readers, this blocks until sync.ready, even when the file already
        // exists.
        while (!sync.ready) Thread.sleep(100)
        try {
            val fileName = SboxApplication.companion.appContext.filesDir.absolutePath
            val path = (if (key.isNotEmpty()) "$fileName/$key" else fileName) + "/$name.json"
            val data = FileUtils.readBytes(File(path))
            val arr = JSONArray(
                try {
                    CoroutineUtils.decode(data)
                } catch (e: Exception) {
                    String(data, Charsets.UTF_8)
                }
            )
            for (i in 0 until arr.length()) {
                try {
                    list.add(arr.getJSONObject(i))
                } catch (ignored: Exception) {
                }
            }
        } catch (ignored: Exception) {
        }
        try {
            Collections.sort(list, StreamOrderComparator.startTimeOrder)
        } catch (ignored: Exception) {
        }
        return list
    }

    fun getHomeList(contents: JSONObject): JSONObject {
        val result = JSONObject()
        val list = ArrayList<JSONObject>()
        result.put("list", list)
        // In passing mode the home list is the first 100 live streams across all categories. The
        // empty category object becomes the wildcard, so this also waits for sync.ready.
        if (usePassing && !sync.refreshing) {
            JSONObject().put("id", "0")
            val pageInfo = JSONObject()
            pageInfo.put("page", 0)
            pageInfo.put("count", 100)
            return getStreams(JSONObject(), pageInfo, "")
        }
        try {
            // Outside passing mode the home list is the cached xtMovie_latest file, sorted by
            // loadList.
            list.addAll(loadList("xtMovie_latest"))
        } catch (ignored: Exception) {
        }
        return result
    }

    fun getRecommendations(contents: JSONObject): ArrayList<JSONObject> {
        val matches = ArrayList<JSONObject>()
        // Passing mode has no local catalogue to match against, so it gives no recommendations.
        if (usePassing && !sync.refreshing) {
            return matches
        }
        try {
            // Contents without a tmdbId throw here, and the outer catch returns the empty list.
            val tmdbId = contents.getString("tmdbId")
            val headers = HashMap<String, String>()
            val api = ProxyClient.getInstance().api
            val recommendedIds = JSONObject()
            var pageNum = 1
            var totalPages: Int
            // Pages are fetched in order. The page number is taken from each response and then
            // incremented, so page 1 with total_pages 3 fetches pages 1, 2 and 3.
            do {
                var tmdbKey: String? = null
                try {
                    val keyRequest = JSONObject()
                    keyRequest.put("function", "system.tmdbApiKey")
                    // The API key is fetched again through the native call for every page.
                    tmdbKey = SboxNative.getInstance().sboxJniCall(keyRequest.toString())
                } catch (ignored: JSONException) {
                }
                // The base URL can be replaced through the sbox.tmdb system property and defaults
                // to the public TMDB API.
                val url = String.format(System.getProperty("sbox.tmdb", "https://api.themoviedb.org") + "/3/movie/%s/recommendations?api_key=%s&page=%d", tmdbId, tmdbKey, pageNum)
                val response = api!!.getRequest(url, headers).execute()
                // An HTTP failure on any page stops the whole call with no matches, even if
                // earlier pages gave ids.
                if (!response.isSuccessful) {
                    return matches
                }
                val body = response.body()!!.bytes()
                val data = String(body, Charsets.UTF_8)
                val json = JSONObject(data)
                pageNum = json.getInt("page")
                totalPages = json.getInt("total_pages")
                val results = json.getJSONArray("results")
                for (i in 0 until results.length()) {
                    try {
                        val obj = results.getJSONObject(i)
                        // Ids are stored as keys with a true value, so the JSONObject acts as a
                        // set and repeated ids merge.
                        recommendedIds.put(obj.get("id").toString(), true)
                    } catch (ignored: Exception) {
                    }
                }
            } while (++pageNum <= totalPages)
            if (recommendedIds.length() == 0) {
                return matches
            }
            // Recommendations are limited to cached catalogue entries whose tmdbId is among the
            // collected ids. Entries without a tmdbId are skipped by the catch.
            val full = loadList("xtMovie_all")
            for (i in full.indices) {
                try {
                    if (recommendedIds.has(full[i].getString("tmdbId"))) {
                        matches.add(full[i])
                    }
                } catch (ignored: Exception) {
                }
            }
        } catch (e: Exception) {
            return matches
        }
        return matches
    }

    fun search(query: String): ArrayList<JSONObject> {
        val results = ArrayList<JSONObject>()
        if (usePassing && !sync.refreshing) {
            JSONObject().put("id", "0")
            val pageInfo = JSONObject()
            pageInfo.put("page", 0)
            pageInfo.put("count", 50)
            // Live search asks the server for up to 50 matches. The returned list is cast back to
            // ArrayList, which works only because getStreams stores an ArrayList under "list".
            val streams = getStreams(JSONObject(), pageInfo, query)
            try {
                results.addAll(streams["list"] as ArrayList<JSONObject>)
            } catch (ignored: Exception) {
            }
            return results
        }
        val catalog = loadList("xtMovie_all")
        for (i in catalog.indices) {
            val name = try {
                if (catalog[i].isNull("name")) "" else catalog[i].getString("name")
            } catch (e: Exception) {
                ""
            }
            // Matching is a case-insensitive substring test on the name, so "mat" finds "The
            // Matrix". An empty query matches every entry.
            if (name.indexOf(query, 0, true) != -1) {
                results.add(catalog[i])
            }
        }
        return results
    }

    fun getDetails(contents: JSONObject): JSONObject {
        val result = JSONObject()
        val id = try {
            if (contents.isNull("id")) "" else contents.getString("id")
        } catch (e: Exception) {
            ""
        }
        // Without an id no request is made and the result is empty.
        if (id.isEmpty()) {
            return result
        }
        val request = JSONObject()
        request.put("function", "xt.getVodInfo")
        request.put("bu", baseUrl)
        request.put("i", user)
        request.put("p", password)
        request.put("id", id)
        request.put("secLevel", securityLevel)
        request.put("ip", ConfigManager.getInstance().ipAddress)
        try {
            request.put("pfxKey", key)
        } catch (ignored: Exception) {
        }
        val resp = XtreamRequests.request(request, 0)
        val info = try {
            if (resp.isNull("info")) null else resp.getJSONObject("info")
        } catch (e: Exception) {
            null
        }
        if (info == null || info.length() == 0) {
            return result
        }
        val mediaInfo = JSONObject()
        var description = try {
            if (info.isNull("description")) "" else info.getString("description")
        } catch (e: Exception) {
            ""
        }
        // "description" is preferred, with "plot" as the fallback. Either way the text is stored
        // under the key "plot".
        if (description.isEmpty()) {
            description = try {
                if (info.isNull("plot")) "" else info.getString("plot")
            } catch (e: Exception) {
                ""
            }
        }
        if (description.isNotEmpty()) {
            mediaInfo.put("plot", description.trim())
        }
        val backdropArray = try {
            if (info.isNull("backdrop_path")) null else info.getJSONArray("backdrop_path")
        } catch (e: Exception) {
            null
        }
        // Only the first non-empty backdrop is used. Its size path is normalized to w780, for
        // example ".../w1280/b.jpg" becomes ".../w780/b.jpg".
        if (backdropArray != null && backdropArray.length() > 0) {
            for (i in 0 until backdropArray.length()) {
                try {
                    val url = backdropArray.getString(i)
                    if (url.isNotEmpty()) {
                        url.replace("/w600_and_h900_bestv2/", "/w780/")
                            .replace("/w220_and_h330_face/", "/w780/")
                            .replace("/w1280/", "/w780/")
                            .replace("/w300/", "/w780/")
                            .replace("/w185/", "/w780/")
                            .also { mediaInfo.put("fanArt", it.trim()) }
                        break
                    }
                } catch (ignored: Exception) {
                }
            }
        }
        try {
            // A null from JsonFields would make the !! throw. The catch then returns an empty
            // result and discards the plot and fanArt already gathered.
            val trailer = JsonFields.getString(info, "youtube_trailer", "")!!
            if (trailer.isNotEmpty()) {
                mediaInfo.put("trailer", trailer.trim())
            }
            val director = JsonFields.getString(info, "director", "")!!
            if (director.isNotEmpty()) {
                mediaInfo.put("director", director.trim())
            }
            var actor = JsonFields.getString(info, "actors", "")!!
            if (actor.isEmpty()) {
                actor = JsonFields.getString(info, "cast", "")!!
            }
            if (actor.isNotEmpty()) {
                mediaInfo.put("actor", actor.trim())
            }
            val genres = JsonFields.getString(info, "genre", "")!!
            if (genres.isNotEmpty()) {
                mediaInfo.put("genres", genres.trim())
            }
            var releaseDate = JsonFields.getString(info, "releasedate", "")!!
            if (releaseDate.isEmpty()) {
                releaseDate = JsonFields.getString(info, "releaseDate", "")!!
            }
            if (releaseDate.isNotEmpty()) {
                try {
                    // The year is the text before the first dash, so "2019-05-03" gives 2019. A
                    // value that does not parse leaves the year out.
                    mediaInfo.put("year", releaseDate.split("-")[0].toInt())
                } catch (ignored: Exception) {
                }
            }
        } catch (ignored: Exception) {
            return result
        }
        val ageStr = try {
            if (info.isNull("age")) "" else info.getString("age")
        } catch (e: Exception) {
            ""
        }
        if (ageStr.isNotEmpty()) {
            try {
                // Non-digits are stripped before parsing, so "PG-13" gives 13. A value with no
                // digits fails toInt and is skipped.
                mediaInfo.put("age", Regex("[^0-9]").replace(ageStr, "").toInt())
            } catch (ignored: Exception) {
            }
        }
        val durationStr = try {
            if (info.isNull("duration")) "0" else info.getString("duration")
        } catch (e: Exception) {
            "0"
        }
        var duration = try {
            // A duration such as "01:45:00" fails toInt and gives 0, which triggers the fallback
            // below.
            durationStr.toInt()
        } catch (e: Exception) {
            0
        }
        if (duration == 0) {
            val secs = try {
                info.getInt("duration_secs")
            } catch (e: Exception) {
                0
            }
            // The fallback uses whole minutes, so 6300 seconds becomes 105. A duration of 0 or
            // less is not stored.
            duration = secs / 60
        }
        try {
            if (duration > 0) {
                mediaInfo.put("duration", duration)
            }
            // mediaInfo is attached only when at least one field was found, so a bare result means
            // no usable details.
            if (mediaInfo.length() > 0) {
                result.put("mediaInfo", mediaInfo)
            }
        } catch (ignored: Exception) {
        }
        return result
    }

    override fun getContentId(contents: JSONObject): String {
        return try {
            contents.getString("id")
        } catch (e: Exception) {
            ""
        }
    }

    fun removeItem(contents: JSONObject) {
        val targetId = try {
            // A missing or null id becomes null. Kotlin's nullable equals then treats two nulls as
            // equal, so such contents remove the first entry that also has no id.
            if (contents.isNull("id")) null else contents.getString("id")
        } catch (e: Exception) {
            null
        }
        try {
            for (i in 0 until categoriesData.size) {
                val item = categoriesData[i]
                val itemId = try {
                    if (item.isNull("id")) null else item.getString("id")
                } catch (e: Exception) {
                    null
                }
                // The comparison is case-sensitive. Only the first match is removed, and the loop
                // stops right after removeAt so the shifted indices are never read.
                if (targetId.equals(itemId, false)) {
                    categoriesData.removeAt(i)
                    break
                }
            }
        } catch (ignored: Exception) {
        }
    }

    fun refresh() {
        // Any earlier load job is cancelled first. When sync.ready is already true, that cancel is
        // the only thing refresh does.
        sync.job?.cancel(null)
        if (!sync.ready) {
            // Clearing refreshing sends passing-mode calls to the live server again.
            sync.refreshing = false
            val context = SboxApplication.companion.appContext
            val fileName = context.filesDir.absolutePath
            val path = (if (key.isNotEmpty()) "$fileName/$key" else fileName) + "/xtMovieCate.json"
            val file = File(path)
            try {
                // The old category file is deleted before the new load begins, so getCategories
                // cannot read it while the load runs.
                file.delete()
            } catch (ignored: Exception) {
            }
            // The load runs on the IO dispatcher inside the sync model's scope, and the job is
            // kept so that a later refresh can cancel it.
            sync.job = sync.viewModelScope.launch(Dispatchers.IO) {
                // The load sets sync.ready, which releases every thread polling it.
                updateStartContinuation(this@XtreamVodSource, Ref.ObjectRef<File>().also { it.element = file }, sync, context)
            }
        }
    }

    /**
     * sync is declared after the init block, so the init block must not use it: initializers run
     * in declaration order and sync would still be null there.
     */
    val sync = SyncViewModel()

    /**
     * Holds sync state as volatile fields that are read by polling loops on other threads.
     */
    inner class SyncViewModel : ViewModel() {
        // When true, passing-mode calls read the cache instead of the server. Nothing in this
        // class sets it to true.
        @Volatile var refreshing = false
        // Every cache reader polls this flag and stays blocked until it is true.
        @Volatile var ready = false
        // Not volatile, so it is read and written safely only from refresh.
        var job: Job? = null
    }
}
