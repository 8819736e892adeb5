package app.ui.navigation

import addon.plugflix.BaseAddon
import addon.plugflix.PlugflixAddon
import app.channels.ConfigManager
import app.channels.PlayDataManager
import app.channels.PlayerManager
import app.httpproxy.DefaultOptionsConfigurator
import app.httpproxy.ProxyClient
import app.livetv.ChannelSource
import app.sbox.mobile.trezorx.R
import app.sbox.mobile.trezorx.SboxApplication
import app.sbox.mobile.trezorx.viewmodel.VideoPlayerViewModel
import app.sbox.mobile.trezorx.util.JsonFields
import android.net.Uri
import android.util.Log
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.synedor.leanback.utils.SboxNative
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import java.net.URL
import org.json.JSONObject
import app.sbox.mobile.trezorx.util.CoroutineUtils.Companion.forceUTF16
import app.sbox.mobile.trezorx.util.CoroutineUtils.Companion.forceUTF8
import okhttp3.Dns
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Request
import okhttp3.dnsoverhttps.DnsOverHttps

/**
 * Holds the original item and Ref holders shared with the caller, so playlist position and the
 * next/previous flag stay live across coroutines and the player listener.
 */
class PlaySourceResolver(
    private val contents: JSONObject,
    private val playList: Ref.ObjectRef<ArrayList<JSONObject>>,
    private val index: Ref.IntRef,
    private val viewModel: VideoPlayerViewModel,
    private val isNextPrev: Ref.BooleanRef
) {
    /**
     * Declared as a CoroutineScope extension so async and launch run in the caller's scope. It
     * returns with no playback when an omniiptv item ends up with no url.
     */
    suspend fun CoroutineScope.resolve() {
        val cm = ConfigManager.getInstance()
        // The item is stored as recent before any resolution, so items that later fail to resolve
        // are still recorded.
        cm.addRecentContent(contents)
        var url = ""
        try {
            if (!contents.isNull("url")) {
                url = contents.getString("url")
            }
        } catch (ignore: Exception) {
        }
        // virtual_url is used only when url is absent, null, empty or unreadable.
        if (url.length == 0) {
            try {
                if (!contents.isNull("virtual_url")) {
                    url = contents.getString("virtual_url")
                }
            } catch (ignore: Exception) {
            }
        }
        // playContents starts as the very same object as contents, so later puts such as pfxKey
        // change the caller's JSON unless it has been replaced.
        var playContents = contents
        if (playContents.has("addon")) {
            // The cast sits outside any try, so an addon value that is not a BaseAddon throws out
            // of resolve.
            val addon = playContents["addon"] as BaseAddon
            val resolved = addon.resolveLink(playContents)
            // An empty result, with no keys, keeps the original item, and useDoh is set only on a
            // replacement.
            if (resolved.length() > 0) {
                playContents = resolved
                resolved.put("useDoh", false)
            }
        } else if (url.startsWith("omniiptv://", true)) {
            // omniiptv:// links are looked up in the configured url list
            val urlList = cm.getUrlList(url)
            if (urlList.length() == 0) {
                // A copy is queued so that the later useDoh put does not touch the original
                // contents.
                playContents = JSONObject(contents.toString())
                if (playContents.has("url")) {
                    urlList.put(playContents)
                } else {
                    return
                }
            }
            // Only the first entry of the list is played.
            playContents = urlList.getJSONObject(0)
            var isVirtual = false
            try {
                isVirtual = playContents.getBoolean("isVirtual")
            } catch (ignore: Exception) {
            }
            // A missing or non-boolean isVirtual counts as false, so only items flagged true get
            // the source check.
            if (isVirtual) {
                val sourceCheck = SourceCheckCoroutine(playContents)

                val ret = async(Dispatchers.IO) {
                    sourceCheck.execute()
                }.await()
                // A result with a urls array plays its first entry, and one with only url plays
                // the whole result. Anything else keeps the list entry.
                if (ret.has("urls")) {
                    playContents = ret.getJSONArray("urls").getJSONObject(0)
                } else if (ret.has("url")) {
                    playContents = ret
                }
            }

            if (playContents.has("url")) {
                playContents.put("useDoh", false)
            } else {
                return
            }
        }
        var type = ""
        try {
            if (!playContents.isNull("type")) {
                type = playContents.getString("type")
            }
        } catch (ignore: Exception) {
        }
        var secLevel: Int
        var needReUrl: Boolean
        // Types are compared ignoring case. Xtream items take their level from the client keyed by
        // xtKey, archive items from the profile, and any lookup failure gives 0.
        if (type.equals("xtMovie", true) || type.equals("xtEpisode", true)) {
            try {
                val client = cm.xtreamClients[playContents.getString("xtKey")] as ChannelSource
                secLevel = client.securityLevel
            } catch (ignore: Exception) {
                secLevel = 0
            }
            needReUrl = true
        } else if (type.equals("tv_archive", true)) {
            try {
                secLevel = cm.profileInfo.getInt("secLevel")
            } catch (ignore: Exception) {
                secLevel = 0
            }
            needReUrl = true
        } else {
            secLevel = 0
            needReUrl = false
        }

        val homeSettings = cm.homeSettings
        var cotPc = ""
        try {
            if (!homeSettings.isNull("cotPc")) {
                cotPc = homeSettings.getString("cotPc")
            }
        } catch (ignore: Exception) {
        }

        var secUrl = ""
        // Xtream and archive content need the real url requested first
        if (needReUrl) {
            // The request is built from the original contents and url, not from playContents, so
            // addon or list rewrites do not change what is requested here.
            val request = RequestCoroutine(cotPc, contents, url)

            val reUrl = async(Dispatchers.IO) {
                request.execute()
            }.await()

            Log.d("@devlog", "reUrl = $reUrl")
            // A reply starting with "{" is treated as JSON and left undecrypted. An empty decrypt
            // result keeps the previous url.
            if (reUrl.length > 0 && !reUrl.startsWith("{", false)) {
                Log.d("@devlog", "reUrl 11 = $reUrl")
                // The answer is encrypted and decrypted by the native layer
                val json = JSONObject()
                json.put("function", "xt.decrypt")
                json.put("str", reUrl)
                val decrypted = SboxNative.getInstance().sboxJniCall(json.toString())
                if (decrypted.length > 0) {
                    playContents.put("url", decrypted)
                }
            }
        }
        // The http3 route below starts from the real url found above.
        secUrl = JsonFields.getString(playContents, "url", "")
        // Only xtream and archive types can reach this branch, because every other type has
        // secLevel 0.
        if (secLevel >= 5) {
            try {
                Log.d("@devlog", "#### SEC 5 ####")
                // A malformed or empty secUrl throws here, and the catch skips the whole http3
                // rewrite, leaving the url unchanged.
                val host = URL(secUrl).getHost()
                val ipAddress = async(Dispatchers.IO) {
                    IpResolveCoroutine(host).execute()
                }.await()

                // Route the stream over http3 to the resolved address
                val builder = Uri.parse(secUrl).buildUpon()
                builder.scheme(System.getProperty("sbox.http3.scheme", "http3"))
                builder.encodedAuthority("${host}:" + System.getProperty("sbox.http3.port", "8889"))
                val newUrl = builder.build().toString().replace("/live/play", "")
                Log.d("@devlog", "host(media.example) reUrl = $newUrl")
                if (newUrl.length > 0) {
                    playContents.put("url", newUrl)
                }

                val param = JSONObject()
                param.put("host_resolver_rules", "MAP ${host} $ipAddress")
                playContents.put("param", param)
            } catch (ignore: Exception) {
            }
        }

        try {
            // pfxKey comes from the original contents, with xtKey as fallback. It is written even
            // when empty.
            var pfxKey = ""
            try {
                if (!contents.isNull("pfxKey")) {
                    pfxKey = contents.getString("pfxKey")
                }
            } catch (ignore: Exception) {
            }

            if (pfxKey.length == 0) {
                try {
                    if (!contents.isNull("xtKey")) {
                        pfxKey = contents.getString("xtKey")
                    }
                } catch (ignore: Exception) {
                }
            }

            playContents.put("pfxKey", pfxKey)
        } catch (ignore: Exception) {
        }

        // A val fixes which object the Main coroutine receives. The launch is not awaited, so
        // resolve returns before the player is set up.
        val resolvedContents = playContents
        this.launch(Dispatchers.Main) {
            PlayerSetupCoroutine(playList, index, viewModel, contents, resolvedContents, isNextPrev).execute()
        }
    }

    class IpResolveCoroutine(
        private val host: String
    ) {
        /**
         * Builds a client without DoH and with the shared cache. A bootstrap copy using system DNS
         * reaches the DoH endpoint, whose url comes from the sbox.doh property or the default. A
         * malformed property throws out of execute, where resolve's try around the http3 step
         * catches it.
         */
        fun execute(): String {
            val options = JSONObject()
            options.put("useDoh", false)
            val client = ProxyClient.getInstance().buildClient(options,
                DefaultOptionsConfigurator.DEFAULT)

            // The 10 MiB response cache in the app's cache directory, shared with the addons.
            val cacheBuilder = client.newBuilder()
            cacheBuilder.cache(PlugflixAddon.getSharedCache())
            val cachedClient = cacheBuilder.build()

            val dohUrl = System.getProperty("sbox.doh", "https://1.1.1.1/dns-query")!!.toHttpUrl()

            val bootstrapBuilder = cachedClient.newBuilder()
            bootstrapBuilder.dns(Dns.SYSTEM)
            val bootstrapClient = bootstrapBuilder.build()
            val dns = DnsOverHttps.Builder().client(bootstrapClient).url(dohUrl).build()

            // Resolve over DNS-over-HTTPS, falling back to the host name itself
            return try {
                // Only the first returned address is used. No result or any error returns the host
                // unchanged.
                dns.lookup(host)[0].hostAddress!!
            } catch (ignore: Exception) {
                host
            }
        }
    }

    class SourceCheckCoroutine(
        private val playContents: JSONObject
    ) {
        /**
         * Wraps getRealUrl so resolve can run it on Dispatchers.IO and await it.
         */
        fun execute(): JSONObject {
            return ConfigManager.getInstance().getRealUrl(playContents)
        }
    }

    class PlayerSetupCoroutine(
        private val playList: Ref.ObjectRef<ArrayList<JSONObject>>,
        private val index: Ref.IntRef,
        private val viewModel: VideoPlayerViewModel,
        private val contents: JSONObject,
        private val playContents: JSONObject,
        private val isNextPrev: Ref.BooleanRef
    ) {
        /**
         * Runs on Main. For a playlist of 3, index 0 hides previous and shows next, and index 2
         * shows previous and hides next. An empty list or index -1 hides both.
         */
        fun execute() {
            var buttonsSet = true
            try {
                if (playList.element!!.size > 0 && index.element != -1) {
                    VideoPlayerViewModel.hasPlayer = true
                    if (index.element > 0) {
                        viewModel.playerView!!.setShowPreviousButton(true)
                    } else {
                        viewModel.playerView!!.setShowPreviousButton(false)
                    }

                    if (index.element < playList.element!!.size - 1) {
                        viewModel.playerView!!.setShowNextButton(true)
                    } else {
                        viewModel.playerView!!.setShowNextButton(false)
                    }
                } else {
                    viewModel.playerView!!.setShowPreviousButton(false)
                    viewModel.playerView!!.setShowNextButton(false)
                }
            } catch (ignore: Exception) {
                try {
                    viewModel.playerView!!.setShowPreviousButton(false)
                    viewModel.playerView!!.setShowNextButton(false)
                } catch (ignore2: Exception) {
                    // buttonsSet turns false only when even hiding the buttons fails. A new player
                    // is then not created, but loadContents still runs.
                    buttonsSet = false
                }
            }

            if (buttonsSet) {
                try {
                    var type: String = ""

                    try {
                        if (!contents.isNull("type")) {
                            type = contents.getString("type")
                        }
                    } catch (ignore: Exception) {
                    }

                    // Liveness comes from the original item's type, not the resolved one, and is
                    // compared ignoring case.
                    val isLive = type.equals("webcast", true) ||
                            type.equals("xtlive", true) ||
                            type.equals("19Itv", true) ||
                            type.equals("event", true) ||
                            type.equals("cocoaEvt", true)

                    // Detaching first makes the view drop the old player before the new one is
                    // attached.
                    viewModel.playerView!!.setPlayer(null)
                    viewModel.playerView!!.setPlayer(
                        PlayerManager.getInstance().createPlayer(
                            isLive,
                            PlayerListener(viewModel, isNextPrev)
                        )
                    )
                } catch (ignore: Exception) {
                }
            }

            // The resolved JSON is loaded whatever happened to the buttons or player creation.
            PlayerManager.getInstance().loadContents(playContents)

            try {
                val playData: JSONObject = PlayDataManager.getInstance()
                    .getPlayData(contents, false)
                // Resume from the saved position unless the content was almost finished
                if (playData.getLong("p").toDouble() / playData.getLong("d") < 0.97F) {
                    val player: Player = viewModel.playerView!!.getPlayer()!!
                    player.seekTo(playData.getLong("p") * 1000L)
                }
            } catch (ignore: Exception) {
            }
        }


        class PlayerListener(
            private val viewModel: VideoPlayerViewModel,
            private val isNextPrev: Ref.BooleanRef
        ) : Player.Listener {
            /**
             * Clears the buffering indicator, shows the failure text, and saves progress so the
             * position survives the error.
             */
            override fun onPlayerError(error: PlaybackException) {
                viewModel.isBuffering.value = false
                try {
                    viewModel.playerView!!.setCustomErrorMessage(
                        SboxApplication.companion.appContext.getString(R.string.err_msg_play_fail)
                    )
                } catch (ignore: Exception) {
                }
                viewModel.saveWatchProgress()
            }

            override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
                when (playbackState) {
                    // ended
                    4 -> {
                        viewModel.isBuffering.value = false
                        // isPlaylist is called only when the ending was not caused by a
                        // next/previous switch.
                        if (!isNextPrev.element) {
                            VideoPlayerViewModel.isPlaylist()
                        }
                        try {
                            viewModel.playerView!!.setCustomErrorMessage(null)
                        } catch (ignore: Exception) { }
                        viewModel.saveWatchProgress()
                    }
                    // buffering
                    2 -> {
                        viewModel.isBuffering.value = true
                        try {
                            viewModel.playerView!!.setCustomErrorMessage(null)
                        } catch (ignore: Exception) { }
                    }
                    // ready
                    3 -> {
                        // Clearing the flag once ready means a later natural end does call
                        // isPlaylist.
                        isNextPrev.element = false
                        viewModel.isBuffering.value = false
                        try {
                            viewModel.playerView!!.setCustomErrorMessage(null)
                        } catch (ignore: Exception) { }
                    }
                    // idle
                    1 -> {
                        viewModel.isBuffering.value = false
                    }
                }
            }
        }
    }

    class RequestCoroutine(
        private val cotPc:String,
        private val contents:JSONObject,
        private val url:String
    )
    {
        /**
         * With cotPc "a" and sin "b" the cookie is "cot_pc=a; sin=b". With neither, an empty
         * Cookie header is still sent. The client comes from a copy of contents with
         * followRedirects false, so a redirect's Location is returned instead of being followed.
         */
        fun execute():String{
            var result = ""
            try {
                var cookie = ""
                if (cotPc.length != 0) {
                    cookie = "cot_pc=$cotPc"
                }
                try {
                    val sin = ConfigManager.getInstance().dohInfo.getString("sin")
                    if (sin.length > 0) {
                        if (cookie.length > 0) {
                            cookie += "; "
                        }
                        cookie = cookie + "sin=" + sin
                    }
                } catch (ignore: Exception) {
                }

                val newInfo = JSONObject(contents.toString())
                newInfo.put("followRedirects", false)
                val client = ProxyClient.getInstance().buildClient(
                    newInfo,
                    DefaultOptionsConfigurator.DEFAULT
                )
                val requestBuilder = Request.Builder()
                requestBuilder.header("Cookie", cookie)
                requestBuilder.url(url)
                val request = requestBuilder.build()
                val response = client.newCall(request).execute()
                val body: String = if (response.isSuccessful) {
                    try {
                        val contentType = response.header("Content-Type")!!
                        // Only HTML bodies are kept, decoded by forceUTF16, then forceUTF8, then
                        // plain UTF-8. Other content types, or a missing Content-Type, give "".
                        if (contentType.contains("text/html")) {
                            val bytes = response.body!!.bytes()
                            try {
                                bytes.forceUTF16()
                            } catch (ignore: Exception) {
                                try {
                                    bytes.forceUTF8()
                                } catch (ignore2: Exception) {
                                    try {
                                        String(bytes, Charsets.UTF_8)
                                    } catch (ignore3: Exception) {
                                        ""
                                    }
                                }
                            }
                        } else {
                            ""
                        }
                    } catch (ignore: Exception) {
                        ""
                    }
                } else if (response.isRedirect) {
                    // A redirect without a Location header throws, and the outer catch returns "".
                    response.header("Location")!!
                } else {
                    ""
                }
                response.close()
                result = body
            } catch (ignore: Exception) {
            }

            return result
        }
    }
}
