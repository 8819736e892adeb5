/*
 * Defines a WorkManager worker that scans the running process list for the app's package name and
 * then posts a high-priority notification naming the app and reporting a successful installation.
 * The notification is built in a coroutine on the main dispatcher that doWork does not wait for,
 * so success is returned before it is shown and errors there are only printed. Tapping the
 * notification opens MainActivity in a new task.
 */
package app.sbox.mobile.trezorx.manager

import android.app.ActivityManager
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.work.Worker
import androidx.work.WorkerParameters
import app.sbox.mobile.trezorx.MainActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.sbox.mobile.trezorx.util.UiUtils

class AppWorkerManager(context: Context, params: WorkerParameters) :
    Worker(context, params) {

    companion object {
        /**
         * Uses notification id 1, so each call replaces the last notification posted from here.
         */
        fun showNotification(appWorkerManager: AppWorkerManager, title: String, message: String?) {
            val notificationManager =
                appWorkerManager.applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            val intent = Intent(appWorkerManager.applicationContext, MainActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
            // Request code 0 with FLAG_IMMUTABLE: the receiver cannot change the intent.
            val pendingIntent = PendingIntent.getActivity(
                appWorkerManager.applicationContext, 0, intent,
                PendingIntent.FLAG_IMMUTABLE
            )

            val builder: NotificationCompat.Builder
            // From Android O a channel is required; creating one with an existing id keeps the
            // channel and updates only its name and description.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val channelId = "app_worker_channel_id"
                val channelName = "App Worker Notifications"
                val channel =
                    NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_HIGH)
                channel.description = "앱 백그라운드 작업 알림"
                notificationManager.createNotificationChannel(channel)

                builder = NotificationCompat.Builder(appWorkerManager.applicationContext, channelId)
            } else {
                builder = NotificationCompat.Builder(appWorkerManager.applicationContext)
            }

            builder.setSmallIcon(UiUtils.getAppIconResId())
            builder.setContentTitle(title)
            builder.setContentText(message)
            builder.setPriority(NotificationCompat.PRIORITY_HIGH)
            builder.setContentIntent(pendingIntent)
            // The notification is dismissed when tapped.
            builder.setAutoCancel(true)

            val notification = builder.build()
            notificationManager.notify(1, notification)
        }
    }

    override fun doWork(): Result {
        val context: Context = applicationContext
        val packageName = context.packageName
        val activityManager =
            context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val processes = activityManager.runningAppProcesses
        // Becomes true when any running process has the package name as its name; a null or empty
        // list leaves it false.
        var isForeground = false
        if (processes?.isNotEmpty() == true) {
            for (i in processes.indices) {
                val process = processes[i]
                if (process.processName == packageName) {
                    isForeground = true
                    break
                }
            }
        }

        // The scope is made per call and not awaited, so doWork returns at once.
        CoroutineScope(Dispatchers.Main).launch {
            try {
                // 앱 설치 성공 알림
                val msgInstalled = applicationContext.getString(UiUtils.getAppNameResId())
                showNotification(this@AppWorkerManager, msgInstalled, "$msgInstalled installation successful.")
            } catch (error: Exception) {
                error.printStackTrace()
            }
        }

        return Result.success()
    }
}
