/*
 * Checks the native request bridge and the app-side callback handler end to end against the stub
 * server: each test starts the app (mostly on profile p1), sends JSON requests built from
 * key-value pairs and asserts on the JSON or plain string that comes back. Network-bound calls run
 * through offMain, so the main looper keeps idling while the call waits; the file and cipher
 * callbacks run on the test thread directly. Failures are expected as replies that carry
 * netErrCode, not as exceptions.
 */
package app.sbox.mobile.trezorx

import app.channels.ConfigManager
import app.sbox.mobile.trezorx.DataLayerSteps.offMain
import app.sbox.mobile.trezorx.DataLayerSteps.startOnP1
import app.sbox.mobile.trezorx.util.XtreamRequests
import com.synedor.leanback.utils.SboxCallJava
import com.synedor.leanback.utils.SboxNative
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The native bridge (SboxNative) and its callbacks into the app (SboxCallJava) against the stub server. */
@RunWith(RobolectricTestRunner::class)
class BridgeTest {
    /**
     * Read anew on each use; the stub server behind it is started once and shared by every test.
     */
    private val base get() = AppDriver.stubServer.baseUrl()

    /**
     * Each pair becomes one key of the request object, a later duplicate key replacing the earlier
     * one; the reply is the native call's raw string, which the caller parses when it is JSON.
     */
    private fun bridge(vararg pairs: Pair<String, Any>): String {
        val request = JSONObject()
        pairs.forEach { request.put(it.first, it.second) }
        return SboxNative.getInstance().sboxJniCall(request.toString())
    }

    /**
     * Same request shape as bridge(), but handled by a fresh SboxCallJava, the side the native
     * code calls back into.
     */
    private fun callback(vararg pairs: Pair<String, Any>): String {
        val request = JSONObject()
        pairs.forEach { request.put(it.first, it.second) }
        return SboxCallJava().sboxJavaCall(request.toString())
    }

    @Test
    fun xtreamCategoryListComesBackParsed() {
        val app = startOnP1()
        val profile = ConfigManager.getInstance().profileInfo
        val request = JSONObject().put("function", "xt.getLiveCategories").put("bu", profile.getString("urlbase"))
            .put("i", profile.getString("userName")).put("p", profile.getString("passwd"))
        // The Xtream request runs off the main thread while the looper idles; the reply carries
        // the categories under "list".
        val reply = app.offMain { XtreamRequests.request(request, 0) }
        val categories = reply.getJSONArray("list")
        assertEquals(listOf("News", "Sports", "Adult"), (0 until categories.length()).map { categories.getJSONObject(it).getString("category_name") })
        // Paged: one page of the list and its page info.
        request.put("function", "xt.getLiveChannels").put("page", "1").put("count", "4")
        val paged = app.offMain { XtreamRequests.request(request, 0) }
        val info = paged.getJSONObject("pageInfo")
        // With count 4 and two pages, page "1" holding total minus 4 items makes it the second and
        // last page, so pages count from 0: a total of 6 gives 2 items.
        assertEquals(info.getInt("total") - 4, paged.getJSONArray("list").length())
        assertEquals(2, info.getInt("totalPages"))
    }

    @Test
    fun profileLoadComesBackParsed() {
        val app = startOnP1()
        val hosts = JSONObject(app.offMain { bridge("function" to "bmx.getHostInfo") })
        val portal = hosts.getJSONArray("bc").getString(0)
        // The first host in "bc" is the portal address pointSettingsAtStubServer put into the
        // system properties at start.
        assertEquals(System.getProperty("sbox.portal"), portal)
        val connector = JSONObject(app.offMain { bridge("function" to "bmx.getConnector", "profileId" to "p1", "host" to portal) })
        assertEquals(60, connector.getInt("wd_time"))
        assertEquals("stubuser", connector.getJSONObject("preload").getJSONObject("xtream").getJSONObject("x1").getString("username"))
        assertEquals("Home", connector.getJSONArray("mainMenu").getJSONObject(0).getString("name"))
    }

