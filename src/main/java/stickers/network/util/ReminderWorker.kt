/*
 * Shows one notification from the worker's input data: doWork reads "title" and "message", passes
 * them to NotificationHelper and always reports success.
 */
package stickers.network.util

import android.content.Context
import androidx.work.ListenableWorker.Result
import androidx.work.Worker
import androidx.work.WorkerParameters
import helpers.NotificationHelper

class ReminderWorker(context: Context, params: WorkerParameters) : Worker(context, params) {

    val appContext = context

    override fun doWork(): Result {
        // toString on a missing key yields the text "null" rather than failing.
        val title = inputData.getString("title").toString()
        val message = inputData.getString("message").toString()
        val helper = NotificationHelper(appContext)
        helper.showNotification(title, message)
        return Result.success()
    }
}
