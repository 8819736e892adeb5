/*
 * Keeps scheduled alarms in one JSON document saved as alarmData.dat in the app's files directory,
 * with two indexes: idMap keyed by a composite alarm id and timeMap keyed by start time in
 * milliseconds. scheduleAlarm builds the id from the caller's record, replaces any alarm at the
 * same start time, stores a copy in both maps, saves, and enqueues a unique WorkManager job timed
 * for 60 seconds before the start. cancelAlarm and onAlarmFired remove the entries again, and
 * cancelAlarm also cancels the job. The instance must come from getInstance, which loads the file
 * before any map is used, and the nested Worker hands its run to AlarmWorkerDoWork on the main
 * dispatcher.
 */
package app.sbox.mobile.trezorx.manager

import android.content.Context
import android.util.Log
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import app.sbox.mobile.trezorx.SboxApplication
import addon.plugflix.BaseAddon
import java.io.File
import java.util.Calendar
import java.util.Date
import java.util.HashMap
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

class AlarmManager {

    /**
     * Root document written to disk; idMap and timeMap are the same objects as its children under
     * those keys, so edits to them are saved with it.
     */
    private lateinit var alarmData: JSONObject
    /**
     * Key is "<id>:_:<startUtcMs>"; the value is the stored copy of the alarm record.
     */
    private lateinit var idMap: JSONObject
    /**
     * Key is startUtcMs as a decimal string, so at most one alarm is kept per start time.
     */
    private lateinit var timeMap: JSONObject

    companion object {

        @Volatile
        private var instance: AlarmManager? = null

        /**
         * Double-checked locking: the volatile field is read without the lock, and the file is
         * loaded only when the instance is first created inside the lock.
         */
        fun getInstance(): AlarmManager =
            instance ?: synchronized(this) {
                instance
                    ?: AlarmManager().also {
                        instance = it
                        loadAlarmData(it)
                    }
            }

        /**
         * When the file is missing or unreadable, or lacks either map, all three fields start
         * empty and the empty maps are attached to the new root so that later saves include them.
         */
        private fun loadAlarmData(alarmManager: AlarmManager) {
            val filePath = SboxApplication.companion.appContext.filesDir.absolutePath + "/alarmData.dat"
            val file = File(filePath)
            if (file.exists()) {
                try {
                    val alarmStr = file.readText()
                    alarmManager.alarmData = JSONObject(alarmStr)
                    alarmManager.idMap = alarmManager.getAlarmData().getJSONObject("idMap")
                    alarmManager.timeMap = alarmManager.getAlarmData().getJSONObject("timeMap")
                    // Returning here skips the re-attach below, since both maps were read from the
                    // root.
                    return
                } catch (e: Exception) {
                    alarmManager.alarmData = JSONObject()
                    alarmManager.idMap = JSONObject()
                    alarmManager.timeMap = JSONObject()
                }
            } else {
                alarmManager.alarmData = JSONObject()
                alarmManager.idMap = JSONObject()
                alarmManager.timeMap = JSONObject()
            }
            alarmManager.getAlarmData().put("idMap", alarmManager.getIdMap())
            alarmManager.getAlarmData().put("timeMap", alarmManager.getTimeMap())
        }

    }

    // The string for the key, or "" when it is missing, null or unreadable
    private fun JSONObject.stringOrEmpty(key: String): String =
        try {
            if (isNull(key)) "" else getString(key)
        } catch (e: Exception) {
            ""
        }

