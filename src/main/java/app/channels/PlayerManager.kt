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
import app.goblin.GoblinLog.EventType
import app.sbox.mobile.trezorx.util.JsonFields
import app.httpproxy.ProxyClient
import app.meter.SpeedMeter
import app.sbox.mobile.trezorx.SboxApplication
import com.franmontiel.persistentcookiejar.PersistentCookieJar
import com.franmontiel.persistentcookiejar.cache.SetCookieCache
import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor
import androidx.compose.ui.graphics.Color
import com.google.android.exoplayer2.DefaultLoadControl
import com.google.android.exoplayer2.DefaultRenderersFactory
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.decoder.DecoderCounters
import com.google.android.exoplayer2.drm.DefaultDrmSessionManagerProvider
import com.google.android.exoplayer2.database.StandaloneDatabaseProvider
import com.google.android.exoplayer2.ext.cronet.CronetDataSource
import com.google.android.exoplayer2.ext.okhttp.OkHttpDataSource
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory
import com.google.android.exoplayer2.extractor.ts.DefaultTsPayloadReaderFactory
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.MergingMediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.source.dash.DashMediaSource
import com.google.android.exoplayer2.source.dash.DefaultDashChunkSource
import com.google.android.exoplayer2.source.hls.DefaultHlsExtractorFactory
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DataSpec
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter
import com.google.android.exoplayer2.upstream.DefaultLoadErrorHandlingPolicy
import com.google.android.exoplayer2.upstream.TransferListener
import com.google.android.exoplayer2.upstream.cache.CacheDataSource
import com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor
import com.google.android.exoplayer2.upstream.cache.SimpleCache
import com.google.android.exoplayer2.util.Clock
import java.io.File
import java.net.URL
import java.net.URLDecoder
import java.util.ArrayList
import java.util.HashMap
import java.util.Locale
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import okhttp3.OkHttpClient
import org.chromium.net.ExperimentalCronetEngine
import org.json.JSONObject
import p2p.PeerDataSource
import p2p.P2PDataSource

class PlayerManager {

    companion object Provider {

        @Volatile
        private var instance:PlayerManager? = null

        @JvmStatic
        fun getInstance():PlayerManager{
            // The lock is taken only while instance is still null. The second check inside it
            // stops two threads that both saw null from each building a manager. The inner return
            // leaves getInstance directly with the stored instance.
            return instance ?: synchronized(this) {
                return instance ?: PlayerManager().also { instance = it }
            }
        }

        @JvmStatic
        fun releasePlayer(manager: PlayerManager) {
            // The stats job is cancelled first, so its loop stops reading player before the player
            // is released and set to null.
            manager.scope.job?.cancel()
            try {
                // If player is already null, this !! throws and the catch skips the rest of the
                // block, so a repeated call goes straight on to the peer client and engine
                // teardown.
                manager.player!!.stop()
                manager.player!!.clearMediaItems()
                manager.player!!.release()
                manager.player = null
            } catch (ignored: Exception) {}
            // The listener is detached before the client is released, so goblinListener gets no
            // further events from a stream that is being torn down.
            manager.peerClient?.removeListener(manager.goblinListener)
            manager.peerClient?.release()
            manager.peerClient = null
            // The player is released, so no request of the http3 stream's engine is still running.
            try {
                manager.cronetEngine?.shutdown()
            } catch (ignored: Exception) {}
            manager.cronetEngine = null
            // The executor is shut down after the engine, because Cronet runs its callbacks on it.
            // Shutdown lets queued tasks finish but accepts no new ones.
            manager.cronetExecutor?.shutdown()
            manager.cronetExecutor = null
            try {
                System.gc() // attempt to force release resources
            } catch (ignored: Exception) {}
        }
    }

    /**
     * DebugHelper extends ViewModel only to get viewModelScope for the stats coroutine. Its job
     * holds the one running stats job, so the next load or releasePlayer can cancel it.
     */
    inner class DebugHelper : ViewModel(){

        var job:Job? = null

        /**
         * ensureUpdated brings the counters up to date before they are read. The result starts
         * with a space and holds key:value pairs, e.g. " sib:0 sb:3 rb:120 db:2 mcdb:1 dk:0". Any
         * exception yields "", which the stats loop turns into an empty detail line.
         */
        fun formatStats(e: DecoderCounters): String {
            try {
                e.ensureUpdated()
                return " sib:${e.skippedInputBufferCount} sb:${e.skippedOutputBufferCount} rb:${e.renderedOutputBufferCount} db:${e.droppedBufferCount} mcdb:${e.maxConsecutiveDroppedBufferCount} dk:${e.droppedToKeyframeCount}"
            } catch (ignored: Exception) {
                return ""
            }
        }

    }

