/*
 * Serves series lists, search results and per-series season and episode details for one server
 * described by a JSON object. The constructor reads the connection fields and creates a folder
 * named after key under the app's files directory. Category lists always come from a cached file
 * in that folder and series details always come from an XtreamRequests call. Series lists and
 * searches use a request while usePassing is set and state.failed is false, and the cached files
 * otherwise. Several readers block until state.loaded is true, and refresh() starts
 * SeriesCacheRefresh on the IO dispatcher with the same LoadState.
 */
package app.livetv

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.sbox.mobile.trezorx.util.CoroutineUtils
import app.sbox.mobile.trezorx.util.XtreamRequests
import app.channels.ConfigManager
import app.sbox.mobile.trezorx.SboxApplication
import app.sbox.mobile.trezorx.util.FileUtils
import app.sbox.mobile.trezorx.util.JsonFields
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONObject
import java.io.File
import java.util.Collections
import java.util.Date
import kotlin.jvm.internal.Ref

class XtSeriesProvider(serverData: JSONObject) : ChannelSource() {
    /**
     * Load status shared with the refresh job: getCategories, loadCachedList and the "*" path of
     * getStreams poll its loaded flag, and the request paths are taken only while failed is false.
     */
    var state: LoadState = LoadState()

    init {
        try {
            // Parsing the serialized text gives this provider its own JSONObject, so later edits
            // to serverData do not reach mServerInfo.
            mServerInfo = JSONObject(serverData.toString())
            // baseUrl is protocol + "://" + host + "/"; the trailing slash lets getSeriesInfo
            // append "series/..." directly.
            setBaseUrl(mServerInfo.getString("protocol") + "://" + mServerInfo.getString("host") + "/")
            user = mServerInfo.getString("user")
            password = mServerInfo.getString("pass")
            key = mServerInfo.getString("key")
            // secLevel and usePasing are optional and fall back to 0 and false. A missing
            // protocol, host, user, pass or key, or a failure creating the folder, lands in the
            // outer catch instead.
            securityLevel = try {
                mServerInfo.getInt("secLevel")
            } catch (ignored: Exception) {
                0
            }
            usePassing = try {
                mServerInfo.getBoolean("usePasing")
            } catch (ignored: Exception) {
                false
            }
            // Per-key folder that every cache path below reads from; when key ends up empty, those
            // paths use the files directory itself.
            val pfxFolder = SboxApplication.companion.appContext.filesDir.absolutePath + "/" + key
            FileUtils.ensureDir(File(pfxFolder))
        } catch (ignored: Exception) {
            // Resetting every field leaves an unusable but consistent provider: empty credentials,
            // no passing, and cache paths without a key subfolder.
            baseUrl = ""
            user = ""
            password = ""
            key = ""
            securityLevel = 0
            usePassing = false
        }
    }

    override fun getCategories(): JSONObject {
        // The ArrayList is stored in res before it is filled; res keeps that same list
        // (searchSeries casts it back), so items added later appear in the returned object.
        val res = JSONObject()
        val list = ArrayList<JSONObject>()
        res.put("list", list)
        // Blocks the calling thread, polling every 100 ms, until state.loaded is true; this class
        // only reads the flag, so a caller must not run this on a thread the loader needs.
        while (!state.loaded) {
            Thread.sleep(100)
        }
        var pfxFolder =  SboxApplication.companion.appContext.filesDir.absolutePath
        if (key.length != 0) pfxFolder += "/" + key
        val cateFile = File("$pfxFolder/xtSeriesCate.json")

        // Tries CoroutineUtils.decode on the bytes and falls back to reading them as UTF-8 text. A
        // missing file or text that is not a JSON array returns res with an empty list.
        val jsonList: JSONArray = try {
            val array = FileUtils.readBytes(cateFile)
            val json: String =
                try {
                    CoroutineUtils.decode(array)
                } catch (ignored: Exception) {
                    String(array, Charsets.UTF_8)
                }

            JSONArray(json)
        } catch (ex: Exception) {
            return res
        }
        // Entries that are not JSON objects are skipped one by one instead of failing the whole
        // list.
        for (i in 0 until jsonList.length()) {
            try {
                val item = jsonList.getJSONObject(i)
                list.add(item)
            } catch (ignored: Exception) {
            }
        }

        return res
    }

