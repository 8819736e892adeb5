/*
 * Keeps an in-memory cache of playback records (PlayData) and mirrors its writes to the database
 * through playDataDao on IO coroutines. Records are grouped first by a category key (lowercased
 * type plus an xtKey suffix) and then by lowercased media id. loadPlayData fills one category from
 * the database, and getPlayData reads a record's JSON value, optionally spreading a series'
 * episode map into an episode category. updatePlayData writes movie or series records directly;
 * for an episode it updates the parent series record, then caches the episode. A category must be
 * loaded or written before getPlayData can find anything in it.
 */
package app.channels

import app.sbox.mobile.trezorx.SboxApplication
import app.sbox.mobile.trezorx.database.PlayData
import app.sbox.mobile.trezorx.database.PlayDatabaase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject

class PlayDataManager private constructor() {

    /**
     * Maps category key to a JSONObject of media id to PlayData object, not to parsed JSON; it is
     * not synchronized.
     */
    val dataMap = JSONObject()

    fun getPlayData(contents: JSONObject, isNeedEpData: Boolean): JSONObject {
        val allDataMap = JSONObject()
        var valueJsonObj = JSONObject()
        try {
            val type = contents.getString("type").lowercase()
            val xtKey = try {
                if (!contents.isNull("xtKey")) {
                    contents.getString("xtKey")
                } else {
                    ""
                }
            } catch (err: Exception) {
                ""
            }.lowercase()
            // For example, type "XtSeries" with xtKey "Movie", "series", null or missing gives
            // "xtseries", while xtKey "Abc" gives "xtseriesabc".
            val xt = type + if (xtKey == "movie" || xtKey == "series") "" else xtKey

            val mediaId = contents.getString("id").lowercase()
            val mediaIdMap = dataMap.getJSONObject(xt)
            // Throws if the category was never loaded or written, or the id is absent; the outer
            // catch turns that into an empty object.
            val playData = mediaIdMap.get(mediaId) as PlayData
            val value = playData.value
            valueJsonObj = JSONObject(value)
            if (!isNeedEpData) return valueJsonObj
            if (type.compareTo("xtseries", true) == 0) {
                try {
                    val epMap = valueJsonObj.getJSONObject("epMap")
                    val epKey = "xtepisode" + if (xtKey == "movie" || xtKey == "series") "" else xtKey
                    val epMapData = JSONObject()
                    // Each episode becomes an unsaved PlayData with id 0, and the whole episode
                    // category is replaced in the cache only. A failure here is swallowed, and the
                    // series value is still returned.
                    epMap.keys().forEach {
                        val daum = epMap.getJSONObject(it)
                        epMapData.put(it, PlayData(0, epKey, it, daum.toString()))
                    }
                    if (epMapData.length() > 0) dataMap.put(epKey, epMapData)
                } catch (e: Exception) {
                }
            }
        } catch (e: Exception) {
            // Missing type or id, an unknown category or id, or a value that is not JSON all give
            // an empty object.
            return JSONObject()
        }
        return valueJsonObj
    }

    fun loadPlayData(key: String) {
        try {
            // The query runs on the calling thread, unlike the writes in updatePlayData.
            val daoX = PlayDatabaase.provider.getDatabase(SboxApplication.companion.appContext).playDataDao()
            val data = daoX.getByKey(key.lowercase())
            var m = JSONObject()
            data.forEach {
                m.put(it.mediaId, it)
            }
            // A query with no rows leaves any cached category for this key unchanged.
            if (m.length() > 0) dataMap.put(key.lowercase(), m)
        } catch (e: Exception) {
        }
    }