    /**
     * Any exception, such as a missing or non-numeric startUtcMs or an "addon" value that is not a
     * BaseAddon, is swallowed and the call ends early.
     */
    fun scheduleAlarm(alarmData: JSONObject) {
        try {
            // A string round trip gives a separate copy for storage and work input; isPreview
            // starts as true.
            val ret = JSONObject(alarmData.toString())
            ret.put("isPreview", true)
            val startUtcMs = alarmData.getLong("startUtcMs")

            // Order of id sources: channelId, then addon, then id, then the first non-empty of
            // name, label, title. Example: {channelId:"7", startUtcMs:1000} gives "7:_:1000"; an
            // addon with cursor "a" and only title "News" gives "a_News".
            val alarmId = when {
                alarmData.has("channelId") -> {
                    val channelId = alarmData.stringOrEmpty("channelId")
                    ret.put("type", "epg")
                    channelId
                }

                alarmData.has("addon") -> {
                    val addon = alarmData.get("addon") as BaseAddon
                    val addonAlarmId = addon.cursor + "_" +
                        (listOf("name", "label", "title")
                            .firstNotNullOfOrNull { key -> alarmData.stringOrEmpty(key).takeIf { it.isNotEmpty() } } ?: "")
                    // cancelAlarm falls back to this key when "addon" is no BaseAddon, so a stored
                    // record still yields the same id.
                    ret.put("pluninId", addon.cursor)
                    addonAlarmId
                }

                alarmData.has("id") -> alarmData.stringOrEmpty("id")

                else -> listOf("name", "label", "title")
                    .firstNotNullOfOrNull { key -> alarmData.stringOrEmpty(key).takeIf { it.isNotEmpty() } } ?: ""
            }

            // Without an id nothing is stored or enqueued.
            if (alarmId.isEmpty()) return

            val alarmId2 = "$alarmId:_:$startUtcMs"

            ret.put("alarmId", alarmId2)

            // cancel the alarm already set for the same start time
            if (timeMap.has(startUtcMs.toString())) {
                // The timeMap entry is a full stored record with startUtcMs and the same id keys,
                // so cancelAlarm can rebuild its id and cancel its job.
                cancelAlarm(timeMap.getJSONObject(startUtcMs.toString()))
            }

            // Example: start at 10:00:00 and now 09:58:00 gives 60000 ms; now 09:59:30 gives
            // -30000, so isPreview becomes false.
            val delay = startUtcMs - 60000 - Calendar.getInstance().timeInMillis

            // Set before the alarm is stored and the work input is built, so both carry it.
            if (delay < 0) {
                ret.put("isPreview", false)
            }

            // Both indexes refer to the same record object.
            timeMap.put(startUtcMs.toString(), ret)
            idMap.put(alarmId2, ret)

            saveAlarmData()

            // No constraints are set; the builder is used empty.
            val networkPolicy = Constraints.Builder()
            val policy = networkPolicy.build()
            val mapData: MutableMap<String, Any> = HashMap()
            mapData["contents"] = ret.toString()
            // The record reaches the Worker as a JSON string under "contents".
            val data = Data(mapData)

            val work = OneTimeWorkRequest.Builder(Worker::class.java)
                .setInitialDelay(delay, TimeUnit.MILLISECONDS)
                .setConstraints(policy)
                .setInputData(data)
                .build()
            // REPLACE under the composite id means rescheduling the same alarm swaps the pending
            // job instead of adding a second one.
            WorkManager.getInstance(SboxApplication.companion.appContext)
                .enqueueUniqueWork(alarmId2, ExistingWorkPolicy.REPLACE, work)
        } catch (error: Exception) {
        }
    }


    /**
     * A start time already past cancels the alarm and returns false; otherwise the id is rebuilt
     * and looked up in idMap, and any exception yields false.
     */
    fun hasAlarm(alarmData: JSONObject): Boolean {
        try {
            val startUtcMs = alarmData.getLong("startUtcMs")
            if (startUtcMs < Date().time) {
                cancelAlarm(alarmData)
                return false
            }

            // Must follow scheduleAlarm's order of id sources exactly, or the lookup misses.
            val alarmId = when {
                alarmData.has("channelId") -> alarmData.stringOrEmpty("channelId")

                alarmData.has("addon") ->
                    (alarmData.get("addon") as BaseAddon).cursor + "_" +
                    (listOf("name", "label", "title")
                        .firstNotNullOfOrNull { key -> alarmData.stringOrEmpty(key).takeIf { it.isNotEmpty() } } ?: "")

                alarmData.has("id") -> alarmData.stringOrEmpty("id")

                else -> listOf("name", "label", "title")
                    .firstNotNullOfOrNull { key -> alarmData.stringOrEmpty(key).takeIf { it.isNotEmpty() } } ?: ""
            }

            if (alarmId.isEmpty()) return false

            val alarmId2 = "$alarmId:_:$startUtcMs"

            return idMap.has(alarmId2)
        } catch (error: Exception) {
        }
        return false
    }

