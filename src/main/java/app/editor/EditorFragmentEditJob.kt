/*
 * Saves a bitmap edited from an existing pack to a file on the IO dispatcher and closes the
 * editor's dialogs. It then opens the add-sticker-to-pack screen with that file's Uri, or shows a
 * failure toast. Exceptions are caught at every stage and do not reach the caller.
 */
package app.editor

import android.graphics.Bitmap
import android.net.Uri
import androidx.navigation.fragment.findNavController
import app.stickers.ui.AddStickerToPackFragmentArgs
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import stickers.network.R
import stickers.network.util2.PrefsHelper.showToast
import stickers.network.maker.frg.EditorFragment

internal suspend fun editFromMyPack(editorFragment: EditorFragment, it: Bitmap) {
    try {
        val fromFile = withContext (Dispatchers.IO) {
            try {
                var file: File? = null
                val selectedColor = editorFragment.photoEditor!!.selectedColor
                // When a background color is chosen in the editor, the bitmap is first drawn onto
                // that background; otherwise it is saved as it is.
                file = if (selectedColor != null) {
                    editorFragment.saveStickerToFile(editorFragment.makeBackgroundBitmap(it))
                } else {
                    editorFragment.saveStickerToFile(it)
                }
                Uri.fromFile(file)
            } catch (err: Throwable) {
                // Any failure here, including the !! on photoEditor, gives a null Uri and leads to
                // the toast below.
                null
            }
        }
        try {
            // The dialogs are dismissed only while the fragment's view binding is still set.
            if (editorFragment.binding != null) editorFragment.dialogBuilder?.dismiss()
            if (editorFragment.binding != null) editorFragment.progressDialog?.dismiss()
        } catch (ignored: Exception) {
        }
        if (fromFile != null) {


            val navigate: AddStickerToPackFragmentArgs = AddStickerToPackFragmentArgs(
                editorFragment.editorArgs.action, editorFragment.editorArgs.pack, editorFragment.editorArgs.sticker,
                fromFile
            )
            // Navigation has to run on the main thread.
            withContext(Dispatchers.Main) {
                editorFragment.findNavController().navigate(
                    R.id.action_global_addStickerToPackFragment,
                    navigate.toBundle(), null
                )
            }
        } else {
            if (editorFragment.context != null) showToast(
                editorFragment.requireContext(),
                R.string.toast_failed
            )
        }
    } catch (ignored: Exception) {
    }

}
