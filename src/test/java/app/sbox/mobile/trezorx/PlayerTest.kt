/*
 * Drives the app under Robolectric through AppDriver to check the details screen and the video
 * player on the p2 and p1 profiles. Each test activates a profile and gets a catalogue or addon
 * item by calling the app's own sources on a worker thread. It opens that item's details by
 * setting ContentDetailsViewModel.emptyJson and navigating, then taps through the screens. It
 * checks the shared PlayerManager player's current URI and state, the database and the requests
 * the server logged. Request checks ignore everything logged before the test began, and
 * AppDriver.stopPlayer runs after every test.
 */
package app.sbox.mobile.trezorx

import android.view.View
import android.widget.TextView
import app.channels.ConfigManager
import app.channels.PlayerManager
import app.livetv.XtSeriesProvider
import app.livetv.XtreamVodSource
import addon.plugflix.BaseAddon
import app.navigation.ContentDetailsDestination
import app.navigation.VideoPlayerDestination
import app.sbox.mobile.trezorx.viewmodel.VideoPlayerViewModel
import app.sbox.mobile.trezorx.database.PlayDatabaase
import app.sbox.mobile.trezorx.viewmodel.ContentDetailsViewModel
import com.google.android.exoplayer2.Player
import com.synedor.leanback.exoplayer.ui.SboxPlayerView
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import com.google.android.exoplayer2.ui.R as ExoR

/**
 * Content details and the video player, on profile p2 (Xtream x2): the details of a
 * movie and a series, Watch now, the saved position, the season playlist, favourites, failures.
 */
@RunWith(RobolectricTestRunner::class)
class PlayerTest {
    /**
     * Runs after every test, so the player a test started is handed to AppDriver.stopPlayer before
     * the next test begins.
     */
    @After
    fun stopPlayer() = AppDriver.stopPlayer()

    private lateinit var app: AppDriver
    /**
     * Set in start() to the log's size at that moment; served() drops that many entries, so a
     * request made by an earlier test cannot satisfy a check in this one.
     */
    private var firstRequest = 0 // the stub server's log is shared by the tests
    /**
     * A getter, not a stored value: every read returns the player PlayerManager holds now, which
     * may be null or replaced between steps.
     */
    private val player get() = PlayerManager.getInstance().player

    @Before
    fun start() {
        app = AppDriver.start()
        // Taken after AppDriver.start(), so requests made while the app starts count as this
        // test's own.
        firstRequest = app.server.served.size
    }

    /** Activates [code] and waits for Home's menu [menu] (p2's first menu is Movies). */
    private fun activate(code: String = "222222", menu: String = "Movies") {
        // Each step waits on a visible text rather than a fixed delay; the last wait on [menu]
        // shows that the code was accepted and Home was built for the profile it selects.
        assertTrue(app.texts().toString(), app.waitFor("Activate"))
        app.type(code)
        app.tap("Activate")
        assertTrue(app.texts().toString(), app.waitFor(menu))
    }

    /** An item of the profile's Xtream catalogue, as the app lists it. */
    private fun catalogueItem(series: Boolean, name: String): JSONObject {
        // The casts need these keys to exist with these types; a missing key or another type
        // throws and fails the test before any screen is opened.
        val clients = ConfigManager.getInstance().xtreamClients
        // first() throws NoSuchElementException when the search finds nothing for [name].
        return offMain {
            if (series) (clients["x2_series"] as XtSeriesProvider).searchSeries(name).first()
            else (clients["x2_movie"] as XtreamVodSource).search(name).first()
        }
    }

    /** The item named [name] of the folder [url] of the profile's [addon], as the app lists it (with its addon). */
    @Suppress("UNCHECKED_CAST")
    private fun addonItem(addon: BaseAddon, url: String, name: String): JSONObject =
        offMain { (addon.fetchPage(url).get("list") as ArrayList<JSONObject>).first { it.optString("name") == name } }

    /**
     * Runs [block] on a new thread and joins it, so the caller waits for the result; join also
     * makes the write to result visible here. If block throws, only that thread ends and result
     * stays null, so the !! throws instead; a block that returns null fails the same way.
     */
    private fun <T> offMain(block: () -> T): T {
        var result: T? = null
        val t = Thread { result = block() }
        t.start(); t.join()
        return result!!
    }

