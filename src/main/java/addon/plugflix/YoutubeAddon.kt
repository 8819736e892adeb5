/*
 * Builds JSON requests for the youtubei player, browse and next endpoints, sends them through
 * ProxyClient, and turns the JSON replies into flat lists of item objects that carry type, title,
 * icon and a url field holding a small JSON string. load(channel) scrapes a channel page in the
 * background, fills tabs with each tab's browseId and params, and moves loadState from 2 to 3 or
 * 1. fetchList and fetchPage poll that state and then call fetchPlaylist, whose tab requests look
 * up tabs by the item's type. fetchPlaylist and fetchStream pass each reply to parseBrowse and
 * then parseContinuation, and fetchPlaylist also to parseWatchNext, keeping the first non-empty
 * list and a nextPage item whose continuation token feeds the next call. resolveLink and
 * StreamResolver.resolveStreamUrl post an IOS-client player request and return the hlsManifestUrl,
 * using the companion's clientInfo, visitorData and apiKey, which every instance shares.
 */
package addon.plugflix

import android.os.Build
import android.util.Log
import androidx.lifecycle.viewModelScope
import app.sbox.mobile.trezorx.SboxApplication
import app.httpproxy.ProxyClient
import app.sbox.mobile.trezorx.util.CoroutineUtils.Companion.forceUTF16
import app.sbox.mobile.trezorx.util.CoroutineUtils.Companion.forceUTF8
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import java.util.Date
import java.util.TimeZone
import java.util.regex.Pattern

/**
 * Lists channel tabs, continuations and playlists through the youtubei endpoints, and resolves
 * videos to HLS manifests. The channel tabs from load must be loaded before browsing by
 * "type".
 */
class YoutubeAddon : BaseAddon() {

    /**
     * The item's url field holds a JSON string such as {"videoId":"abc"}, and the id is read from
     * it. A missing url, text that is not JSON, or an absent or null videoId all yield an empty
     * string instead of an exception. A folder item, whose url JSON has only playlistId, also
     * gives "".
     */
    override fun extractId(item: JSONObject): String {
        try {
            val json = JSONObject(item.getString("url"))
            try {
                val id = if (!json.isNull("videoId")) json.getString("videoId") else ""
                return id
            } catch (e: Exception) {
            }
        } catch (e: Exception) {
        }
        return ""
    }

    /**
     * Returns a copy of item in which url is replaced by the HLS manifest URL and a headers object
     * holds the User-Agent used to ask for it. The copy is made before anything can fail. On any
     * failure (bad url JSON, non-2xx status, unparsable body, no streamingData.hlsManifestUrl) the
     * caller gets the unchanged copy, with url still the JSON id string. The request is built the
     * same way as in resolveStreamUrl, except that the id comes from the item and not from a link.
     */
    override fun resolveLink(item: JSONObject): JSONObject {
        val json = JSONObject(item.toString())
        try {
            val url = JSONObject(item.getString("url"))
            // The player request claims to be the IOS client described by the shared clientInfo.
            // The same user agent goes into the JSON context and the HTTP header, and it is
            // returned with the item so the manifest can be fetched with it.
            val userAgent = clientInfo.getString("userAgent")
            // The host can be overridden with the sbox.youtube system property, and apiKey is read
            // from the companion on each call, so changes to it apply to the next request.
            val requestUrl = "${System.getProperty("sbox.youtube", "https://www.youtube.com")}/youtubei/v1/player?key=${apiKey}&prettyPrint=false"
            val client = JSONObject()
            client.put("clientName", "IOS")
            client.put("clientVersion", clientInfo.getString("version"))
            client.put("clientScreen", "WATCH")
            client.put("userAgent", userAgent)
            client.put("deviceModel", clientInfo.getString("model"))
            // Configuration.getLocales exists only from API 24 (N); older releases fall back to
            // the deprecated single locale field. The first locale decides acceptLanguage and
            // acceptRegion: German in Austria sends de-AT and AT, while a locale without a country
            // sends "de-" and an empty region.
            val locale = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                SboxApplication.companion.appContext
                    .resources.getConfiguration().getLocales().get(0)
            } else {
                SboxApplication.companion.appContext
                    .resources.getConfiguration().locale
            }
            client.put("acceptLanguage", "${locale.language}-${locale.country}")
            client.put("acceptRegion", locale.country)
            // TimeZone.getOffset returns milliseconds and includes daylight saving at the current
            // instant. Integer division by 60000 gives minutes: 7200000 ms in UTC+2 gives "120",
            // and a zone west of UTC gives a negative value. The value is sent as a string.
            client.put("utcOffsetMinutes", (TimeZone.getDefault().getOffset(Date().time) / 60000).toString())
            client.put("visitorData", visitorData)
            val user = JSONObject()
            user.put("enableSafetyMode", false)
            user.put("lockedSafetyMode", false)
            val context = JSONObject()
            context.put("client", client)
            context.put("user", user)
            val contentPlaybackContext = JSONObject()
            contentPlaybackContext.put("autonavState", "STATE_ON")
            contentPlaybackContext.put("html5Preference", "HTML5_PREF_WANTS")
            contentPlaybackContext.put("lactMilliseconds", "-1")
            contentPlaybackContext.put("signatureTimestamp", 19075)
            val playbackContext = JSONObject()
            playbackContext.put("contentPlaybackContext", contentPlaybackContext)
            val body = JSONObject()
            body.put("context", context)
            body.put("playbackContext", playbackContext)
            // A missing or null videoId leaves id empty, and the request is still sent with an
            // empty videoId.
            var id = ""
            try {
                if (!url.isNull("videoId")) id = url.getString("videoId")
            } catch (e: Exception) {
            }
            body.put("videoId", id)
            val headers = HashMap<String, String>()
            headers["User-Agent"] = userAgent
            headers["Accept-Encoding"] = "gzip, deflate, br"
            headers["Content-Type"] = "application/json"
            val mediaType = "application/json".toMediaType()
            val requestBody: RequestBody = body.toString().toRequestBody(mediaType)
            val options = JSONObject()
            // Every request in this class builds its proxy with useDoh set to false.
            options.put("useDoh", false)
            val response = ProxyClient.getInstance().createProxy(options).postBody(requestUrl, headers, requestBody).execute()

            // Only a successful status is read; any other status returns json as it was copied
            // above.
            if (response.isSuccessful()) {
                // body() is asserted non-null, and bytes() reads the whole reply into memory
                // before decoding.
                val bytes = response.body()!!.bytes()
                var strContent: String? = null
                // Decoding tries forceUTF16 first, falls back to forceUTF8 if that throws, and
                // lastly uses String(bytes), which takes the platform default charset. Every
                // request method in this file repeats the same three-step decode.
                try {
                    strContent = bytes.forceUTF16()
                } catch (e1: Exception) {
                    try {
                        strContent = bytes.forceUTF8()
                    } catch (e2: Exception) {
                        strContent = String(bytes)
                    }

                }
                val jsonItemResponse =
                    JSONObject(strContent!!)
                // Only the HLS manifest is taken. If streamingData or hlsManifestUrl is missing,
                // getJSONObject or getString throws before the put, so url keeps its JSON id
                // string.
                json.put("url", jsonItemResponse.getJSONObject("streamingData").getString("hlsManifestUrl"))
                // This local headers shadows the request header map above. It is the JSON object
                // stored on the returned item.
                val headers = JSONObject()
                headers.put("User-Agent", userAgent)
                json.put("headers", headers)
            }
        } catch (e: Exception) {
        }

