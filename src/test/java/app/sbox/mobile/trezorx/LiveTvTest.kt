package app.sbox.mobile.trezorx

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.SystemClock
import android.view.MotionEvent
import android.view.WindowManager
import app.channels.ChannelManager
import app.channels.ConfigManager
import app.channels.PlayerManager
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer
import java.net.URL
import java.text.SimpleDateFormat
import java.time.Duration
import java.util.Base64
import java.util.Date

/**
 * The Live TV screen (genres, channels, search, favourites and history, the programme on
 * air, playback, the PIN for adult channels, the cleanup on leaving), the channel filter dialog and
 * the TV archive, run from the start with profile 111111 (Xtream account stubuser/stubpass,
 * channels 101-106, 106 adult) against the stub server.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LiveTvTest {
    @After
    fun stopPlayer() = AppDriver.stopPlayer()

    /** Requests the stub had served before this test's app started. */
    private var before = 0

    /** Activates 111111 and waits for Home. */
    private fun home(): AppDriver {
        before = AppDriver.stubServer.served.size
        val app = AppDriver.start()
        assertTrue(app.texts().toString(), app.waitFor("Activation code"))
        app.type("111111")
        app.tap("Activate")
        assertTrue(app.texts().toString(), app.waitFor("[Live TV]"))
        return app
    }

    /** Opens Live TV from Home's top bar and waits for the first channel. */
    private fun AppDriver.openLiveTv() {
        tap("Live TV")
        assertTrue(shows("Stub News 24"))
    }

    /** Draws a frame (Compose lays out lazy lists when it draws), then reads the texts. */
    private fun AppDriver.drawnTexts(): List<String> {
        activity.window.decorView.draw(Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)))
        return texts()
    }

    /** Waits until [text] is among the drawn texts. */
    private fun AppDriver.shows(text: String, timeoutMs: Long = 15000): Boolean {
        var left = timeoutMs
        while (left > 0) {
            if (drawnTexts().any { it.contains(text) }) return true
            idle(250); left -= 250
        }
        return drawnTexts().any { it.contains(text) }
    }

    /** Requests of this test the stub served whose path contains [part]. */
    private fun served(part: String) = AppDriver.stubServer.served.drop(before).count { it.contains(part) }

    @Test
    fun liveTvListsStubChannelsGenresAndProgrammeOnAir() {
        val app = home()
        app.openLiveTv()
        val texts = app.drawnTexts()
        // Genre row: All, then the server's categories; history and favourites are buttons.
        for (genre in listOf("All", "News", "Sports", "Adult", "[Channel History]", "[Favorite]")) {
            assertTrue("$genre in $texts", texts.contains(genre))
        }
        // The first channel's genre (News) is selected: its three channels.
        assertTrue(texts.containsAll(listOf("Stub News 24", "World Report", "Stub Sports 2")))
        assertFalse(texts.contains("Stub Sports 1"))
        // The programme on air under the channel name is the one the stub's EPG marks now_playing.
        val after = app.drawnTexts()
        assertEquals(title(onAir(101)), after[after.indexOf("Stub News 24") + 1])
    }

    @Test
    @Config(qualifiers = "land")
    fun landscapeOverlayShowsProgrammeOnAirWithItsTimes() {
        // The full-screen player's loader animates without end; paced vsyncs let idle() return.
        ShadowChoreographer.setPaused(true)
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16))
        val app = home()
        app.tap("Live TV")
        app.idle(1500)
        // Full-screen player first; a tap on it brings the panel over it.
        assertFalse(app.drawnTexts().contains("News"))
        app.tapPlayer()
        assertTrue(app.shows("News"))
        // The panel heads with the programme on air (once the channel's EPG is in) and its times.
        val programme = onAir(101)
        val clock = SimpleDateFormat("hh:mm a")
        val expected = listOf(title(programme), String(Base64.getDecoder().decode(programme.getString("description"))),
            clock.format(Date(programme.getLong("start_timestamp") * 1000)), clock.format(Date(programme.getLong("stop_timestamp") * 1000)))
        // Until the EPG is in, the panel shows times of 0 (12:00 AM in UTC): wait for the whole heading.
        val heading = { app.drawnTexts().let { it.drop(it.indexOf("[Chhanel Logo]") + 1).take(4) } }
        app.waitUntil { heading() == expected }
        assertEquals(expected, heading())
    }

    /** Hides [genre] in Settings' channel packages and comes back to Home. */
    private fun AppDriver.hideGenre(genre: String) {
        tap("Settings")
        tap("Channel packages")
        assertTrue(shows("Submit"))
        tap(genre)
        tap("Submit")
        back()
    }

    /** Taps the middle of the screen, where the full-screen player is. */
    private fun AppDriver.tapPlayer() {
        val decor = activity.window.decorView
        val t = SystemClock.uptimeMillis()
        decor.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, decor.width / 2f, decor.height / 2f, 0))
        decor.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, decor.width / 2f, decor.height / 2f, 0))
    }

    @Test
    @Config(qualifiers = "land")
    fun landscapePanelOpensWhenTheFirstChannelsGenreIsHidden() {
        val app = home()
        // The first channel, Stub News 24, still plays, but its genre has no place in the genre row.
        app.hideGenre("News")
        ShadowChoreographer.setPaused(true)
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16))
        app.tap("Live TV")
        app.idle(1500)
        app.tapPlayer()
        assertTrue(app.shows("Sports"))
        // The screen still answers: a genre lists its channels.
        app.tap("Sports")
        assertTrue(app.shows("Stub Sports 1"))
    }

    /** The programme the stub's EPG marks now_playing on channel [streamId]. */
    private fun onAir(streamId: Int): JSONObject {
        val epg = JSONObject(URL(AppDriver.stubServer.baseUrl() + "/player_api.php?username=stubuser&password=stubpass" +
            "&action=get_simple_data_table&stream_id=$streamId").readText()).getJSONArray("epg_listings")
        return (0 until epg.length()).map { epg.getJSONObject(it) }.first { it.getInt("now_playing") == 1 }
    }

    private fun title(programme: JSONObject) = String(Base64.getDecoder().decode(programme.getString("title")))

    @Test
    fun choosingGenreFiltersChannels() {
        val app = home()
        app.openLiveTv()
        app.tap("Sports")
        assertTrue(app.shows("Arena Direct"))
        val texts = app.drawnTexts()
        assertTrue(texts.containsAll(listOf("Stub Sports 1", "Stub Sports 2")))
        assertFalse(texts.contains("Stub News 24"))
        assertFalse(texts.contains("World Report"))
    }

    @Test
    fun searchFindsChannelAndUnknownWordShowsNone() {
        val app = home()
        app.openLiveTv()
        // The search runs over all channels: Arena Direct is not in the News genre shown first.
        app.type("arena")
        assertTrue(app.shows("Arena Direct"))
        assertFalse(app.drawnTexts().contains("Stub News 24"))
        app.type("zzz")
        assertTrue(app.shows("No channels"))
        assertFalse(app.drawnTexts().contains("Arena Direct"))
        // The clear button (the first icon of the field) brings back every channel.
        app.tapUnlabelled(0)
        assertTrue(app.shows("Stub News 24"))
        assertTrue(app.drawnTexts().contains("Arena Direct"))
    }

    @Test
    fun selectingChannelPlaysItsStreamFromStubServer() {
        val app = home()
        app.openLiveTv()
        app.tap("World Report")
        app.idle(1000)
        assertEquals(1, served("/live/stubuser/stubpass/102.ts"))
        assertTrue(app.waitForPlayback())
        assertTrue(PlayerManager.getInstance().statusMessage.value.contains("World Report"))
        assertEquals(AppDriver.stubServer.baseUrl() + "/live/stubuser/stubpass/102.ts",
            ConfigManager.getInstance().getWatching().getString("playUrl"))
    }

    @Test
    fun adultChannelAsksForPinBeforePlaying() {
        val app = home()
        app.openLiveTv()
        app.tap("Adult")
        assertTrue(app.shows("Late Night XXX"))
        app.tap("Late Night XXX")
        assertTrue(app.shows("Enter PIN"))
        app.idle(1000)
        assertEquals(0, served("/106.ts"))
        // A wrong PIN keeps the dialog and plays nothing.
        for (digit in listOf("1", "2", "3", "4")) app.tap(digit)
        assertTrue(app.shows("Wrong PIN"))
        assertEquals(0, served("/106.ts"))
        // The app's PIN (0000 until changed) plays the channel.
        repeat(4) { app.tap("0") }
        app.idle(1000)
        assertFalse(app.drawnTexts().contains("Enter PIN"))
        assertEquals(1, served("/live/stubuser/stubpass/106.ts"))
    }

    @Test
    fun archiveListsPastProgrammesAndPlaysOne() {
        val app = home()
        app.openLiveTv()
        // Only Stub News 24 of the News genre has an archive.
        app.tap("TV Archive")
        assertTrue(app.shows("Headlines"))
        val texts = app.drawnTexts()
        assertTrue(texts.containsAll(listOf("Business Today", "Weather Watch")))
        app.tap("Headlines")
        app.idle(1000)
        assertTrue(AppDriver.stubServer.served.drop(before).any { it.matches(Regex("GET /timeshift/stubuser/stubpass/60/[-0-9:]+/101\\.ts")) })
        assertTrue(app.waitForPlayback())
    }

    @Test
    fun leavingSavesChannelToHistoryAndClearsScreenOn() {
        val app = home()
        app.openLiveTv()
        app.tap("World Report")
        val flags = { app.activity.window.attributes.flags and WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON }
        assertTrue(flags() != 0)
        app.back()
        assertTrue(app.waitFor("[Live TV]"))
        assertEquals(0, flags())
        assertEquals(null, PlayerManager.getInstance().player)
        // Back again: the last channel plays first and heads the history group.
        app.openLiveTv()
        app.idle(1000)
        assertEquals(2, served("/live/stubuser/stubpass/102.ts"))
        app.tap("Channel History")
        app.idle(500)
        val texts = app.drawnTexts()
        assertTrue(texts.contains("World Report"))
        assertFalse(texts.contains("Stub News 24"))
    }

    @Test
    fun favouriteGroupListsFavouriteChannels() {
        val app = home()
        val channel = ChannelManager.getInstance().channelsById.getJSONObject("103")
        ConfigManager.getInstance().addFavorite(channel)
        app.openLiveTv()
        app.tap("Favorite")
        assertTrue(app.shows("Stub Sports 1"))
        val texts = app.drawnTexts()
        assertFalse(texts.contains("Stub News 24"))
        assertFalse(texts.contains("Stub Sports 2"))
    }

    @Test
    fun channelFilterHidesGenreFromLiveTv() {
        val app = home()
        app.hideGenre("Adult")
        app.openLiveTv()
        val texts = app.drawnTexts()
        assertTrue(texts.contains("Sports"))
        assertFalse(texts.contains("Adult"))
        assertFalse(texts.contains("Late Night XXX"))
    }
}
