package app.sbox.mobile.trezorx

import android.content.Intent
import android.content.pm.PackageInstaller
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.node.RootForTest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.model.WorkSpec
import androidx.work.impl.utils.WorkForegroundUpdater
import androidx.work.impl.utils.WorkProgressUpdater
import addon.plugflix.YoutubeAddon
import app.channels.ConfigManager
import app.channels.PlayerManager
import app.sbox.mobile.trezorx.manager.AlarmManager
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.File
import kotlin.concurrent.thread

/**
 * Reminders for future programmes (AlarmManager, its worker), the boot receiver and the
 * package installer's status receiver, on the WorkManager the app initialises.
 */
@RunWith(RobolectricTestRunner::class)
class AlarmsTest {
    @After
    fun stopPlayer() = AppDriver.stopPlayer()

    /** Lays out the Compose roots; a device does it on each drawn frame (the guide rows need it). */
    @OptIn(ExperimentalComposeUiApi::class)
    private fun AppDriver.layout() {
        fun walk(v: View) {
            if (v is RootForTest) v.measureAndLayoutForTest()
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(activity.window.decorView)
        idle()
    }

    /**
     * Activates the profile of 111111, opens Live TV and taps the third programme of [channel]'s guide
     * (it starts an hour or more from now, so its alarm gets the preview run); returns its title.
     */
    private fun tapLaterProgramme(app: AppDriver, channel: String): String {
        assertTrue(app.waitFor("Activation"))
        app.type("111111")
        app.tap("Activate")
        assertTrue(app.waitFor("[Live TV]"))
        app.tap("Live TV")
        app.layout()
        assertTrue(app.waitFor("–"))
        val t = app.texts()
        // After the channel name: its programme on air, then the guide as (time range, title) pairs.
        val title = (t.indexOf(channel) until t.size).filter { t[it].contains("–") }[2] + 1
        app.tapNth(t[title], (0 until title).count { t[it] == t[title] })
        return t[title]
    }

    /** The enqueued work of the unique name [name] and its stored spec. */
    private fun pendingWork(app: AppDriver, name: String): Pair<WorkInfo, WorkSpec> {
        val wm = WorkManagerImpl.getInstance(app.activity)
        val info = wm.getWorkInfosForUniqueWork(name).get().single { it.state == WorkInfo.State.ENQUEUED }
        var spec: WorkSpec? = null
        thread { spec = wm.workDatabase.workSpecDao().getWorkSpec(info.id.toString()) }.join()
        return info to spec!!
    }

    /** Runs the pending work of [name] now, as WorkManager does when it is due: its worker class with its input. */
    private fun runDueWork(app: AppDriver, name: String) {
        val wm = WorkManagerImpl.getInstance(app.activity)
        val (info, spec) = pendingWork(app, name)
        val params = WorkerParameters(info.id, spec.input, info.tags, WorkerParameters.RuntimeExtras(), 0,
            wm.configuration.executor, wm.workTaskExecutor, wm.configuration.workerFactory,
            WorkProgressUpdater(wm.workDatabase, wm.workTaskExecutor),
            WorkForegroundUpdater(wm.workDatabase, wm.processor, wm.workTaskExecutor))
        val worker = wm.configuration.workerFactory
            .createWorkerWithDefaultFallback(app.activity.applicationContext, spec.workerClassName, params)!!
        // The worker runs its work on the main thread and returns when it is done.
        val result = worker.startWork()
        assertTrue(app.waitUntil { result.isDone })
        app.idle(1000)
    }

    @Test
    fun alarmOnFutureProgrammeIsSavedAndEnqueued() {
        val app = AppDriver.start()
        val before = System.currentTimeMillis()
        val programme = tapLaterProgramme(app, "Stub News 24")
        val after = System.currentTimeMillis()
        assertTrue(app.texts().contains("[Alarm]"))

        val saved = JSONObject(File(app.activity.filesDir, "alarmData.dat").readText()).getJSONObject("idMap")
        val id = saved.keys().asSequence().single()
        val alarm = saved.getJSONObject(id)
        assertEquals(programme, alarm.getString("title"))
        assertEquals("${alarm.getString("channelId")}:_:${alarm.getLong("startUtcMs")}", id)
        // Due a minute before the start.
        val (_, spec) = pendingWork(app, id)
        val dueAt = alarm.getLong("startUtcMs") - 60000
        assertTrue(spec.initialDelay in (dueAt - after)..(dueAt - before))

        // A second tap cancels it: no longer saved, its work cancelled.
        app.tap(programme)
        assertFalse(app.texts().contains("[Alarm]"))
        assertFalse(JSONObject(File(app.activity.filesDir, "alarmData.dat").readText()).getJSONObject("idMap").has(id))
        assertTrue(WorkManager.getInstance(app.activity).getWorkInfosForUniqueWork(id).get().all { it.state == WorkInfo.State.CANCELLED })
    }

    @Test
    fun alarmDueInTheBackgroundOnlyShowsTheToast() {
        val app = AppDriver.start()
        assertTrue(app.waitFor("Activation"))
        // Starting within a minute: no preview run, the work is the start itself.
        val start = System.currentTimeMillis() + 30_000
        AlarmManager.getInstance().scheduleAlarm(JSONObject().put("channelId", "104").put("title", "Tennis Hour").put("startUtcMs", start))
        val id = "104:_:$start"
        app.controller.pause()
        runDueWork(app, id)
        assertTrue(ShadowToast.getTextOfLatestToast().toString().endsWith("The Tennis Hour starts now."))
        assertTrue(app.texts().contains("Activation"))
        assertFalse(AlarmManager.getInstance().getIdMap().has(id))
    }

    @Test
    fun workerAtItsTimeOpensTheChannel() {
        val app = AppDriver.start()
        tapLaterProgramme(app, "Stub Sports 2")
        val id = AlarmManager.getInstance().getIdMap().keys().next()
        app.back()
        assertTrue(app.waitFor("New movies"))

        // A minute before the start: the preview toast, and the work comes again at the start.
        runDueWork(app, id)
        assertTrue(ShadowToast.getTextOfLatestToast().toString().endsWith("starts after 1 minute."))
        // At the start: the app is in front, so Live TV opens on the programme's channel.
        runDueWork(app, id)
        app.layout()
        assertTrue(app.waitFor("[Channel History]"))
        assertEquals("Stub Sports 2", ConfigManager.getInstance().getWatching().getString("chName"))
        assertFalse(AlarmManager.getInstance().getIdMap().has(id))
    }

    @Test
    fun bootDropsPastAlarmsAndEnqueuesFutureOnes() {
        val app = AppDriver.start()
        val alarms = AlarmManager.getInstance()
        val now = System.currentTimeMillis()
        alarms.scheduleAlarm(JSONObject().put("channelId", "101").put("title", "Headlines").put("startUtcMs", now + 3_600_000))
        val future = "101:_:${now + 3_600_000}"
        val before = pendingWork(app, future).first.id
        // An alarm whose time passed while the device was off.
        val pastStart = now - 3_600_000
        val past = JSONObject().put("channelId", "102").put("title", "Interview").put("startUtcMs", pastStart)
            .put("alarmId", "102:_:$pastStart")
        alarms.getTimeMap().put(pastStart.toString(), past)
        alarms.getIdMap().put("102:_:$pastStart", past)
        alarms.saveAlarmData()

        AppDriver.newProcess()
        app.activity.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED))
        app.idle()