    override fun getStreams(category: JSONObject, pageInfo: JSONObject, query: String): JSONObject {
        val res = JSONObject()
        val list = ArrayList<JSONObject>()
        res.put("list", list)
        // A missing or null "id" is treated like the "*" wildcard.
        var cId: String = try {
            if (!category.isNull("id")) category.getString("id") else "*"
        } catch (ignored: Exception) {
            "*"
        }
        // The wildcard waits for loading and maps to the cache file xtSeries_all.json. The request
        // below still sends the category's own id field, or no cId when it is absent.
        if (cId == "*") {
            while (!state.loaded) {
                Thread.sleep(100)
            }
            cId = "all"
        }
        // Remote requests are used only when passing is enabled and the load has not finished (failed);
        // otherwise streams come from the per-category cache file.
        if (usePassing && !state.failed) {
            val req = JSONObject().put("function", "xt.getSeries")

            // Request fields: bu is the base URL, i and p are the credentials, ip comes from
            // ConfigManager and pfxKey is the folder key.
            req.put("bu", baseUrl)
            req.put("i", user)
            req.put("p", password)
            req.put("secLevel", securityLevel)
            req.put("ip", ConfigManager.getInstance().ipAddress)
            try {
                req.put("pfxKey", key)
            } catch (ignored: Exception) {
            }
            try {
                req.put("cId", category.getString("id"))
            } catch (ex: Exception) {
            }

            // The page defaults to "0"; count is sent only when pageInfo has an integer "count".
            val page = try {
                pageInfo.getInt("page").toString()
            } catch (ignored: Exception) {
                "0"
            }

            try {
                req.put("page", page)
            } catch (ignored: Exception) {
            }

            try {
                req.put("count", pageInfo.getInt("count").toString())
            } catch (ignored: Exception) {
            }
            // An empty query is not sent, so the request returns the unfiltered page.
            if (query.isNotEmpty()) {
                req.put("query", query)
            }
            var now = Date().getTime()
            val data = XtreamRequests.request(req, 0)
            now = Date().getTime()
            // A missing pageInfo or list in the reply is treated as empty; pageInfo is copied to
            // res only when it has at least one field.
            val resPageInfo: JSONObject = try {
                data.getJSONObject("pageInfo")
            } catch (ignored: Exception) {
                JSONObject()
            }
            val resList: JSONArray = try {
                data.getJSONArray("list")
            } catch (ignored: Exception) {
                JSONArray()
            }
            if (resPageInfo.length() > 0) {
                res.put("pageInfo", resPageInfo)
            }
            for (i in 0 until resList.length()) {
                val resItem = try {
                    resList.getJSONObject(i)
                } catch (ignored: Exception) {
                    continue
                }
                // Entries lacking category_id, series_id or name are dropped. series_id is read
                // with get().toString() so numeric and string ids both become text.
                val categoryID: String
                val seriesId: String
                val name: String
                try {
                    categoryID = resItem.getString("category_id")
                    seriesId = resItem.get("series_id").toString()
                    name = resItem.getString("name")
                } catch (ignored: Exception) {
                    continue
                }
                val icon = try {
                    if (!resItem.isNull("cover")) {
                        resItem.getString("cover")
                    } else {
                        ""
                    }
                } catch (ignored: Exception) {
                    ""
                }
                // Cover URLs are rewritten to a larger size segment: a path containing "/w154/" or
                // "/w600_and_h900_bestv2/" gets "/w500/" in its place.
                val item = try {
                    JSONObject()
                        .put("id", seriesId)
                        .put("type", "xtSeries")
                        .put("xtKey", key)
                        .put("name", name)
                        .put(
                            "icon",
                            icon.replace("/w600_and_h900_bestv2/", "/w500/")
                                .replace("/w154/", "/w500/")
                        )
                } catch (ignored: Exception) {
                    continue
                }
                // A null or missing last_modified counts as "0". A value that does not parse as a
                // Long, such as "abc", drops the item, while "12345" gives lm 12345.
                val lastModified = try {
                    if (!resItem.isNull("last_modified")) {
                        resItem.getString("last_modified")
                    } else {
                        "0"
                    }
                } catch (ignored: Exception) {
                    "0"
                }
                try {
                    item.put("lm", lastModified.toLong())
                } catch (ignored: Exception) {
                    continue
                }
                // enc_redir equal to 1 sets useRedirect; any other value or a missing field gives
                // false.
                val secRedir = try {
                    resItem.getInt("enc_redir")
                } catch (ignored: Exception) {
                    0
                }
                val useRedirect = secRedir == 1
                try {
                    item.put("useRedirect", useRedirect)
                    list.add(item)
                } catch (ignored: Exception) {
                }
            }
        } else {
            // Cache path for a category is xtSeries_<cId>.json in the key folder, for example
            // xtSeries_all.json for the wildcard. An unreadable or malformed file returns an empty
            // list.
            val jsonList = try {
                var pfxFolder =  SboxApplication.companion.appContext.filesDir.absolutePath
                if (key.length != 0) pfxFolder += "/" + key
                val array = FileUtils.readBytes(File("$pfxFolder/xtSeries_$cId.json"))
                val json: String =
                    try {
                        CoroutineUtils.decode(array)
                    } catch (ignored: Exception) {
                        try {
                            String(array, Charsets.UTF_8)
                        } catch (ignored: Exception) {
                            return res
                        }
                    }

                JSONArray(json)
            } catch (ignored: Exception) {
                return res
            }
            for (i in 0 until jsonList.length()) {
                try {
                    val item = jsonList.getJSONObject(i)
                    list.add(item)
                } catch (ignored: Exception) {
                }
            }
        }
        // Both branches end with the same sort, so remote and cached lists come back in one order;
        // a failing comparator leaves the list unsorted.
        try {
            Collections.sort(list, ContentComparator.BY_LAST_MODIFIED)
        } catch (ignored: Exception) {
        }
        return res
    }