    /**
     * Accepts either a caller's record or a stored one; removes both index entries, cancels the
     * unique work and saves, swallowing any exception.
     */
    fun cancelAlarm(alarmData: JSONObject) {
        try {
            val startUtcMs = alarmData.getLong("startUtcMs")

            val alarmId = when {
                alarmData.has("channelId") -> alarmData.stringOrEmpty("channelId")

                alarmData.has("addon") ->
                    ((alarmData.opt("addon") as? BaseAddon)?.cursor ?: alarmData.stringOrEmpty("pluninId")) + "_" +
                    (listOf("name", "label", "title")
                        .firstNotNullOfOrNull { key -> alarmData.stringOrEmpty(key).takeIf { it.isNotEmpty() } } ?: "")

                alarmData.has("id") -> alarmData.stringOrEmpty("id")

                else -> listOf("name", "label", "title")
                    .firstNotNullOfOrNull { key -> alarmData.stringOrEmpty(key).takeIf { it.isNotEmpty() } } ?: ""
            }

            if (alarmId.isEmpty()) return

            val alarmId2 = "$alarmId:_:$startUtcMs"

            idMap.remove(alarmId2)
            // Removes the timeMap entry for this start time whichever id it holds.
            timeMap.remove(startUtcMs.toString())

            WorkManager.getInstance(SboxApplication.companion.appContext).cancelUniqueWork(alarmId2)

            saveAlarmData()
        } catch (error: Exception) {
        }
    }

    /**
     * Drops an alarm whose work has run (its idMap entry under "alarmId" and its timeMap entry)
     * and saves.
     */
    fun onAlarmFired(alarmData: JSONObject) {
        try {
            // Uses the stored "alarmId" rather than rebuilding it, since records passed to the
            // work carry it.
            idMap.remove(alarmData.getString("alarmId"))
            timeMap.remove(alarmData.getLong("startUtcMs").toString())
            saveAlarmData()
        } catch (error: Exception) {
        }
    }

    /**
     * These getters return the live objects; changes reach disk only through saveAlarmData.
     */
    fun getAlarmData(): JSONObject {
        return alarmData
    }

    fun getIdMap(): JSONObject {
        return idMap
    }

    fun getTimeMap(): JSONObject {
        return timeMap
    }

    /**
     * Overwrites the whole file with the root document; write errors are swallowed.
     */
    fun saveAlarmData() {
        val filePath = SboxApplication.companion.appContext.filesDir.absolutePath + "/alarmData.dat"
        val file = File(filePath)
        try {
            file.writeText(alarmData.toString())
        } catch (error: Exception) {
        }
    }


    /**
     * Enqueued by scheduleAlarm with the alarm record in its input data under "contents".
     */
    class Worker(val context: Context, workerParams: WorkerParameters) :
        CoroutineWorker(context, workerParams) {

        override suspend fun doWork(): Result {
            try {
                Log.d("AlarmManager", "@jdoe : Noti Alaram!!!")
                // Runs on the main thread; an exception there makes the result a failure.
                withContext(Dispatchers.Main) {
                    AlarmWorkerDoWork(this@Worker).invokeSuspend()
                }
            } catch (error: Exception) {
                return Result.failure()
            }
            return Result.success()
        }
    }
}
