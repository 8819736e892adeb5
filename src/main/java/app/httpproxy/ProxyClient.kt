package app.httpproxy

import android.util.Base64
import okhttp3.Dns
import okhttp3.Headers
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.dnsoverhttps.DnsOverHttps
import org.json.JSONObject
import retrofit2.Retrofit
import java.io.ByteArrayInputStream
import java.security.KeyStore
import javax.net.ssl.KeyManagerFactory
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

/**
 * The app's one HTTP client. Options JSON read here: `url`, `headers` (object), `followRedirects`
 * (default true), `useDoh` (default true: names are resolved over DNS-over-HTTPS) and `pfxInfo`
 * (a client certificate: `data` = base64 PKCS#12, `password`).
 * Kotlin and Java: `ProxyClient.getInstance()` (static).
 */
class ProxyClient private constructor() {
    /** The User-Agent of the platform's HTTP stack. */
    val userAgent: String = System.getProperty("http.agent") ?: "okhttp/4.12.0"

    /** HTTP status of the last [request] (502 when it failed without an answer). */
    @JvmField
    var statusCode: Int = 0

    private val pfxInfos: MutableMap<String, JSONObject> = LinkedHashMap()

    private var client: OkHttpClient = newClient()

    /** Calls over the shared client. */
    var api: HttpProxy = proxyOver(client)
        private set

    /** Client certificates by server key; [refresh] brings them into the shared client. */
    fun getPfxInfos(): MutableMap<String, JSONObject> = pfxInfos

    /** Rebuilds the shared client and [api] with the certificates now in [getPfxInfos]. */
    fun refresh() {
        client = newClient()
        api = proxyOver(client)
    }

    /** A client for one set of options, changed last by [configure]. */
    fun buildClient(options: JSONObject, configure: (OkHttpClient.Builder) -> Unit): OkHttpClient {
        val builder = client.newBuilder()
        val followRedirects = options.optBoolean("followRedirects", true)
        builder.followRedirects(followRedirects)
        builder.followSslRedirects(followRedirects)
        options.optJSONObject("pfxInfo")?.let { useCertificates(builder, listOf(it)) }
        if (!options.optBoolean("useDoh", true)) {
            builder.dns(Dns.SYSTEM)
        }
        configure(builder)
        return builder.build()
    }

    /** Retrofit calls over a client built for these options. */
    fun createProxy(options: JSONObject): HttpProxy =
        proxyOver(buildClient(options, DefaultOptionsConfigurator.DEFAULT))

    /**
     * GETs `url` with `headers` and returns the body text; a non-2xx answer gives
     * `{"netErrCode", "netErrBody"}`. Sets [statusCode].
     */
    fun request(options: JSONObject): String {
        statusCode = 0
        return try {
            val headers = HashMap<String, String>()
            options.optJSONObject("headers")?.let { h ->
                for (key in h.keys()) headers[key] = h.getString(key)
            }
            val response = createProxy(options).getRequest(options.getString("url"), headers).execute()
            statusCode = response.code()
            if (response.isSuccessful) {
                response.body()?.string() ?: ""
            } else {
                JSONObject().put("netErrCode", statusCode).put("netErrBody", response.errorBody()?.string() ?: "").toString()
            }
        } catch (e: Exception) {
            statusCode = 502
            JSONObject().put("netErrCode", 502).put("netErrBody", e.message ?: "").toString()
        }
    }

    /** The `Set-Cookie` values of [headers] as `{name: value}`. */
    fun parseHeaders(headers: Headers): JSONObject {
        val cookies = JSONObject()
        for (setCookie in headers.values("Set-Cookie")) {
            val pair = setCookie.substringBefore(';')
            val eq = pair.indexOf('=')
            if (eq > 0) cookies.put(pair.substring(0, eq).trim(), pair.substring(eq + 1).trim())
        }
        return cookies
    }

    private fun newClient(): OkHttpClient {
        val builder = OkHttpClient.Builder()
        useCertificates(builder, pfxInfos.values)
        val bootstrap = builder.build()
        builder.dns(DnsOverHttps.Builder().client(bootstrap).url(System.getProperty("sbox.doh", DOH_URL)!!.toHttpUrl()).build())
        return builder.build()
    }

    private fun proxyOver(client: OkHttpClient): HttpProxy =
        Retrofit.Builder().baseUrl(BASE_URL).client(client).build().create(HttpProxy::class.java)

    /** Presents the certificates of [infos] to servers that ask for one; unreadable ones are skipped. */
    private fun useCertificates(builder: OkHttpClient.Builder, infos: Collection<JSONObject>) {
        val keys = KeyStore.getInstance("PKCS12")
        keys.load(null, null)
        for (info in infos) {
            try {
                val password = info.optString("password").toCharArray()
                val pfx = KeyStore.getInstance("PKCS12")
                pfx.load(ByteArrayInputStream(Base64.decode(info.getString("data"), Base64.DEFAULT)), password)
                for (alias in pfx.aliases()) {
                    if (pfx.isKeyEntry(alias)) {
                        keys.setKeyEntry("${keys.size()}", pfx.getKey(alias, password), NO_PASSWORD, pfx.getCertificateChain(alias))
                    }
                }
            } catch (e: Exception) {
            }
        }
        if (keys.size() == 0) return
        val keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm())
        keyManagers.init(keys, NO_PASSWORD)
        val trustManagers = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
        trustManagers.init(null as KeyStore?)
        val trustManager = trustManagers.trustManagers[0] as X509TrustManager
        val ssl = SSLContext.getInstance("TLS")
        ssl.init(keyManagers.keyManagers, arrayOf(trustManager), null)
        builder.sslSocketFactory(ssl.socketFactory, trustManager)
    }

    companion object {
        private const val BASE_URL = "http://localhost/"
        private const val DOH_URL = "https://1.1.1.1/dns-query"
        private val NO_PASSWORD = CharArray(0)
        private val shared: ProxyClient by lazy { ProxyClient() }

        @JvmStatic
        fun getInstance(): ProxyClient = shared
    }
}