    /**
     * Episode items built by getSeriesInfo carry "seriesId", so for them this returns the series
     * id rather than the episode id; other items fall back to "id", or to "" when it is null or
     * absent.
     */
    override fun getContentId(contents: JSONObject): String {
        return try {
            contents.getString("seriesId")
        } catch (ignored: Exception) {
            try {
                if (contents.isNull("id")) {
                    ""
                } else {
                    contents.getString("id")
                }
            } catch (ignored: Exception) {
                ""
            }
        }
    }

    /**
     * fileId is a file name under the key folder without ".json"; entries are sorted by
     * newest "lm" first, and a missing or unreadable file gives an empty list.
     */
    fun loadCachedList(fileId: String): ArrayList<JSONObject> {
        val list = ArrayList<JSONObject>()
        // Same blocking wait as getCategories: the thread sleeps in 100 ms steps until
        // state.loaded is true.
        while (!state.loaded) {
            Thread.sleep(100)
        }
        val jsonList: JSONArray = try {
            var pfxFolder =  SboxApplication.companion.appContext.filesDir.absolutePath
            if (key.length != 0) pfxFolder += "/" + key
            // Decoding mirrors getCategories: CoroutineUtils.decode first, plain UTF-8 if it
            // throws, and an empty list on any read or parse failure.
            val byteArray = FileUtils.readBytes(File("$pfxFolder/$fileId.json"))
            val json: String =
                try {
                    CoroutineUtils.decode(byteArray)
                } catch (ignored: Exception) {
                    String(byteArray, Charsets.UTF_8)
                }
            JSONArray(json)
        } catch (ex: Exception) {
            return list
        }
        for (i in 0 until jsonList.length()) {
            try {
                val jsonItem = jsonList.getJSONObject(i)
                list.add(jsonItem)
            } catch (ignored: Exception) {
            }
        }
        try {
            Collections.sort(list, ContentComparator.BY_LAST_MODIFIED)
        } catch (ignored: Exception) {
        }
        return list
    }

    fun getLatestSeries(obj: JSONObject): JSONObject {
        var res = JSONObject()
        val list = ArrayList<JSONObject>()
        res.put("list", list)
        // An empty category makes getStreams take the wildcard path, so this call also waits for
        // state.loaded, sends no cId and asks for page 0 with 100 items. Its result replaces res
        // entirely.
        if (usePassing && !state.failed) {
            JSONObject().put("id", "0")
            res = getStreams(JSONObject(), JSONObject().put("page", 0).put("count", 100), "")
        } else {
            try {
                // Offline path: the cached xtSeries_latest list is added to the list already
                // stored in res.
                val cache = loadCachedList("xtSeries_latest")
                list.addAll(cache)
            } catch (ignored: Exception) {
            }
        }
        return res
    }

