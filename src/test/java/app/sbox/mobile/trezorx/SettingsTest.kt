/*
 * Tests the Settings screen on profile p1 under Robolectric. start launches the app, activates it
 * unless asked not to, opens Settings and waits for the PIN check row. PINs are typed by tapping
 * digit buttons. Saved choices are checked by reading config.dat or the Server .dat file from the
 * app's files directory. The Plugflix content language lives in static state that survives the
 * test. Its value is captured when the test class is built and put back in a finally block.
 */
package app.sbox.mobile.trezorx

import addon.plugflix.PlugflixAddon
import androidx.compose.runtime.MutableState
import app.channels.ChannelManager
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

/** The Settings screen opened from Home's top bar (profile p1), its PIN dialog, content language and channel filter. */
@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    /**
     * The states are captured when the test instance is built, which JUnit does once per test,
     * before start() runs.
     */
    @Suppress("UNCHECKED_CAST")
    private val lang = listOf(PlugflixAddon.getLangCode(), PlugflixAddon.getLangName()).map { it as MutableState<String> }
    /**
     * Values copied before any test can change them, for the restore in the finally block below.
     */
    private val langBefore = lang.map { it.value }

    /**
     * activate = false is for a restart, where the saved profile goes straight to Home.
     */
    private fun start(activate: Boolean = true): AppDriver {
        val app = AppDriver.start()
        if (activate) {
            assertTrue(app.texts().toString(), app.waitFor("Activate"))
            app.type("111111")
            app.tap("Activate")
        }
        assertTrue(app.waitFor("[Settings]"))
        app.tap("Settings")
        assertTrue(app.waitFor("PIN check"))
        return app
    }

    /**
     * Each digit is tapped as the button that shows that digit.
     */
    private fun AppDriver.pin(digits: String) = digits.forEach { tap(it.toString()) }

    /**
     * Reads the file on every call, so it shows the latest save; it throws if the file is missing
     * or is not JSON.
     */
    private fun AppDriver.config() = JSONObject(File(activity.filesDir, "config.dat").readText())

    @Test
    fun pinModeAsksForThePinAndStaysAfterARestart() {
        var app = start()
        assertTrue(app.texts().contains("Every time"))
        app.tap("PIN check")
        assertTrue(app.waitFor("Enter PIN"))
        // The mode options stay hidden until the PIN is accepted.
        assertFalse(app.texts().contains("Once"))
        app.pin("0000")
        assertTrue(app.waitFor("Once"))
        app.tap("Once")
        assertEquals("once", app.config().getString("pinMode"))
        // a new process: the saved profile opens Home, Settings shows the mode chosen
        app.controller.pause().stop().destroy()
        app = start(activate = false)
        val t = app.texts()
        // A row's value follows its label in texts(), so the entry after "PIN check" is the mode
        // shown.
        assertEquals("Once", t[t.indexOf("PIN check") + 1])
        assertFalse(t.contains("Every time"))
    }

    @Test
    fun wrongPinIsRefusedAndThePinChanges() {
        val app = start()
        app.tap("Change PIN")
        assertTrue(app.waitFor("Enter current PIN"))
        app.pin("1234")
        assertTrue(app.waitFor("Wrong PIN"))
        app.pin("0000")
        assertTrue(app.waitFor("Enter new PIN"))
        app.pin("1234")
        assertTrue(app.waitFor("Enter new PIN again"))
        // The second entry differs from the first, so the new PIN is refused; the repeat of 1234
        // below completes the change.
        app.pin("1243")
        assertTrue(app.waitFor("Wrong PIN"))
        app.pin("1234")
        // No text mentions PIN apart from the two row labels, so the dialog has closed.
        assertTrue(app.texts().none { it.contains("PIN") && it != "PIN check" && it != "Change PIN" })
        assertEquals("1234", app.config().getString("pinCode"))
        // the old PIN is refused now and the options stay closed; the new one opens them
        app.tap("PIN check")
        app.pin("0000")
        assertTrue(app.waitFor("Wrong PIN"))
        assertFalse(app.texts().contains("Once"))
        app.pin("1234")
        assertTrue(app.waitFor("Once"))
    }

    @Test
    fun languageChosenIsSavedAndSentWithTheNextAddonRequest() {
        val app = start()
        // try/finally makes the restore run even when an assertion in chooseFrench fails.
        try {
            chooseFrench(app)
        } finally {
            // The language lives in PlugflixAddon's statics, which outlive the test (AppDriver forgets only the
            // singletons): put it back while the app still runs (a state written after the test stalls the next one).
            lang.forEachIndexed { i, s -> s.value = langBefore[i] }
            app.idle()
        }
    }

    private fun chooseFrench(app: AppDriver) {
        val t = app.texts()
        // English is the language shown before the change.
        assertEquals("English", t[t.indexOf("Content language") + 1])
        app.tap("Content language")
        assertTrue(app.waitFor("Francais"))
        app.tap("Francais")
        assertEquals("fr", app.config().getString("plugLangCode"))
        assertEquals("Francais", app.config().getString("plugLangName"))
        // Plugflix's search now answers in French: a French-only title comes, an English-only one does not
        app.back()
        assertTrue(app.waitFor("[Search]"))
        app.tap("Search")
        // A single letter matches both titles, so which one appears depends only on the language.
        app.type("i")
        assertTrue(app.waitForLaidOut("Le Film"))
        assertFalse(app.texts().contains("Stub Heist"))
    }

    @Test
    fun channelFilterNeedsOnePackageAndHidesTheOthers() {
        val app = start()
        app.tap("Channel packages")
        assertTrue(app.waitFor("Unselect all"))
        app.tap("Unselect all")
        app.tap("Submit")
        assertTrue(app.waitFor("Select at least one channel package"))
        app.tap("OK")
        // Submit still shown means the filter dialog stayed open after the refusal.
        assertTrue(app.texts().contains("Submit"))
        app.tap("News")
        app.tap("Submit")
        assertFalse(app.texts().contains("Submit"))
        val groups = ChannelManager.getInstance().groupOrder
        assertTrue(groups.toString(), groups.contains("News") && !groups.contains("Sports") && !groups.contains("Adult"))
        // Reads the first .dat file in the Server directory; listFiles()!! and first throw if the
        // directory or the file is missing.
        val saved = JSONObject(File(app.activity.filesDir, "Server").listFiles()!!.first { it.name.endsWith(".dat") }.readText())
            .getJSONObject("chGroupFilterMap")
        // associateWith keeps key order, so the map's string form is fixed: news, sports, adult.
        assertEquals("{news=true, sports=false, adult=false}", listOf("news", "sports", "adult").associateWith { saved.getBoolean(it) }.toString())
    }
}
