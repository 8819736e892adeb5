/*
 * Handles a fired alarm work item by reading the alarm JSON from the worker's "contents" input and
 * either rescheduling a preview or opening the matching player. A preview alarm shows a "starts
 * after 1 minute" toast and enqueues itself again one minute later as unique work with isPreview
 * cleared. Otherwise, if the main activity is resumed, it pops the back stack, waits, places the
 * payload in a static view-model field and navigates; live, plain VOD and addon VOD each take
 * their own branch. When no branch navigates, it shows a "starts now" toast and still calls
 * onAlarmFired.
 */
package app.sbox.mobile.trezorx.manager

import android.text.Html
import android.util.Log
import android.widget.Toast
import androidx.lifecycle.Lifecycle
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import app.channels.ConfigManager
import app.sbox.mobile.trezorx.MainActivity
import addon.plugflix.BaseAddon
import app.sbox.mobile.trezorx.viewmodel.LiveTvPlayerViewModel
import app.sbox.mobile.trezorx.viewmodel.VideoPlayerViewModel
import app.navigation.LiveTvPlayerDestination
import app.navigation.VideoPlayerDestination
import app.sbox.mobile.trezorx.util.JsonFields
import kotlinx.coroutines.delay
import org.json.JSONObject
import java.util.concurrent.TimeUnit
import app.sbox.mobile.trezorx.util.UiUtils

/**
 * Holds the work body for AlarmManager.Worker and uses the worker's input data, context and
 * applicationContext.
 */
internal class AlarmWorkerDoWork(private val worker: AlarmManager.Worker) {

