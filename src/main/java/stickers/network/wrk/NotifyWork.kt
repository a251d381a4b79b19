/*
 * Posts one reminder notification that opens HomeActivity with action MOVE. The int preference
 * vNotifyOrder chooses the title and text. Without POST_NOTIFICATIONS the worker only records that
 * notifications are not allowed and posts nothing. After a post it advances vNotifyOrder, so the
 * next run shows the next text.
 */
package stickers.network.wrk

import android.Manifest
import android.app.PendingIntent
import android.app.TaskStackBuilder
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.BitmapFactory
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import extensions.getIntPref
import extensions.notifyIcon
import extensions.putIntPref
import extensions.setNotificationsAllowed
import stickers.network.R
import stickers.network.activities.HomeActivity

class NotifyWork(context: Context, params: WorkerParameters) :
    CoroutineWorker(context, params) {
    override suspend fun doWork(): Result {
        var notificationId = inputData.keyValueMap["appName_notification_id"]

        // A missing value, or one that is not a Long, becomes 0.
        if (notificationId !is Long) notificationId = 0


        val data = Intent(applicationContext, HomeActivity::class.java)
        data.action = "MOVE"

        // Create the TaskStackBuilder
        val stackbulder = TaskStackBuilder.create(applicationContext).apply {
            // Add the intent, which inflates the back stack
            addNextIntentWithParentStack(data)
        }

        // The flags are combined with or, and the first one is added only on API level 23 and
        // above.
        var intent = 0
        if (android.os.Build.VERSION.SDK_INT >= 23) {
            intent = intent or 67108864
        }
        intent = intent or 134217728
        var titleResource = 0
        var descResource = 0

        val pendingIntent: PendingIntent? = stackbulder.getPendingIntent(0x00, intent)
        val builder = NotificationCompat.Builder(applicationContext, "Items")
        builder.setSmallIcon(R.drawable.ic_stat_notification)


        try {
            val notNo = applicationContext.getIntPref(
                "vNotifyOrder",
                0
            )

            // Values 1 through 7 choose the matching numbered title. The default 0 and any other
            // value choose the first title; for example, 3 gives title3.
            titleResource = when (notNo) {
                1 -> R.string.notify_show_general_title1
                2 -> R.string.notify_show_general_title2
                3 -> R.string.notify_show_general_title3
                4 -> R.string.notify_show_general_title4
                5 -> R.string.notify_show_general_title5
                6 -> R.string.notify_show_general_title6
                7 -> R.string.notify_show_general_title7
                else -> R.string.notify_show_first_title
            }
        } catch (e: Exception) {
            // If the preference cannot be read, the first title is used; the text below falls back
            // the same way.
            titleResource = R.string.notify_show_first_title
        }

        try {
            val notNo = applicationContext.getIntPref(
                "vNotifyOrder",
                0
            )

            // The same value selects the text, so the title and text always come from the same
            // number.
            descResource = when (notNo) {
                1 -> R.string.notify_show_general_desc1
                2 -> R.string.notify_show_general_desc2
                3 -> R.string.notify_show_general_desc3
                4 -> R.string.notify_show_general_desc4
                5 -> R.string.notify_show_general_desc5
                6 -> R.string.notify_show_general_desc6
                7 -> R.string.notify_show_general_desc7
                else -> R.string.notify_show_first_desc
            }


        } catch (e: Exception) {
            descResource = R.string.notify_show_first_desc
        }

        builder.setContentTitle(applicationContext.getString(titleResource))
        builder.setContentText(applicationContext.getString(descResource))

        builder.setOnlyAlertOnce(true)
        builder.setAutoCancel(true)
        builder.setContentIntent(pendingIntent)
        builder.setPriority(0)

        val notificationManager = NotificationManagerCompat.from(applicationContext)

        if (ContextCompat.checkSelfPermission(
                applicationContext,
                Manifest.permission.POST_NOTIFICATIONS
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            // Only the denial is recorded, and the worker still returns success below.
            applicationContext.setNotificationsAllowed(
                false
            )
        } else {
            // notifyIcon() returning 0 means no large icon is set.
            if (applicationContext.notifyIcon() != 0) {
                BitmapFactory.decodeResource(
                    applicationContext.resources,
                    applicationContext.notifyIcon()
                )
                    .also { builder.setLargeIcon(it) }
            }
            // The fixed id 0 makes each post replace the previous one from this worker.
            notificationManager.notify(0x00, builder.build())


            // advance to the next of the seven notification texts, wrapping back to 0
            try {
                // Values 0 to 6 go up by one and 7 goes back to 0. After 7 is shown, the next run
                // shows the first title, then 1.
                applicationContext.getIntPref("vNotifyOrder", 0)?.let {
                    applicationContext.putIntPref(
                        "vNotifyOrder",
                        if (it < 7) {
                            it + 1
                        } else {
                            0
                        }
                    )
                }
            } catch (e: Exception) {

            }

        }



        // Success is returned in every case, so WorkManager never retries this work.
        return Result.success()
    }

}