    /** Opens the details of [item] as the app's item click does. */
    private fun openDetails(item: JSONObject, waitText: String) {
        // Must be set before navigating, because the details screen takes this item when it opens;
        // each call replaces the item of the previous one.
        ContentDetailsViewModel.emptyJson = item
        MainActivity.appState.navigate(ContentDetailsDestination.INSTANCE)
        // Waiting on a text that belongs to this item shows that the screen rendered it, not an
        // item opened earlier.
        assertTrue(app.texts().toString(), see(waitText))
    }

    /** The play data row stored in the app's database for [key] and [mediaId] ({} when none). */
    private fun savedPlayData(key: String, mediaId: String): JSONObject {
        var value = JSONObject()
        // Same thread-and-join pattern as offMain, but when no row matches, value stays {}, so
        // callers can poll until length() > 0.
        val t = Thread {
            PlayDatabaase.provider.getDatabase(app.activity.applicationContext).playDataDao().getByKey(key)
                .firstOrNull { it.mediaId == mediaId }?.let { value = JSONObject(it.value) }
        }
        t.start(); t.join()
        return value
    }

    private fun see(text: String) = app.waitForLaidOut(text)

    /**
     * A layout pass runs first, so the tap sees the screen as it now stands.
     */
    private fun tap(text: String) { app.layout(); app.tap(text) }

    private fun tapCard(title: String) { app.layout(); app.tapCard(title) }

    /**
     * Compares whole log entries, so only a GET of exactly this path counts.
     */
    private fun served(path: String) = app.server.served.drop(firstRequest).any { it == "GET $path" }

    /**
     * Any missing link (no player, no item, no URI) gives "", so comparing with a path is false
     * instead of throwing.
     */
    private fun playing(): String = player?.currentMediaItem?.localConfiguration?.uri?.path ?: ""

    @Test
    fun movieDetailsShowTheStubDataAndTheTrailer() {
        activate()
        openDetails(catalogueItem(false, "Stub Runner"), "A courier runs across a city of stubs.")
        val texts = app.texts()
        // These texts must all be present as soon as the description shows; the texts checked next
        // are polled with see() instead.
        for (t in listOf("Stub Runner", "2021", "1h 42m", "Action", "Sam Actor, Kim Actor")) assertTrue("$t in $texts", texts.contains(t))
        for (t in listOf("Watch now", "Add to favorites", "Recommendations", "The Long Chase")) assertTrue(t, see(t))
        // the trailer (youtube_trailer stubvid01) plays in the details view
        assertTrue(app.waitUntil { served("/hls/yt-stubvid01.m3u8") })
        // The trailer request is only proof that the stream was asked for; waitForPlayback checks
        // that it actually plays.
        assertTrue(app.waitForPlayback())
    }

