/*
 * Main-thread end of the sticker download. It closes the progress dialog, then either reports a
 * failure or opens the editor with the downloaded file, but only if the user is still on the
 * details screen.
 */
package app.stickers.ui

import android.net.Uri
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController
import java.io.File
import stickers.network.R
import stickers.network.frg.StickerDetailsFragment

class ShowDownloadedFileCoroutine(private val fragment: StickerDetailsFragment, private val file: File?) {

    fun invokeSuspend() {
        // Errors from dismissing the dialog are swallowed so that the result below is still
        // handled.
        try {
            if (fragment.binding != null) fragment.progressDialog?.dismiss()
        } catch (ignored: Exception) {
        }
        if (file == null) {
            fragment.showToastDialog(R.string.toast_failed, 2500L)
        } else {
            val destination = fragment.findNavController().currentDestination
            // If navigation moved away from the details screen during the download, the back stack
            // is popped instead of opening the editor.
            if (destination == null || destination.id != R.id.stickerDetailsFragment) {
                fragment.findNavController().popBackStack()
            } else {
                val uri = Uri.fromFile(file)
                val directions: NavDirections = StickerDetailsToEditorDirections(uri, null, null, null)
                fragment.findNavController().navigate(directions)
            }
        }
    }
}