    /**
     * A single instance (goblinListener) serves every peer client. peerName and peerLocation carry
     * the last known remote peer across events, and the rnet branch of createMediaSource clears
     * them for each new stream.
     */
    private inner class PeerEventListener : PeerDataSource.Listener{

        var peerName:String = ""
        var peerLocation:String = ""

        override fun onEvent(eventId:EventType, eventData: String) {

            // Compose state is written on the main dispatcher, whatever thread delivered the
            // event.
            CoroutineScope(Dispatchers.Main).launch {

                // Only message events have their raw payload appended to the log line.
                val tagString = {
                    var s = ""
                    if (eventId == EventType.EVENT_MESSAGE_ID) {
                        s = " [$eventData]"
                    }
                    s
                }()
                Log.i("PlayerManager", "[@p2p] event: $eventId$tagString")
                try {
                    // A payload that does not decode as EventData is ignored, and the stored name
                    // and location stay. A null remotePeerId or remoteAddress also keeps the
                    // earlier value, so an event that omits them still shows the peer named
                    // before.
                    val data = json.decodeFromString<EventData>(eventData)
                    val pId = data.remotePeerId
                    peerName = if (pId != null) pId else peerName
                    val pLoc = data.remoteAddress
                    peerLocation = if (pLoc != null) pLoc else peerLocation
                } catch (ignored: Exception) {}

                // With peerName "p1" and location "hostA" the suffix is " (p1 at hostA)". With
                // only one of them it is " (p1)" or " (hostA)". With neither it is "", so the
                // message reads plainly "Connected to peer".
                var s = ""
                if (peerName.isNotEmpty()){
                    s = if (peerLocation.isNotEmpty()) "$peerName at $peerLocation" else peerName
                } else if (peerLocation.isNotEmpty()){
                    s = peerLocation
                }
                if (s.isNotEmpty()){
                    s = " ($s)"
                }
                // CONNECTED_TO_PEER turns the status green, and failures and disconnects turn it
                // red. Connecting, the NPT requested, attempted and succeeded events, and NPTS
                // connected change only the text and keep the colour set earlier. Event types not
                // listed leave both the text and the colour untouched.
                when (eventId) {
                    EventType.EVENT_CONNECTED_TO_PEER -> {
                        statusMessage.value = "Connected to peer$s"
                        statusColor.value = Color.Green
                    }
                    EventType.EVENT_CONNECTION_LOST -> {
                        statusMessage.value = "Connection lost to peer$s!!"
                        statusColor.value = Color.Red
                    }
                    EventType.EVENT_CONNECTION_FAILED -> {
                        statusMessage.value = "Connecting to peer$s... Failed!!"
                        statusColor.value = Color.Red
                    }
                    EventType.EVENT_CONNECTING_TO_PEER -> {
                        statusMessage.value = "Connecting to peer$s..."
                    }
                    EventType.EVENT_TARGET_NOT_CONNECTED -> {
                        statusMessage.value = "Peer not connected$s!!"
                        statusColor.value = Color.Red
                    }
                    EventType.EVENT_PEER_HAS_DISCONNECTED -> {
                        statusMessage.value = "Peer has disconnected$s!!"
                        statusColor.value = Color.Red
                    }
                    EventType.EVENT_NPT_REQUESTED -> {
                        statusMessage.value = "NPT requested for peer$s..."
                    }
                    EventType.EVENT_NPT_ATTEMPTED -> {
                        statusMessage.value = "NPT attempted with peer$s..."
                    }
                    EventType.EVENT_NPT_FAILED -> {
                        statusMessage.value = "NPT attempted with peer$s... Failed!!"
                        statusColor.value = Color.Red
                    }
                    EventType.EVENT_NPT_SUCCEEDED -> {
                        statusMessage.value = "NPT succeed with peer$s... OK!"
                    }
                    EventType.EVENT_CONNECTED_TO_NPTS -> {
                        statusMessage.value = "Connecting to NPTS... OK!"
                    }
                    EventType.EVENT_NPTS_CONNECTION_FAILED -> {
                        statusMessage.value = "Connecting to NPTS... Faild!!"
                        statusColor.value = Color.Red
                    }
                    else -> {}
                }
            }
        }

    }

