package app.sbox.mobile.trezorx

import app.channels.ConfigManager
import app.sbox.mobile.trezorx.viewmodel.ContentDetailsViewModel
import app.sbox.mobile.trezorx.viewmodel.VideoPlayerViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.json.JSONObject
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Home (the profile's menus, the rows of the current menu, the cards and where a tap on
 * them leads), the sub-browser and the popup menu, through the start on the stub profile p1.
 */
@OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner::class)
class HomeTest {
    @After
    fun stopPlayer() = AppDriver.stopPlayer()

    /** Activates 111111 and waits for Home and the first menu's rows. */
    private fun home(): AppDriver {
        val app = AppDriver.start()
        assertTrue(app.waitFor("Activate"))
        app.type("111111")
        app.tap("Activate")
        val came = app.waitForDrawn("Stub Runner", 30000)
        assertTrue(app.texts().toString(), came)
        return app
    }

    private fun openMenu(app: AppDriver, name: String) {
        app.tap("Main menu")
        app.tap(name)
    }

    /** What the screen shows once drawn. */
    private fun shown(app: AppDriver): List<String> {
        app.draw()
        return app.texts()
    }

    /** The name of the current menu, shown first on Home. */
    private fun currentMenu(app: AppDriver) = shown(app).first()

    /** The item the player was handed. */
    private fun playing() = VideoPlayerViewModel.pendingContent.getJSONObject("vod")

    /** Waits until the screen no longer shows [text] (another screen came). */
    private fun gone(app: AppDriver, text: String) = app.waitUntil { !shown(app).contains(text) }

    @Test
    fun homeShowsTheProfileMenusAndTheRowsOfTheFirst() {
        val app = home()
        assertEquals("Home", currentMenu(app))
        val texts = shown(app)
        for (row in listOf("New movies", "New series", "Live now", "Latest videos")) assertTrue(row, texts.contains(row))
        for (item in listOf("Stub Runner", "Planet Stub", "Stub News 24", "Stub TV trailer")) assertTrue(item, texts.contains(item))
        // A video card carries its duration, a match card its state.
        assertTrue(texts.contains("1:30"))
        // The custom-content row reads the cocoa directory its plugin's home_params name.
        assertTrue(app.scrollToDrawn("Replay 1"))
        assertTrue(shown(app).contains("Custom picks"))
        assertTrue(app.scrollToDrawn("Reds vs Blues"))
        assertTrue(shown(app).contains("LIVE"))

        app.tap("Main menu")
        val menus = shown(app)
        for (menu in listOf("Movies", "Series", "Plugflix", "Stub TV", "Replays", "Free TV", "Custom")) assertTrue(menu, menus.contains(menu))
        // Adult menus are listed only in adult mode.
        assertFalse(menus.contains("Adult"))
    }

    @Test
    fun choosingAnotherMenuShowsItsRows() {
        val app = home()
        openMenu(app, "Movies")
        assertTrue(app.waitForDrawn("Laugh Track"))
        assertEquals("Movies", currentMenu(app))
        val texts = shown(app)
        assertTrue(texts.containsAll(listOf("Action", "Iron Stub", "Comedy", "Laugh Track")))
        assertFalse(texts.contains("New series"))
        // A YouTube menu's rows are its channel's playlists (its input_key tab, "playlists" by default).
        openMenu(app, "Stub TV")
        assertTrue(app.waitForDrawn("Stub TV specials"))
        assertTrue(shown(app).containsAll(listOf("Shorts", "Making of Stub Street")))
    }

    @Test
    fun anXtreamMenuShowsItsFavouritesFirst() {
        val app = home()
        // As the details screen's "Add to favorites" does.
        ConfigManager.getInstance().addFavorite(JSONObject().put("type", "xtMovie").put("xtKey", "x1_movie").put("id", "203").put("name", "Iron Stub"))
        openMenu(app, "Movies")
        assertTrue(app.waitForDrawn("Favorites"))
        val texts = shown(app)
        assertEquals(listOf("Favorites", "Iron Stub"), texts.drop(texts.indexOf("[Settings]") + 1).filter { !it.startsWith("[") }.take(2))
        assertTrue(texts.contains("[Favorite]"))
    }