    suspend fun invokeSuspend() {

        // Any exception here is swallowed, so a missing or malformed "contents" string ends the
        // run with no toast and no onAlarmFired call.
        try {
            val contData = worker.inputData.getString("contents")

            val contents = JSONObject(contData)
            // The display name falls back from "name" to "label" to "title"; for example,
            // {"title":"News"} yields "News".
            var name = JsonFields.getString(contents, "name", "")!!

            if (name == "") {
                name = JsonFields.getString(contents, "label", "")!!
            }
            if (name == "") {
                name = JsonFields.getString(contents, "title", "")!!
            }


            // Preview: announce and run again after 1 minute
            val isPreview = JsonFields.getBoolean(contents, "isPreview", false)
            if (isPreview == true) {
                val appName = worker.context.getString(UiUtils.getAppNameResId())
                var msg = "<b>[ <font color=\"#2a7de2\">" + appName + "</font> ]</b><br>" + "The <b>" + name + "</b> starts after 1 minute."
                Toast.makeText(worker.applicationContext, Html.fromHtml(msg), Toast.LENGTH_LONG).show()

                val constraints = Constraints.Builder().build()
                // Clearing the flag before serializing makes the rescheduled run take the play
                // path instead of announcing the preview again.
                contents.put("isPreview", false)
                val dataDel = mapOf("contents" to contents.toString())
                val inputData = Data(dataDel)
                val delayedWorkRequest = OneTimeWorkRequestBuilder<AlarmManager.Worker>()
                    .setInitialDelay(60000L, TimeUnit.MILLISECONDS)
                    .setConstraints(constraints)
                    .setInputData(inputData)
                    .build()
                val alarmId = JsonFields.getString(contents, "alarmId", "")!!
                // REPLACE under the alarmId name means a still-pending run for the same alarm is
                // dropped in favour of this one.
                WorkManager.getInstance(worker.applicationContext)
                    .enqueueUniqueWork(alarmId, ExistingWorkPolicy.REPLACE, delayedWorkRequest)
                return Unit
            }

            Log.d("AlarmManager", "@rtaylor : Play Contents")
            try {
                // If the instance is null, the !! throws, and the inner catch below shows the
                // "starts now" toast instead.
                val activity = MainActivity.instance!!
                // Navigation happens only while the activity is at least RESUMED; in any other
                // state, control falls through to the toast.
                val isInForeground = activity.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)
                if (isInForeground == true) {
                    // live인지 vod인지 확인해야 한다. channelId가 있는지 체크한다.
                    if (contents.has("channelId") == true) {
                        MainActivity.appState?.let { fragment ->
                            fragment.popBackStack()

                            // Suspends for half a second between popping the back stack and
                            // navigating to the player.
                            delay(500)

                            // live tv 플레이어 열릴때 채널식별자를 넣어주어야 한다.
                            val obj = JSONObject()
                            obj.put("type", "live")
                            val ch = contents
                            // chId becomes an empty string when channelId is JSON null or cannot
                            // be read as a string.
                            val chId = try {
                                if (ch.isNull("channelId") == false) ch.getString("channelId") else ""
                            } catch (e: Exception) {
                                ""
                            }
                            obj.put("chId", chId)
                            // The live player's input travels through a static field on
                            // LiveTvPlayerViewModel, not through navigation arguments.
                            LiveTvPlayerViewModel.emptyContents = obj
                            fragment.navigate(LiveTvPlayerDestination.INSTANCE, false, NavOptionsSetterA.instance)

                            AlarmManager.Companion.getInstance().onAlarmFired(contents)

                            return Unit
                        }
                    } else if (contents.has("pluninId") == false) {
                        MainActivity.appState?.let { fragment ->
                            fragment.popBackStack()

                            delay(500)

                            val obj = JSONObject()
                            obj.put("type", "vod")
                            // This is a copy, so pendingContent does not share the alarm's JSON
                            // object.
                            obj.put("vod", JSONObject(contents.toString()))
                            VideoPlayerViewModel.pendingContent = obj
                            fragment.navigate(VideoPlayerDestination.INSTANCE, false, NavOptionsSetterC.instance)

                            AlarmManager.Companion.getInstance().onAlarmFired(contents)

                            return Unit
                        }
                    } else {
                        try {
                            val addonId = contents.getString("pluninId")
                            val addon = ConfigManager.getInstance().getAddons()[addonId]
                            // If no addon is registered under that id, the cast throws, the empty
                            // catch swallows the error, and control falls through to the toast.
                            contents.put("addon", addon as BaseAddon)

                            MainActivity.appState?.let { fragment ->
                                fragment.popBackStack()

                                delay(500)

                                val obj = JSONObject()
                                obj.put("type", "vod")
                                // Unlike the plain VOD branch, this one stores contents itself, so
                                // pendingContent shares the object that onAlarmFired later
                                // receives.
                                obj.put("vod", contents)
                                VideoPlayerViewModel.pendingContent = obj
                                fragment.navigate(VideoPlayerDestination.INSTANCE, false, NavOptionsSetterB.instance)

                                AlarmManager.Companion.getInstance().onAlarmFired(contents)

                                return Unit
                            }
                        } catch (e: Exception) {
                        }
                    }
                }

                // Reached when the activity is not resumed, appState is null, or the addon lookup
                // failed.
                val appName = worker.context.getString(UiUtils.getAppNameResId())
                var msg = "<b>[ <font color=\"#2a7de2\">" + appName + "</font> ]</b><br>" + "The <b>" + name + "</b> starts now."
                Toast.makeText(worker.applicationContext, Html.fromHtml(msg), Toast.LENGTH_LONG).show()
            } catch (e: Exception) {
                // The same "starts now" toast is shown when the activity instance is missing or
                // navigation throws.
                val appName = worker.context.getString(UiUtils.getAppNameResId())
                var msg = "<b>[ <font color=\"#2a7de2\">" + appName + "</font> ]</b><br>" + "The <b>" + name + "</b> starts now."
                Toast.makeText(worker.applicationContext, Html.fromHtml(msg), Toast.LENGTH_LONG).show()
            }

            AlarmManager.Companion.getInstance().onAlarmFired(contents)
        }
        catch (e: Exception) {
        }
    }
}
