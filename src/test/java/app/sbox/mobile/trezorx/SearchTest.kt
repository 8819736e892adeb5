/*
 * Tests the Search screen on profile p1 under Robolectric. Each test starts a new AppDriver
 * through openSearch, which activates the profile, taps Search and waits for the screen's Back
 * button. A keyword is typed, then the flat list from texts() is read. The place of each text in
 * that list ties a result to the row title just before it. Results going away are polled with
 * waitGone. The field's clear button has no text to tap, so it is found through the Compose
 * semantics tree.
 */
package app.sbox.mobile.trezorx

import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.sbox.mobile.trezorx.viewmodel.ContentDetailsViewModel
import app.sbox.mobile.trezorx.viewmodel.VideoPlayerViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The Search screen opened from Home's top bar (profile p1: Xtream movies and series, Plugflix, YouTube). */
@RunWith(RobolectricTestRunner::class)
class SearchTest {
    /**
     * Runs after every test, so a video started from a result does not play on into the next test.
     */
    @After
    fun stopPlayer() = AppDriver.stopPlayer()

    /**
     * Row titles that the empty-result checks require to be absent.
     */
    private val rows = listOf("Movies", "Series", "Plugflix", "Stub TV")

    /**
     * Each call starts a new AppDriver, so every test begins from activation with its own app.
     */
    private fun openSearch(): AppDriver {
        val app = AppDriver.start()
        assertTrue(app.texts().toString(), app.waitFor("Activate"))
        app.type("111111")
        app.tap("Activate")
        assertTrue(app.waitFor("[Search]"))
        app.tap("Search")
        assertTrue(app.waitFor("[Back]"))
        return app
    }

    private fun AppDriver.search(keyword: String, expect: String) {
        type(keyword)
        // The failure message lists every text on screen, to show what the search returned
        // instead.
        assertTrue("\"$expect\" after searching \"$keyword\": ${texts()}", waitForLaidOut(expect))
    }

    private fun AppDriver.waitGone(text: String): Boolean {
        // Up to 40 tries 250 ms apart, about 10 s, with a layout pass before each read; false on
        // timeout, which callers assert.
        repeat(40) { layout(); if (texts().none { it == text }) return true; idle(250) }
        return false
    }

    @Test
    fun keywordFindsItemsOfEachSourceInTheirRows() {
        val app = openSearch()
        app.search("stub", "Stub TV trailer")
        val t = app.texts()
        // each source's row title, then its matches (case ignored); non-matching items stay out
        fun after(row: String, item: String) = assertTrue("$item under $row: $t", t.indexOf(row) in 0 until t.indexOf(item))
        after("Movies", "Stub Runner"); after("Movies", "Iron Stub")
        after("Series", "Stub Street"); after("Series", "Planet Stub")
        after("Plugflix", "Stub Heist")
        after("Stub TV", "Making of Stub Street")
        // Rows follow source order: Movies, then Series, then Plugflix.
        assertTrue(t.indexOf("Movies") < t.indexOf("Series") && t.indexOf("Series") < t.indexOf("Plugflix"))
        assertFalse(t.contains("The Long Chase"))
        assertFalse(t.contains("Plug Runner"))
        // the live menu is no search row
        assertFalse(t.contains("Stub News 24"))
    }

    @Test
    fun unknownKeywordShowsNoResults() {
        val app = openSearch()
        app.search("Runner", "Plug Runner")
        app.type("zzqx")
        // The keyboard action submits the new keyword; every row must then disappear.
        app.ime()
        for (row in rows) assertTrue("$row still shown: ${app.texts()}", app.waitGone(row))
        assertFalse(app.texts().contains("Stub Runner"))
    }

    @Test
    fun emptyFieldSearchesNothing() {
        val app = openSearch()
        app.ime()
        // Gives an empty search time to show rows, so their absence below is meaningful.
        app.idle(1500)
        app.layout()
        for (row in rows) assertFalse(app.texts().contains(row))
        // a search, then the clear button: the field empties and the rows go
        app.search("Stub", "Stub Runner")
        app.tapClear()
        for (row in rows) assertTrue("$row still shown: ${app.texts()}", app.waitGone(row))
        // texts() is a list, so this checks that no element equals "Stub", the text that was typed
        // into the field.
        assertFalse(app.texts().contains("Stub"))
    }

    @Test
    fun openingAResultShowsItsDetailsOrPlaysIt() {
        val app = openSearch()
        app.search("Stub", "Stub TV trailer")
        app.tapCard("Stub Runner")
        assertTrue(app.waitFor("Genres"))
        // A movie result opens details, and the item handed to them is the one tapped.
        assertEquals("Stub Runner", ContentDetailsViewModel.emptyJson?.optString("name"))
        app.back()
        assertTrue(app.waitForLaidOut("Stub TV trailer"))
        app.tapCard("Stub TV trailer")
        // the player screen plays the video, and no search rows
        assertTrue(app.texts().toString(), app.waitUntil { "Movies" !in app.texts() })
        // A video result skips details and goes to the player as a vod entry.
        assertEquals("Stub TV trailer", VideoPlayerViewModel.pendingContent?.optJSONObject("vod")?.optString("title"))
        assertTrue(app.waitForPlayback())
    }

    /** Taps the search bar's clear button (the first icon button without text or description that is not the field). */
    private fun AppDriver.tapClear() {
        // Collects every Compose root in the activity's view tree, then walks each root's unmerged
        // semantics nodes, depth first.
        val rs = mutableListOf<RootForTest>()
        fun roots(v: View) { if (v is RootForTest) rs += v; if (v is ViewGroup) for (i in 0 until v.childCount) roots(v.getChildAt(i)) }
        roots(activity.window.decorView)
        val all = mutableListOf<SemanticsNode>()
        fun walk(n: SemanticsNode) { all += n; n.children.forEach { walk(it) } }
        rs.forEach { walk(it.semanticsOwner.unmergedRootSemanticsNode) }
        // A node counts as labelled if it has text, a content description or a SetText action;
        // SetText marks the text field itself.
        fun labelled(n: SemanticsNode) = n.config.getOrNull(SemanticsProperties.Text) != null ||
            n.config.getOrNull(SemanticsProperties.ContentDescription) != null || n.config.getOrNull(SemanticsActions.SetText) != null
        // The clear button is the first clickable node that is unlabelled and has no labelled
        // direct child; first throws if there is none.
        val clear = all.first { it.config.getOrNull(SemanticsActions.OnClick) != null && !labelled(it) && it.children.none { c -> labelled(c) } }
        // The click action is called directly instead of a touch event, then the looper is run
        // idle so the field and rows update.
        clear.config[SemanticsActions.OnClick].action?.invoke()
        idle()
    }
}