    @Test
    fun detailsTrailerGoesOnInTheViewOfTheNewActivityAfterARotation() {
        activate()
        openDetails(catalogueItem(false, "Stub Runner"), "Watch now")
        assertTrue(app.waitForPlayback())
        // The activity is destroyed and built again; the checks below expect app.activity to be
        // the new instance.
        app.controller.recreate()
        app.idle(1000)
        // Depth-first walk of the view tree that collects every SboxPlayerView.
        fun playerViews(v: View): List<SboxPlayerView> =
            if (v is SboxPlayerView) listOf(v) else (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).flatMap { playerViews(g.getChildAt(it)) } } ?: listOf()
        // single() throws on zero or several views, so the rebuilt screen must hold exactly one
        // player view.
        val view = playerViews(app.activity.window.decorView).single()
        assertTrue(view.context === app.activity)
        // Identity checks: the view lives in the new activity, yet shows the same PlayerManager
        // player, so the trailer was not restarted in a new player.
        assertTrue(view.player === player)
    }

    @Test
    fun seriesDetailsListSeasonsAndEpisodes() {
        activate()
        openDetails(catalogueItem(true, "Stub Street"), "Life on a quiet street.")
        assertTrue(see("Season 2"))
        val texts = app.texts()
        // indexOf gives the first occurrence. Episodes between the two headers belong to season 1,
        // and those after Season 2 belong to season 2; with texts [Season 1, Episode 1, Episode 2,
        // Season 2, Episode 1] the two sublists give the lists checked below.
        val s1 = texts.indexOf("Season 1")
        val s2 = texts.indexOf("Season 2")
        assertTrue(texts.toString(), s1 in 0 until s2)
        assertEquals(listOf("Episode 1", "Episode 2"), texts.subList(s1, s2).filter { it.startsWith("Episode") })
        assertEquals(listOf("Episode 1"), texts.subList(s2, texts.size).filter { it.startsWith("Episode") })
        assertTrue(texts.contains("Add to favorites"))
        // A series has no Watch now of its own; its episodes are played from their cards.
        assertFalse(texts.contains("Watch now"))
    }

    @Test
    fun watchNowPlaysTheStreamFromTheServer() {
        activate()
        openDetails(catalogueItem(false, "Stub Runner"), "Watch now")
        tap("Watch now")
        assertTrue(app.waitUntil { served("/movie/demo/demo/201.mp4") })
        // Buffering is accepted too, because the check only needs the right stream loaded, not
        // ready.
        assertTrue(app.waitUntil { player?.playbackState == Player.STATE_BUFFERING || player?.playbackState == Player.STATE_READY })
        assertEquals("/movie/demo/demo/201.mp4", playing())
    }

    @Test
    fun positionIsSavedAndOfferedAgain() {
        activate()
        val movie = catalogueItem(false, "Stub Runner")
        openDetails(movie, "Watch now")
        tap("Watch now")
        // The wait lasts until at least 8 s of the 10 s stream have played, before the screen is
        // left.
        assertTrue(app.waitUntil { (player?.currentPosition ?: 0) >= 8000 })
        app.back()
        // saved in the database 5 s before where it stopped, of the 10 s stream; the ring shows it
        var value = JSONObject()
        // The lambda polls the database and keeps the last row it read in value for the checks
        // below.
        assertTrue(app.waitUntil { value = savedPlayData("xtmoviex2_movie", "201"); value.length() > 0 })
        assertEquals(10, value.getInt("d"))
        val p = value.getInt("p")
        // Stopped between about 8 and 9 s, minus 5 s, gives 3 or 4 whole seconds.
        assertTrue("p=$p", p in 3..4)
        // The ring shows p out of d = 10 s as a percentage: p = 4 gives "40" beside "%".
        assertTrue(app.texts().toString(), app.waitUntil { app.layout(); app.texts().containsAll(listOf("${p * 10}", "%")) })
        // Watch now resumes there
        tap("Watch now")
        assertTrue(app.waitUntil { player?.playbackState == Player.STATE_READY })
        // Resuming at p seconds means the position, in ms, is at least p × 1000 once the player is
        // ready.
        assertTrue("position ${player?.currentPosition}", player!!.currentPosition >= p * 1000L)
    }

    @Test
    fun nextEpisodePlaysAfterTheCurrentOne() {
        activate()
        openDetails(catalogueItem(true, "Stub Street"), "Season 2")
        tapCard("Episode 1")
        assertTrue(app.waitUntil { playing() == "/series/demo/demo/4001.mp4" && player?.playbackState == Player.STATE_READY })
        // the 10 s episode ends, then the next one of the season plays
        assertTrue(app.waitUntil(20000) { playing() == "/series/demo/demo/4002.mkv" })
        assertTrue(served("/series/demo/demo/4002.mkv"))
    }

    @Test
    fun nextAndPreviousButtonsMoveThroughTheSeason() {
        activate()
        openDetails(catalogueItem(true, "Stub Street"), "Season 2")
        tapCard("Episode 1")
        assertTrue(app.waitUntil { playing() == "/series/demo/demo/4001.mp4" })
        val view = app.activity.findViewById<SboxPlayerView>(R.id.playerView)!!
        // The controller is shown and the looper is run idle so the prev/next buttons exist and
        // have their visibility set before they are read.
        view.showController()
        app.idle()
        val prev = app.activity.findViewById<View>(ExoR.id.exo_prev)!!
        val next = app.activity.findViewById<View>(ExoR.id.exo_next)!!
        // the first episode has no previous one
        assertFalse(prev.isShown)
        assertTrue(next.isShown && next.isEnabled)
        next.performClick()
        assertTrue(app.waitUntil { playing() == "/series/demo/demo/4002.mkv" })
        view.showController()
        app.idle()
        assertTrue(prev.isShown && prev.isEnabled)
        // Season 1 has two episodes, so the second one has no next.
        assertFalse(next.isShown)
        prev.performClick()
        assertTrue(app.waitUntil { playing() == "/series/demo/demo/4001.mp4" })
    }

    @Test
    fun aStreamThatFailsShowsTheError() {
        activate()
        val movie = catalogueItem(false, "Stub Runner")
        // replace changes every "/201." in the URL; if the URL held none, the item would be
        // unchanged and the served check below would wait in vain.
        movie.put("url", movie.getString("url").replace("/201.", "/299."))
        openDetails(movie, "Watch now")
        tap("Watch now")
        assertTrue(app.waitUntil { served("/movie/demo/demo/299.mp4") })
        // A lambda, so the view is looked up again on every poll, as it may not exist yet.
        val error = { app.activity.findViewById<TextView>(ExoR.id.exo_error_message) }
        assertTrue(app.waitUntil { error()?.visibility == View.VISIBLE })
        assertEquals(app.activity.getString(R.string.err_msg_play_fail), error()!!.text.toString())
    }

    @Test
    fun favouritesAreAddedAndRemoved() {
        activate()
        val movie = catalogueItem(false, "Stub Runner")
        openDetails(movie, "Add to favorites")
        tap("Add to favorites")
        assertTrue(see("Remove from favorites"))
        assertTrue(ConfigManager.getInstance().isFavorite(movie))
        // opened again, the details offer the removal
        app.back()
        // A newly fetched item, not the same object, shows that the favourite is recognised by the
        // item's data rather than by identity.
        openDetails(catalogueItem(false, "Stub Runner"), "Remove from favorites")
        tap("Remove from favorites")
        assertTrue(see("Add to favorites"))
        // Checked with the first object, so the removal applies to the item as first added.
        assertFalse(ConfigManager.getInstance().isFavorite(movie))
    }

    @Test
    fun statsOverlayShowsTheStreamAndItsState() {
        activate()
        // Set before the details open, so the player screen starts with the overlay shown.
        PlayerManager.getInstance().showDebugView.value = true
        openDetails(catalogueItem(false, "Stub Runner"), "Watch now")
        tap("Watch now")
        assertTrue(see("(Server) Stub Runner"))
        assertTrue(see("playbackState:ready"))
    }

    @Test
    fun addonItemPlaysTheLinkItsAddonResolves() {
        // Profile p1 starts on Home, not on Movies.
        activate("111111", "Home")
        val plugflix = ConfigManager.getInstance().addons.get("plugflix") as BaseAddon
        // The folder is addressed by a JSON id string, as the addon's fetchPage takes it.
        openDetails(addonItem(plugflix, "{\"id\":\"c1\"}", "Plug Runner"), "A runner plugs in.")
        tap("Watch now")
        // the addon reads the title's page for the stream address, then the player asks for it
        assertTrue(app.waitUntil { served("/page/media/pf-t1.ts") && served("/media/pf-t1.ts") })
        assertEquals("/media/pf-t1.ts", playing())
        assertTrue(app.waitForPlayback())
    }

    @Test
    fun omniVirtualLinkPlaysItsRealAddress() {
        activate("111111", "Home")
        val omni = ConfigManager.getInstance().addons.get("om1") as BaseAddon
        val item = addonItem(omni, "omniiptv://sbox.patch.omniiptv.omnivista/dir/root", "Omni live (virtual)")
        // played at once, as Home does with an addon item that has no details
        assertFalse(offMain { omni.isContentReady(item) })
        VideoPlayerViewModel.pendingContent = JSONObject().put("type", "vod").put("vod", item)
        MainActivity.appState.navigate(VideoPlayerDestination.INSTANCE)
        // The virtual link has to be turned into its real address before the HLS playlist is asked
        // for; both requests must show up.
        assertTrue(app.waitUntil { served("/omni/real/o2") && served("/hls/omni-o2.m3u8") })
        assertEquals("/hls/omni-o2.m3u8", playing())
        assertTrue(app.waitForPlayback())
    }

    @Test
    fun itemOfAPluginMarkedNotPlayableIsNotPlayed() {
        activate("111111", "Home")
        val plugflix = ConfigManager.getInstance().addons.get("plugflix") as BaseAddon
        // as the watchdog's plugin list marks it
        ConfigManager.getInstance().pluginInfos[plugflix.cursor] = JSONObject().put("playable", false)
        openDetails(addonItem(plugflix, "{\"id\":\"c1\"}", "Plug Runner"), "Watch now")
        tap("Watch now")
        assertTrue(see(app.activity.getString(R.string.err_mag_not_playable)))
        // No page request means the addon was never asked to resolve the link.
        assertFalse(served("/page/media/pf-t1.ts"))
        // Closing the dialog should leave the details screen in place.
        tap("OK")
        // back on the details
        assertTrue(see("A runner plugs in."))
    }
}
