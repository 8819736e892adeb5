package app.sbox.mobile.trezorx

import addon.plugflix.BaseAddon
import app.channels.ConfigManager
import app.channels.PlayerManager
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.net.HttpURLConnection
import java.net.URL

/**
 * Each addon as the app uses it from profile p1's menus (code 111111): its menu lists
 * items of the stub data, a next page comes, a search finds an item and misses an unknown word,
 * and an item resolves to a URL the stub server plays. Lists, searches and plays go through the
 * screens; paging through the addon objects the app created.
 */
@RunWith(RobolectricTestRunner::class)
class AddonsTest {
    @After
    fun stopPlayer() = AppDriver.stopPlayer()

    private lateinit var app: AppDriver
    private val base get() = AppDriver.stubServer.baseUrl()

    @Before
    fun start() {
        app = AppDriver.start()
        assertTrue("start: ${app.texts()}", app.waitFor("Activation code"))
        app.type("111111")
        app.tap("Activate")
        assertTrue(app.waitFor("New movies"))
    }

    private fun addon(key: String) = ConfigManager.getInstance().addons.get(key) as BaseAddon

    @Suppress("UNCHECKED_CAST")
    private fun titles(reply: JSONObject) =
        (reply.get("list") as List<JSONObject>).map { it.optString("title").ifEmpty { it.optString("name") } }

    /** The page after [first]: its nextPage asked of [addon]. */
    private fun nextPage(addon: BaseAddon, first: JSONObject): JSONObject = addon.fetchPage(first.get("nextPage").toString())

    /** Picks [menu] on Home and waits until its rows show [item]. */
    private fun menu(menu: String, item: String) {
        app.tap("Main menu")
        app.tap(menu)
        assertTrue("$item in $menu: ${app.texts()}", app.waitFor(item))
    }

    /** Opens the card [item]; the player gets [url], which the stub server serves. */
    private fun plays(item: String, url: String) {
        app.tapPoster(item)
        assertPlaying(url)
    }

    private fun assertPlaying(url: String) {
        val player = { PlayerManager.getInstance().player?.currentMediaItem?.localConfiguration?.uri?.toString() }
        assertTrue("plays ${player()}", app.waitUntil { player() == url })
        assertTrue(app.waitForPlayback())
        assertServed(url)
    }

    private fun assertServed(url: String) {
        val conn = URL(url).openConnection() as HttpURLConnection
        assertEquals(url, 200, conn.responseCode)
        conn.disconnect()
    }

    /** Types [word] in the Search screen: [found] comes; then an unknown word leaves no results. */
    private fun search(word: String, found: String) {
        app.tap("Search")
        app.type(word)
        assertTrue(app.waitFor(found))
        app.type("zzqx")
        assertTrue(app.waitUntil { app.texts().none { it == found } })
    }

    // ---- Plugflix (plugflix.* through SboxNative)

    @Test
    fun plugflixMenuListsCollections() = menu("Plugflix", "Plug Runner")

    @Test
    fun plugflixNextPage() {
        val pf = addon("plugflix")
        val first = pf.fetchPage("{\"id\":\"c1\"}")
        assertEquals(listOf("Plug Runner", "Stub Heist", "Plug Street"), titles(first))
        val second = nextPage(pf, first)
        assertEquals(listOf("Wild Plugs"), titles(second))
        assertFalse(second.has("nextPage"))
    }

    @Test
    fun plugflixSearch() = search("plug", "Plug Runner")

    @Test
    fun plugflixResolvesStreamThroughDecrypt() {
        menu("Plugflix", "Plug Runner")
        app.tapPoster("Plug Runner")
        assertTrue(app.waitFor("Watch now"))
        // The item's url is the stream page; its HTML gives xt.decrypt the address, DoH the host.
        app.tap("Watch now")
        assertPlaying("$base/media/pf-t1.ts")
    }

    // ---- YouTube (youtubei through ProxyClient)

    @Test
    fun youtubeMenuListsChannelVideos() = menu("Replays", "Best goal of the week")

