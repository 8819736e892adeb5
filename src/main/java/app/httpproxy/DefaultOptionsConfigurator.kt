package app.httpproxy

import okhttp3.OkHttpClient

/** Builder steps for [ProxyClient.buildClient]. */
object DefaultOptionsConfigurator {
    /** Leaves the builder as the options made it. */
    @JvmField
    val DEFAULT: (OkHttpClient.Builder) -> Unit = {}
}