    fun updatePlayData(contents: JSONObject, playData: JSONObject) {
        var type = ""
        var xtKey = ""
        var xt = ""
        var mediaId = ""
        var m = JSONObject()
        var hasKey = false
        var seriesId = ""
        var xts = ""
        try {
            type = contents.getString("type").lowercase()
            xtKey = try {
                if (!contents.isNull("xtKey")) {
                    contents.getString("xtKey")
                } else {
                    ""
                }
            } catch (err: Exception) {
                ""
            }.lowercase()
            // Only the suffix here; it is prefixed with type for non-episodes, or with "xtseries"
            // for episodes.
            xt = if (xtKey == "movie" || xtKey == "series") "" else xtKey
            mediaId = contents.getString("id").lowercase()
            m = JSONObject()
            if (type.compareTo("xtEpisode", true) != 0) {
                xt = type + xt
                if (dataMap.has(xt)) {
                    m = dataMap.getJSONObject(xt)
                } else {
                    dataMap.put(xt, m)
                }

                // The cached object is mutated and sent to update, so cache and database hold the
                // same value.
                if (m.has(mediaId)) {
                    val data = m.get(mediaId) as PlayData
                    data.value = playData.toString()
                    CoroutineScope(Dispatchers.IO).launch {
                        PlayDatabaase.provider.getDatabase(SboxApplication.companion.appContext).playDataDao().update(data)
                    }
                    return
                } else {
                    val data = PlayData(0, xt, mediaId, playData.toString())
                    m.put(mediaId, data)
                    // The row id is assigned only after the background insert returns, so until
                    // then the cached record keeps id 0.
                    CoroutineScope(Dispatchers.IO).launch {
                        data.id = PlayDatabaase.provider.getDatabase(SboxApplication.companion.appContext).playDataDao().insert(data)
                    }
                    return
                }
            }


            xts = "xtseries" + xt
            if (dataMap.has(xts)) {
                m = dataMap.getJSONObject(xts)
            } else {
                // The empty category stays in dataMap even if reading seriesId then fails.
                dataMap.put(xts, m)
            }
            seriesId = contents.getString("seriesId").lowercase()
            hasKey = m.has(seriesId)
        } catch (e: Exception) {
            return
        }

        try {
            var data: PlayData
            // The series record tracks the latest episode. For example, episode "e5" with p 120
            // sets the series p to 120 and epId to "e5", and it stores the full playData under
            // epMap.e5.
            if (hasKey) {
                data = m.get(seriesId) as PlayData
                val value = data.value
                val valObj = JSONObject(value)
                // get throws if p or d is missing, so nothing is changed or written.
                valObj.put("p", playData.get("p"))
                valObj.put("d", playData.get("d"))
                valObj.put("seasonNum", contents.get("seasonNum"))
                valObj.put("epId", mediaId)

                var objValEp: JSONObject
                if (valObj.has("epMap")) {
                    objValEp = valObj.getJSONObject("epMap")
                } else {
                    objValEp = JSONObject()
                    valObj.put("epMap", objValEp)
                }

                objValEp.put(mediaId, playData)

                data.value = valObj.toString()
                CoroutineScope(Dispatchers.IO).launch {
                    PlayDatabaase.provider.getDatabase(SboxApplication.companion.appContext).playDataDao().update(data)
                }
            } else {
                val key = JSONObject()
                key.put("p", playData.get("p"))
                key.put("d", playData.get("d"))
                key.put("seasonNum", contents.get("seasonNum"))
                key.put("epId", mediaId)

                var objValEp = JSONObject()
                objValEp.put(mediaId, playData)
                key.put("epMap", objValEp)

                data = PlayData(0, xts, seriesId, key.toString())
                m.put(seriesId, data)
                CoroutineScope(Dispatchers.IO).launch {
                    data.id = PlayDatabaase.provider.getDatabase(SboxApplication.companion.appContext).playDataDao().insert(data)
                }
            }
            // Rebuilds the episode's own category, e.g. "xtepisode" plus suffix, the same key
            // getPlayData uses for episodes.
            xt = type + if (xtKey == "movie" || xtKey == "series") "" else xtKey
        } catch (e: Exception) {
            return
        }

        try {
            if (dataMap.has(xt)) {
                m = dataMap.getJSONObject(xt)
            } else {
                m = JSONObject()
                dataMap.put(xt, m)
            }
            // The episode is cached in memory only, with id 0; it reaches the database only inside
            // the series record's epMap.
            m.put(mediaId, PlayData(0, xt, mediaId, playData.toString()))
        } catch (e: Exception) {
        }

    }

    companion object {

        // Double Checked Locking
        @Volatile
        private var instance: PlayDataManager? = null

        /**
         * The volatile field plus a second check inside synchronized ensures only one instance is
         * created across threads.
         */
        @JvmStatic
        fun getInstance() = instance ?: synchronized(this) {
            instance ?: PlayDataManager().also { instance = it }
        }
    }
}
