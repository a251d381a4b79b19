/*
 * Shows a progress dialog, runs DownloadAnimatedStickerAction on IO as a suspend block that
 * returns a Boolean, hides the dialog, and then shows the result toast on Main.
 */
package app.stickers.ui

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import stickers.network.frg.StickerDetailsFragment

suspend fun StickerDetailsFragment.SaveResultCoroutine() {
    showProgressDialog()

    val saveResult =
        @Suppress("UNCHECKED_CAST")
        withContext(Dispatchers.IO, DownloadAnimatedStickerAction(this, null) as suspend CoroutineScope.() -> Boolean)

    // The dialog is dismissed only while the view binding still exists, and any exception is
    // dropped, so the toast below runs either way.
    try {
        if (binding != null) {
            progressDialog?.dismiss()
        }
    } catch (e: Exception) {
    }

    withContext(Dispatchers.Main) {
        SaveToastCoroutine(saveResult)
    }
}
