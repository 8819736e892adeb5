package app.sbox.mobile.trezorx.util

import app.httpproxy.ProxyClient
import okhttp3.Headers

/**
 * Cookies set by `http.post` answers, sent back with the next posts (process lifetime only).
 * Java: `CookieHolder.INSTANCE.getCookie()`.
 */
object CookieHolder {
    private val cookies = LinkedHashMap<String, String>()

    /** The kept cookies as a `Cookie` header value ("a=1; b=2"), "" when there are none. */
    @Synchronized
    fun getCookie(): String = cookies.entries.joinToString("; ") { "${it.key}=${it.value}" }

    /** Keeps the `Set-Cookie` values of [headers], replacing cookies of the same name. */
    @Synchronized
    fun saveCookies(headers: Headers) {
        val parsed = ProxyClient.getInstance().parseHeaders(headers)
        for (name in parsed.keys()) cookies[name] = parsed.getString(name)
    }
}
