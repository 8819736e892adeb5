package app.device

import app.sbox.mobile.trezorx.SboxApplication

/**
 * Device-side state the watchdog can reset.
 */
object DeviceHelper {
    /** The files under the app's cache directory; the watchdog's result 1003 clears them. */
    @JvmField
    val cache = CacheFiles()

    class CacheFiles {
        /** Deletes everything under the cache directory and keeps the directory itself. */
        fun clear() {
            SboxApplication.companion.appContext.cacheDir.listFiles()?.forEach { it.deleteRecursively() }
        }
    }
}
