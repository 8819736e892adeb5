/*
 * Loads the full list of current and upcoming programmes for one channel as a single Paging page,
 * backed by a per-channel file cache. Each new instance reloads the shared expiry map from
 * epgConf.dat and makes sure the cache directory exists. load then reads the channel's cached file
 * and keeps programmes that have not ended. If the entry has expired or nothing is left, it
 * fetches fresh data, either through the native call or from the server, and saves it with a new
 * expiry one day ahead. Finally it attaches alarm state to each programme. The shared companion
 * fields link all instances, and every change to epgTimes happens under the companion lock.
 */
package paging

import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.channels.ConfigManager
import app.sbox.mobile.trezorx.SboxApplication
import app.sbox.mobile.trezorx.manager.AlarmManager
import com.synedor.leanback.utils.SboxNative
import app.sbox.mobile.trezorx.util.CoroutineUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.sbox.mobile.trezorx.data.AlramData
import org.json.JSONArray
import org.json.JSONObject
import app.sbox.mobile.trezorx.util.FileUtils
import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.TimeZone

class EpgSource(val channel: JSONObject) : PagingSource<Int, JSONObject>() {

    companion object {
        /**
         * Maps an epgId to the time, in epoch milliseconds stored as a string, after which that
         * channel's cache counts as expired. It is shared by all instances, and every new instance
         * reloads it from epgConf.dat; loads on other threads change and save it, so it is replaced,
         * changed and saved only under the companion's lock.
         */
        var epgTimes = JSONObject()
        /**
         * Directory for the per-epgId cache files. Every init sets it to filesDir plus "/epg", and
         * isInsideCacheDir checks paths against it.
         */
        var cacheDir = ""
    }



    /**
     * If epgConf.dat is missing or cannot be parsed, the shared map becomes empty, so every
     * channel then reads as expiry "0" and counts as expired.
     */
    init {
        val epgConfFile = File(SboxApplication.companion.appContext.filesDir.absolutePath + "/epgConf.dat")
        synchronized(EpgSource) {
            if (epgConfFile.exists()) {
                try {
                    epgTimes = JSONObject(FileUtils.readText(epgConfFile))
                }
                catch (e: Exception) {
                    epgTimes = JSONObject()
                }
            } else {
                epgTimes = JSONObject()
            }
        }
        cacheDir = SboxApplication.companion.appContext.filesDir.absolutePath + "/epg"
        FileUtils.ensureDir(File(cacheDir))
    }

    /**
     * Compares canonical paths, so an epgId containing separators or ".." that resolves outside
     * cacheDir gives false. Adding the separator keeps a sibling such as "/epg2/x" from matching
     * "/epg". An IOException also gives false.
     */
    private fun isInsideCacheDir(file: File): Boolean {
        return try {
            val basePath = File(cacheDir).canonicalPath
            file.canonicalPath.startsWith(basePath + File.separator)
        } catch (e: IOException) {
            false
        }
    }

