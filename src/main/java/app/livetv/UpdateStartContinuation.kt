/*
 * Syncs one Xtreamcodes-style VOD source into local cache files. It sends a JSON request for the
 * category list and turns each category into a folder entry. It then reuses the same request
 * object to fetch every movie, builds an info object per movie and attaches it to each of its
 * folders. Finally it writes the all and latest files, one file per non-empty category, and the
 * folder list to `cFile`. Every early exit and the normal end post the same Main-thread update:
 * `ready` is set unless `client.usePassing`, and `refreshing` is set in every case.
 */
package app.livetv

import android.content.Context
import app.channels.ConfigManager
import app.channels.PlayDataManager
import app.sbox.mobile.trezorx.util.CoroutineUtils
import app.sbox.mobile.trezorx.util.XtreamRequests
import app.sbox.mobile.trezorx.util.FileUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONObject
import java.io.File
import kotlin.jvm.internal.Ref

/**
 * Loads the VOD categories and movies, writes them to the cache files and
 * reports the progress to [viewModel] on the main thread.
 */
internal suspend fun CoroutineScope.updateStartContinuation(
    client: XtreamVodSource,
    cFile: Ref.ObjectRef<File>,
    viewModel: XtreamVodSource.SyncViewModel,
    context: Context
) {
    try {
        // The play-data name is "xtMovie" plus the key, except for the keys "movie" and "series":
        // key "abc" gives "xtMovieabc", while key "movie" gives "xtMovie". If loading fails, the
        // whole sync is abandoned.
        PlayDataManager.getInstance().loadPlayData("xtMovie${if (client.key == "movie" || client.key == "series") "" else client.key}")
    } catch (_: Exception) {
        launch(Dispatchers.Main) {
            if (!client.usePassing) viewModel.ready = true
            viewModel.refreshing = true
        }
        return
    }
    try {
        // This object is reused for the movie request below. Only `function` and `c` change there,
        // so the credentials, security level, IP and key are sent with both requests.
        val itemData = try {
            JSONObject().apply {
                put("function", "xt.getVodCategories")
                put("bu", client.baseUrl)
                put("i", client.user)
                put("p", client.password)
                put("secLevel", client.securityLevel)
                put("ip", ConfigManager.getInstance().ipAddress)
                try {
                    // This put has its own try, so a failure here only drops `pfxKey` and does not
                    // abort the request.
                    put("pfxKey", client.key)
                } catch (_: Exception) {
                }
            }
        } catch (_: Exception) {
            launch(Dispatchers.Main) {
                if (!client.usePassing) viewModel.ready = true
                viewModel.refreshing = true
            }
            return
        }

        // `catInfos` keeps the response order for the saved folder list. `catInfos2` maps a
        // category id to the same objects, so a `list` added through the map also appears in the
        // array.
        val catInfos = JSONArray()
        val catInfos2 = JSONObject()
        val categoryListA = try {
            XtreamRequests.request(itemData, 0).getJSONArray("list")
        } catch (_: Exception) {
            launch(Dispatchers.Main) {
                if (!client.usePassing) viewModel.ready = true
                viewModel.refreshing = true
            }
            return
        }
        for (i in 0 until categoryListA.length()) {
            try {
                val item = categoryListA.getJSONObject(i)
                // The raw item is recorded before its fields are read, so a category missing
                // category_name still lands in items but gets no folder entry.
                client.items.add(item)
                // Reading the id with `get().toString()` accepts both numeric and string ids and
                // turns them into the same string key.
                val id = item["category_id"].toString()
                val catItem = JSONObject()
                try {
                    catItem.put("type", "xtFolder")
                    catItem.put("mType", "movie")
                    catItem.put("viewType", "grid")
                    catItem.put("xtKey", client.key)
                    catItem.put("id", id)
                    catItem.put("name", item.getString("category_name").trim())
                    catInfos.put(catItem)
                    // If an id appears twice, the array keeps both entries but the map points to
                    // the last one, so movies attach only to that last entry.
                    catInfos2.put(id, catItem)
                } catch (_: Exception) {
                }
            } catch (_: Exception) {
            }
        }

        val contents = JSONArray()
        val allContents = JSONArray()
        val currContents = ArrayList<JSONObject>()
        val contentMap = HashMap<String, JSONObject>()

        val listA = try {
            // In passing mode the folder list is saved and `ready` is set before movies are
            // fetched. At that point the entries have no `list`, and the file is overwritten at
            // the end.
            if (client.usePassing) {
                FileUtils.writeBytes(cFile.element, CoroutineUtils.encode(catInfos.toString()))
                viewModel.ready = true
            }
            itemData.put("function", "xt.getVods")
            itemData.put("c", "0")
            XtreamRequests.request(itemData, 0).getJSONArray("list")
        } catch (_: Exception) {
            launch(Dispatchers.Main) {
                if (!client.usePassing) viewModel.ready = true
                viewModel.refreshing = true
            }
            return
        }
        for (i in 0 until listA.length()) {
            val item = try {
                listA.getJSONObject(i)
            } catch (_: Exception) {
                continue
            }
            val catId = try {
                item.getString("category_id")
            } catch (_: Exception) {
                continue
            }
            // If `category_ids` is missing, an empty array is used and the single `category_id` is
            // added. For example, `category_id` "5" with no array gives ["5"].
            val catIds = try {
                item.getJSONArray("category_ids")
            } catch (_: Exception) {
                try {
                    JSONArray()
                } catch (_: Exception) {
                    continue
                }
            }
            try {
                if (catIds.length() == 0) catIds.put(catId)
            } catch (_: Exception) {
                continue
            }
            val id = try {
                item["stream_id"].toString()
            } catch (_: Exception) {
                continue
            }
            val type = try {
                item.getString("stream_type")
            } catch (_: Exception) {
                continue
            }
            val title = try {
                item.getString("name")
            } catch (_: Exception) {
                continue
            }
            // Entries with an empty name are skipped entirely.
            if (title.isEmpty()) continue
            val icon = try {
                if (item.isNull("stream_icon")) "" else item.getString("stream_icon")
            } catch (_: Exception) {
                ""
            }
            val iconN = try {
                // This rewrites image-size path segments to the w500 size, so ".../w154/x.jpg"
                // becomes ".../w500/x.jpg".
                icon
                    .replace("/w600_and_h900_bestv2/", "/w500/")
                    .replace("/w154/", "/w500/")
            } catch (_: Exception) {
                continue
            }
            var streamDirectUrl = try {
                if (item.isNull("direct_source")) "" else item.getString("direct_source")
            } catch (_: Exception) {
                ""
            }
            var encRedir = false
            try {
                encRedir = item.getInt("enc_redir") == 1
            } catch (_: Exception) {
            }
            try {
                // With no direct source, the stream URL is assembled as
                // "{baseUrl}movie/{user}/{password}/12.mp4" for type "movie", id 12 and extension
                // "mp4". No separator is added after `baseUrl`. A missing `container_extension`
                // skips the movie.
                if (streamDirectUrl.isEmpty()) {
                    streamDirectUrl = "${client.baseUrl}$type/${client.user}/${client.password}/$id.${
                        item.getString(
                            "container_extension"
                        )
                    }"
                } else {
                    // A direct source is never marked for redirect, whatever `enc_redir` says.
                    encRedir = false
                }
            } catch (_: Exception) {
                continue
            }

            val tmdbKey = try {
                if (item.isNull("tmdb")) "" else item.getString("tmdb")
            } catch (_: Exception) {
                ""
            }

            val info = try {
                JSONObject().apply {
                    put("id", id)
                    put("useCachePlay", true)
                }
            } catch (_: Exception) {
                continue
            }
            val added = try {
                if (item.isNull("added")) "0" else item.getString("added")
            } catch (_: Exception) {
                "0"
            }
            try {
                // `added` defaults to "0". A value that is not numeric makes `toLong` throw, and
                // the movie is skipped.
                info.put(
                    "num",
                    added.toLong()
                )
                info.put("type", "xtMovie")
                info.put("xtKey", client.key)
                info.put("streamType", type)
                info.put("name", title)
                info.put("icon", iconN)
                info.put("categoryId", catId)
                info.put("url", streamDirectUrl)
                if (tmdbKey.isNotEmpty()) info.put("tmdbId", tmdbKey)
                info.put("useRedirect", encRedir)
            } catch (_: Exception) {
                continue
            }

            try {
                allContents.put(info)
                // `contents` keeps only the first 100 movies in response order and becomes the
                // latest file. `allContents` keeps every movie.
                if (contents.length() < 100) contents.put(info)
                // Favorites are collected here and later replace `client.categoriesData`.
                if (ConfigManager.getInstance().isFavorite(info)) {
                    currContents.add(info)
                }
            } catch (_: Exception) {
                continue
            }


            val j = try {
                catIds.length()
            } catch (_: Exception) {
                continue
            }
            // Add the movie to the item list of every category it belongs to
            for (k in 0 until j) {
                try {
                    // An id with no matching folder throws here and is caught, so that category is
                    // skipped. `contentMap` receives the movie only if at least one of its
                    // categories exists. A repeated `stream_id` overwrites the earlier entry.
                    val catInfo =
                        catInfos2.getJSONObject(catIds.get(k).toString())
                    try {
                        catInfo.getJSONArray("list").put(info)
                    } catch (_: Exception) {
                        // A folder's `list` is created the first time a movie is attached to it.
                        val ita = JSONArray()
                        catInfo.put("list", ita)
                        ita.put(info)
                    }
                    contentMap[id] = info
                } catch (_: Exception) {
                }
            }
        }

        try {
            // The Main-thread block runs concurrently with the file writes below. It hands
            // `contentMap` to `loadRecent` before clearing the map, then replaces `categoriesData`
            // with the favorites.
            launch(Dispatchers.Main) {
                client.loadRecent(contentMap)
                contentMap.clear()
                client.categoriesData.clear()
                client.categoriesData.addAll(0, currContents)
            }
            context.filesDir.absolutePath.let {
                // The path is filesDir, plus "/key" when the key is not empty, plus
                // "/xtMovie_all.json". This keeps caches for different keys in separate
                // subfolders.
                it + (if (client.key.isEmpty()) "" else "/${client.key}") + "/xtMovie_all.json"
            }.let {
                FileUtils.writeBytes(File(it), CoroutineUtils.encode(allContents.toString()))
            }
            context.filesDir.absolutePath.let {
                it + (if (client.key.isEmpty()) "" else "/${client.key}") + "/xtMovie_latest.json"
            }.let {
                FileUtils.writeBytes(File(it), CoroutineUtils.encode(contents.toString()))
            }
        } catch (_: Exception) {
            launch(Dispatchers.Main) {
                if (!client.usePassing) viewModel.ready = true
                viewModel.refreshing = true
            }
            return
        }

        // Write each category's items to its own file and keep only the folder entries
        for (i in catInfos.length() - 1 downTo 0) {
            try {
                val obj = catInfos.getJSONObject(i)
                val list = obj.optJSONArray("list")
                if (list == null || list.length() == 0) {
                    // Categories that received no movies are dropped from the saved folder list.
                    catInfos.remove(i)
                    continue
                }
                context.filesDir.absolutePath.let {
                    if (client.key.isEmpty()) it else "$it/${client.key}"
                }.let {
                    val baseDir = File(it).canonicalFile
                    val target = File("$it/xtMovie_${obj.getString("id")}.json").canonicalFile
                    // The file is written only if its canonical parent is the base directory. An
                    // id containing separators or ".." resolves elsewhere, so nothing is written
                    // for it, but the folder entry stays in the list.
                    if (target.parentFile == baseDir) {
                        FileUtils.writeBytes(
                            target,
                            CoroutineUtils.encode(list.toString())
                        )
                    }
                }
                // Removing `list` leaves only folder metadata in `catInfos`. The movies stay in
                // the per-category file.
                obj.remove("list")
            } catch (_: Exception) {
            }
        }

        try {
            // This overwrites any folder list written earlier in passing mode, now without empty
            // categories.
            FileUtils.writeBytes(cFile.element, CoroutineUtils.encode(catInfos.toString()))
        } catch (_: Exception) {
        }
    } catch (_: Exception) {
    }
    // This is reached even when an unexpected exception ends the work above, so refreshing is always
    // set.
    launch(Dispatchers.Main) {
        if (!client.usePassing) viewModel.ready = true
        viewModel.refreshing = true
    }
}
