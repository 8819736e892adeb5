package app.channels

import android.net.Uri
import android.os.Environment
import android.telephony.TelephonyManager
import android.text.TextUtils
import android.util.Log
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.goblin.EventData
import app.goblin.GoblinEvent.EventType
import app.sbox.mobile.trezorx.util.JsonFields
import app.httpproxy.ProxyClient
import app.meter.SpeedMeter
import app.sbox.mobile.trezorx.SboxApplication
import com.franmontiel.persistentcookiejar.PersistentCookieJar
import com.franmontiel.persistentcookiejar.cache.SetCookieCache
import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor
import com.google.android.exoplayer2.drm.DefaultDrmSessionManagerProvider
import com.google.android.exoplayer2.source.dash.DashMediaSource
import com.google.android.exoplayer2.source.dash.DefaultDashChunkSource
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import java.io.File
import java.net.URL
import java.net.URLDecoder
import java.util.ArrayList
import java.util.HashMap
import java.util.Locale
import java.util.concurrent.Executors
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import org.chromium.net.ExperimentalCronetEngine
import org.json.JSONObject
import p2p.PeerDataSource
import p2p.P2PDataSource
import q8.h0_2
import q8.u_2
import r8.o_2
import t0.r_2
import t6.a0_2
import t6.m1_2
import t6.v1_2
import t6.z0_2
import x.Validate
import x7.d0_2
import x7.g0_2
import x7.t_2

class PlayerManager {

    companion object Provider {

        @Volatile
        private var instance:PlayerManager? = null

        fun getInstance():PlayerManager{
            // Double-checked locking. The volatile read skips the lock once an instance exists,
            // and the second check inside the lock stops two threads from each creating one.
            return instance ?: synchronized(this) {
                return instance ?: PlayerManager().also { instance = it }
            }
        }

        @JvmStatic
        private fun releasePlayer(manager: PlayerManager) {
            manager.scope.job?.cancel()
            try {
                manager.player!!.s0()
                manager.player!!.n0()
                manager.player!!.m0()
                manager.player = null
            } catch (ignored: Exception) {}
            manager.peerClient?.removeListener(manager.goblinListener)
            manager.peerClient?.close()
            manager.peerClient = null
            try {
                System.gc() // attempt to force release resources
            } catch (ignored: Exception) {}
        }
    }

    private inner class PlayerScope : ViewModel(){

        var job:Job? = null

        fun formatStats(e: x6.e_2): String {
            // Returns an empty string on any failure, so the stats loop then finds nothing to
            // parse.
            try {
                synchronized(e) {}
                return " sib:${e.a} sb:${e.c} rb:${e.b} db:${e.d} mcdb:${e.e} dk:${e.f}"
            } catch (ignored: Exception) {
                return ""
            }
        }

    }

