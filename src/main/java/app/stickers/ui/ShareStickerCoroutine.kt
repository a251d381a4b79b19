/*
 * Shares a sticker from the sticker details screens and reports a failure with a toast.
 */
package app.stickers.ui

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import stickers.network.R
import stickers.network.frg.MyStickerDetailsFragment
import stickers.network.frg.StickerDetailsFragment
import stickers.network.util2.PrefsHelper

internal suspend fun StickerDetailsFragment.shareSticker() {
    try {
        // ShareStickerCoroutine2 runs on the IO dispatcher. Either a false result or a thrown
        // Exception leads to the same error toast.
        if (!withContext(Dispatchers.IO, ShareStickerCoroutine2(this, null) as suspend CoroutineScope.() -> Boolean)) {
            showSharingError()
        }
    } catch (ignored: Exception) {
        showSharingError()
    }
}

private fun StickerDetailsFragment.showSharingError() {
    // The toast is only shown while the fragment still has a context.
    context?.let {
        PrefsHelper.showToast(it, R.string.error_sharing_file)
    }
}

/** The same share on MyStickerDetailsFragment (ActionClickListener 1): its own coroutine. */
internal suspend fun MyStickerDetailsFragment.shareSticker() = myStickerDetailsViewCoroutine(this)