        return json
    }

    /**
     * Fetches one page of a channel tab listing as the WEB client to browse. Without a
     * continuation, item.type must be a key that load stored in tabs; otherwise the lookup throws
     * and the list stays empty. Compared with fetchPlaylist with no playlistId, it sends safety
     * mode on, sends a query field, and tries no watch-next parse. The result always has a list,
     * possibly empty, and has nextPage only when a parser found a continuation token.
     */
    override fun fetchStream(item: JSONObject): JSONObject {
        val result = JSONObject()
        val playlist = ArrayList<JSONObject>()
        // The list is put into the result before it is filled, and the addAll at the end fills it
        // in place. Callers read it back with get("list") and cast it to ArrayList, so the key
        // must hold this same list object.
        result.put("list", playlist)
        // A missing, null or unreadable continuation leaves it empty, and an empty value selects
        // the first-page request below.
        var continuation = ""
        try {
            if (!item.isNull("continuation")) continuation = item.getString("continuation")
        } catch (e: Exception) {
            continuation = ""
        }

        try {
            val url = "${System.getProperty("sbox.youtube", "https://www.youtube.com")}/youtubei/v1/browse?key=${apiKey}&prettyPrint=false"
            val client = JSONObject()
            client.put("clientName", "WEB")
            // The WEB client version and the desktop user agent are fixed strings here, not taken
            // from clientInfo. The JSON userAgent gets a ",gzip(gfe)" suffix that the HTTP header
            // below does not have.
            client.put("clientVersion", "2.20241007.01.00")
            client.put("clientScreen", "WATCH")
            val userAgent = "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/124.0.0.0 Safari/537.36" + ",gzip(gfe)"
            client.put("userAgent", userAgent)
            val tvAppInfo = JSONObject()
            tvAppInfo.put("zylonLeftNav", true)
            client.put("tvAppInfo", tvAppInfo)
            client.put("webpSupport", false)
            client.put("animatedWebpSupport", true)
            val locale = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                SboxApplication.companion.appContext
                    .resources.getConfiguration().getLocales().get(0)
            } else {
                SboxApplication.companion.appContext
                    .resources.getConfiguration().locale
            }
            client.put("acceptLanguage", "${locale.language}-${locale.country}")
            client.put("acceptRegion", locale.country)
            client.put("utcOffsetMinutes", (TimeZone.getDefault().getOffset(Date().time) / 60000).toString())
            client.put("visitorData", visitorData)
            val user = JSONObject()
            // Unlike fetchPlaylist and the player requests, this listing request sends safety mode
            // as enabled and locked.
            user.put("enableSafetyMode", true)
            user.put("lockedSafetyMode", true)
            val context = JSONObject()
            context.put("client", client)
            context.put("user", user)
            val body = JSONObject()
            body.put("context", context)
            body.put("racyCheckOk", true)
            body.put("contentCheckOk", true)
            // A first page is addressed by the tab's browseId and params, and a later page by the
            // continuation token alone. For example, a tab whose web URL ends in /videos is stored
            // by load under "videos", so item {"type":"videos"} selects it. If load has not stored
            // that key, getJSONObject throws and the outer catch returns the empty list.
            if (continuation.isEmpty()) {
                val type = item.getString("type")
                val tab = tabs.getJSONObject(type)
                body.put("browseId", tab.getString("browseId"))
                body.put("params", tab.getString("params"))
            }
            else {
                body.put("continuation", continuation)
            }
            // query is always sent, as an empty string when the item has none.
            var query = ""
            try {
                if (!item.isNull("query")) query = item.getString("query")
            } catch (e: Exception) {
                query = ""
            }
            body.put("query", query)
            val headers = HashMap<String, String>()
            headers["User-Agent"] = "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/124.0.0.0 Safari/537.36"
            headers["Accept-Encoding"] = "gzip, deflate, br"
            headers["Content-Type"] = "application/json"
            // For browse requests, visitorData goes both into the JSON context and into the
            // X-Goog-Visitor-Id header.
            headers["X-Goog-Visitor-Id"] = visitorData
            headers["Referer"] = "https://www.youtube.com/tv"
            val mediaType = "application/json".toMediaType()
            val requestBody: RequestBody = body.toString().toRequestBody(mediaType)
            val options = JSONObject()
            options.put("useDoh", false)
            val response = ProxyClient.getInstance().createProxy(options).postBody(url, headers, requestBody).execute()
            if (response.isSuccessful()) {
                val bytes = response.body()!!.bytes()
                var strContent: String? = null
                try {
                    strContent = bytes.forceUTF16()
                } catch (e1: Exception) {
                    try {
                        strContent = bytes.forceUTF8()
                    } catch (e2: Exception) {
                        strContent = String(bytes)
                    }

                }
                // This shadows the HTTP response with the parsed JSON reply.
                val response = JSONObject(strContent!!)
                try {
                    var list = ArrayList<JSONObject>()
                    try {
                        // parseBrowse reads the first-page layout, with tabs under
                        // twoColumnBrowseResultsRenderer. Its nextPage is copied only when
                        // present, because getJSONObject throws when the key is absent.
                        val parserResult = parseBrowse(response, item)
                        list = parserResult.get("list") as ArrayList<JSONObject>
                        try {
                            result.put("nextPage", parserResult.getJSONObject("nextPage"))
                        } catch (e: Exception) {
                        }

                    } catch (e: Exception) {
                        list = ArrayList()
                    }

                    // An empty list means the reply did not have the browse shape, so
                    // parseContinuation tries the same JSON as an appendContinuationItemsAction
                    // page. A nextPage already set from parseBrowse stays unless parseContinuation
                    // provides its own.
                    if (list.isEmpty()) {
                        try {
                            val parserResult = parseContinuation(response, item)
                            list = parserResult.get("list") as ArrayList<JSONObject>
                            try {
                                result.put("nextPage", parserResult.getJSONObject("nextPage"))
                            } catch (e: Exception) {
                            }

                        } catch (e: Exception) {
                        }

                    }

                    // If both parsers fail, list is empty and the result keeps an empty list.
                    playlist.addAll(list)
                } catch (e: Exception) {
                }

            }
        } catch (e: Exception) {
        }

        return result
    }

    /**
     * Turns a browse reply into playlist items in three passes. It finds the selected tab, gathers
     * its section entries into playlist_tmp, then flattens gridRenderer grids and keeps video and
     * shorts entries in playlist2, and finally converts each kept entry into a folder or youtube
     * item. item2 is the request item; a copy of it, with the continuation token added, becomes
     * nextPage whenever a continuationItemRenderer is met. A failure before the conversion loop
     * gives an empty list.
     */
    fun parseBrowse(response: JSONObject, item2: JSONObject): JSONObject {
        val result = JSONObject()
        val playlist = ArrayList<JSONObject>()
        result.put("list", playlist)
        try {
            val sectionListCont = response.getJSONObject("contents").getJSONObject("twoColumnBrowseResultsRenderer")
            val tabs = sectionListCont.getJSONArray("tabs")
            // tab starts as an empty object. If no tab is marked selected,
            // tab.getJSONObject("content") throws and the outer catch returns an empty list.
            var tab: JSONObject? = JSONObject()
            val type = "sectionListRenderer"
            val count = tabs.length()
            var i = 0
            // Use the first tab marked as selected, or an empty one
            while (i < count) {
                try {
                    var real_tab = tabs.getJSONObject(i)
                    // Tabs are wrapped as either tabRenderer or expandableTabRenderer. Any other
                    // wrapper is checked for selected as it stands.
                    if (real_tab.has("tabRenderer")) real_tab = real_tab.getJSONObject("tabRenderer")
                    else if (real_tab.has("expandableTabRenderer"))
                        real_tab = real_tab.getJSONObject("expandableTabRenderer")
                    var selected = false
                    // A missing selected flag counts as false.
                    try {
                        selected = real_tab.getBoolean("selected")
                    } catch (e: Exception) {
                    }

                    if (selected) {
                        tab = real_tab
                        break
                    }
                } catch (e: Exception) {
                }
                ++i
            }
            val playlist_tmp = ArrayList<JSONObject>()
            val contentbase = tab!!.getJSONObject("content")
            // Tab content is read as sectionListRenderer if present and otherwise as
            // richGridRenderer. If neither exists, getJSONObject throws and the result is empty.
            val content_sec = contentbase.getJSONObject(
               if(contentbase.has("sectionListRenderer")) type else "richGridRenderer"
            )
            val items = content_sec.getJSONArray("contents")
            val itemsCount = items.length()
            i = 0
            while (i < itemsCount) {
                try {
                    val item1 = items.getJSONObject(i)
                    // An itemSectionRenderer adds all of its inner contents, and a
                    // richItemRenderer adds its content object. Other entries add nothing, except
                    // that a continuation entry sets nextPage.
                    if (item1.has("itemSectionRenderer")) {
                        val renderer = item1.getJSONObject("itemSectionRenderer")
                        val subitems = renderer.getJSONArray("contents")
                        val subitemsCount = subitems.length()
                        var j = 0
                        while (j < subitemsCount) {
                            val subitem = subitems.getJSONObject(j)
                            playlist_tmp.add(subitem)
                            ++j
                        }
                    }
                    else if (item1.has("richItemRenderer")) {
                        val renderer = item1.getJSONObject("richItemRenderer")
                        playlist_tmp.add(renderer.getJSONObject("content"))
                    }
                    else if (item1.has("continuationItemRenderer")) {
                        val conitem = item1.getJSONObject("continuationItemRenderer")
                        val continuation = conitem.getJSONObject("continuationEndpoint").getJSONObject("continuationCommand").getString("token")
                        val item = JSONObject(item2.toString())
                        item.put("continuation", continuation)
                        result.put("nextPage", item)
                    }
                } catch (e: Exception) {
                }

                ++i
            }
            // Only gridRenderer children, videoRenderer entries and shortsLockupViewModel entries
            // reach playlist2. So the gridPlaylistRenderer, lockupViewModel and
            // continuationItemRenderer branches below are reached only through grid items; for
            // example, a grid of gridPlaylistRenderer entries becomes folder items.
            val playlist2 = ArrayList<JSONObject>()
            for (itemtmp in playlist_tmp) {
                if (itemtmp.has("gridRenderer")) {
                    val gridRenderer = itemtmp.getJSONObject("gridRenderer")
                    val gridItems = gridRenderer.getJSONArray("items")
                    val gridCount = gridItems.length()
                    for (j in 0..gridCount - 1) {
                        val gridItem = gridItems.getJSONObject(j)
                        playlist2.add(gridItem)
                    }
                } else if (itemtmp.has("videoRenderer") || itemtmp.has("shortsLockupViewModel")) {
                    playlist2.add(itemtmp)
                }
            }

            // A broken entry ends the parsing; the items collected so far are kept
            for(item in playlist2) {
                // A playlist becomes a folder item whose url JSON holds playlistId and
                // trackingParams. When that url is passed on, fetchPlaylist switches to the next
                // endpoint because playlistId is set.
                if (item.has("gridPlaylistRenderer")) {
                    try {
                        val item1 = item.getJSONObject("gridPlaylistRenderer")
                        val subItem = JSONObject()
                        subItem.put("type", "folder")
                        subItem.put("addon", this)
                        val url = JSONObject()
                        url.put("playlistId", item1.getString("playlistId"))
                        url.put("trackingParams", item1.getString("trackingParams"))
                        subItem.put("url", url.toString())
                        subItem.put("title", item1.getJSONObject("title").getJSONArray("runs").getJSONObject(0).getString("text"))
                        playlist.add(subItem)
                    } catch (e: Exception) {
                        return result
                    }

                    continue
                }

                if (item.has("videoRenderer")) {
                    val item1 = item.getJSONObject("videoRenderer")
                    val subItem = JSONObject()
                    try {
                        subItem.put("type", "youtube")
                        subItem.put("addon", this)
                        // The icon is the last entry of the thumbnails array. An empty array
                        // throws, and the entry ends parsing.
                        val thumbnails = item1.getJSONObject("thumbnail").getJSONArray("thumbnails")
                        subItem.put("icon", thumbnails.getJSONObject(thumbnails.length() - 1).getString("url"))
                        var title = item1.getJSONObject("title").getJSONArray("runs").getJSONObject(0).getString("text")
                        // The title is cut at the first "|" and then trimmed, so "Match highlights
                        // | Round 3" becomes "Match highlights". A title that starts with "|"
                        // becomes empty.
                        title = title.split("|").get(0)
                        title = title.trim()
                        subItem.put("title", title)
                    } catch (e: Exception) {
                        return result
                    }

                    // duration is optional; a missing lengthText leaves the item without one.
                    try {
                        subItem.put("duration", item1.getJSONObject("lengthText").getString("simpleText"))
                    } catch (e: Exception) {
                    }

                    var link_live = false
                    try {
                        // Only the first overlay is checked, and a style of LIVE in any letter
                        // case marks the item as live.
                        val overlays = item1.getJSONArray("thumbnailOverlays")
                        val pills = overlays.getJSONObject(0).getJSONObject("thumbnailOverlayTimeStatusRenderer").getString("style")
                        link_live = pills.equals("LIVE", true)
                    } catch (e: Exception) {
                    }

                    if (link_live)
                        try {
                            subItem.put("overlayStyle", "live")
                        } catch (e: Exception) {
                        }

                    try {
                        // startTime is read as seconds and turned into milliseconds, so "1500"
                        // gives 1500000, and it overrides a live overlayStyle with upcoming. If
                        // the value is not numeric, toLong throws before either put, and the item
                        // keeps its earlier style.
                        val startTime = item1.getJSONObject("upcomingEventData").getString("startTime")
                        subItem.put("startUtcMs", startTime.toLong() * 1000L)
                        subItem.put("overlayStyle", "upcoming")
                    } catch (e: Exception) {
                    }

                    // url is stored as a JSON string, not an object, and extractId and resolveLink
                    // parse it later. If videoId or trackingParams is missing, the item is not
                    // added.
                    try {
                        val url = JSONObject()
                        url.put("videoId", item1.getString("videoId"))
                        url.put("trackingParams", item1.getString("trackingParams"))
                        subItem.put("url", url.toString())
                        playlist.add(subItem)
                    } catch (e: Exception) {
                        return result
                    }

                    continue
                }

                try {
                    // A lockupViewModel is read as a playlist: its contentId becomes the
                    // playlistId of a folder item that has no trackingParams.
                    if (item.has("lockupViewModel")) {
                        val item1 = item.getJSONObject("lockupViewModel")
                        val subItem = JSONObject()
                        subItem.put("type", "folder")
                        subItem.put("addon", this)
                        val url = JSONObject()
                        url.put("playlistId", item1.getString("contentId"))
                        subItem.put("url", url.toString())
                        subItem.put("title", item1.getJSONObject("metadata").getJSONObject("lockupMetadataViewModel").getJSONObject("title").getString("content"))
                        playlist.add(subItem)
                        continue
                    }


                    // A short becomes a youtube item with cardType poster. Its icon is the last
                    // thumbnail source, and its videoId comes from the reelWatchEndpoint of the
                    // tap command.
                    if (item.has("shortsLockupViewModel")) {

                        val item1 = item.getJSONObject("shortsLockupViewModel")
                        val subItem = JSONObject()
                        subItem.put("type", "youtube")
                        subItem.put("cardType", "poster")
                        subItem.put("addon", this)
                        val thumbnails = item1.getJSONObject("thumbnail").getJSONArray("sources")
                        subItem.put(
                            "icon",
                            thumbnails.getJSONObject(thumbnails.length() - 1).getString("url")
                        )
                        subItem.put("title", item1.getJSONObject("overlayMetadata").getJSONObject("primaryText").getString("content").trim().toString())
                        val url = JSONObject()
                        url.put("videoId", item1.getJSONObject("onTap").getJSONObject("innertubeCommand").getJSONObject("reelWatchEndpoint").getString("videoId"))
                        subItem.put("url", url.toString())
                        playlist.add(subItem)
                        continue
                    }
                    // A continuation found inside a grid sets nextPage the same way as one found
                    // at section level.
                    if (item.has("continuationItemRenderer")) {
                        val conitem = item.getJSONObject("continuationItemRenderer")
                        val continuation = conitem.getJSONObject("continuationEndpoint").getJSONObject("continuationCommand").getString("token")
                        val item = JSONObject(item2.toString())
                        item.put("continuation", continuation)
                        result.put("nextPage", item)
                    }
                } catch (e: Exception) {
                    return result
                }
            }


        } catch (e: Exception) {
        }

        return result
    }

    /**
     * Parses url as a request item (JSON with playlistId, continuation and/or type) and returns
     * fetchPlaylist's result. A string that is not JSON gives an empty object with no list key.
     * The wait below blocks the calling thread for up to 30 s.
     */
    override fun fetchPage(url: String): JSONObject {
        val nullobj = JSONObject()
        // Counts 500 ms polls. After 60 polls the call goes ahead even if load is still running,
        // and a lookup by type may then find no tab and give an empty list.
        var timeout = 0
        // Wait up to 30 s while the channel tabs are still loading
        while (loadState == 2 && timeout < 60) {
            Thread.sleep(500)
            ++timeout
        }
        try {
            return fetchPlaylist(JSONObject(url))
        } catch (e: Exception) {
        }

        return nullobj
    }

    /**
     * Reads a next-endpoint reply, the kind fetchPlaylist gets for a playlist. It uses the first
     * shelf in singleColumnWatchNextResults.pivot that has a horizontalListRenderer or, for a
     * continuation reply, continuationContents.horizontalListContinuation. Each tileRenderer
     * becomes a youtube item, and the section's nextContinuationData becomes nextPage. If the
     * section has no items but has a reloadContinuationData token, the method instead returns
     * fetchPlaylist's result for that token, which makes another network request.
     */
    fun parseWatchNext(response: JSONObject, item2: JSONObject): JSONObject {
        val result = JSONObject()
        val playlist = ArrayList<JSONObject>()
        result.put("list", playlist)
        var section = response
        try {
            if (!response.has("contents")) {
                // A reply without contents is taken as a continuation page. If it also lacks
                // horizontalListContinuation, the empty result is returned.
                section = response.getJSONObject("continuationContents").getJSONObject("horizontalListContinuation")
            } else {
                try {
                    val sections = response.getJSONObject("contents").getJSONObject("singleColumnWatchNextResults").getJSONObject("pivot").getJSONObject("sectionListRenderer").getJSONArray("contents")
                    val count = sections.length()
                    // Sections are tried in order, and the first whose shelfRenderer content has a
                    // horizontalListRenderer is used. If none matches, section stays the last raw
                    // entry, or the whole response when the array is empty.
                    for (i in 0..count - 1) {
                        try {
                            section = sections.getJSONObject(i)
                            try {
                                section = section.getJSONObject("shelfRenderer").getJSONObject("content").getJSONObject("horizontalListRenderer")
                                break
                            } catch (e: Exception) {
                            }

                        } catch (e: Exception) {
                        }

                    }
                } catch (e: Exception) {
                    return result
                }

            }
        } catch (e: Exception) {
            return result
        }

        var upcoming = true
        try {
            upcoming = section.has("items")
        } catch (e: Exception) {
        }

        // Without items, load the page behind the reload continuation instead
        if (!upcoming)
            try {
                // The continuation entries are tried in turn. The first one with
                // reloadContinuationData starts a recursive fetchPlaylist with a copy of item2
                // carrying the token, and that result is returned as it is. Entries without it are
                // skipped. If none works, parsing goes on, and the items lookup below throws and
                // returns an empty list.
                val mainPageContinuation = section.getJSONArray("continuations")
                val count = mainPageContinuation.length()
                for (i in 0..count - 1) {
                    try {
                        var mainPageContinuation1 = mainPageContinuation.getJSONObject(i)
                        mainPageContinuation1 = mainPageContinuation1.getJSONObject("reloadContinuationData")
                        val mainPageContCommand = mainPageContinuation1.getString("continuation")
                        try {
                            val continuation = JSONObject(item2.toString())
                            continuation.put("continuation", mainPageContCommand)
                            return fetchPlaylist(continuation)
                        } catch (e1: Exception) {
                        }

                    } catch (e: Exception) {
                    }

                }
            } catch (e: Exception) {
            }

        try {
            val items = section.getJSONArray("items")
            val itemsCount = items.length()
            for (j in 0..itemsCount - 1) {
                var item: JSONObject
                try {
                    item = items.getJSONObject(j)
                    // Only tileRenderer entries are kept; any other entry is skipped without
                    // ending the loop.
                    if (!item.has("tileRenderer")) continue
                    item = item.getJSONObject("tileRenderer")
                } catch (e: Exception) {
                    continue
                }

                try {
                    // A tile with non-empty upcomingEventData is left out, whereas parseBrowse
                    // marks such videos upcoming. A missing upcomingEventData throws here, and the
                    // tile is kept.
                    if (item.getJSONObject("upcomingEventData").length() > 0) continue
                } catch (e: Exception) {
                }

                val subItem = JSONObject()
                try {
                    subItem.put("type", "youtube")
                    subItem.put("addon", this)
                    // Here the icon is the first thumbnail. Both icon and title are required, so a
                    // tile lacking either is skipped.
                    subItem.put("icon", item.getJSONObject("header").getJSONObject("tileHeaderRenderer").getJSONObject("thumbnail").getJSONArray("thumbnails").getJSONObject(0).getString("url"))
                    subItem.put("title", item.getJSONObject("metadata").getJSONObject("tileMetadataRenderer").getJSONObject("title").getString("simpleText"))
                } catch (e: Exception) {
                    continue
                }

                try {
                    // duration comes from the text of the first header overlay, when present.
                    subItem.put("duration", item.getJSONObject("header").getJSONObject("tileHeaderRenderer").getJSONArray("thumbnailOverlays").getJSONObject(0).getJSONObject("thumbnailOverlayTimeStatusRenderer").getJSONObject("text").getString("simpleText"))
                } catch (e: Exception) {
                }

                try {
                    val url = JSONObject()
                    // For a tile, contentId is used as the videoId. A tile without contentId or
                    // trackingParams is dropped.
                    url.put("videoId", item.getString("contentId"))
                    url.put("trackingParams", item.getString("trackingParams"))
                    subItem.put("url", url.toString())
                    playlist.add(subItem)
                } catch (e: Exception) {
                }

            }
        } catch (e: Exception) {
            return result
        }

        try {
            // nextPage is set only when this page produced at least one item, so an empty page
            // ends paging. Only the first continuations entry is read, and only its
            // nextContinuationData.
            if (playlist.size <= 0) return result
            var mainPageContinuation1 = section.getJSONArray("continuations").getJSONObject(0)
            mainPageContinuation1 = mainPageContinuation1.getJSONObject("nextContinuationData")
            val mainPageContCommand = mainPageContinuation1.getString("continuation")
            try {
                val continuation = JSONObject(item2.toString())
                continuation.put("continuation", mainPageContCommand)
                result.put("nextPage", continuation)
            } catch (e: Exception) {
            }

        } catch (e: Exception) {
        }

        return result
    }

    /**
     * Parses a continuation reply whose first onResponseReceivedActions entry is an
     * appendContinuationItemsAction. Entries are converted as in parseBrowse: gridPlaylistRenderer
     * becomes a folder, a richItemRenderer holding a videoRenderer or shortsLockupViewModel
     * becomes a youtube item, and continuationItemRenderer sets nextPage. Unlike parseBrowse, a
     * broken entry is skipped and the rest are still read. A reply of any other shape gives an
     * empty list.
     */
    fun parseContinuation(response: JSONObject, item2: JSONObject): JSONObject {
        val result = JSONObject()
        val playlist = ArrayList<JSONObject>()
        result.put("list", playlist)
        try {
            val items = response.getJSONArray("onResponseReceivedActions").getJSONObject(0).getJSONObject("appendContinuationItemsAction").getJSONArray("continuationItems")
            val itemsCount = items.length()
            for (j in 0..itemsCount - 1) {
                try {
                    val item = items.getJSONObject(j)
                    if (item.has("gridPlaylistRenderer")) {
                        try {
                            val item1 = item.getJSONObject("gridPlaylistRenderer")
                            val subItem = JSONObject()
                            subItem.put("type", "folder")
                            subItem.put("addon", this)
                            val url = JSONObject()
                            url.put("playlistId", item1.getString("playlistId"))
                            url.put("trackingParams", item1.getString("trackingParams"))
                            subItem.put("url", url.toString())
                            subItem.put("title", item1.getJSONObject("title").getJSONArray("runs").getJSONObject(0).getString("text"))
                            playlist.add(subItem)
                        } catch (e: Exception) {
                        }

                        continue
                    }
                    if (item.has("richItemRenderer")) {
                        var item_content: JSONObject? = null
                        try {
                            val item1 = item.getJSONObject("richItemRenderer")
                            item_content = item1.getJSONObject("content")
                        } catch (e: Exception) {
                            continue
                        }

                        // A richItemRenderer with neither videoRenderer nor shortsLockupViewModel
                        // is skipped. A broken short throws into the per-entry catch and is
                        // skipped as well.
                        if (!item_content!!.has("videoRenderer")) {
                            if (item_content.has("shortsLockupViewModel")) {


                                    val shortsitem = item_content.getJSONObject("shortsLockupViewModel")
                                    val subItem = JSONObject()
                                    subItem.put("type", "youtube")
                                    subItem.put("cardType", "poster")
                                    subItem.put("addon", this)
                                    val thumbnails = shortsitem.getJSONObject("thumbnail").getJSONArray("sources")
                                    subItem.put(
                                        "icon",
                                        thumbnails.getJSONObject(thumbnails.length() - 1).getString("url")
                                    )
                                    subItem.put("title", shortsitem.getJSONObject("overlayMetadata").getJSONObject("primaryText").getString("content").trim().toString())
                                    val url = JSONObject()
                                    url.put("videoId", shortsitem.getJSONObject("onTap").getJSONObject("innertubeCommand").getJSONObject("reelWatchEndpoint").getString("videoId"))
                                    subItem.put("url", url.toString())
                                    playlist.add(subItem)

                            }
                            continue
                        }
                        var item1: JSONObject? = null
                        try {
                            item1 = item_content.getJSONObject("videoRenderer")
                        } catch (e: Exception) {
                            continue
                        }

                        var subItem: JSONObject? = null
                        subItem = JSONObject()
                        try {
                            subItem.put("type", "youtube")
                            subItem.put("addon", this)
                            val thumbnails = item1!!.getJSONObject("thumbnail").getJSONArray("thumbnails")
                            subItem.put("icon", thumbnails.getJSONObject(thumbnails.length() - 1).getString("url"))
                            var title = item1.getJSONObject("title").getJSONArray("runs").getJSONObject(0).getString("text")
                            title = title.split("|").get(0)
                            title = title.trim()
                            subItem.put("title", title)
                        } catch (e: Exception) {
                            continue
                        }

                        try {
                            subItem.put("duration", item1!!.getJSONObject("lengthText").getString("simpleText"))
                        } catch (e: Exception) {
                        }

                        var link_live = false
                        try {
                            val overlays = item1!!.getJSONArray("thumbnailOverlays")
                            val pills = overlays.getJSONObject(0).getJSONObject("thumbnailOverlayTimeStatusRenderer").getString("style")
                            link_live = pills.equals("LIVE", true)
                        } catch (e: Exception) {
                        }

                        if (link_live)
                            try {
                                subItem.put("overlayStyle", "live")
                            } catch (e: Exception) {
                            }

                        try {
                            val startTime = item1!!.getJSONObject("upcomingEventData").getString("startTime")
                            subItem.put("startUtcMs", startTime.toLong() * 1000L)
                            subItem.put("overlayStyle", "upcoming")
                        } catch (e: Exception) {
                        }

                        try {
                            val url = JSONObject()
                            url.put("videoId", item1!!.getString("videoId"))
                            url.put("trackingParams", item1.getString("trackingParams"))
                            subItem.put("url", url.toString())
                            playlist.add(subItem)
                        } catch (e: Exception) {
                        }

                        continue

                    }
                    // The token goes into a copy of item2, so the next call repeats the same
                    // request item with only its continuation added or replaced.
                    if (item.has("continuationItemRenderer")) {
                        val conitem = item.getJSONObject("continuationItemRenderer")
                        val continuation = conitem.getJSONObject("continuationEndpoint").getJSONObject("continuationCommand").getString("token")
                        val item = JSONObject(item2.toString())
                        item.put("continuation", continuation)
                        result.put("nextPage", item)
                    }
                } catch (ignored: Exception) {
                }

            }
        } catch (e: Exception) {
        }

        return result
    }
    /**
     * Picks the endpoint from the item. With a playlistId it posts to next as a TVHTML5 client
     * with a smart-TV user agent; otherwise it posts to browse as a WEB client, addressing a tab
     * by type or a page by continuation. For example, {"playlistId":"PL1"} is sent with videoId ""
     * and playlistIndex 0, while {"type":"videos","continuation":"T"} is sent with only the token.
     * The reply goes through parseBrowse, parseContinuation and parseWatchNext in turn. Any
     * failure, a non-2xx status included, leaves the list empty.
     */
    fun fetchPlaylist(item: JSONObject): JSONObject {
        val result = JSONObject()
        val playlist = ArrayList<JSONObject>()
        result.put("list", playlist)
        try {
            var playlistId = ""
            try {
                if (!item.isNull("playlistId")) playlistId = item.getString("playlistId")
            } catch (e: Exception) {
                playlistId = ""
            }

            var continuation = ""
            try {
                if (!item.isNull("continuation")) continuation = item.getString("continuation")
            } catch (e: Exception) {
                continuation = ""
            }

            // The user agent follows the client: a desktop browser for WEB and a smart TV for
            // TVHTML5. Both get the ",gzip(gfe)" suffix only in the JSON context.
            val userAgent = if (playlistId.isEmpty()) "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/124.0.0.0 Safari/537.36" else "Mozilla/5.0(SMART-TV; Linux; Tizen 4.0.0.2) AppleWebkit/605.1.15 (KHTML, like Gecko) SamsungBrowser/9.2 TV Safari/605.1.15"
            val url = if (playlistId.isEmpty()) "${System.getProperty("sbox.youtube", "https://www.youtube.com")}/youtubei/v1/browse?key=${apiKey}&prettyPrint=false" else "${System.getProperty("sbox.youtube", "https://www.youtube.com")}/youtubei/v1/next?key=${apiKey}&prettyPrint=false"
            val client = JSONObject()
            if (playlistId.isEmpty()) {
                client.put("clientName", "WEB")
            } else {
                client.put("clientName", "TVHTML5")
            }
            if (playlistId.isEmpty()) {
                client.put("clientVersion", "2.20241007.01.00")
            } else {
                client.put("clientVersion", "7.20240424.00.00")
            }

            client.put("clientScreen", "WATCH")
            client.put("userAgent", userAgent + ",gzip(gfe)")
            val tvAppInfo = JSONObject()
            tvAppInfo.put("zylonLeftNav", true)
            client.put("tvAppInfo", tvAppInfo)
            client.put("webpSupport", false)
            client.put("animatedWebpSupport", true)
            val locale = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                SboxApplication.companion.appContext
                        .resources.getConfiguration().getLocales().get(0)
            } else {
                SboxApplication.companion.appContext
                        .resources.getConfiguration().locale
            }
            client.put("acceptLanguage", "${locale.language}-${locale.country}")
            client.put("acceptRegion", locale.country)
            client.put("utcOffsetMinutes", (TimeZone.getDefault().getOffset(Date().time) / 60000).toString())
            client.put("visitorData", visitorData)
            val user = JSONObject()
            user.put("enableSafetyMode", false)
            user.put("lockedSafetyMode", false)
            val context = JSONObject()
            context.put("client", client)
            context.put("user", user)
            var type = ""
            type = try {
                if (!item.isNull("type")) item.getString("type") else ""
            } catch (e: Exception) {
                ""
            }

            // buildRequestBody sets racyCheckOk and contentCheckOk to true, and the two puts after
            // it replace both with false, so this request sends false. Without a playlistId or
            // continuation, the tab lookup in buildRequestBody can throw, which ends the call with
            // an empty list.
            val body = buildRequestBody(playlistId, continuation, type)
            body.put("context", context)
            body.put("racyCheckOk", false)
            body.put("contentCheckOk", false)
            val headers = HashMap<String, String>()
            headers["User-Agent"] = userAgent
            headers["Accept-Encoding"] = "gzip, deflate, br"
            headers["Content-Type"] = "application/json"
            // Only browse requests get the visitor id header and the /tv Referer; next requests
            // send just the three common headers.
            if (playlistId.isEmpty()) {
                headers["X-Goog-Visitor-Id"] = visitorData
                headers["Referer"] = "https://www.youtube.com/tv"
            }
            val mediaType = "application/json".toMediaType()
            val requestBody: RequestBody = body.toString().toRequestBody(mediaType)
            val options = JSONObject()
            options.put("useDoh", false)
            val response = ProxyClient.getInstance().createProxy(options).postBody(url, headers, requestBody).execute()
            if (response.isSuccessful()) {
                val bytes = response.body()!!.bytes()
                var strContent: String? = null
                try {
                    strContent = bytes.forceUTF16()
                } catch (e1: Exception) {
                    try {
                        strContent = bytes.forceUTF8()
                    } catch (e2: Exception) {
                        strContent = String(bytes)
                    }

                }
                val response = JSONObject(strContent!!)
                // Try the browse layout first, then continuation items, then the watch-next shelf
                var list = ArrayList<JSONObject>()
                try {
                    val parserResult = parseBrowse(response, item)
                    list = parserResult.get("list") as ArrayList<JSONObject>
                    // nextPage is read in the same try as the list. A browse page with no
                    // continuation still keeps its list, because the list was assigned before
                    // getJSONObject throws.
                    result.put("nextPage", parserResult.getJSONObject("nextPage"))
                } catch (e: Exception) {
                }
                if (list.isEmpty()) {
                    try {
                        val parserResult = parseContinuation(response, item)
                        list = parserResult.get("list") as ArrayList<JSONObject>
                        try {
                            result.put("nextPage", parserResult.getJSONObject("nextPage"))
                        } catch (e: Exception) {
                        }
                    } catch (e: Exception) {
                    }
                }
                if (list.isEmpty()) {
                    try {
                        // parseWatchNext can call fetchPlaylist again for a reload token, so one
                        // call here may make two requests.
                        val parserResult = parseWatchNext(response, item)
                        list = parserResult.get("list") as ArrayList<JSONObject>
                        try {
                            result.put("nextPage", parserResult.getJSONObject("nextPage"))
                        } catch (e: Exception) {
                        }
                    } catch (e: Exception) {
                    }
                }
                playlist.addAll(list)
            }
        } catch (e: Exception) {
        }
        return result
    }

    /**
     * Builds the request-specific part of a browse or next body. With no playlistId and no
     * continuation, it addresses the tab stored under type in tabs and throws JSONException if
     * load has not stored that key. A continuation with no playlistId adds only the token, and
     * type is then ignored, so ("", "T", "videos") gives the two check flags plus continuation T.
     * A playlistId always adds an empty videoId and playlistIndex 0, plus the token when there is
     * one.
     */
    fun buildRequestBody(playlistId: String, continuation: String, type: String): JSONObject {
        val body = JSONObject()
        body.put("racyCheckOk", true)
        body.put("contentCheckOk", true)
        if (playlistId.isEmpty()) {
            if (continuation.isEmpty()) {
                val tab = tabs.getJSONObject(type)
                body.put("browseId", tab.getString("browseId"))
                body.put("params", tab.getString("params"))
                return body
            }
        } else {
            body.put("videoId", "")
            body.put("playlistId", playlistId)
            body.put("playlistIndex", 0)
            if (continuation.isEmpty()) {
                return body
            }
        }
        body.put("continuation", continuation)
        return body
    }

    /**
     * Same steps as fetchPage: it waits while a load is running, then parses url as a request item
     * for fetchPlaylist. A url that is not JSON gives an empty object with no list key.
     */
    override fun fetchList(url: String): JSONObject {
        val nullobj = JSONObject()
        var timeout = 0
        // Wait up to 30 s while the channel tabs are still loading
        while (loadState == 2 && timeout < 60) {
            Thread.sleep(500)
            ++timeout
        }
        try {
            return fetchPlaylist(JSONObject(url))
        } catch (e: Exception) {
        }

        return nullobj
    }

    /**
     * Fetches the channel page at <host>/<channel> on the IO dispatcher and fills tabs with each
     * tab's browseId, params, canonicalBaseUrl, rootVe and trackingParams. The call returns at
     * once, and callers see the outcome only through loadState. An empty channel, or a call while
     * a load is running, does nothing. A call after an earlier success or failure loads again.
     */
    fun load(channel: String) {
        if(channel.isNotEmpty() && loadState != 2) {
            // Set before the job starts, so a caller arriving meanwhile waits instead of reading
            // an empty map or starting a second load.
            loadState = 2
            // viewModelScope is the androidx extension on ViewModel, so this job is tied to that
            // ViewModel's lifetime and runs off the calling thread.
            viewModelScope.launch(Dispatchers.IO) {
                // tabs is replaced with a fresh object before the request, so keys from an earlier
                // channel are dropped even if this load fails.
                tabs = JSONObject()
                val options = JSONObject()
                options.put("useDoh", false)
                val proxy = ProxyClient.getInstance().createProxy(options)
                val url = "${System.getProperty("sbox.youtube", "https://www.youtube.com")}/$channel"
                val headers = HashMap<String, String>()
                headers["User-Agent"] = "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/124.0.0.0 Safari/537.36"
                headers["Accept-Encoding"] = "gzip, deflate, br"
                // A network failure ends the load as failed (state 1) instead of leaving it at 2
                val response = try { proxy.getRequest(url, headers).execute() } catch (e: Exception) { loadState = 1; return@launch }
                if (response.isSuccessful()) {
                    val bytes = response.body()!!.bytes()
                    var strContent: String? = null
                    try {
                        strContent = bytes.forceUTF16()
                    } catch (e1: Exception) {
                        try {
                            strContent = bytes.forceUTF8()
                        } catch (e2: Exception) {
                            strContent = String(bytes)
                        }

                    }
                    var compressed = strContent
                    try {
                        // The channel page embeds its data as "var ytInitialData = {...};"
                        val m = Pattern.compile("var\\s*ytInitialData\\s*=\\s*(\\{.*?\\});").matcher(compressed!!)
                        // The lazy group ends at the first "};", and "." does not cross line
                        // breaks, so the object must lie on one line. With no match, the load ends
                        // as failed.
                        if (!m.find()) {
                            loadState = 1
                            return@launch
                        }
                        // The pattern has one group, so groupCount() selects it. If that text is
                        // not valid JSON, or has no tabs array, the catch leaves tabs empty and
                        // the state becomes 1 below.
                        val json = JSONObject(m.group(m.groupCount()))
                        val tabs = json.getJSONObject("contents").getJSONObject("twoColumnBrowseResultsRenderer")
                                .getJSONArray("tabs")
                        val tabsCount = tabs.length()
                        // Each tab is parsed on its own. A tab missing any required field, such as
                        // browseEndpoint or params, is skipped. A wrapper other than tabRenderer
                        // or expandableTabRenderer gives an empty object, which throws at once and
                        // is skipped.
                        for (i in 0..tabsCount - 1) {
                            try {
                                val e = tabs.getJSONObject(i)
                                val data = if (e.has("tabRenderer"))
                                    e.getJSONObject("tabRenderer").getJSONObject("endpoint")
                                else if (e.has("expandableTabRenderer"))
                                    e.getJSONObject("expandableTabRenderer").getJSONObject("endpoint")
                                else
                                    JSONObject()
                                val tab = JSONObject()
                                tab.put("trackingParams", data.getString("clickTrackingParams"))
                                val commandMetadata = data.getJSONObject("commandMetadata").getJSONObject("webCommandMetadata")
                                tab.put("rootVe", commandMetadata.getInt("rootVe"))
                                val cmdmetaurl = commandMetadata.getString("url")
                                // The key is the last path segment of the tab's web URL, so
                                // "/@name/videos" gives "videos". fetchStream and buildRequestBody
                                // look up this key from item.type. If two tabs share a last
                                // segment, only the later one is kept.
                                val title = cmdmetaurl.split("/").last()
                                val url = data.getJSONObject("browseEndpoint")
                                tab.put("browseId", url.getString("browseId"))
                                tab.put("params", url.getString("params"))
                                tab.put("canonicalBaseUrl", url.getString("canonicalBaseUrl"))
                                // this@YoutubeAddon is needed because the local tabs array shadows
                                // the field.
                                this@YoutubeAddon.tabs.put(title, tab)
                            } catch (e: Exception) {
                            }

                        }
                    } catch (e: Exception) {
                    }

                    // Here tabs is the field again, since the local array belonged to the try
                    // block. The load counts as a success only if at least one tab was stored.
                    if (tabs.length() > 0) loadState = 3 else loadState = 1
                } else {
                    // A non-2xx status also ends the load as failed.
                    loadState = 1
                }
            }
        }
    }

    // 1 = not loaded or failed, 2 = loading, 3 = channel tabs loaded
    var loadState = 1
    /**
     * Maps a tab key to its browse endpoint data. load's background job writes it, and
     * buildRequestBody and fetchStream read it, with loadState as the signal that it is ready.
     */
    var tabs = JSONObject()

    /**
     * Companion state is shared by every YoutubeAddon instance and by StreamResolver. visitorData
     * and apiKey go into every request; clientInfo describes the IOS client used for player
     * requests.
     */
    companion object {
        // Sent in the context of every request and, for browse requests, also as the
        // X-Goog-Visitor-Id header.
        var visitorData = "YOUR_VISITOR_DATA"
        var apiKey = "YOUR_API_KEY"
        val streamResolver = StreamResolver()

        // clientInfo starts with the values set in init and is changed in place by
        // StreamResolver.setClientInfo. resolveLink and resolveStreamUrl read its userAgent,
        // version and model on every call, so a change applies to the next request.
        var clientInfo = JSONObject()

        init {
            clientInfo.put("userAgent", "com.google.ios.youtube/19.09.3 (iPhone14,3; U; CPU iOS 15_6 like Mac OS X)")
            clientInfo.put("version", "19.09.3")
            clientInfo.put("model", "iPhone14,3")
        }
    }

    /**
     * A nested class, not an inner one: it reaches the companion's clientInfo, visitorData and
     * apiKey but no instance state, so it can resolve links without loaded tabs.
     */
    class StreamResolver {
        /**
         * All three keys are needed, but the puts run one by one. If a later key is missing, the
         * earlier keys have already changed and the rest keep their old values. Log.d runs only
         * after all three puts succeed.
         */
        fun setClientInfo(info: JSONObject) {
            try {
                clientInfo.put("userAgent", info.getString("userAgent"))
                clientInfo.put("version", info.getString("version"))
                clientInfo.put("model", info.getString("model"))
                Log.d("@youtube", "setInfo() = $info")
            } catch (e: Exception) {
            }

        }
        /**
         * Takes a watch, embed, /v/ or youtu.be link, or a bare id. It returns {url, headers} with
         * the HLS manifest URL and the User-Agent to use for it, or an empty object on any
         * failure.
         */
        fun resolveStreamUrl(link: String): JSONObject {
            val result = JSONObject()
            try {
                val pattern = Pattern.compile("(?://|\\.)(?:youtu\\.be\\/|youtube\\.com\\/(?:embed\\/|v\\/|watch\\?v=|watch\\?.+&v=))([\\w\\-]+)(\\S+)?\$")
                val m = pattern.matcher(link)
                var videoId = link
                if (m.find()) videoId = m.group(1)
                val userAgent = clientInfo.getString("userAgent")
                val url = "${System.getProperty("sbox.youtube", "https://www.youtube.com")}/youtubei/v1/player?key=${apiKey}&prettyPrint=false"
                val client = JSONObject()
                client.put("clientName", "IOS")
                client.put("clientVersion", clientInfo.getString("version"))
                client.put("clientScreen", "WATCH")
                client.put("userAgent", userAgent)
                client.put("deviceModel", clientInfo.getString("model"))
                val locale = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    SboxApplication.companion.appContext
                        .getResources().getConfiguration().getLocales().get(0)
                } else {
                    SboxApplication.companion.appContext
                        .getResources().getConfiguration().locale
                }
                client.put("acceptLanguage", "${locale.language}-${locale.country}")
                client.put("acceptRegion", locale.country)
                client.put("utcOffsetMinutes", (TimeZone.getDefault().getOffset(Date().time) / 60000).toString())
                client.put("visitorData", visitorData)
                val user = JSONObject()
                user.put("enableSafetyMode", false)
                user.put("lockedSafetyMode", false)
                val context = JSONObject()
                context.put("client", client)
                context.put("user", user)
                val contentPlaybackContext = JSONObject()
                contentPlaybackContext.put("autonavState", "STATE_ON")
                contentPlaybackContext.put("html5Preference", "HTML5_PREF_WANTS")
                contentPlaybackContext.put("lactMilliseconds", "-1")
                contentPlaybackContext.put("signatureTimestamp", 19075)
                val playbackContext = JSONObject()
                playbackContext.put("contentPlaybackContext", contentPlaybackContext)
                val body = JSONObject()
                body.put("context", context)
                body.put("playbackContext", playbackContext)
                body.put("videoId", videoId)
                val headers = HashMap<String, String>()
                headers["User-Agent"] = userAgent
                headers["Accept-Encoding"] = "gzip, deflate, br"
                headers["Content-Type"] = "application/json"
                val mediaType = "application/json".toMediaType()
                val requestBody: okhttp3.RequestBody = body.toString().toRequestBody(mediaType)
                val options = JSONObject()
                options.put("useDoh", false)
                val response = ProxyClient.getInstance().createProxy(options).postBody(url, headers, requestBody).execute()
                if (response.isSuccessful()) {
                    val bytes = response.body()!!.bytes()
                    var strContent: String? = null
                    try {
                        strContent = bytes.forceUTF16()
                    } catch (e1: Exception) {
                        try {
                            strContent = bytes.forceUTF8()
                        } catch (e2: Exception) {
                            strContent = String(bytes)
                        }

                    }
                    val responseBody = JSONObject(strContent!!)
                    // A missing manifest throws before anything is put, so the result stays empty
                    // instead of keeping the link.
                    val url = responseBody.getJSONObject("streamingData").getString("hlsManifestUrl")
                    result.put("url", url)
                    // This JSON headers shadows the request map above and is returned so the
                    // manifest can be fetched with the same User-Agent.
                    val headers = JSONObject()
                    headers.put("User-Agent", userAgent)
                    result.put("headers", headers)
                }
            } catch (e: Exception) {
            }
            return result
        }
    }
}
