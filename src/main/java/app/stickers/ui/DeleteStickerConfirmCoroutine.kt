/*
 * Runs the sticker deletion on a background dispatcher, then on the main thread either pops the
 * current screen after success or shows a failure toast using the dialog's context.
 */
package app.stickers.ui

import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import stickers.network.R
import stickers.network.frg.MyStickerDetailsFragment
import stickers.network.util2.PrefsHelper

suspend fun MyStickerDetailsFragment._deleteStickerConfirmCoroutine(dia: MaterialAlertDialogBuilder) {
    // The inner IO context is where deleteStickerJob runs; its Boolean result passes out through
    // both contexts.
    val deleteDone = withContext(Dispatchers.Default) {
        withContext(Dispatchers.IO) {
            deleteStickerJob(this@_deleteStickerConfirmCoroutine)
        }
    }

    withContext(Dispatchers.Main) {
        if (deleteDone) {// just pop last frg
            NavHostFragment.findNavController(this@_deleteStickerConfirmCoroutine).popBackStack()
        } else {
            // No toast is shown when the dialog has no context.
            dia.context.let { if (it != null) PrefsHelper.showToast(it, R.string.toast_failed) }
        }
    }

}