    @Test
    fun aFolderOpensItsItemsInTheSubBrowser() {
        val app = home()
        openMenu(app, "Plugflix")
        assertTrue(app.waitForDrawn("Plug Runner"))
        // Plugflix's genres from its home open in the sub-browser.
        app.tapPoster("Action")
        assertTrue(app.waitForDrawn("Stub Heist"))
        val texts = shown(app)
        assertTrue(texts.containsAll(listOf("Action picks", "Plug Runner")))
        assertFalse(texts.contains("Popular"))
        app.back()
        assertTrue(app.waitForDrawn("Popular"))
        assertEquals("Plugflix", currentMenu(app))
    }

    @Test
    fun anAdultMenuAsksForThePinAndAWrongPinKeepsItClosed() {
        val app = home()
        // Adult mode (the PIN dialog's mode key) lists the adult menus.
        ConfigManager.getInstance().flagState.value = true
        openMenu(app, "Adult")
        assertTrue(app.waitForDrawn("Enter PIN"))
        "1234".forEach { app.tap(it.toString()) }
        assertTrue(shown(app).contains("Wrong PIN"))
        assertEquals("Home", currentMenu(app))
        // The stored PIN (0000 by default) opens it.
        "0000".forEach { app.tap(it.toString()) }
        assertTrue(app.waitForDrawn("Late Night XXX"))
        assertEquals("Adult", currentMenu(app))
        assertFalse(shown(app).contains("Enter PIN"))
    }

    @Test
    fun pinModeNoneOpensAnAdultMenuWithoutThePin() {
        val app = home()
        ConfigManager.getInstance().flagState.value = true
        ConfigManager.getInstance().getAppConfig().put("pinMode", "none")
        openMenu(app, "Adult")
        assertTrue(app.waitForDrawn("Late Night XXX"))
        assertEquals("Adult", currentMenu(app))
        assertFalse(shown(app).contains("Enter PIN"))
    }

    @Test
    fun itemsOpenByTheirType() {
        val app = home()
        // A live channel plays.
        app.tapPoster("Stub News 24")
        assertTrue(gone(app, "[Main menu]"))
        assertEquals("Stub News 24", playing().getString("name"))
        app.back()
        assertTrue(app.waitForDrawn("Stub Runner"))
        // A movie without an addon opens its details.
        app.tapPoster("Stub Runner")
        assertTrue(app.waitForDrawn("Genres"))
        assertEquals("Stub Runner", ContentDetailsViewModel.emptyJson.getString("name"))
        app.back()
        assertTrue(app.waitForDrawn("Stub Runner"))
        // A group folder opens in the sub-browser with its addon, whose items route the same way.
        assertTrue(app.scrollToDrawn("Omni collections"))
        app.tapPoster("Omni collections")
        assertTrue(app.waitForDrawn("Deep sea"))
        assertTrue(shown(app).containsAll(listOf("Omni collections", "Documentaries")))
        app.tapPoster("Deep sea")
        assertTrue(gone(app, "Documentaries"))
        assertEquals("Deep sea", playing().getString("name"))
        assertTrue(app.waitForPlayback())
    }

    @Test
    fun eventsSetAlarmsOrOfferTheirStreams() {
        val app = home()
        // A match still to come sets an alarm (the card shows it), a second tap takes it off.
        assertTrue(app.scrollToDrawn("Hawks vs Bulls"))
        assertFalse(shown(app).contains("[Alarm]"))
        app.tapPoster("Hawks vs Bulls")
        assertTrue(app.waitForDrawn("[Alarm]"))
        app.tapPoster("Hawks vs Bulls")
        assertTrue(gone(app, "[Alarm]"))
        // A live match with several feeds offers them; the chosen one plays.
        app.tapPoster("Bulls vs Hawks")
        assertTrue(app.waitForDrawn("Hawks feed"))
        assertTrue(shown(app).contains("Bulls feed"))
        app.tap("Hawks feed")
        assertTrue(gone(app, "[Main menu]"))
        assertTrue(playing().getString("url").endsWith("/hls/event-e5-away.m3u8"))
        app.back()
        // An event with several urls asks in the popup menu which one to play.
        assertTrue(app.scrollToDrawn("Omni derby"))
        app.tapPoster("Omni derby")
        assertTrue(app.waitForDrawn("Studio feed"))
        assertTrue(shown(app).containsAll(listOf("Select content", "Stadium feed")))
        app.tap("Studio feed")
        assertTrue(gone(app, "[Main menu]"))
        assertEquals("Omni derby", playing().getString("name"))
        assertTrue(playing().getString("url").endsWith("/hls/omni-ev1-b.m3u8"))
    }
}