    @Test
    fun youtubeNextPage() {
        val yt = addon("@stubtv")
        val first = yt.fetchPage("{\"type\":\"videos\"}")
        assertFalse(titles(first).contains("Behind the scenes"))
        assertTrue(titles(nextPage(yt, first)).contains("Behind the scenes"))
    }

    @Test
    fun youtubeSearch() = search("trailer", "Stub TV trailer")

    @Test
    fun youtubeResolvesHls() {
        menu("Stub TV playlists", "Making of Stub Street")
        plays("Making of Stub Street", "$base/hls/yt-stubvid02.m3u8")
    }

    // ---- Omni (omni.* through ConfigManager)

    @Test
    fun omniMenuListsDirectory() = menu("Omni", "Deep sea")

    @Test
    fun omniNextPage() {
        val om = addon("om1")
        val first = om.fetchPage("omniiptv://sbox.patch.omniiptv.omnivista/dir/root")
        assertFalse(titles(first).contains("Omni extra"))
        assertTrue(titles(nextPage(om, first)).contains("Omni extra"))
    }

    @Test
    fun omniResolvesPlayAndVirtualUrls() {
        menu("Omni", "Deep sea")
        plays("Deep sea", "$base/media/omni-d1.ts")
        // A virtual entry takes its real url (omni.getRealUrl).
        val virtual = JSONObject().put("url", "omniiptv://sbox.patch.omniiptv.omnivista/play/o2")
        assertEquals("$base/hls/omni-o2.m3u8", addon("om1").resolveLink(virtual).getString("url"))
    }

    // ---- Channel lists (CastAddon: GalleZaCast, SamsunTVCast; jmp2 setting)

    @Test
    fun gallezaMenuListsRegionsAndChannels() = menu("GalleZa", "Stub Movies")

    @Test
    fun gallezaChannelPlays() {
        menu("GalleZa", "Stub Movies")
        plays("Stub Movies", "$base/jmp2/plu-5f1a.m3u8")
    }

    @Test
    fun samsungMenuListsRegionsAndChannels() = menu("Samsung TV", "Stub Kino")

    @Test
    fun samsungChannelPlays() {
        menu("Samsung TV", "Stub Kino")
        plays("Stub Kino", "$base/jmp2/stvp-DE100001")
    }

    // ---- World sports (cocoa.hotEvents)

    @Test
    fun worldSportsMenuListsSportsWithEvents() {
        menu("World soccer", "Reds vs Blues")
        assertTrue(app.texts().containsAll(listOf("Football", "Basketball")))
    }

    @Test
    fun worldSportsLiveEventPlays() {
        menu("World soccer", "Reds vs Blues")
        plays("Reds vs Blues", "$base/hls/event-e1.m3u8")
    }

    // ---- Custom content (cocoa.getDirectory)

    @Test
    fun customContentMenuListsItems() = menu("Custom", "Replay 1")

    @Test
    fun customContentNextPage() {
        val cc = addon("cc1")
        val first = cc.fetchPage("{\"method\":\"replays\"}")
        assertEquals((1..10).map { "Replay $it" }, titles(first))
        val second = nextPage(cc, first)
        assertEquals(listOf("Replay 11", "Replay 12"), titles(second))
        assertFalse(second.has("nextPage"))
    }

    @Test
    fun customContentItemPlays() {
        menu("Custom", "Replay 1")
        plays("Replay 1", "$base/media/replay1.ts")
    }

    // ---- YouTube search menus (YTSearchAddon over the profile's channels)

    @Test
    fun ytSearchMenuListsLiveMatches() {
        menu("Live news", "Stub TV news live")
        assertFalse(app.texts().contains("Stub news in 60 seconds"))
    }

    @Test
    fun ytSearchItemResolvesThroughItsChannel() {
        menu("Live news", "Stub TV news live")
        plays("Stub TV news live", "$base/hls/yt-stubvid05.m3u8")
    }
}
