package app.sbox.mobile.trezorx.util

import android.annotation.SuppressLint
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.provider.Settings
import app.sbox.mobile.trezorx.SboxApplication

/**
 * Network state and the device id. Kotlin and Java: `NetworkUtil.isConnected()` (static).
 */
object NetworkUtil {
    private fun connectivity(): ConnectivityManager =
        SboxApplication.companion.appContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    /** Whether the active network is connected. */
    @JvmStatic
    fun isConnected(): Boolean {
        val cm = connectivity()
        val caps = cm.getNetworkCapabilities(cm.activeNetwork) ?: return false
        return caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }

    /** "wifi", "ethernet", "mobile", "vpn" or "unknown" for the active network. */
    @JvmStatic
    fun getNetworkType(): String {
        val cm = connectivity()
        val caps = cm.getNetworkCapabilities(cm.activeNetwork) ?: return "unknown"
        return when {
            caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> "wifi"
            caps.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> "ethernet"
            caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> "mobile"
            caps.hasTransport(NetworkCapabilities.TRANSPORT_VPN) -> "vpn"
            else -> "unknown"
        }
    }

    /** The device serial shown as "DSN": the device's ANDROID_ID, "" when unavailable. */
    @SuppressLint("HardwareIds")
    @JvmStatic
    fun getPairId(): String =
        Settings.Secure.getString(SboxApplication.companion.appContext.contentResolver, Settings.Secure.ANDROID_ID) ?: ""
}