    /**
     * Null before the first createPlayer and after releasePlayer. loadContents and the stats loop
     * use it with !!, so while it is null they throw into their catch blocks and do nothing.
     */
    @JvmField
    var player:ExoPlayer? = null
    /**
     * The rnet stream's peer data source. Only the rnet branch sets it, and it is cleared at the
     * start of every createMediaSource and in releasePlayer.
     */
    var peerClient:PeerDataSource? = null
    // The http3 stream's network engine and its threads, shut down when the player is released.
    var cronetEngine:ExperimentalCronetEngine? = null
    var cronetExecutor:ExecutorService? = null

    /**
     * The DebugHelper whose viewModelScope runs the stats job started by loadContents.
     */
    private val scope = DebugHelper()

    var progress = mutableStateOf(0)
        private set

    // Set while the player reports STATE_BUFFERING (listener added in createPlayer).
    val isBuffering = mutableStateOf(false)

    val isRnetConnected = mutableStateOf(false)
    @JvmField
    val statusMessage = mutableStateOf("")
    /**
     * Starts as white at 80% opacity. The branches of createMediaSource set it green, and peer
     * failures set it red.
     */
    @JvmField
    val statusColor = mutableStateOf(Color.White.copy(alpha = 0.8f))// set to accept alpha
    @JvmField
    val detailText = mutableStateOf("")
    @JvmField
    val urlText = mutableStateOf("")
    /**
     * Read once when the manager is constructed. A missing key or any config error leaves it
     * false.
     */
    var showDebugView = run {
        var showDebugViewVal = false
        try { showDebugViewVal = ConfigManager.getInstance().getAppConfig().getBoolean("showDebugView") } catch (ignored: Exception){}
        mutableStateOf(showDebugViewVal)
    }

    /**
     * ignoreUnknownKeys lets EventData decode payloads that carry extra fields. coerceInputValues
     * turns a null or unknown enum value for a non-null property into its default instead of
     * failing.
     */
    private val json = Json {
        encodeDefaults = true
        coerceInputValues = true
        ignoreUnknownKeys = true
    }