    fun searchSeries(query: String): ArrayList<JSONObject> {
        val list = ArrayList<JSONObject>()
        // Remote search asks for page 0 with 50 items and copies the "list" ArrayList out of the
        // getStreams result.
        if (usePassing && !state.failed) {
            JSONObject().put("id", "0")
            val res = getStreams(JSONObject(), JSONObject().put("page", 0).put("count", 50), query)
            try {
                list.addAll(res["list"] as ArrayList<JSONObject>)
            } catch (ignored: Exception) {
            }
        } else {
            val cachedList = loadCachedList("xtSeries_all")
            for (i in cachedList.indices) {
                val obj = cachedList[i]
                val name = try {
                    if (!obj.isNull("name")) obj.getString("name") else ""
                } catch (ignored: Exception) {
                    ""
                }
                // Case-insensitive substring match on the cached name. An empty query matches
                // every entry, because indexOf("") returns 0.
                if (name.indexOf(query, 0, true) != -1) list.add(cachedList[i])
            }
        }
        return list
    }

    /**
     * Builds {"mediaInfo", "seasons"} for one series. Series-level fields come from the reply's
     * "info" object. Season folders come from the "seasons" array, keyed by season number. Episode
     * lists come from the "episodes" object, whose keys are season numbers. Only seasons that end
     * up with at least one episode are returned.
     */
    fun getSeriesInfo(contents: JSONObject): JSONObject {
        val res = JSONObject()
        val seriesId = try {
            if (!contents.isNull("id")) contents.getString("id") else ""
        } catch (ignored: Exception) {
            ""
        }
        // Without an id no request is made and an empty object is returned.
        if (seriesId.isEmpty()) {
            return res
        }
        val req = JSONObject().put("function", "xt.getSeriesInfo")
        req.put("bu", baseUrl)
        req.put("i", user)
        req.put("p", password)
        req.put("id", seriesId)
        req.put("secLevel", securityLevel)
        req.put("ip", ConfigManager.getInstance().ipAddress)
        try {
            req.put("pfxKey", key)
        } catch (ignored: Exception) {
        }
        val info = XtreamRequests.request(req, 0)
        val infoObj = try {
            // If reading "info" throws, the result stays empty, with no seasons. A null or empty
            // info only skips the series-level fields.
            JsonFields.getJsonObject(info, "info")
        } catch (ignored: Exception) {
            return res
        }
        val mediaInfo = JSONObject()
        if (infoObj != null && infoObj.length() > 0) {
            val releaseDate: String
            // The reply's cast is stored as "actor" and its genre as "genres". Each text field is
            // trimmed and kept only when non-empty.
            try {
                val plot = JsonFields.getString(infoObj, "plot", "")
                if (plot.isNotEmpty()) {
                    mediaInfo.put("plot", plot.trim())
                }
                val director = JsonFields.getString(infoObj, "director", "")
                if (director.isNotEmpty()) {
                    mediaInfo.put("director", director.trim())
                }
                val cast = JsonFields.getString(infoObj, "cast", "")
                if (cast.isNotEmpty()) {
                    mediaInfo.put("actor", cast.trim())
                }
                val genre = JsonFields.getString(infoObj, "genre", "")
                if (genre.isNotEmpty()) {
                    mediaInfo.put("genres", genre.trim())
                }
                releaseDate = JsonFields.getString(infoObj, "releaseDate", "")
            } catch (ignored: Exception) {
                return res
            }
            // The year is the part before the first dash: "2019-05-03" gives 2019. A date like
            // "May 2019" fails toInt and leaves the year out.
            if (releaseDate.isNotEmpty()) {
                try {
                    mediaInfo.put("year", releaseDate.split("-")[0].toInt())
                } catch (ignored: Exception) {
                }
            }

            val trailer = try {
                if (!infoObj.isNull("youtube_trailer")) infoObj.getString("youtube_trailer") else ""
            } catch (ignored: Exception) {
                ""
            }
            try {
                if (trailer.isNotEmpty()) mediaInfo.put("trailer", trailer.trim())
            } catch (ignored: Exception) {
                return res
            }

            val duration = try {
                if (!infoObj.isNull("episode_run_time")) infoObj.getString("episode_run_time") else "0"
            } catch (ignored: Exception) {
                "0"
            }
            try {
	            // "45" gives duration 45; "0", a negative value or a run time that is not a plain
	            // integer (empty, or for example "45 min") leaves the duration out.
	            val dur = duration.toInt()
                if (dur > 0) mediaInfo.put("duration", dur)
            } catch (ignored: Exception) {
            }
        }
        try {
            if (mediaInfo.length() > 0) {
                res.put("mediaInfo", mediaInfo)
            }
        } catch (ignored: Exception) {
            return res
        }
        // Season folders keyed by the season number as text, so the episodes loop below can look
        // them up by its own keys.
        val seasons = JSONObject()
        val seasonsList = try {
            if (!info.isNull("seasons")) info.getJSONArray("seasons") else null
        } catch (ignored: Exception) {
            null
        }
        if (seasonsList != null) {
            val sCount = try { seasonsList.length() } catch (ex: Exception) {
                return res
            }
            for (i in 0 until sCount) {
                val sObj = try {
                    seasonsList.getJSONObject(i)
                } catch (ignored: Exception) {
                    continue
                }
                val sMediaInfo: JSONObject
                val sSeason: JSONObject
                try {
                    // Each season starts with its own copy of the series mediaInfo, so its year
                    // and duration overrides do not touch the series-level object.
                    sMediaInfo = JSONObject(mediaInfo.toString())
                    sSeason = JSONObject()
                    sSeason.put("type", "xtFolder")
                        .put("name", sObj.getString("name"))
                        .put("mediaInfo", sMediaInfo)
                } catch (ignored: Exception) {
                    continue
                }
                var cover = try {
                    if (!sObj.isNull("cover_tmdb")) sObj.getString("cover_tmdb") else ""
                } catch (ignored: Exception) {
                    ""
                }
                // A cover_tmdb that is empty or does not start with "http" (any case) is replaced
                // by the series item's icon.
                if (cover.isEmpty() || !cover.startsWith("http", true)) {
                    cover = try {
                        if (!contents.isNull("icon")) contents.getString("icon") else ""
                    } catch (ignored: Exception) {
                        ""
                    }
                }
                try {
                    if (cover.isNotEmpty()) {
                        cover = cover.replace("/w600_and_h900_bestv2/", "/w500/")
                            .replace("/w154/", "/w500/")
                        sSeason.put("icon", cover)
                    }
                } catch (ignored: Exception) {
                    continue
                }
                val rDate = try {
                    if (!sObj.isNull("releaseDate")) sObj.getString("releaseDate") else ""
                } catch (ignored: Exception) {
                    ""
                }
                if (rDate.isNotEmpty()) {
                    try {
                        sMediaInfo.put("year", rDate.split("-")[0].toInt())
                    } catch (ignored: Exception) {
                    }
                }

                val sDuration = try {
                    if (!sObj.isNull("duration")) sObj.getString("duration") else "0"
                } catch (ignored: Exception) {
                    "0"
                }
                val seasonKey: String
                try {
                    // A non-numeric duration counts as 0 and is left out. A missing or non-integer
                    // season_number skips the whole season.
                    val sDur = try { sDuration.toInt() } catch (ignored: Exception) { 0 }
                    if (sDur > 0) sMediaInfo.put("duration", sDur)
                    val sNum = sObj.getInt("season_number")
                    sSeason.put("num", sNum)
                    seasonKey = sNum.toString()
                } catch (ignored: Exception) {
                    continue
                }
                try {
                    seasons.put(seasonKey, sSeason)
                } catch (ignored: Exception) {
                }
            }
        }
        val items = ArrayList<JSONObject>()
        val episodes = try {
            if (!info.isNull("episodes")) info.getJSONObject("episodes") else null
        } catch (ignored: Exception) {
            null
        }
        // Episode groups are visited in the key order of the episodes object. Each group is
        // matched to a folder from the seasons array or gets a synthesized "Season N" folder.
        if (episodes != null && episodes.length() > 0) {
            val sNums = try {
                episodes.keys()
            } catch (ex: Exception) {
                return res
            }
            while (true) {
                val sNum = try {
                    if (!sNums.hasNext()) break
                    sNums.next()
                } catch (ex: Exception) {
                    return res
                }
                val eps = try {
                    episodes.getJSONArray(sNum)
                } catch (ex: Exception) {
                    continue
                }
                var season = try {
                    if (!seasons.isNull(sNum)) seasons.getJSONObject(sNum) else null
                } catch (ignored: Exception) {
                    null
                }
                if (season == null) {

                    // Synthesized folder for a season that has episodes but no entry in the
                    // seasons array. It uses the series icon, and its num comes from the key; a
                    // non-numeric key skips the group.
                    season = try {
                        JSONObject().put("type", "xtFolder").put("name", "Season " + sNum)
                    } catch (ignored: Exception) {
                        continue
                    }
                    val icon = try {
                        if (!contents.isNull("icon")) contents.getString("icon") else ""
                    } catch (ignored: Exception) {
                        ""
                    }
                    try {
                        // Own copy, so removing the trailer below leaves the series' mediaInfo intact
                        season.put("icon", icon).put("num", sNum.toInt())
                            .put("mediaInfo", JSONObject(mediaInfo.toString()))
                    } catch (ignored: Exception) {
                        continue
                    }
                }
                val sMediaInfo = try {
                    if (!season.isNull("mediaInfo")) season.getJSONObject("mediaInfo") else null
                } catch (ignored: Exception) {
                    null
                } ?: continue
                // The trailer is dropped from the episode-level copy. The season folder keeps no
                // mediaInfo itself, which leaves the mediaInfo on episode items.
                try {
                    sMediaInfo.remove("trailer")
                    season.remove("mediaInfo")
                } catch (ignored: Exception) {
                    continue
                }
                val sItems = ArrayList<JSONObject>()
                val eCount = eps.length()
                for (e in 0 until eCount) {
                    val eps1 = try {
                        eps.getJSONObject(e)
                    } catch (ignored: Exception) {
                        continue
                    }
                    val item = JSONObject()
                    val epId: String
                    val epNum: Int
                    try {
                        item.put("type", "xtEpisode")
                        item.put("xtKey", key)
                        // id is read with get().toString() so numeric ids become text. A missing
                        // id or a missing or non-integer episode_num drops the episode.
                        epId = eps1.get("id").toString()
                        item.put("id", epId)
                        epNum = eps1.getInt("episode_num")
                        item.put("num", epNum)
                    } catch (ignored: Exception) {
                        continue
                    }
                    val icon = try {
                        if (!season.isNull("icon")) season.getString("icon") else ""
                    } catch (ignored: Exception) {
                        ""
                    }
                    try {
                        item.put("icon", icon)
                        item.put("name", "Episode $epNum")
                        item.put("seriesId", seriesId)
                        // seasonName is the series item's name + " - Season " + num. A series item
                        // without "name" makes every episode fail here and be skipped.
                        item.put("seasonNum", season.getInt("num"))
                        item.put("seasonName",
                            contents.getString("name") + " - Season " + season.getInt("num"))
                    } catch (ignored: Exception) {
                        continue
                    }

                    val epMediaInfo = try {
                        // Episodes with an "info" object get a copy of the season mediaInfo with
                        // their own year, plot and fanArt. Without "info" the episode uses the
                        // season's mediaInfo object itself, shared by all such episodes.
                        val epInfo = eps1.getJSONObject("info")
                        val epMi = JSONObject(sMediaInfo.toString())
                        // The lowercase "releasedate" is tried first, then "releaseDate".
                        var rDate = try {
                            if (!epInfo.isNull("releasedate")) epInfo.getString("releasedate") else ""
                        } catch (ignored: Exception) {
                            ""
                        }
                        if (rDate.isEmpty()) {
                            rDate = try {
                                if (!epInfo.isNull("releaseDate")) epInfo.getString("releaseDate") else ""
                            } catch (ignored: Exception) {
                                ""
                            }
                        }
                        if (rDate.isNotEmpty()) {
                            try {
                                epMi.put("year", rDate.split("-")[0].toInt())
                            } catch (ignored: Exception) {
                            }
                        }

                        val plot = try {
                            if (!epInfo.isNull("plot")) epInfo.getString("plot") else ""
                        } catch (ignored: Exception) {
                            ""
                        }
                        try {
                            if (plot.isNotEmpty()) epMi.put("plot", plot)

                            val fanArt = try {
                                if (!epInfo.isNull("movie_image")) epInfo.getString("movie_image") else ""
                            } catch (ignored: Exception) {
                                ""
                            }
                            if (fanArt.isNotEmpty()) {
                                try {
                                    // movie_image is rewritten to a "/w780/" size segment from any
                                    // of four smaller or cropped segments.
                                    epMi.put(
                                        "fanArt", fanArt
                                            .replace("/w600_and_h900_bestv2/", "/w780/")
                                            .replace("/w220_and_h330_face/", "/w780/")
                                            .replace("/w300/", "/w780/")
                                            .replace("/w185/", "/w780/")
                                    )
                                } catch (ignored: Exception) {
                                }
                            }
                        } catch (ignored: Exception) {
                        }
                        epMi
                    } catch (ignored: Exception) {
                        sMediaInfo
                    }
                    try {
                        if (epMediaInfo.length() > 0) {
                            item.put("mediaInfo", epMediaInfo)
                        }
                    } catch (ignored: Exception) {
                        continue
                    }
                    var url = try {
                        if (!eps1.isNull("direct_source")) eps1.getString("direct_source") else ""
                    } catch (ignored: Exception) {
                        ""
                    }
                    try {
                        eps1.getInt("enc_redir")
                    } catch (ignored: Exception) {
                    }
                    // Without a direct_source the URL is built from the account: for episode id 12
                    // with container_extension mkv it is baseUrl +
                    // "series/<user>/<password>/12.mkv". A missing extension drops the episode.
                    if (url.isEmpty()) {
                        url = try {
                            baseUrl + "series/" + user + "/" + password + "/" + epId + "." +
                                    eps1.getString("container_extension")
                        } catch (ignored: Exception) {
                            continue
                        }
                    }
                    try {
                        item.put("url", url)
                        item.put("useCachePlay", true)
                    } catch (ignored: Exception) {
                        continue
                    }
                    val secRedir = try {
                        eps1.getInt("enc_redir")
                    } catch (ignored: Exception) {
                        0
                    }
                    val useRedirect = secRedir == 1
                    try {
                        item.put("useRedirect", useRedirect)
                    } catch (ignored: Exception) {
                        continue
                    }
                    try {
                        sItems.add(item)
                    } catch (ignored: Exception) {
                    }
                }
                // Seasons whose episodes were all skipped are left out of the result.
                if (sItems.size <= 0) {
                    continue
                }
                try {
                    season.put("list", sItems)
                } catch (ignored: Exception) {
                    continue
                }
                try {
                    items.add(season)
                } catch (ignored: Exception) {
                }
            }
        }
        // With no season that has episodes, res keeps only mediaInfo, or nothing at all.
        if (items.isEmpty()) {
            return res
        }
        try {
            res.put("seasons", items)
        } catch (ignored: Exception) {
        }
        return res
    }

