/*
 * On the main thread, turns the saved-image Uri into navigation to the crop screen, carrying the
 * view model's action and pack along with it.
 */
package app.stickers.ui

import android.net.Uri
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController
import stickers.network.util2.PrefsHelper
import stickers.network.R
import stickers.network.frg.FilesFragment

class GalleryImageResultCoroutine(private val imageUri: Uri?, private val fragment: FilesFragment) {

    fun invokeSuspend() {
        // A null Uri means saving failed, and the failure toast appears only while the view
        // binding and a context still exist.
        if (imageUri == null) {
            if (fragment.binding != null) fragment.context?.let {
                PrefsHelper.showToast(it, R.string.toast_failed)
            }
            return
        }
        val directions: NavDirections = FilesToCropDirections(
            imageUri,
            fragment.viewModel.action,
            fragment.viewModel.pack
        )
        fragment.findNavController().navigate(directions)
    }
}
