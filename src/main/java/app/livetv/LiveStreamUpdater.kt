package app.livetv

import android.content.Context
import app.channels.ConfigManager
import app.channels.PlayDataManager
import app.sbox.mobile.trezorx.util.FileUtils
import app.sbox.mobile.trezorx.util.CoroutineUtils
import app.sbox.mobile.trezorx.util.XtreamRequests
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject
import java.io.File
import java.util.ArrayList
import kotlin.jvm.internal.Ref

/**
 * Fetches the live category list and live channel list from the Xtream server in a single coroutine.
 *
 * Pipeline:
 * 1. Loads the play data for this source.
 * 2. Requests `xt.getLiveCategories` and builds a folder [JSONObject] per category, filling the
 *    category id -> name map. When `usePassing` is set, the category array is written to [cFile] right away.
 * 3. Requests `xt.getLiveChannels` for all channels (`c = "0"`).
 * 4. Builds a channel [JSONObject] per entry, skipping entries with an empty name or missing fields.
 *    The stream URL is built from the credentials if the channel has no direct_source.
 * 5. Adds each channel to the full list, the first 100 to the latest list, favorites to the favorites
 *    list, and the channel to the "list" of each of its categories.
 * 6. Applies the favorites on the Main dispatcher, writes the all and latest files and the per-category
 *    channel files, removes the transient "list" key from each category and writes the categories to [cFile].
 * 7. Updates the view model flags on the Main dispatcher, also when an error occurred.
 *
 * @property source The [XtreamChannelSource] whose Xtream credentials and state will be used.
 * @property cFile  Reference to the category list cache file; overwritten with the final category array.
 * @property viewModel The [XtreamChannelSource.CategoryViewModel] whose `loaded` and `loading` flags are updated.
 * @property context Android context, used only to compute the `filesDir` path for channel JSON files.
 */