    fun refresh() {
        // Any running load job is cancelled first. If loading has already finished, the method
        // stops there, so nothing is deleted or restarted.
        val s = state
        s.job?.cancel()
        if (s.loaded) return
        s.failed = false
        val ctx: Context = SboxApplication.companion.appContext
        var cache = ctx.filesDir.absolutePath
        if (key.length != 0) cache += "/" + key
        val cacheFile = File("$cache/xtSeriesCate.json")
        try {
            // The cached category file is deleted before the new job starts.
            cacheFile.delete()
        } catch (ignored: Exception) {
        }
        // The job runs in the LoadState's viewModelScope on the IO dispatcher, so clearing that
        // ViewModel also cancels it. The cache file is handed over inside a Ref.ObjectRef.
        s.job = s.viewModelScope.launch(Dispatchers.IO) {
            SeriesCacheRefresh(this@XtSeriesProvider, Ref.ObjectRef<File>().also { it.element = cacheFile }, s, ctx).run(this)
        }
    }

    fun removeSeries(contents: JSONObject) {
        val cid = try {
            if (!contents.isNull("id")) contents.getString("id") else null
        } catch (ignored: Exception) {
            null
        }
        try {
            // Removes the first entry in categoriesData whose id equals the content's id and
            // stops, so the loop never reads past a shifted index. When both ids are null, the
            // first entry without an id matches.
            for (i in categoriesData.indices) {
                val cat = categoriesData[i]
                val catId = try {
                    if (!cat.isNull("id")) cat.getString("id") else null
                } catch (ignored: Exception) {
                    null
                }
                if (cid == catId) {
                    categoriesData.removeAt(i)
                    break
                }
            }
        } catch (ignored: Exception) {
        }
    }

    inner class LoadState : ViewModel() {
        var job: Job? = null
        @Volatile var loaded = false
        @Volatile var failed = false
    }
}
