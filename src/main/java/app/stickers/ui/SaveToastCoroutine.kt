/*
 * Picks a saved or error message from the result. On success it also updates the notification
 * preference when a context is attached, then shows the message for 2500 ms.
 */
package app.stickers.ui

import stickers.network.R
import stickers.network.frg.StickerDetailsFragment
import stickers.network.util2.PrefsHelper

suspend fun StickerDetailsFragment.SaveToastCoroutine(saveResult: Boolean) {
    val messageId = if (saveResult) {
        context?.let { PrefsHelper.updateWaNotification(it) }
        R.string.saved
    } else {
        R.string.error_saving_file
    }
    showToastDialog(messageId, 2500L)
}
