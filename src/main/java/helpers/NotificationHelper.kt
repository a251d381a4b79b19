/*
 * Builds a notification with the given title and message on the "Items" channel and posts it;
 * tapping it dismisses it.
 */
package helpers

import android.content.Context
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import stickers.network.R

/** Posts a plain notification on the "Items" channel (the one NotifyWork uses). */
class NotificationHelper(private val context: Context) {
    fun showNotification(title: String, message: String) {
        val notification = NotificationCompat.Builder(context, "Items")
            .setSmallIcon(R.drawable.ic_stat_notification)
            .setContentTitle(title)
            .setContentText(message)
            .setAutoCancel(true)
            .build()
        // Fixed id 1: each call replaces the previous notification from this helper instead of
        // adding another.
        NotificationManagerCompat.from(context).notify(1, notification)
    }
}