    private inner class PeerEventListener : PeerDataSource.Listener{

        var peerName:String = ""
        var peerLocation:String = ""

        override fun onEvent(eventId:EventType, eventData: String) {

            // State changes are posted to the main thread. The scope is new for each event and is
            // not tied to a lifecycle.
            CoroutineScope(Dispatchers.Main).launch {

                val tagString = {
                    var s = ""
                    if (eventId == EventType.EVENT_MESSAGE_ID) {
                        s = " [$eventData]"
                    }
                    s
                }()
                Log.i("PlayerManager", "[@p2p] event: $eventId$tagString")
                try {
                    // Unparsable data or null fields keep the last known peer name and location.
                    val data = json.decodeFromString<EventData>(eventData)
                    val pId = data.remotePeerId
                    peerName = if (pId != null) pId else peerName
                    val pLoc = data.remoteAddress
                    peerLocation = if (pLoc != null) pLoc else peerLocation
                } catch (ignored: Exception) {}

                var s = ""
                // Example: name "p" and location "loc" give " (p at loc)". Only one known gives
                // that one in parentheses, and neither gives no suffix.
                if (peerName.isNotEmpty()){
                    s = if (peerLocation.isNotEmpty()) "$peerName at $peerLocation" else peerName
                } else if (peerLocation.isNotEmpty()){
                    s = peerLocation
                }
                if (s.isNotEmpty()){
                    s = " ($s)"
                }
                // Connecting and NPT progress messages leave the colour as it was. Unlisted events
                // change nothing.
                when (eventId) {
                    EventType.EVENT_CONNECTION_OPENED -> {
                        statusMessage.value = "Connected to peer$s"
                        statusColor.value = r_2(r_2.i)
                    }
                    EventType.EVENT_CONNECTION_CLOSED -> {
                        statusMessage.value = "Connection lost to peer$s!!"
                        statusColor.value = r_2(r_2.h)
                    }
                    EventType.EVENT_CONNECTION_FAILED -> {
                        statusMessage.value = "Connecting to peer$s... Failed!!"
                        statusColor.value = r_2(r_2.h)
                    }
                    EventType.EVENT_CONNECTION_CONNECTING -> {
                        statusMessage.value = "Connecting to peer$s..."
                    }
                    EventType.EVENT_LOOKUP_FAILED -> {
                        statusMessage.value = "Peer not connected$s!!"
                        statusColor.value = r_2(r_2.h)
                    }
                    EventType.EVENT_LOOKUP_SUCCEEDED -> {
                        statusMessage.value = "Peer has disconnected$s!!"
                        statusColor.value = r_2(r_2.h)
                    }
                    EventType.EVENT_NPT_REQUESTED -> {
                        statusMessage.value = "NPT requested for peer$s..."
                    }
                    EventType.EVENT_NPT_SUCCEEDED -> {
                        statusMessage.value = "NPT attempted with peer$s..."
                    }
                    EventType.EVENT_SIGNALING_NPT_FAILED -> {
                        statusMessage.value = "NPT attempted with peer$s... Failed!!"
                        statusColor.value = r_2(r_2.h)
                    }
                    EventType.EVENT_SIGNALING_NPT_OPENED -> {
                        statusMessage.value = "NPT succeed with peer$s... OK!"
                    }
                    EventType.EVENT_SIGNALING_CONNECTED -> {
                        statusMessage.value = "Connecting to NPTS... OK!"
                    }
                    EventType.EVENT_SIGNALING_FAILED -> {
                        statusMessage.value = "Connecting to NPTS... Faild!!"
                        statusColor.value = r_2(r_2.h)
                    }
                    else -> {}
                }
            }
        }

    }

    private var player:v1_2? = null
    private var peerClient:PeerDataSource? = null

    private val scope = PlayerScope()

    var progress = mutableStateOf(0)
        private set

    private var isRnetStream = mutableStateOf(false)
    private var statusMessage = mutableStateOf("")
    private var statusColor = mutableStateOf(r_2(r_2.b(r_2.g, 0.8f)))// set to accept alpha
    private var detailText = mutableStateOf("")
    private var urlText = mutableStateOf("")
    var showDebugView = run {
        var showDebugViewVal = false
        // Defaults to false when the config has no such key or cannot be read.
        try { showDebugViewVal = ConfigManager.getInstance().appConfig.getBoolean("showDebugView") } catch (ignored: Exception){}
        mutableStateOf(showDebugViewVal)
    }

    private val json = Json {
        a = true
        h = true
        c = true
    }

