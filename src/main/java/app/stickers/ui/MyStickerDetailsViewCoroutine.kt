package app.stickers.ui

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import stickers.network.R
import stickers.network.frg.MyStickerDetailsFragment
import stickers.network.util2.PrefsHelper

/**
 * Shares the currently-open sticker pack as a suspend function.
 * Runs the sharing work off the main thread, and if it reports failure (or the call throws),
 * shows the "error_sharing_file" message on the main thread.
 */
suspend fun myStickerDetailsViewCoroutine(fragment: MyStickerDetailsFragment) {
    try {
        // Sharing runs on the IO dispatcher; only its boolean result comes back here.
        @Suppress("UNCHECKED_CAST")
        val shared = withContext(Dispatchers.IO, ShareStickerSuspend(fragment, null) as suspend CoroutineScope.() -> Boolean)
        if (!shared) {
            // Both failure paths switch to the main thread before showing the message.
            withContext(Dispatchers.Main) { showSharingErrorToast(fragment) }
        }
    } catch (e: Exception) {
        // Any exception from sharing shows the same message as a false result.
        withContext(Dispatchers.Main) { showSharingErrorRetryToast(fragment) }
    }
}

/** Shows the sharing error message when sharing reports failure; does nothing without a context. */
private fun showSharingErrorToast(fragment: MyStickerDetailsFragment) {
    // A detached fragment has no context, so nothing is shown.
    val context = fragment.context ?: return
    PrefsHelper.showToast(context, R.string.error_sharing_file)
}

/** The `catch (e: Exception)` path's equivalent message. */
private fun showSharingErrorRetryToast(fragment: MyStickerDetailsFragment) {
    val context = fragment.context ?: return
    PrefsHelper.showToast(context, R.string.error_sharing_file)
}