class LiveStreamUpdater(
    private val source: XtreamChannelSource,
    private val cFile: Ref.ObjectRef<File>,
    private val viewModel: XtreamChannelSource.CategoryViewModel,
    private val context: Context,
) {
    /**
     * Runs on the IO dispatcher; any uncaught failure below skips all remaining writes, but the
     * flags are still updated at the end.
     */
    suspend operator fun invoke(): Unit = withContext(Dispatchers.IO) {
        try {
            val playManager = PlayDataManager.getInstance()
            playManager.loadPlayData("xtLive" + source.key)

            val workObj = JSONObject().apply {
                put("function", "xt.getLiveCategories")
                put("bu", source.baseUrl)
                put("i", source.user)
                put("p", source.password)
                put("secLevel", source.securityLevel)
                put("ip", ConfigManager.getInstance().ipAddress)
                // If this put fails, both requests go out without pfxKey.
                try { put("pfxKey", source.key) } catch (_: Exception) {}
            }

            // Refilled below with category id -> name, so ids from a previous run do not linger.
            source.extraHeaders.clear()

            // A failed request or a missing "list" aborts the whole update; no channel or category
            // files are written.
            val catResp = XtreamRequests.request(workObj, 0).getJSONArray("list")
            val categoryList = JSONArray()
            // Keep a map of category id -> category JSON for later use
            val categoryMap = JSONObject()

            for (i in 0 until catResp.length()) {
                try {
                    val element = catResp.getJSONObject(i)
                    // Read with toString so numeric and string ids become the same string key used
                    // for the lookups by channel category ids.
                    val catId = element["category_id"].toString()
                    val catObj = JSONObject().apply {
                        put("type", "xtFolder")
                        put("mType", "live")
                        put("viewType", "grid")
                        put("gridMaxCol", 6)
                        put("xtKey", source.key)
                        put("id", catId)
                        put("name", element.getString("category_name").trim())
                    }
                    source.extraHeaders[catId] = element.getString("category_name").trim()
                    categoryList.put(catObj)
                    // The same object sits in categoryList and categoryMap, so channel lists added
                    // through the map show up in categoryList.
                    categoryMap.put(catId, catObj)
                } catch (_: Exception) { }
            }

            if (source.usePassing) {
                // Written again at the end, with the transient lists removed.
                FileUtils.writeBytes(cFile.element, CoroutineUtils.encode(categoryList.toString()))
                viewModel.loaded = true
            }

            // Same request object, so the credentials and pfxKey carry over; only function and c
            // change.
            workObj.put("function", "xt.getLiveChannels")
            workObj.put("c", "0")

            val chResp = XtreamRequests.request(workObj, 0).getJSONArray("list")
            val allLive = JSONArray()
            // First 100 live channels, written to the "latest" file.
            val latestLive = JSONArray()
            val fList = ArrayList<JSONObject>()

            for (i in 0 until chResp.length()) {
                try {
                    val channelObj = chResp.getJSONObject(i)
                    // A missing category_id throws and the whole channel is skipped.
                    var catId: String = channelObj.getString("category_id")
                    var catIds = try {
                        channelObj.getJSONArray("category_ids")
                    } catch (_: Exception) {
                        JSONArray()
                    }
                    // Without category_ids, the single category_id is the only category.
                    if (catIds.length() == 0) {
                        catIds.put(catId)
                    }

                    val stream_id = channelObj["stream_id"].toString()
                    val stream_type = channelObj.getString("stream_type")
                    var name = channelObj.getString("name")
                    if (name.isEmpty()) continue

                    var iconUrl = try {
                        if (!channelObj.isNull("stream_icon")) channelObj.getString("stream_icon") else ""
                    } catch (_: Exception) {
                        ""
                    }

                    var streamURL = try {
                        if (!channelObj.isNull("direct_source")) channelObj.getString("direct_source") else ""
                    } catch (_: Exception) {
                        ""
                    }
                    val encRedir = try {
                        channelObj.getInt("enc_redir")
                    } catch (_: Exception) {
                        0
                    }
                    // The redirect flag only applies to URLs built from the credentials
                    var enRedir = encRedir == 1
                    // No separator is added after baseUrl, so it must already end with "/"; e.g.
                    // type "live", id 42 gives baseUrl + "live/user/pass/42.ts".
                    if (streamURL.isEmpty()) streamURL = source.baseUrl + stream_type + "/" + source.user + "/" + source.password + "/" + stream_id + ".ts"
                    else enRedir = false

                    val epgId = try {
                        if (channelObj.isNull("epgId")) "" else channelObj.getString("epgId")
                    } catch (_: Exception) {
                        ""
                    }
                    val outputObj = JSONObject().apply {
                        put("id", stream_id)
                        put("num", try {
                            if (!channelObj.isNull("added")) channelObj.getString("added") else "0"
                        } catch (_: Exception) { "0" }.toLong())
                        put("type", "xtLive")
                        put("xtKey", source.key)
                        put("streamType", stream_type)
                        put("name", name)
                        put("icon", iconUrl)
                        if (epgId.isNotEmpty()) put("epgId", epgId)
                        put("hasDvr", try { channelObj.getInt("tv_archive") } catch (_: Exception) { 0 })
                        put("categoryId", catId)
                        put("url", streamURL)
                        put("useRedirect", enRedir)
                    }
                    // One object is shared by the full, latest, favorites and category lists.
                    allLive.put(outputObj)
                    // Add to latest if under 100
                    if (latestLive.length() < 100) {
                        latestLive.put(outputObj)
                    }

                    // Check if favorite using ConfigManager
                    if (ConfigManager.getInstance().isFavorite(outputObj)) fList.add(outputObj)
                    // Add the channel to the "list" of each of its categories
                    for (category in 0 until catIds.length()) {
                        try {
                            val c = catIds.get(category).toString()
                            // Throws for an id with no parsed category, so the channel is just not
                            // filed there.
                            val catObj = categoryMap.getJSONObject(c)
                            catObj.let { cobj ->
                                val list = try { cobj.getJSONArray("list") } catch (_: Exception) {
                                    val newList = JSONArray()
                                    cobj.put("list", newList)
                                    newList
                                }
                                list.put(outputObj)
                            }
                        } catch (_: Exception) {
                            continue
                        }
                    }
                } catch (_: Exception) { }
            }
            // Launched inside this withContext scope, so invoke does not return until it finishes;
            // fList is not changed after this point.
            launch(Dispatchers.Main) { ChannelListRefresh(source, fList).invoke() }

            FileUtils.writeBytes(
                File(
                    (context.filesDir.absolutePath).let { path -> if (source.key.isEmpty()) path else "$path/${source.key}" } +
                    "/xtLive_all.json"
                ), CoroutineUtils.encode(allLive.toString()))

            // Write "latest" channel file (first 100 items)
            FileUtils.writeBytes(
                File(
                    (context.filesDir.absolutePath).let { path -> if (source.key.isEmpty()) path else "$path/${source.key}" } +
                    "/xtLive_latest.json"
                ), CoroutineUtils.encode(latestLive.toString()))

            // Write per-category channel files and remove the transient category "list"
            // Iterate in reverse so `categoryList.remove(cat)` doesn't shift indices still to be visited
            // on the next step of the loop (forward removal would skip an element).
            for (cat in categoryList.length() - 1 downTo 0) {
                try {
                    val catObj = categoryList.getJSONObject(cat)
                    // A category with no "list" throws here and is left in place with no channel
                    // file.
                    val catId = catObj.getJSONArray("list")
                    if (catId.length() == 0) {
                        categoryList.remove(cat)
                        continue
                    }
                    FileUtils.writeBytes(
                        categoryFile(
                            (context.filesDir.absolutePath).let { path -> if (source.key.isEmpty()) path else "$path/${source.key}" },
                            catObj.getString("id")
                        ), CoroutineUtils.encode(catId.toString())
                    )
                    // Dropped so the category cache does not carry every channel.
                    catObj.remove("list")
                } catch (_: Exception) {}
            }

            FileUtils.writeBytes(cFile.element, CoroutineUtils.encode(categoryList.toString()))
        } catch (_: Exception) { }
        // Outside the try, so the view model is updated even after an error.
        launch(Dispatchers.Main) { SetLoadedFlags(source, viewModel).invoke() }
    }

    private fun categoryFile(dir: String, id: String): File {
        val file = File("$dir/xtLive_$id.json")
        // Category ids come from the server; one such as "../x" would resolve outside dir and is
        // rejected instead of written.
        if (!file.canonicalFile.startsWith(File(dir).canonicalFile)) {
            // Caught by the loop, so only this category's file is skipped.
            throw IllegalArgumentException("Category file outside data folder: $id")
        }
        return file
    }
}