    /**
     * load never reads params.key, so whatever key is returned here, a refresh rebuilds the same
     * whole list.
     */
    override fun getRefreshKey(state: PagingState<Int, JSONObject>): Int? {

        return state.anchorPosition
    }
    /**
     * Returns everything in one page. Both keys are null, so Paging never asks for a previous or
     * next page.
     */
    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, JSONObject> {
        val collections : ArrayList<JSONObject> = arrayListOf()
        return try {

            withContext(Dispatchers.IO) {
                // A missing or null epgId or id becomes "", and then the whole block is skipped
                // and an empty page is returned.
                var epgId = try { if (channel.isNull("epgId")) "" else channel.getString("epgId") } catch (e: Exception) { "" }
                val chid = try { if (channel.isNull("id")) "" else channel.getString("id") } catch (e: Exception) { "" }
                var progs = JSONObject()
                if (!chid.isEmpty() && !epgId.isEmpty()) {
                    var epgFile = File(cacheDir + "/" + epgId)
                    val epgFileInCache = isInsideCacheDir(epgFile)
                    // A channel with no saved entry reads as "0", which is always earlier than
                    // now, so it counts as expired.
                    val lastEpgTimeStr = synchronized(EpgSource) { try { if (epgTimes.isNull(epgId)) "0" else epgTimes.getString(epgId) } catch (e: Exception) { "0" } }
                    val lastEpgTime = lastEpgTimeStr.toLong()
                    // For example, a saved expiry of 1700086400000 with now at 1700000000000 is
                    // not expired, and the cached file is used as is.
                    val epgExpired = lastEpgTime < Date().time
                    var epgCache = arrayListOf<JSONObject>()
                    if (epgFileInCache && epgFile.exists()) {
                        var data : String
                        val ba = FileUtils.readBytes(epgFile)
                        try {
                            // If decode throws, the raw bytes are treated as plain UTF-8 JSON
                            // instead.
                            data = CoroutineUtils.decode(ba)
                        }
                        catch (e: Exception) {
                            data = String(ba, Charsets.UTF_8)
                        }
                        // A corrupt or partly written file counts as an empty cache, so it is fetched again.
                        var nprogs = try { JSONObject(data) } catch (e: Exception) { JSONObject() }
                        val pgdrA = try { nprogs.getJSONArray("progs") } catch (e: Exception) { null }
                        if (pgdrA != null) {
                            // Only programmes that have not yet ended are kept. Entries without a
                            // numeric endUtcMs fall into the empty catch and are dropped.
                            val nowMs = Date().time
                            for (k in 0 until pgdrA.length()) {
                                val pgObj = try { pgdrA.getJSONObject(k) } catch (e: Exception) { null } ?: continue
                                try {
                                    val epgEndTime = pgObj.getLong("endUtcMs")
                                    if (epgEndTime > nowMs) {
                                        epgCache.add(pgObj)
                                    }
                                }
                                catch(e: Exception) {}
                            }
                        }
                    }

                    // A fetch happens when the expiry has passed or no cached programme is still
                    // running. Otherwise the filtered cache is used directly.
                    if (epgExpired || epgCache.size == 0) {
                        var profile = ConfigManager.getInstance().getProfileInfo()
                        var epgType = try { profile.getInt("epgType")} catch (e:Exception) { 0 }
                        val isUbitven = (epgType == 1)
                        val epgUb = try { if (profile.isNull("epgUb")) "" else profile.getString("epgUb") } catch (e: Exception) { "" }
                        // The native path is taken only when epgType is 1 and epgUb is non-empty.
                        // For example, epgType 1 with an empty epgUb goes to the server fetch
                        // instead.
                        var doApi = ((!isUbitven || epgUb.isEmpty()))
                        if (!doApi) {
                            try {
                                var reqJson = JSONObject()
                                var reqProfile = JSONObject()
                                reqProfile.put("function", "bmx.getEpg")
                                reqProfile.put("ub", epgUb)
                                reqProfile.put("epgId", channel.getString("epgId"))
                                val reqOutJson = reqProfile.toString()
                                // An unparsable reply leaves reqJson empty, so progs has no
                                // "progs" array and nothing is cached. An exception from the call
                                // itself switches to the server fetch.
                                val epgOrig = SboxNative.getInstance().sboxJniCall(reqOutJson)
                                try {

                                    reqJson = JSONObject(epgOrig)
                                } catch (e: Exception) {
                                }
                                progs = reqJson

                            } catch (e: Exception) {
                                doApi = true
                            }
                        }
                        if (doApi)
                         {
                             try {
                                var reqJson = JSONArray()

                                // A null server info, or a "list" that is not an ArrayList, throws
                                // here. The catch swallows it, leaving progs without programmes.
                                var xc = ConfigManager.getInstance().serverInfo!!
                                 val epgOrig = xc.fetchEpg(profile,channel)
                                 val epga = epgOrig["list"] as ArrayList<JSONObject>
                                 for (progi in epga) {
                                     reqJson.put(progi)
                                 }
                                // An empty list is not stored, so an empty fetch neither writes
                                // the cache nor renews the expiry.
                                if (reqJson.length() > 0) {
                                    progs.put("progs", reqJson)
                                }
                            } catch (e: Exception) {
                            }

                        }
                        val progsA = try { if (progs.isNull("progs")) null else progs.getJSONArray("progs") } catch (e: Exception) { null }
                        if (progsA != null) {
                            // The parser expects fourteen digits followed by a space and a numeric
                            // zone offset. Its calendar is UTC, and start and stop are both parsed
                            // through the same cal.
                            val cal = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
                            val sdf = SimpleDateFormat("yyyyMMddHHmmss Z")
                            sdf.calendar = cal

                            // Entries are converted only for epgType 1. Other entries are added
                            // unchanged and must already carry endUtcMs, or the final loop drops
                            // them.
                            val profile = ConfigManager.getInstance().getProfileInfo()
                            val epgType = try { profile.getInt("epgType")} catch (e:Exception) { 0 }
                            val isUbitven = (epgType == 1)
                            epgCache = arrayListOf<JSONObject>()
                            for (k in 0..progsA.length() - 1) {
                                val pg = progsA.getJSONObject(k)
                                if (isUbitven) {
                                    // Convert the "start"/"stop" timestamps into UTC milliseconds
                                    try {
                                        val startTimeMs: Long
                                        val endTimeMs: Long
                                        var startTimeStr = try { if (pg.isNull("start")) "0" else pg.getString("start") } catch (e:Exception) { "0" }
                                        try {
                                            cal.time = sdf.parse(startTimeStr)
                                            startTimeMs = cal.time.time
                                            // A default "0" fails to parse and jumps to the catch.
                                            // A parsed time of exactly zero is also skipped, so
                                            // the entry is dropped either way.
                                            if (startTimeMs == 0L) continue
                                            val endTimeStr = try { if (pg.isNull("stop")) "0" else pg.getString("stop") } catch (e:Exception) { "0" }
                                            cal.time = sdf.parse(endTimeStr)
                                            endTimeMs = cal.time.time
                                            if (endTimeMs == 0L) continue
                                        } catch (e: Exception) {
                                            continue
                                        }
                                        pg.put("startUtcMs", startTimeMs)
                                        pg.put("endUtcMs", endTimeMs)
                                        pg.put("channelId", chid)
                                    } catch (e: Exception) {
                                        continue
                                    }
                                }
                                epgCache.add(pg)
                            }
                            // The cache and the expiry are saved only if at least one programme
                            // survived. Otherwise the next load fetches again.
                            var feasChannel = false
                            if (epgCache.size > 0) {
                                feasChannel = true
                            }
                            if (feasChannel) {
                                progs.put("chId", chid)
                                // The file is written only when its path stays inside cacheDir.
                                // The expiry is still renewed if the path is outside or the write
                                // fails.
                                if (epgFileInCache) {
                                    try {
                                        val mem = CoroutineUtils.encode(progs.toString())
                                        FileUtils.writeBytes(epgFile, mem)
                                    } catch (e: Exception) {
                                    }
                                }
                                // The cached EPG stays valid for one day
                                val cal = Calendar.getInstance()
                                // Adding a calendar day in the local zone can differ from 24 hours
                                // across a daylight-saving change.
                                cal.time = Date()
                                cal.add(Calendar.DATE, 1)
                                val nextEpgTimeStr = cal.time.time
                                // The map update and the file save share the lock, so concurrent
                                // loads cannot interleave a put with another thread's write.
                                synchronized(EpgSource) {
                                    epgTimes.put(epgId, nextEpgTimeStr.toString())
                                    val epgConfFilePath = SboxApplication.companion.appContext.filesDir.absolutePath + "/epgConf.dat"
                                    val epgConfFile = File(epgConfFilePath)
                                    try {
                                        FileUtils.writeText(epgConfFile, epgTimes.toString())
                                    } catch (e: Exception) {
                                    }
                                }
                            }
                        }

                    }
                    var pi = 0
                    val nowMs = Date().time
                    while (true) {
                        // getOrNull returns null past the end, which ends the loop.
                        val epobj = epgCache.getOrNull(pi) ?: break
                        pi = pi + 1
                        try {
                            // Filters again against a fresh time, because freshly fetched lists
                            // can contain programmes that have already ended.
                            val epobjendTime = epobj.getLong("endUtcMs")
                            if (epobjendTime > nowMs) {
                                // The cache file was already written above, so this alarm object
                                // is added only in memory for the UI and never saved.
                                val almdata = AlramData()
                                almdata.state.value = AlarmManager.getInstance().hasAlarm(epobj)
                                epobj.put("alramData",almdata)
                                collections.add(epobj)
                            }
                        } catch (e: Exception) {
                        }
                    }

                }

                // With no counts given, Paging does not show placeholders around the list.
                LoadResult.Page(
                    data = collections,
                    prevKey = null,
                    nextKey = null,
                    itemsBefore = LoadResult.Page.COUNT_UNDEFINED,
                    itemsAfter = LoadResult.Page.COUNT_UNDEFINED
                )

            }

        } catch (exception: IOException) {
            // Only these two exception types become an error result. Any other exception thrown
            // inside withContext propagates out of load.
            LoadResult.Error(exception)
        }
        catch (exception: ExpireException) {
            LoadResult.Error(exception)
        }
    }
}