        val saved = JSONObject(File(app.activity.filesDir, "alarmData.dat").readText())
        assertFalse(saved.getJSONObject("timeMap").has(pastStart.toString()))
        assertFalse(saved.getJSONObject("idMap").has("102:_:$pastStart"))
        assertTrue(saved.getJSONObject("idMap").has(future))
        assertNotEquals(before, pendingWork(app, future).first.id)
    }

    @Test
    fun anAlarmAtTheTimeOfAnAddonAlarmReplacesIt() {
        val app = AppDriver.start()
        val alarms = AlarmManager.getInstance()
        val start = System.currentTimeMillis() + 3_600_000
        val addon = YoutubeAddon().apply { cursor = "yt" }
        alarms.scheduleAlarm(JSONObject().put("addon", addon).put("title", "Stub show").put("startUtcMs", start))
        alarms.scheduleAlarm(JSONObject().put("channelId", "101").put("title", "Headlines").put("startUtcMs", start))
        assertEquals(listOf("101:_:$start"), alarms.getIdMap().keys().asSequence().toList())
        assertTrue(WorkManager.getInstance(app.activity).getWorkInfosForUniqueWork("yt_Stub show:_:$start").get().all { it.state == WorkInfo.State.CANCELLED })
    }

    @Test
    fun pendingUserActionStartsTheConfirmIntent() {
        val app = AppDriver.start()
        val confirm = Intent("android.content.pm.action.CONFIRM_INSTALL")
        val shadowApp = shadowOf(app.activity.application)
        while (shadowApp.nextStartedActivity != null) { /* drop what the start opened */ }
        app.activity.sendBroadcast(Intent("app.sbox.mobile.trezorx.PACKAGE_INSTALLATION_STATUS")
            .setPackage(app.activity.packageName)
            .putExtra(PackageInstaller.EXTRA_STATUS, PackageInstaller.STATUS_PENDING_USER_ACTION)
            .putExtra(Intent.EXTRA_INTENT, confirm))
        app.idle()
        val started = shadowApp.nextStartedActivity
        assertEquals(confirm.action, started.action)
        assertTrue(started.flags and Intent.FLAG_ACTIVITY_NEW_TASK != 0)
    }

    @Test
    fun alarmOfAnEventOpensItsVideo() {
        val app = AppDriver.start()
        assertTrue(app.waitFor("Activation"))
        app.type("111111")
        app.tap("Activate")
        assertTrue(app.waitFor("[Settings]"))
        // An event (no channel) starting within a minute: its work is the start itself.
        val start = System.currentTimeMillis() + 30_000
        val url = AppDriver.stubServer.baseUrl() + "/hls/event-e2-home.m3u8"
        AlarmManager.getInstance().scheduleAlarm(JSONObject().put("id", "e2").put("title", "Blues vs Reds")
            .put("type", "event").put("url", url).put("startUtcMs", start))
        runDueWork(app, "e2:_:$start")
        // The video player screen plays the event's stream.
        assertTrue(app.waitUntil { PlayerManager.getInstance().player?.currentMediaItem?.localConfiguration?.uri?.toString() == url })
        assertTrue(app.waitForPlayback())
        assertFalse(app.texts().contains("[Settings]"))
        assertFalse(AlarmManager.getInstance().getIdMap().has("e2:_:$start"))
    }
}
