package app.sbox.mobile.trezorx

import app.channels.ConfigManager
import app.sbox.mobile.trezorx.manager.AlarmManager
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

/**
 * The start: Splash, activation and the profiles screen, through the real activity and
 * the stub portal (codes 111111 and 222222 activate, 333333 is an expired profile the portal refuses).
 */
@RunWith(RobolectricTestRunner::class)
class StartTest {
    /** Starts a new install and sends [code] from the activation card. */
    private fun activating(code: String): AppDriver {
        val app = AppDriver.start()
        assertTrue(app.waitFor("Activation"))
        app.type(code)
        app.tap("Activate")
        return app
    }

    /** Starts a new install and activates [code]; returns once Home shows. */
    private fun activated(code: String): AppDriver = activating(code).also { assertTrue(it.waitFor("[Settings]")) }

    /**
     * Starts a new install and activates the expired 333333: the portal refuses its connector, so
     * no Home; returns once the failure is acknowledged and Profiles lists it.
     */
    private fun activatedExpired(): AppDriver {
        val app = activating("333333")
        assertTrue(app.waitFor("The profile could not be loaded."))
        app.tap("OK")
        assertTrue(app.waitFor("Stub expired"))
        return app
    }

    /** Opens the profiles screen from Home (Settings, then its profile row). */
    private fun openProfiles(app: AppDriver) {
        app.tap("Settings")
        app.tap("Profile")
        assertTrue(app.waitFor("[Poster item]"))
    }

    @Test
    fun newInstallGoesFromSplashToProfiles() {
        val app = AppDriver.start()
        // The start screen is the splash; without a saved profile it hands over to Profiles,
        // whose activation card is open while no profile is known.
        assertTrue(app.waitFor("Activation"))
        assertTrue(app.texts().contains("Profiles"))
        assertFalse(app.texts().contains("Loading profile…"))
        assertEquals(0, ConfigManager.getInstance().profileInfo.length())
    }

    @Test
    fun validCodeActivatesAndLeavesProfiles() {
        val app = activated("111111")
        assertTrue(app.waitFor("New movies"))
        assertFalse(app.texts().contains("Activation"))
        val config = JSONObject(File(app.activity.filesDir, "config.dat").readText())
        assertEquals("p1", config.getString("lastProfileId"))
        assertEquals("111111", config.getJSONObject("codeMap").getJSONObject("111111").getString("code"))
    }

    @Test
    fun wrongCodeShowsErrorAndStays() {
        val app = activating("999999")
        assertTrue(app.waitFor("The activation code is not valid."))
        app.tap("OK")
        assertTrue(app.texts().contains("Activation"))
        assertFalse(File(app.activity.filesDir, "config.dat").readText().contains("lastProfileId"))
    }

    @Test
    fun activationTriesTheOtherHostsWhenTheRememberedOneFails() {
        val app = AppDriver.start()
        assertTrue(app.waitFor("Activation"))
        // The host that answered the last activation no longer does.
        ConfigManager.getInstance().hostInfo.put("curAct", "http://127.0.0.1:1")
        app.type("111111")
        app.tap("Activate")
        assertTrue(app.waitFor("[Settings]"))
        assertEquals(AppDriver.stubServer.baseUrl(), ConfigManager.getInstance().hostInfo.getString("curAct"))
    }

    @Test
    fun emptyCodeShowsError() {
        val app = AppDriver.start()
        assertTrue(app.waitFor("Activation"))
        app.tap("Activate")
        assertTrue(app.waitFor("The activation code is not valid."))
    }

    @Test
    fun expiredProfileCannotBeLoadedAndSaysSoWhenPicked() {
        val app = activatedExpired()
        assertFalse(app.texts().contains("[Settings]"))
        app.tap("Poster item")
        assertTrue(app.waitFor("This subscription has expired."))
        app.tap("OK")
        assertTrue(app.texts().contains("Profiles"))
    }

    @Test
    fun switchingProfileLoadsItAndHomeIsTheOnlyScreen() {
        val app = activated("111111")
        openProfiles(app)
        app.tapUnlabelled(0) // the "+" of the top bar opens the activation card
        app.type("222222")
        app.tap("Activate")
        assertTrue(app.waitFor("Movies"))
        openProfiles(app)
        app.tap("Poster item") // the first card: the profile of 111111
        assertTrue(app.waitFor("New movies"))
        assertEquals("p1", ConfigManager.getInstance().profileInfo.getString("second_key"))
        // Home replaced the screens the switch was made from: back leaves the app.
        app.back()
        assertTrue(app.activity.isFinishing)
    }

    @Test
    fun removeProfileAsksThenRemovesItAndTheNextStartFallsBackToProfiles() {
        // Only an expired profile's card has the delete button.
        val app = activatedExpired()
        app.tap("Delete Icon")
        assertTrue(app.waitFor("Remove this profile?"))
        app.tap("OK")
        // The portal removed it; the screen has no profile left and offers activation again.
        assertTrue(app.waitFor("Activation"))
        assertFalse(app.texts().contains("Stub expired"))

        // It was the last profile used: the next start cannot load it and leads to Profiles.
        AppDriver.newProcess()
        app.relaunch()
        assertTrue(app.waitFor("The profile could not be loaded."))
        app.tap("OK")
        assertTrue(app.waitFor("Activation"))
    }

    @Test
    fun savedCodeCanBePicked() {
        val app = activated("222222")
        openProfiles(app)
        app.tapUnlabelled(0) // "+"
        app.tapUnlabelled(1) // the saved-codes button of the code field
        assertTrue(app.texts().contains("[Stub paging]"))
        app.tap("222222")
        // The list closed and the code field holds the picked code.
        assertFalse(app.texts().contains("[Stub paging]"))
        assertTrue(app.texts().contains("222222"))
    }

    @Test
    fun restartGoesStraightHomeWithTheSavedProfile() {
        val app = activated("111111")
        assertTrue(app.waitFor("New movies"))
        AppDriver.newProcess()
        app.relaunch()
        assertTrue(app.waitFor("New movies"))
        assertFalse(app.texts().contains("Activation"))
        assertEquals("p1", ConfigManager.getInstance().profileInfo.getString("second_key"))
    }

    @Test
    fun statusMessageShowsTheBannerAndConfirmDialogRunsItsAction() {
        val app = AppDriver.start()
        assertTrue(app.waitFor("Activation"))
        // What the watchdog does with an operator notice.
        MainActivity.statusText.value = "Stub portal notice"
        assertTrue(app.waitFor("Stub portal notice"))
        var confirmed = false
        MainActivity.companion.showConfirmDialog("Leave the stub?", { }, { confirmed = true })
        assertTrue(app.waitFor("Leave the stub?"))
        app.tap("OK")
        assertTrue(confirmed)
        assertFalse(app.texts().contains("Leave the stub?"))
    }
}