    fun createMediaSource(mediaData:JSONObject): MediaSource {

        val httpHeaders = HashMap<String, String?>()
        var userAgent = ProxyClient.getInstance().userAgent

        // Any peer client from the previous stream is released before a branch is chosen, so at
        // most one client is open and listened to at a time.
        peerClient?.removeListener(goblinListener)
        peerClient?.release()
        peerClient = null
        try {
            System.gc() // attempt to force release resources
        } catch (ignored: Exception){}

        // "url" wins. An empty or missing one falls back to "realUrl", and when both are missing
        // the empty url goes to the server branch.
        var url = JsonFields.getString(mediaData, "url", "")!!
        if (url.isEmpty()) url = JsonFields.getString(mediaData, "realUrl", "")!!

        statusMessage.value = ""
        detailText.value = ""
        urlText.value = ""
        lastBytes = 0
        lastSpeed = 0.0

        isRnetConnected.value = false
        if (url.startsWith("rnet://")){ // goblin rnet stream
            isRnetConnected.value = true
            statusMessage.value = "(Rnet) "+
                    JsonFields.getString(mediaData, "name", "")+
                    " \n "+
                    url
            // goblinListener listens to peerClient, a data source created from this factory. The
            // media source factory is given the factory itself.
            val factory = P2PDataSource.Factory(SboxApplication.companion.appContext, url)
            peerClient = factory.createDataSource() as PeerDataSource
            goblinListener.peerName = ""
            goblinListener.peerLocation = ""
            peerClient?.addListener(goblinListener)
            val sf = DefaultMediaSourceFactory(factory, BundleableExtractorFactory.typeZero)
            val mediaItem = MediaItem.Builder()
            mediaItem.setUri(Uri.parse(url))
            return sf.createMediaSource(mediaItem.build())
        } else if (url.startsWith("http3://")) { // server http3 stream
            isRnetConnected.value = true
            var itemName = JsonFields.getString(mediaData, "name", "")!!
            if (itemName.isEmpty()) itemName = JsonFields.getString(mediaData, "title", "")!!
            statusMessage.value = "(Rnet3) "+itemName+" \n "+ url.replace("http3://", "rnet3://")
            statusColor.value = Color.Green
            url = url.replace("http3://", "https://")
            val quicUrl = URL(url)
            val experimentalOptions = JSONObject()
            try {
                // HostResolverRules is taken unchanged from the "param" object. Without one, the
                // options string is "{}".
                experimentalOptions.put("HostResolverRules", mediaData.getJSONObject("param"))
            } catch (ignored: Exception) {}

            // URL.port is -1 when the url names no port, so the https default 443 is used. The
            // QUIC hint for that host and port lets Cronet use QUIC on the first request, and
            // HTTP/2 is disabled on the engine.
            val quicPort = if (quicUrl.port != -1) quicUrl.port else quicUrl.defaultPort
            cronetEngine = ExperimentalCronetEngine.Builder(SboxApplication.companion.appContext)
                .addQuicHint(quicUrl.host, quicPort, quicPort)
                .enableHttp2(false)
                .enableQuic(true)
                .setExperimentalOptions(experimentalOptions.toString())
                .build()

            // Both the engine and the executor are kept in fields so that releasePlayer can shut
            // them down.
            cronetExecutor = Executors.newCachedThreadPool()
            val httpDataSourceFactory = CronetDataSource.Factory(cronetEngine!!, cronetExecutor!!)
            // reset zeroes the byte counters, so the meter restarts its clocks on this stream's
            // first nonzero transfer.
            speedListener.reset()
            httpDataSourceFactory.setTransferListener(speedListener)
            httpDataSourceFactory.setConnectionTimeoutMs(20000)
            httpDataSourceFactory.setReadTimeoutMs(20000)
            httpDataSourceFactory.setRequestPriority(4)
            // FLAG_ALLOW_NON_IDR_KEYFRAMES lets the TS reader treat non-IDR frames as keyframes.
            // The true argument exposes CEA-608 captions even when the playlist does not declare
            // them.
            val progressiveChunkSource = DefaultHlsExtractorFactory(DefaultTsPayloadReaderFactory.FLAG_ALLOW_NON_IDR_KEYFRAMES, true)
            val uri = Uri.parse(url)
            val result:MediaSource
            // HLS is chosen only when the last path segment ends in "m3u8". A query string is not
            // part of that segment, so "a.m3u8?t=1" still counts, and a url with no path gives "".
            if ((uri.lastPathSegment ?: "").endsWith("m3u8")) {
                val hlsFactory = HlsMediaSource.Factory(httpDataSourceFactory)
                hlsFactory.setExtractorFactory(progressiveChunkSource)
                val mediaItem = MediaItem.Builder()
                mediaItem.setUri(uri)
                mediaItem.setMimeType("application/x-mpegURL")
                mediaItem.setTag(null)
                result = hlsFactory.createMediaSource(mediaItem.build())
            } else {
                val mediaSourceFactory =
                    ProgressiveMediaSource.Factory(httpDataSourceFactory)
                // The progressive loader checks whether to keep loading after each 32768 bytes (32
                // KiB).
                mediaSourceFactory.setContinueLoadingCheckIntervalBytes(32768)
                result = mediaSourceFactory.createMediaSource(MediaItem.fromUri(uri))
            }
            return result
        } else { // server web stream
            var itemName = JsonFields.getString(mediaData, "name", "")!!
            if (itemName.isEmpty()) itemName = JsonFields.getString(mediaData, "title", "")!!
            statusMessage.value = "(Server) "+itemName+" \n "+url
            statusColor.value = Color.Green
            var curUrl = url

            // read request headers
            try {
                // Header keys are copied as given, except any spelling of "user-agent", which
                // replaces the user agent instead of becoming a header. An exception anywhere in
                // this block ends parsing silently and keeps whatever was set so far. If it
                // happens before the pipe split, curUrl keeps its extras.
                val headers = JsonFields.getJsonObject(mediaData, "headers")
                if (headers != null && headers.length() > 0) {
                    val iterator = headers.keys()
                    while (iterator.hasNext()) {
                        val key = iterator.next()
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
                        // Pieces after the first "=" are joined back with "=", so values that
                        // contain "=" survive. A pair with no "=" gets an empty value.
                        for (i in 1..<koip.size){
                            value = value + (if (value.isNotEmpty()) "=" else "") + koip[i]
                        }
                        // Besides decoding %-escapes, URLDecoder also turns "+" into a space.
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
            // An existing Cookie header "a=1" becomes "a=1; cot_pc=X". Without one, the header is
            // just "cot_pc=X".
            if (cotPc.isNotEmpty()) httpHeaders["Cookie"] = (if(httpHeaders.containsKey("Cookie")) httpHeaders["Cookie"]+"; " else "")+"cot_pc="+cotPc
            val uri = Uri.parse(curUrl)

            val requestProperties = HashMap<String, String?>()
            requestProperties.clear()
            requestProperties.putAll(httpHeaders)

            // bandwidth meter with initial bitrates for the network country
            val appContext = SboxApplication.companion.appContext
            val applicationContext = appContext.applicationContext
            // "phone" is the telephony service name. Without telephony, or with an empty network
            // country, the default locale's country is used.
            val telephonyManager = appContext.getSystemService("phone") as TelephonyManager?
            var networkCountryIso = telephonyManager?.networkCountryIso
            if (telephonyManager == null || TextUtils.isEmpty(networkCountryIso)) {
                networkCountryIso = Locale.getDefault().country
            }
            // The builder looks up the country's group in the library's bitrate tables (the
            // upper-cased country code) for every network type, ethernet sharing the wifi value.
            val bandwidthMeterBuilder = DefaultBandwidthMeter.Builder(applicationContext)
            bandwidthMeterBuilder.setInitialBitrateEstimate(networkCountryIso!!)
            // A maximum sliding-window weight of 2000 bounds how much sample history feeds the
            // estimate. With reset on network type change off, the estimate is kept across
            // switches between network types.
            bandwidthMeterBuilder.setSlidingWindowMaxWeight(2000)
            bandwidthMeterBuilder.setClock(Clock.DEFAULT)
            bandwidthMeterBuilder.setResetOnNetworkTypeChange(false)
            bandwidthMeterBuilder.build()

            // SharedPrefsCookiePersistor stores cookies in SharedPreferences, so server cookies
            // outlive this stream. The jar reaches the client through the builder callback given
            // to ProxyClient.
            val cookieJar = PersistentCookieJar(SetCookieCache(), SharedPrefsCookiePersistor(SboxApplication.companion.appContext))
            val okHttpClient = ProxyClient.getInstance().buildClient(mediaData) { builder: OkHttpClient.Builder ->
                builder.cookieJar(cookieJar)
            }
            val httpFactory = OkHttpDataSource.Factory(okHttpClient).setUserAgent(userAgent)
            // OkHttp request properties cannot hold null, so entries with null values are dropped.
            httpFactory.setDefaultRequestProperties(httpHeaders.filterValues { it != null }.mapValues { it.value!! })

            // dash Factory
            val dashSourceFactory = DefaultDashChunkSource.Factory(httpFactory)

            // check and play
            run {
                // With no "adaptiveFormats" array, the block is left and the HLS, DASH or
                // progressive choice below runs. With one, the block returns the fallback or the
                // merged source, and control reaches the checks below only if both of those throw.
                val adaptiveFormats = try{mediaData.getJSONArray("adaptiveFormats")}catch (ignored:Exception){return@run}
                var videoLoaded = false
                var audioLoaded = false
                val audioVideoList = ArrayList<MediaSource>()
                try {
                    for (i in 0..<adaptiveFormats.length()){
                        var format : JSONObject
                        var fType = ""
                        try {
                            format = adaptiveFormats.getJSONObject(i)
                            val mMime = format.getString("mimeType")
                            // A mime such as 'video/webm; codecs="vp9"' gives "video/webm". Any
                            // type other than video/webm or audio/webm is skipped.
                            fType = mMime.split(";")[0]
                            if (fType == "video/webm"){
                                if (videoLoaded) continue
                                val mHeight = format.getInt("height") // resolution
                                // The first video/webm format under 720 lines tall is taken, so
                                // heights [1080, 480, 360] pick 480. A format missing mimeType or
                                // height is skipped.
                                if (mHeight >= 720) continue
                                // The flag is set before the source is built, so a format whose
                                // source fails to build still counts as chosen, and later formats
                                // of that kind are skipped.
                                videoLoaded = true
                            } else if (fType == "audio/webm"){
                                if (audioLoaded) continue
                                audioLoaded = true
                            } else continue
                        } catch (ignored: Exception) {
                            continue
                        }
                        try {
                            val extractorsFactory = DefaultExtractorsFactory()
                            val extractorFactory = ProgressiveMediaSource.Factory(httpFactory, extractorsFactory)
                            val drmProvider = DefaultDrmSessionManagerProvider()
                            val loadErrorPolicy = DefaultLoadErrorHandlingPolicy()
                            val itemBuilder = MediaItem.Builder()
                            itemBuilder.setUri(Uri.parse(format.getString("url")))
                            itemBuilder.setMimeType(fType)
                            // The media id is the string form of the format's "itag" value.
                            itemBuilder.setMediaId(format.get("itag").toString())
                            itemBuilder.setTag(null)
                            val createMediaItem = itemBuilder.build()
                            val mItm = extractorFactory
                                .setDrmSessionManagerProvider(drmProvider)
                                .setLoadErrorHandlingPolicy(loadErrorPolicy)
                                .setContinueLoadingCheckIntervalBytes(1024)
                                .createMediaSource(createMediaItem)
                            audioVideoList.add(mItm)
                        } catch (ignored:Exception){continue}
                    }
                }catch(ignored:Exception){}
                // without both a video and an audio format play the url as a progressive stream
                try {
                    // Both a video and an audio format must have been chosen, otherwise curUrl
                    // itself is played with the 1024-byte continue-loading interval.
                    if (!videoLoaded || !audioLoaded) {
                        val fallbackFactory = ProgressiveMediaSource.Factory(httpFactory)
                        fallbackFactory.setContinueLoadingCheckIntervalBytes(1024)
                        return fallbackFactory.createMediaSource(MediaItem.fromUri(Uri.parse(curUrl)))
                    }
                }catch(ignored:Exception){}
                // prepare merge source
                try {
                    // The chosen sources play together as one item through MergingMediaSource.
                    val audioVideoMediaSource = audioVideoList.toTypedArray().let { MergingMediaSource(*it) }
                    return audioVideoMediaSource
                } catch(ignored:Exception){}
            }

            var isHlsStream = false
            try {
                // A missing or non-boolean "isHls" leaves it false.
                isHlsStream = mediaData.getBoolean("isHls")
            } catch (ignored: Exception){}
            if (isHlsStream || (uri.lastPathSegment ?: "").endsWith("m3u8")) {
                // HLS Stream
                val hlsFactory = HlsMediaSource.Factory(httpFactory)
                hlsFactory.setExtractorFactory(DefaultHlsExtractorFactory(DefaultTsPayloadReaderFactory.FLAG_ALLOW_NON_IDR_KEYFRAMES, true))
                val mediaItem = MediaItem.Builder()
                mediaItem.setUri(uri)
                mediaItem.setMimeType("application/x-mpegURL")
                mediaItem.setTag(null)
                return hlsFactory.createMediaSource(mediaItem.build())
            } else if ((uri.lastPathSegment ?: "").endsWith("mpd")) {
                // Dash Stream
                val dashFactory = DashMediaSource.Factory(dashSourceFactory, httpFactory)
                val mediaItem = MediaItem.Builder()
                mediaItem.setUri(uri)
                mediaItem.setMimeType("application/dash+xml")
                mediaItem.setTag(null)
                return dashFactory.createMediaSource(mediaItem.build())
            } else {
                // check for use cache play
                var useCachePlay = false
                try { useCachePlay = mediaData.getBoolean("useCachePlay")
                } catch (ignored: Exception){}
                if (useCachePlay) {
                    // use cache play for file url
                    val context = SboxApplication.companion.appContext
                    // One SimpleCache is kept in MediaCache.instance and reused, because
                    // SimpleCache refuses a second instance on the same directory. The lambda runs
                    // only when no cache exists yet.
                    val simpleCache = MediaCache.instance ?: {
                        val cache = if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
                            // 200L shl 20 is 200 × 1,048,576 = 209,715,200 bytes (200 MiB) on
                            // mounted external storage, otherwise 50 MiB in the internal cache
                            // directory. Once the limit is passed, the least recently used content
                            // is evicted. The choice is made once, because later calls reuse the
                            // stored cache.
                            SimpleCache(
                                File(context.externalCacheDir, "media"),
                                LeastRecentlyUsedCacheEvictor(200L shl 20), StandaloneDatabaseProvider(context)
                            )
                        } else {
                            SimpleCache(
                                File(context.cacheDir, "media"),
                                LeastRecentlyUsedCacheEvictor(50L shl 20), StandaloneDatabaseProvider(context)
                            )
                        }
                        MediaCache.instance = cache
                        cache
                    }()
                    // Create a CacheDataSource over the media cache.
                    val progressiveFactory = CacheDataSource.Factory()
                    progressiveFactory.setCache(simpleCache)
                    progressiveFactory.setUpstreamDataSourceFactory(httpFactory)
                    val mediaSourceFactory = ProgressiveMediaSource.Factory(progressiveFactory)
                    mediaSourceFactory.setContinueLoadingCheckIntervalBytes(32768)
                    // The item's custom cache key (the factory no longer holds one) is the url.
                    return mediaSourceFactory.createMediaSource(MediaItem.Builder().setUri(uri).setCustomCacheKey(curUrl).build())
                } else {
                    // try play
                    // Create a Stream Source
                    val progressiveFactory =
                        ProgressiveMediaSource.Factory(httpFactory)
                    progressiveFactory.setContinueLoadingCheckIntervalBytes(32768)
                    return progressiveFactory.createMediaSource(MediaItem.fromUri(uri))
                }
            }
        }
    }

    /**
     * Builds the renderer, track and buffer configuration, then releases the previous player, peer
     * client and Cronet engine before building the new player. Because that teardown frees what
     * createMediaSource stores, createPlayer must be called before loadContents for a stream,
     * never after it.
     */
    fun createPlayer(isLive: Boolean, listener: Player.Listener): ExoPlayer {

        val p = player
        val renderersFactory = DefaultRenderersFactory(SboxApplication.companion.appContext)
        // EXTENSION_RENDERER_MODE_ON adds any available extension decoders after the core ones, so
        // they are used only when no core decoder handles the format.
        renderersFactory.setExtensionRendererMode(DefaultRenderersFactory.EXTENSION_RENDERER_MODE_ON)
        // Limits to 5 s how long a video renderer may spend trying to join ongoing playback
        // seamlessly.
        renderersFactory.setAllowedVideoJoiningTimeMs(5000L)

        // initialize Track Selector
        val trackSelector = DefaultTrackSelector(SboxApplication.companion.appContext).apply {
            setParameters(buildUponParameters().build())
        }

        // initialize Buffer Manager
        val bufferForPlayback = if(isLive) 1500 else 5000
        val bufferForRebuffer = bufferForPlayback*2
        // min 50 s, max 100 s; setBufferDurationsMs checks the four values against each other.
        val loadControlBuilder = DefaultLoadControl.Builder()
        loadControlBuilder.setBufferDurationsMs(50000, 100000, bufferForPlayback, bufferForRebuffer)
        // With time prioritized, loading continues until the 50 s minimum is buffered even if the
        // byte target is already reached.
        loadControlBuilder.setPrioritizeTimeOverSizeThresholds(true)
        val loadControlA = loadControlBuilder.build()

        // release old player
        releasePlayer(this)

        // Create player instance
        val context = SboxApplication.companion.appContext
        // By this point releasePlayer has already cancelled the stats job and set player to null,
        // so the new instance replaces nothing still in use.
        val playerBuilder = ExoPlayer.Builder(context, renderersFactory)
        playerBuilder.setTrackSelector(trackSelector)
        playerBuilder.setLoadControl(loadControlA)
        val playerA = playerBuilder.build()

        player = playerA
        player!!.addListener(listener)
        // Mirrors the playback state into isBuffering. It is true only in STATE_BUFFERING and
        // false in idle, ready and ended.
        player!!.addListener(object : Player.Listener {
            override fun onPlaybackStateChanged(playbackState: Int) {
                isBuffering.value = playbackState == Player.STATE_BUFFERING
            }
        })

        // play when ready always
        player!!.playWhenReady = true

        return player!!
    }

    /**
     * Needs a player from createPlayer. Any exception, from a null player or from building the
     * source, is swallowed, and in that case the previous stats job keeps running.
     */
    fun loadContents(mediaContents: JSONObject) {
        try {
            player!!.clearMediaItems()
            val mediaSource = createMediaSource(mediaContents)
            player!!.setMediaSource(mediaSource)
            player!!.prepare()
            scope.job?.cancel()
            // Cancelling first keeps a single stats loop running across repeated loads.
            scope.job = scope.viewModelScope.launch(Dispatchers.IO) {
                // Runs on the IO dispatcher every STATS_FRAME_INTERVAL until the next load or
                // releasePlayer cancels the job. StatsLoop (a child of the job) fills the debug
                // panel's Rx line (the peer client's statistics) and player line.
                launch { StatsLoop(this@PlayerManager, scope) }
                while (true) {
                    delay(SboxContract.STATS_FRAME_INTERVAL)
                    try {
                        // The counters are read on the main dispatcher and then processed on IO.
                        // Before a video decoder is enabled they are null, so the !! throws and
                        // that round is skipped.
                        val counters = withContext(Dispatchers.Main) { player!!.videoDecoderCounters!! }
                        val stats = StringBuilder()
                        // For example, " sib:0 sb:3 rb:120 db:2 mcdb:1 dk:0" becomes "sb:3 rb:120
                        // db:2 mcdb:1". sib and dk are dropped, and a value that does not parse as
                        // Long is skipped.
                        sof@for (content in scope.formatStats(counters).split(" ")) {
                            if (content.isEmpty()) continue
                            val kv = content.split(":")
                            try {
                                when (kv[0]) {
                                    "sb" -> stats.append(" sb:").append(kv[1].toLong())
                                    "db" -> stats.append(" db:").append(kv[1].toLong())
                                    "rb" -> stats.append(" rb:").append(kv[1].toLong())
                                    "mcdb" -> stats.append(" mcdb:").append(kv[1].toLong())
                                }
                            } catch (ignored: Exception){
                                continue@sof
                            }
                        }
                        detailText.value = stats.toString().trim()
                    } catch (ignored: Exception){
                    }
                }
            }
        } catch (ignored: Exception){}
    }

    /**
     * For the http3 stream, lastBytes holds the bytes per second of the latest one-second
     * interval, and lastSpeed the average bytes per second since the first nonzero transfer. Both
     * are zeroed by each createMediaSource.
     */
    var lastBytes:Long = 0
    var lastSpeed:Double = 0.0

    // measures the transfer speed of the http3 stream
    private val speedListener = object :TransferListener{

        // The meter keeps the counters and timestamps. Its listener only copies each report into
        // lastBytes and lastSpeed.
        private val meter = SpeedMeter(object : SpeedMeter.Listener {
            override fun onUpdate(speed: Long, average: Double) {
                lastBytes = speed
                lastSpeed = average
            }
        })

        override fun onBytesTransferred(source: DataSource, dataSpec: DataSpec, isNetwork: Boolean, bytesTransferred: Int){
            val bytes = bytesTransferred.toLong()
            if (bytes != -1L) {
                // The clocks start on the first nonzero transfer. A zero-byte call before that
                // returns early, so it cannot start the clock.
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
                    val speed = meter.intervalBytes / (elapsed / 1000.0)
                    val average = meter.totalBytes / ((now - meter.startTime) / 1000.0)
                    meter.listener.onUpdate(speed.toLong(), average)
                    meter.intervalBytes = 0L
                    meter.intervalStart = now
                }
            }
        }

        // Only the byte counts are zeroed. Since totalBytes becomes 0, the next nonzero transfer
        // sets both start times again.
        fun reset() {
            meter.totalBytes = 0L
            meter.intervalBytes = 0L
        }

        // Only transferred bytes feed the meter, so the initializing, start and end callbacks do
        // nothing.
        override fun onTransferInitializing(
            source: DataSource,
            dataSpec: DataSpec,
            isNetwork: Boolean
        ) {
        }

        override fun onTransferStart(source: DataSource, dataSpec: DataSpec, isNetwork: Boolean) {
        }

        override fun onTransferEnd(source: DataSource, dataSpec: DataSpec, isNetwork: Boolean) {
        }
    }


    /**
     * The shared PeerEventListener that is attached to each rnet peerClient and removed before
     * that client is released.
     */
    private val goblinListener = PeerEventListener()

}
