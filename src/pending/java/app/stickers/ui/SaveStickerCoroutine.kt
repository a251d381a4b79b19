package app.stickers.ui

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import stickers.network.R
import stickers.network.frg.MyStickerDetailsFragment
import stickers.network.util2.showToast

suspend fun saveStickerCoroutine(fragment: MyStickerDetailsFragment) {
    // The download runs on the IO dispatcher, and the result toast is posted on Main.
    val isSaved = withContext(Dispatchers.IO) {
        val isSaved = downloadAnimatedStickerContinuation(fragment)
        isSaved
    }
    withContext(Dispatchers.Main) {
        if (isSaved) {
            // If the fragment has no context by then, no toast is shown.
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
