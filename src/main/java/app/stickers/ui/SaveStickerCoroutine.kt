/*
 * Runs DownloadAnimatedStickerContinuation on the IO dispatcher, then uses its Boolean result on
 * the main thread to pick a success or error toast.
 */
package app.stickers.ui

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import stickers.network.R
import stickers.network.frg.MyStickerDetailsFragment
import stickers.network.util2.PrefsHelper.showToast

suspend fun saveStickerCoroutine(fragment: MyStickerDetailsFragment) {
    @Suppress("UNCHECKED_CAST")
    val isSaved = withContext(Dispatchers.IO, DownloadAnimatedStickerContinuation(fragment, null) as suspend CoroutineScope.() -> Boolean)
    withContext(Dispatchers.Main) {
        if (isSaved) {
            // The toast is shown only if the fragment still has a context.
            fragment.context?.let {
                showToast(it, R.string.saved)
            }
        } else {
            fragment.context?.let {
                showToast(it, R.string.error_saving_file)
            }
        }
    }
}