    @Test
    fun unknownActivationCodeIsRefused() {
        // Started without startOnP1, so the activation screen is expected and the wrong code goes
        // through the real UI.
        val app = AppDriver.start()
        assertTrue(app.waitFor("Activation code"))
        app.type("999999")
        app.tap("Activate")
        assertTrue(app.waitFor("The activation code is not valid."))
        // A refused code must leave no profile remembered in the app config.
        assertFalse(ConfigManager.getInstance().getAppConfig().has("lastProfileId"))
        val reply = JSONObject(app.offMain { bridge("function" to "bmx.activate", "code" to "999999", "host" to base) })
        assertFalse(reply.getBoolean("result"))
        assertEquals("Invalid activation code", reply.getString("msg"))
    }

    @Test
    fun failuresComeBackAsNetworkErrors() {
        val app = startOnP1()
        // Nothing answers at port 1, so the connection failure comes back as code 502 in the reply
        // instead of an exception.
        val dead = JSONObject(app.offMain { bridge("function" to "bmx.getConnector", "profileId" to "p1", "host" to "http://127.0.0.1:1") })
        assertEquals(502, dead.getInt("netErrCode"))
        val refused = JSONObject(app.offMain { bridge("function" to "xt.getVodCategories", "bu" to base, "i" to "stubuser", "p" to "wrong") })
        assertEquals(401, refused.getInt("netErrCode"))
        val notFound = JSONObject(app.offMain { callback("function" to "http.get", "url" to "$base/nothing", "headers" to JSONObject()) })
        assertEquals(404, notFound.getInt("netErrCode"))
        val badPost = JSONObject(app.offMain {
            callback("function" to "http.post", "url" to "$base/bmx/nothing", "headers" to JSONObject(), "body" to "{}", "contentType" to "application/json")
        })
        assertEquals(404, badPost.getInt("netErrCode"))
    }

    @Test
    fun webPageGivesTheStreamAddress() {
        val app = startOnP1()
        val page = JSONObject(app.offMain { callback("function" to "http.getWebPage", "url" to "$base/page/media/clip.ts", "headers" to JSONObject()) })
        assertEquals(200, page.getInt("code"))
        assertTrue(page.getJSONObject("headers").getString("content-type").startsWith("text/html"))
        // The page body, passed through xt.decrypt, yields the stream address the page was asked
        // for.
        assertEquals("$base/media/clip.ts", app.offMain { bridge("function" to "xt.decrypt", "str" to page.getString("response")) })
        // noBody: the status and headers only.
        val head = JSONObject(app.offMain { callback("function" to "http.getWebPage", "url" to "$base/media/clip.ts", "noBody" to true) })
        assertFalse(head.has("response"))
    }

    @Test
    fun filesAndCipherCallbacks() {
        val app = startOnP1()
        // The directory lies under the external files directory plus the given path, as the last
        // assertion checks.
        val dir = callback("function" to "getUserDirectoryPath", "path" to "bridge")
        assertEquals("true", callback("function" to "string2file", "path" to "$dir/a.txt", "str" to "abc", "isAppend" to false))
        // false overwrites and true appends, so the file reads back as "abc" followed by "def".
        assertEquals("true", callback("function" to "string2file", "path" to "$dir/a.txt", "str" to "def", "isAppend" to true))
        assertEquals("abcdef", callback("function" to "file2string", "path" to "$dir/a.txt"))
        val key = "0123456789abcdef0123456789abcdef"
        val iv = "fedcba9876543210"
        val sealed = callback("function" to "encryptAes256Cbc", "data" to "stub secret", "key" to key, "iv" to iv)
        assertEquals("stub secret", callback("function" to "decryptAes256Cbc", "data" to sealed, "key" to key, "iv" to iv))
        // A reversed key must not give back the plaintext; the callback answers with an empty
        // string rather than failing.
        assertEquals("", callback("function" to "decryptAes256Cbc", "data" to sealed, "key" to key.reversed(), "iv" to iv))
        assertEquals("Stream Player", callback("function" to "getDisplayName"))
        assertTrue(app.activity.getExternalFilesDir(null)!!.absolutePath + "/bridge" == dir)
    }
}
