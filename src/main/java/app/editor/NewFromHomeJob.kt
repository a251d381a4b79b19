/*
 * Saves the edited sticker and then opens the pack chooser. On IO, the bitmap gets a background
 * when the photo editor has a selected colour; it is written to a file and wrapped in a file Uri,
 * and any error gives null. Back on the caller's context, open dialogs are dismissed and
 * navigation starts, or a failure toast is shown.
 */
package app.editor

import android.graphics.Bitmap
import android.net.Uri
import androidx.navigation.fragment.findNavController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import stickers.network.util2.PrefsHelper
import stickers.network.R
import stickers.network.maker.frg.EditorFragment

suspend fun CoroutineScope.newFromHome(frg: EditorFragment, original: Bitmap) {
    // Compose and save the sticker bitmap on the IO dispatcher; any failure yields null.
    val file = try {
        withContext(Dispatchers.IO) {
            runCatching {
                // photoEditor must be non-null here; if it is null, the exception from !! is
                // caught by runCatching and the result becomes null.
                val finalBitmap = if (frg.photoEditor!!.selectedColor != null)
                    frg.makeBackgroundBitmap(original)
                else original
                val fileUri = frg.saveStickerToFile(finalBitmap)
                Uri.fromFile(fileUri)
            }.getOrNull()
        }
    } catch (e: Exception) {
        return
    }
    try {
        try {
            if (frg.binding != null) {
                frg.dialogBuilder?.dismiss()
                frg.progressDialog?.dismiss()
            }
        } catch (e: Exception) {
        }
        if (file != null) {
            frg.findNavController().navigate(ActionEditorToChoosePack(file, action = frg.editorArgs.action))
        } else {
            frg.context?.let { PrefsHelper.showToast(it, R.string.toast_failed) }
        }
    } catch (e: Exception) {
        return
    }
}
