/*
 * Rebuilds the on-disk series cache for one provider. It fetches the category list and turns each
 * category into a folder object, then fetches all series and files each one into the folders named
 * by its category ids. It writes the full list, a list of the first 100 series, one file per
 * non-empty category and a category index under the app's files directory, in a subfolder named by
 * the provider key when that key is non-empty. Favourites, the recent map and the shared
 * `loadState` are handed back on the main thread. Exceptions inside the refresh are swallowed, and
 * the final state update runs whether or not the refresh finished.
 */
package app.livetv

import android.content.Context
import app.channels.ConfigManager
import app.channels.PlayDataManager
import app.sbox.mobile.trezorx.util.CoroutineUtils
import app.sbox.mobile.trezorx.util.XtreamRequests
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONObject
import app.sbox.mobile.trezorx.util.FileUtils
import java.io.File
import kotlin.jvm.internal.Ref

/**
 * `cFile.element` is the category index file. It may be written twice: once early, without series,
 * and again at the end.
 */
internal class SeriesCacheRefresh(
    private val provider: XtSeriesProvider,
    private val cFile: Ref.ObjectRef<File>,
    private val loadState: XtSeriesProvider.LoadState,
    private val context: Context
) {
    suspend fun run(scope: CoroutineScope) {
        try {
            // The keys "movie" and "series" share the unsuffixed play-data name. For example, key
            // "abc" loads "xtSeriesabc", while key "series" loads "xtSeries".
            val cacheKey = if (provider.key == "movie" || provider.key == "series") "" else provider.key
            PlayDataManager.getInstance().loadPlayData("xtSeries" + cacheKey)
            val req = JSONObject()
            req.put("function", "xt.getSeriesCategories")
            req.put("bu", provider.baseUrl)
            req.put("i", provider.user)
            req.put("p", provider.password)
            req.put("secLevel", provider.securityLevel)
            req.put("ip", ConfigManager.getInstance().ipAddress)
            try {
                req.put("pfxKey", provider.key)
            } catch (ignored: Exception) { }
            val result = XtreamRequests.request(req, 0)
            val categoryList = result.getJSONArray("list")
            var allCategories = JSONArray()
            // `catMap` points at the same folder objects held in `allCategories`, so series added
            // through `catMap` end up inside the index entries.
            var catMap = JSONObject()
            val catLen = categoryList.length()
            for (ci in 0 until catLen) {
                try {
                    val item = categoryList.getJSONObject(ci)
                    val catId = item.get("category_id").toString()
                    val folder = JSONObject()
                    folder.put("type", "xtFolder")
                    folder.put("mType", "series")
                    folder.put("viewType", "grid")
                    folder.put("xtKey", provider.key)
                    folder.put("id", catId)
                    val catName = item.getString("category_name")
                    folder.put("name", catName.trim())
                    allCategories.put(folder)
                    // With a duplicate category id, `catMap` keeps the later folder. The earlier
                    // folder never receives a list and is dropped in the final pass.
                    catMap.put(catId, folder)
                } catch (ignored: Exception) { }
            }
            // In passing mode the index is written before any series are fetched, so `loaded` is
            // set while the folders still have no lists.
            if (provider.usePassing) {
                FileUtils.writeBytes(cFile.element, CoroutineUtils.encode(allCategories.toString()))
                loadState.loaded = true
            }
            // The same request object is reused, so the credentials, address and prefix key carry
            // over; only the function changes and "c" is added.
            req.put("function", "xt.getSeries")
            req.put("c", "0")
            val seriesResult = XtreamRequests.request(req, 0)
            val seriesList = seriesResult.getJSONArray("list")
            val latestSeries = JSONArray()
            val full = JSONArray()
            val favs = ArrayList<JSONObject>()
            val recentMap = HashMap<String, JSONObject>()
            val serLen = seriesList.length()
            for (si in 0 until serLen) {
                val series: JSONObject
                try { series = seriesList.getJSONObject(si) } catch (e: Exception) { continue }
                val categoryId: String
                try { categoryId = series.getString("category_id") } catch (e: Exception) { continue }
                // When `category_ids` is missing or empty, the series is filed under its single
                // `category_id` instead.
                val catIds: JSONArray = try { series.getJSONArray("category_ids") } catch (e: Exception) { JSONArray() }
                val seriesId: String
                try { if (catIds.length() == 0) { catIds.put(categoryId) }; seriesId = series.get("series_id").toString() } catch (e: Exception) { continue }
                val seriesName: String
                try { seriesName = series.getString("name") } catch (e: Exception) { continue }
                val seriesCover: String = try { if (!series.isNull("cover")) series.getString("cover") else "" } catch (e: Exception) { "" }
                val seriesEntry = JSONObject()
                try {
                    // Rewrites either cover path segment to "/w500/"; URLs without those segments
                    // pass through unchanged.
                    var iconUrl = seriesCover.replace("/w600_and_h900_bestv2/", "/w500/")
                    iconUrl = iconUrl.replace("/w154/", "/w500/")
                    seriesEntry.put("id", seriesId)
                    seriesEntry.put("type", "xtSeries")
                    seriesEntry.put("xtKey", provider.key)
                    seriesEntry.put("name", seriesName)
                    seriesEntry.put("icon", iconUrl)
                } catch (e: Exception) { continue }
                // A null `last_modified` becomes 0. A non-numeric value makes `toLong` throw, and
                // that series is skipped entirely.
                val lastMod: String = try { if (!series.isNull("last_modified")) series.getString("last_modified") else "0" } catch (e: Exception) { "0" }
                try { seriesEntry.put("lm", lastMod.toLong()) } catch (e: Exception) { continue }
                val encRedir = try { series.getInt("enc_redir") } catch (e: Exception) { 0 }
                val needsReload = encRedir == 1
                try {
                    seriesEntry.put("useRedirect", needsReload)
                    full.put(seriesEntry)
                    // Holds the first 100 series in response order, not the most recently modified
                    // ones.
                    if (latestSeries.length() < 100) { latestSeries.put(seriesEntry) }
                    if (ConfigManager.getInstance().isFavorite(seriesEntry)) { favs.add(seriesEntry) }
                } catch (e: Exception) { continue }
                // Category ids with no matching folder are skipped. `recentMap` is keyed by series
                // id, so a series in several folders is stored once.
                for (idx in 0 until catIds.length()) {
                    val catEntry: JSONObject
                    try { catEntry = catMap.getJSONObject(catIds.get(idx).toString()) } catch (e: Exception) { continue }
                    val entryList: JSONArray = try { catEntry.getJSONArray("list") } catch (e: Exception) { try { val created = JSONArray(); catEntry.put("list", created); created } catch (e2: Exception) { continue } }
                    try { entryList.put(seriesEntry) } catch (e: Exception) { continue }
                    try { recentMap.put(seriesId, seriesEntry) } catch (e: Exception) { }
                }
            }
            // Runs on the main thread concurrently with the file writes below. `loadRecent` sees
            // the map before it is cleared, and the favourites replace whatever `categoriesData`
            // held.
            scope.launch(Dispatchers.Main) {
                provider.loadRecent(recentMap)
                recentMap.clear()
                provider.categoriesData.clear()
                provider.categoriesData.addAll(0, favs)
            }
            var dir = context.filesDir.absolutePath
            if (provider.key.isNotEmpty()) { dir += "/" + provider.key }
            FileUtils.writeBytes(File(dir + "/xtSeries_all.json"), CoroutineUtils.encode(full.toString()))
            var dir2 = context.filesDir.absolutePath
            if (provider.key.isNotEmpty()) { dir2 += "/" + provider.key }
            FileUtils.writeBytes(File(dir2 + "/xtSeries_latest.json"), CoroutineUtils.encode(latestSeries.toString()))
            // Write each category's series to its own file, dropping empty categories
            val catSize = allCategories.length()
            // Walks backwards so that `remove(ki)` only shifts indices already visited; for
            // example, removing index 3 of 5 leaves indices 0 to 2 in place.
            for (ki in catSize - 1 downTo 0) {
                try {
                    val folder = allCategories.getJSONObject(ki)
                    val catList = folder.optJSONArray("list")
                    if (catList == null || catList.length() == 0) { allCategories.remove(ki); continue }
                    var path = context.filesDir.absolutePath
                    if (provider.key.isNotEmpty()) { path += "/" + provider.key }
                    val baseDir = File(path)
                    path += "/xtSeries_" + folder.getString("id") + ".json"
                    val target = File(path)
                    // Category ids whose file path would resolve outside the provider directory,
                    // such as ones containing "..", are not written.
                    if (!isInsideDir(baseDir, target)) { continue }
                    FileUtils.writeBytes(target, CoroutineUtils.encode(catList.toString()))
                    // After its series file is written, the folder keeps only metadata, so the
                    // index stays small.
                    folder.remove("list")
                } catch (ignored: Exception) { }
            }
            // The final index lists only categories that had at least one series.
            try { FileUtils.writeBytes(cFile.element, CoroutineUtils.encode(allCategories.toString())) } catch (ignored: Exception) { }
        } catch (e: Exception) { }
        // Reached both after a normal finish and after a swallowed exception.
        scope.launch(Dispatchers.Main) {
            if (!provider.usePassing) { loadState.loaded = true }
            loadState.failed = true
        }
    }

    private fun isInsideDir(baseDir: File, target: File): Boolean {
        // The separator is appended so that a sibling such as "files/abc2" does not pass as inside
        // "files/abc". Canonical paths also resolve ".." and symbolic links.
        val basePath = baseDir.canonicalPath + File.separator
        return target.canonicalPath.startsWith(basePath)
    }
}
