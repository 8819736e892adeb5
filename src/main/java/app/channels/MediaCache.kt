package app.channels

import com.google.android.exoplayer2.upstream.cache.SimpleCache

/** The media cache for cached progressive playback, made on first use (one per process). */
object MediaCache {
    var instance: SimpleCache? = null
}