    fun createMediaSource(mediaData:JSONObject): t_2 {

        val httpHeaders = HashMap<String, String?>()
        var userAgent = ProxyClient.getInstance().userAgent

        // Any peer client from the previous stream is closed before a branch is chosen, so at most
        // one client is open and listened to at a time.
        peerClient?.removeListener(goblinListener)
        peerClient?.close()
        peerClient = null
        try {
            System.gc() // attempt to force release resources
        } catch (ignored: Exception){}

        // An empty "url" falls back to "realUrl". If both are empty, the empty string goes on to
        // the server web branch.
        var url = JsonFields.getString(mediaData, "url", "")!!
        if (url.isEmpty()) url = JsonFields.getString(mediaData, "realUrl", "")!!

        statusMessage.value = ""
        detailText.value = ""
        urlText.value = ""
        // Clears the speed figures so values from the previous stream are not shown for the new
        // one.
        lastBytes = 0
        lastSpeed = 0.0

        isRnetStream.value = false
        if (url.startsWith("rnet://")){ // goblin rnet stream
            isRnetStream.value = true
            statusMessage.value = "(Rnet) "+
                    JsonFields.getString(mediaData, "name", "")+
                    " \n "+
                    url
            val factory = P2PDataSource.Factory(SboxApplication.getAppContext(), url)
            peerClient = factory.build() as PeerDataSource
            // Clears the peer shown for the previous stream, so status text starts with no name
            // until the new client reports one.
            goblinListener.peerName = ""
            goblinListener.peerLocation = ""
            peerClient?.addListener(goblinListener)
            val sf = x7.j_2(factory, StreamExtractorsFactory)
            val mediaItem = z0_2.b_2()
            mediaItem.b = Uri.parse(url)
            return sf.g(mediaItem.a())
        } else if (url.startsWith("http3://")) { // server http3 stream
            isRnetStream.value = true
            var itemName = JsonFields.getString(mediaData, "name", "")!!
            if (itemName.isEmpty()) itemName = JsonFields.getString(mediaData, "title", "")!!
            statusMessage.value = "(Rnet3) "+itemName+" \n "+ url.replace("http3://", "rnet3://")
            statusColor.value = r_2(r_2.i)
            // Only the scheme is swapped. The status line shows it as rnet3 and the request goes
            // out as https.
            url = url.replace("http3://", "https://")
            val quicUrl = URL(url)
            val experimentalOptions = JSONObject()
            // A missing or non-object "param" leaves the options empty.
            try {
                experimentalOptions.put("HostResolverRules", mediaData.getJSONObject("param"))
            } catch (ignored: Exception) {}

            val engine = ExperimentalCronetEngine.Builder(SboxApplication.getAppContext())
                .addQuicHint(quicUrl.host, quicUrl.port, quicUrl.port)
                .enableHttp2(false)
                .enableQuic(true)
                .setExperimentalOptions(experimentalOptions.toString())
                .build()

            val httpDataSourceFactory = z6.b_2.b_3(engine, Executors.newCachedThreadPool())
            httpDataSourceFactory.d = speedListener
            httpDataSourceFactory.f = 20000
            httpDataSourceFactory.g = 20000
            httpDataSourceFactory.e = 4
            val progressiveChunkSource = c8.d_2(1)
            val uri = Uri.parse(url)
            val result:t_2
            // Only the last path segment is tested, so a query string does not hide an m3u8
            // ending.
            if ((uri.lastPathSegment ?: "").endsWith("m3u8")) {
                val hlsFactory = HlsMediaSource.Factory(httpDataSourceFactory)
                hlsFactory.b = progressiveChunkSource
                val mediaItem = z0_2.b_2()
                mediaItem.b = uri
                mediaItem.c = "application/x-mpegURL"
                mediaItem.i = null
                result = hlsFactory.createMediaSource(mediaItem.a())
            } else {
                val mediaSourceFactory =
                    g0_2.b_2(httpDataSourceFactory)
                mediaSourceFactory.f = 32768
                result = mediaSourceFactory.h(uri)
            }
            return result
        } else { // server web stream
            var itemName = JsonFields.getString(mediaData, "name", "")!!
            if (itemName.isEmpty()) itemName = JsonFields.getString(mediaData, "title", "")!!
            statusMessage.value = "(Server) "+itemName+" \n "+url
            statusColor.value = r_2(r_2.i)
            var curUrl = url

            // read request headers
            try {
                val headers = JsonFields.getJsonObject(mediaData, "headers")
                if (headers != null && headers.length() > 0) {
                    val iterator = headers.keys()
                    while (iterator.hasNext()) {
                        val key = iterator.next()
                        // A "user-agent" key, in any case, sets the agent rather than a header.
                        // All other keys become request headers.
                        if (key.lowercase() == "user-agent") userAgent = headers.getString(key)
                        else httpHeaders[key] = headers.getString(key)
                    }
                }
                // process extras
                val parts = curUrl.split("|")
                if (parts.size > 1){
                    curUrl = parts[0]
                    val keyPars = parts[1].split("&")
                    for (kp in keyPars){
                        val koip = kp.split("=")
                        val key = koip[0]
                        var value = ""
                        // Rejoins any further '=' pieces, so "a=b=c" gives key "a" and value
                        // "b=c". A pair with no '=' gives an empty value.
                        for (i in 1..<koip.size){
                            value = value + (if (value.isNotEmpty()) "=" else "") + koip[i]
                        }
                        value = URLDecoder.decode(value)
                        if (key.lowercase() == "user-agent") {
                            userAgent = value
                        } else {
                            httpHeaders[key] = value
                        }
                    }
                }
            } catch (ignored: Exception){}

            val mainConfig = ConfigManager.getInstance().homeSettings
            var cotPc = ""
            try { cotPc = if (!mainConfig.isNull("cotPc")) mainConfig.getString("cotPc") else "" } catch (ignored: Exception) {}
            // Appends to an existing Cookie header. Example: "a=1" becomes "a=1; cot_pc=" followed
            // by the configured value.
            if (cotPc.isNotEmpty()) httpHeaders["Cookie"] = (if(httpHeaders.containsKey("Cookie")) httpHeaders["Cookie"]+"; " else "")+"cot_pc="+cotPc
            val uri = Uri.parse(curUrl)

            val requestProperties = HashMap<String, String?>()
            requestProperties.clear()
            requestProperties.putAll(httpHeaders)

            // bandwidth meter with initial bitrates for the network country
            val appContext = SboxApplication.getAppContext()
            val applicationContext = appContext.applicationContext
            val telephonyManager = appContext.getSystemService("phone") as TelephonyManager?
            var networkCountryIso = telephonyManager?.networkCountryIso
            // Falls back to the default locale's country when there is no telephony service or it
            // reports no network country.
            if (telephonyManager == null || TextUtils.isEmpty(networkCountryIso)) {
                networkCountryIso = Locale.getDefault().country
            }
            val countryGroups = q8.p_2.j(lc.c_2.F2(networkCountryIso))
            val initialBitrates = HashMap<Int, Long>(8)
            initialBitrates[0] = 1000000L
            initialBitrates[2] = q8.p_2.n.get(countryGroups[0]) as Long
            initialBitrates[3] = q8.p_2.o.get(countryGroups[1]) as Long
            initialBitrates[4] = q8.p_2.p.get(countryGroups[2]) as Long
            initialBitrates[5] = q8.p_2.q.get(countryGroups[3]) as Long
            initialBitrates[10] = q8.p_2.r.get(countryGroups[4]) as Long
            initialBitrates[9] = q8.p_2.s.get(countryGroups[5]) as Long
            // Uses the same country-group table as the entry above.
            initialBitrates[7] = q8.p_2.n.get(countryGroups[0]) as Long
            q8.p_2(applicationContext, initialBitrates, 2000, s8.c_2.a, false, null)

            val cookieJar = PersistentCookieJar(SetCookieCache(), SharedPrefsCookiePersistor(SboxApplication.getAppContext()))
            val okHttpClient = ProxyClient.getInstance().buildClient(mediaData) { builder: mb.y_2.a_2 ->
                builder.j = cookieJar
                builder.a()
                builder.c()
            }
            val httpFactory = b7.b_2(okHttpClient, userAgent)
            httpFactory.a.a(httpHeaders)

            // dash Factory
            val dashSourceFactory = DefaultDashChunkSource.Factory(httpFactory)

            // check and play
            run {
                // Without an "adaptiveFormats" array, the whole block is skipped and the HLS, DASH
                // and progressive checks below decide the source.
                val adaptiveFormats = try{mediaData.getJSONArray("adaptiveFormats")}catch (ignored:Exception){return@run}
                var videoLoaded = false
                var audioLoaded = false
                val audioVideoList = ArrayList<t_2>()
                try {
                    for (i in 0..<adaptiveFormats.length()){
                        var format : JSONObject
                        var fType = ""
                        try {
                            format = adaptiveFormats.getJSONObject(i)
                            val mMime = format.getString("mimeType")
                            // Drops parameters after ';'. Example: "video/webm; codecs=\"vp9\""
                            // becomes "video/webm".
                            fType = mMime.split(";")[0]
                            // Keeps only the first video/webm format under 720 lines high and the
                            // first audio/webm format. Any other type, or a format missing a
                            // field, is skipped.
                            if (fType == "video/webm"){
                                if (videoLoaded) continue
                                val mHeight = format.getInt("height") // resolution
                                if (mHeight >= 720) continue
                                videoLoaded = true
                            } else if (fType == "audio/webm"){
                                if (audioLoaded) continue
                                audioLoaded = true
                            } else continue
                        } catch (ignored: Exception) {
                            continue
                        }
                        try {
                            val extractorsFactory = c7.f_2()
                            val extractorFactory = a0_2(extractorsFactory, 2)
                            val drmProvider = DefaultDrmSessionManagerProvider()
                            val loadErrorPolicy = u_2()
                            val itemBuilder = z0_2.b_2()
                            itemBuilder.b = Uri.parse(format.getString("url"))
                            itemBuilder.c = fType
                            itemBuilder.a = format.get("itag").toString()
                            itemBuilder.i = null
                            val createMediaItem = itemBuilder.a()
                            val mItm = g0_2(
                                createMediaItem,
                                httpFactory,
                                extractorFactory,
                                drmProvider.get(createMediaItem),
                                loadErrorPolicy,
                                1024)
                            audioVideoList.add(mItm)
                        } catch (ignored:Exception){continue}
                    }
                }catch(ignored:Exception){}
                // without both a video and an audio format play the url as a progressive stream
                try {
                    // Unless both a video and an audio format were chosen, the stream plays from
                    // curUrl instead.
                    if (!videoLoaded || !audioLoaded) {
                        val fallbackFactory = g0_2.b_2(httpFactory)
                        fallbackFactory.f = 1024
                        return fallbackFactory.h(Uri.parse(curUrl))
                    }
                }catch(ignored:Exception){}
                // prepare merge source
                try {
                    val audioVideoMediaSource = audioVideoList.toTypedArray().let { d0_2(*it) }
                    return audioVideoMediaSource
                } catch(ignored:Exception){}
            }

            var isHlsStream = false
            try {
                isHlsStream = mediaData.getBoolean("isHls")
            } catch (ignored: Exception){}
            // Either the "isHls" flag or an m3u8 ending selects HLS. A missing flag counts as
            // false.
            if (isHlsStream || (uri.lastPathSegment ?: "").endsWith("m3u8")) {
                // HLS Stream
                val hlsFactory = HlsMediaSource.Factory(httpFactory)
                hlsFactory.b = c8.d_2(1)
                val mediaItem = z0_2.b_2()
                mediaItem.b = uri
                mediaItem.c = "application/x-mpegURL"
                mediaItem.i = null
                return hlsFactory.createMediaSource(mediaItem.a())
            } else if ((uri.lastPathSegment ?: "").endsWith("mpd")) {
                // Dash Stream
                val dashFactory = DashMediaSource.Factory(dashSourceFactory, httpFactory)
                val mediaItem = z0_2.b_2()
                mediaItem.b = uri
                mediaItem.c = "application/dash+xml"
                mediaItem.i = null
                return dashFactory.createMediaSource(mediaItem.a())
            } else {
                // check for use cache play
                var useCachePlay = false
                try { useCachePlay = mediaData.getBoolean("useCachePlay")
                } catch (ignored: Exception){}
                if (useCachePlay) {
                    // use cache play for file url
                    val context = SboxApplication.getAppContext()
                    // The cache is created once and then reused from MediaCache.instance, so the
                    // location and size chosen at first use stay for the rest of the process.
                    val simpleCache = MediaCache.instance ?: {
                        val cache = if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
                            // 200L shl 20 is 209,715,200 bytes (200 MiB) on mounted external
                            // storage. Otherwise 50L shl 20, or 52,428,800 bytes, in the internal
                            // cache dir.
                            r8.r_2(
                                File(context.externalCacheDir, "media"),
                                o_2(200L shl 20), w6.c_2(context)
                            )
                        } else {
                            r8.r_2(
                                File(context.cacheDir, "media"),
                                o_2(50L shl 20), w6.c_2(context)
                            )
                        }
                        MediaCache.instance = cache
                        cache
                    }()
                    // Create a CacheDataSource over the media cache.
                    val progressiveFactory = r8.c_2.b_2()
                    progressiveFactory.a = simpleCache
                    progressiveFactory.d = httpFactory
                    val mediaSourceFactory = g0_2.b_2(progressiveFactory)
                    mediaSourceFactory.f = 32768
                    mediaSourceFactory.g = curUrl
                    return mediaSourceFactory.h(uri)
                } else {
                    // try play
                    // Create a Stream Source
                    val progressiveFactory =
                        g0_2.b_2(httpFactory)
                    progressiveFactory.f = 32768
                    return progressiveFactory.h(uri)
                }
            }
        }
    }

    fun createPlayer(isLive: Boolean, listener: m1_2.d_2): t6.p_2 {

        val p = player
        val renderersFactory = t6.m_2(SboxApplication.getAppContext())
        renderersFactory.c = 1
        renderersFactory.d = 5000L

        // initialize Track Selector
        val trackSelector = p8.c_2().apply {
            d(p8.c_2.c_3(p8.c_2.d_2(d.get())))
        }

        // initialize Buffer Manager
        val bufferForPlayback = if(isLive) 1500 else 5000
        val bufferForRebuffer = bufferForPlayback*2
        t6.k_2.j(bufferForPlayback, 0, "bufferForPlaybackMs", "0")
        t6.k_2.j(bufferForRebuffer, 0, "bufferForPlaybackAfterRebufferMs", "0")
        t6.k_2.j(50000, bufferForPlayback, "minBufferMs", "bufferForPlaybackMs")
        t6.k_2.j(50000, bufferForRebuffer, "minBufferMs", "bufferForPlaybackAfterRebufferMs")
        t6.k_2.j(100000, 50000, "maxBufferMs", "minBufferMs")
        val loadControlA = t6.k_2(q8.n_2(), 50000, 100000, bufferForPlayback, bufferForRebuffer, true)

        // release old player
        releasePlayer(this)

        // Create player instance
        val context = SboxApplication.getAppContext()
        val playerBuilder = t6.p_2.b_2(context, renderersFactory)
        Validate.R(!playerBuilder.s)
        playerBuilder.e = t6.r_2(trackSelector, 0)
        Validate.R(!playerBuilder.s)
        playerBuilder.f = t6.u_2(loadControlA)
        Validate.R(!playerBuilder.s)
        playerBuilder.s = true
        val playerA = v1_2(playerBuilder)

        player = playerA
        player!!.T(listener)

        // play when ready always
        player!!.i(true)

        return player!!
    }

    fun loadContents(mediaContents: JSONObject) {
        try {
            // If no player was created, this throws, the catch below swallows it, and nothing
            // loads and no stats loop starts.
            player!!.n0()
            val mediaSource = createMediaSource(mediaContents)
            player!!.l0(mediaSource)
            // Cancels the previous stats loop, so only one runs per load.
            scope.job?.cancel()
            scope.job = scope.viewModelScope.launch(Dispatchers.IO) {
                // Runs on the IO dispatcher every STATS_FRAME_INTERVAL until the next load or
                // releasePlayer cancels the job.
                while (true) {
                    delay(SboxContract.STATS_FRAME_INTERVAL)
                    try {
                        sof@for (content in scope.formatStats(player!!.decoderCounters!!).split(" ")) {
                            // The leading space in the formatted stats gives an empty first token,
                            // which is skipped here.
                            if (content.isEmpty()) continue
                            val kv = content.split(":")
                            try {
                                when (kv[0]) {
                                    "sb:c" -> detailText.value = formatSize(size = kv[1].toLong())
                                    "db:c" -> detailText.value = formatSize(size = kv[1].toLong())
                                    "rb:c" -> detailText.value = formatSize(size = kv[1].toLong())
                                    "mcdb:c" -> detailText.value = formatSize(size = kv[1].toLong())
                                }
                            } catch (ignored: Exception){
                                continue@sof
                            }
                        }
                    } catch (ignored: Exception){
                    }
                }
            }
        } catch (ignored: Exception){}
    }

    private var lastBytes:Long = 0
    private var lastSpeed:Double = 0.0

    // measures the transfer speed of the http3 stream
    private val speedListener = object :h0_2{

        private val meter = SpeedMeter(object : SpeedMeter.Listener {
            override fun onUpdate(speed: Long, average: Double) {
                // lastBytes receives the per-second speed, not a byte count.
                lastBytes = speed
                lastSpeed = average
            }
        })

        // Skips a count of -1. Before the first counted byte, a zero-byte transfer is also
        // ignored, so the clock starts on real data only.
        override fun b(source: q8.j_2, dataSpec: q8.m_2, isNetwork: Boolean, bytesTransferred: Int){
            val bytes = bytesTransferred.toLong()
            if (bytes != -1L) {
                if (meter.totalBytes == 0L) {
                    if (bytes == 0L) return
                    meter.intervalStart = System.currentTimeMillis()
                    meter.startTime = System.currentTimeMillis()
                }
                meter.totalBytes += bytes
                meter.intervalBytes += bytes
                val now = System.currentTimeMillis()
                val elapsed = now - meter.intervalStart
                // report once per second
                if (elapsed >= 1000L) {
                    // Example: 3,000,000 bytes over 1500 ms gives 2,000,000 bytes per second. The
                    // average divides all bytes by the time since the first transfer.
                    val speed = meter.intervalBytes / (elapsed / 1000.0)
                    val average = meter.totalBytes / ((now - meter.startTime) / 1000.0)
                    meter.listener.onUpdate(speed.toLong(), average)
                    // The interval restarts after each report, so each speed covers only the bytes
                    // since the previous report.
                    meter.intervalBytes = 0L
                    meter.intervalStart = now
                }
            }
        }

        override fun g(
            source: q8.j_2,
            dataSpec: q8.m_2,
            isNetwork: Boolean
        ) {
        }

        override fun d(source: q8.j_2, dataSpec: q8.m_2, isNetwork: Boolean) {
        }

        override fun h(source: q8.j_2, dataSpec: q8.m_2) {
        }
    }


    private val goblinListener = PeerEventListener()

}
