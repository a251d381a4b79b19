/*
 * Turns a finished gallery selection into the picker fragment's next navigation step. One image is
 * first copied through toCachedUri and then sent to the crop screen. Several images go to the
 * add-sticker screen or the choose-pack screen, depending on the action. A failed copy or a
 * selection over 30 stickers shows a toast and stops loading, and an empty list only stops
 * loading. UI work runs on the main dispatcher, and the binding check keeps setLoading away from a
 * destroyed view.
 */
package app.stickers.ui

import android.net.Uri
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController
import stickers.network.util2.PrefsHelper.showToast
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import stickers.network.R
import stickers.network.frg.PickerActionFragment
import stickers.network.frg.PickerActionFragment.Companion.toCachedUri
import stickers.network.util.Actions

class SelectImageResultJob(
    private val selectedUris: List<Uri>,
    private val fragment: PickerActionFragment,
) {

    /**
     * Handles the images picked from the gallery: a single image is navigated to on its own,
     * several images are passed on together, and too many selected images show a toast instead.
     */
    suspend fun run() {
        if (selectedUris.size == 1) {
            // A null result means the copy failed; the two checks below are exclusive, so either
            // the toast or the navigation runs, never both.
            val uri = fragment.toCachedUri(selectedUris[0])
            if (uri == null) withContext(Dispatchers.Main) {
                showToast(fragment.requireContext(), R.string.toast_failed)
                // Stop loading only while the view still exists.
                if (fragment.binding != null) {
                    fragment.setLoading(false, removeColor = false)
                }
            }
            uri?.let {
                withContext(Dispatchers.Main) {
                    val arg = PickerToCropDirections(
                        it,
                        fragment.args.action,
                        fragment.args.pack
                    )
                    fragment.findNavController().navigate(arg)
                }

            }
        } else if (selectedUris.size > 1) {
            val currentPack = fragment.args.pack
            // The limit counts stickers already in the pack: a pack holding 25 with 6 selected
            // gives 31 > 30 and is refused, while 5 selected gives exactly 30 and passes.
            if (currentPack != null && currentPack.stickersCount + selectedUris.size > 30) {
                // These branches launch in the view lifecycle scope instead of awaiting
                // withContext, so run returns before the toast appears and the work is cancelled
                // if the view is destroyed.
                fragment.viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
                    showToast(fragment.requireContext(), R.string.max_photos_selected)
                    // Stop loading only while the view still exists.
                    if (fragment.binding != null) {
                        fragment.setLoading(false, removeColor = false)
                    }
                }
            } else if (selectedUris.size > 30) {
                fragment.viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
                    showToast(fragment.requireContext(), R.string.max_photos_selected)
                    // Stop loading only while the view still exists.
                    if (fragment.binding != null) {
                        fragment.setLoading(false, removeColor = false)
                    }
                }
            } else {
                // Only NEW_FROM_MY_PACK skips the pack-choosing screen, passing the current pack
                // along with all selected URIs.
                if (fragment.args.action == Actions.NEW_FROM_MY_PACK) {
                    withContext(Dispatchers.Main) {

                        val arg: NavDirections = ActionPickerActionFragmentToAddStickerToPackFragment(
                            fragment.args.action,
                            fragment.args.pack,
                            null,
                            null,
                            selectedUris.toTypedArray()
                        )
                        fragment.findNavController().navigate(arg)
                    }
                } else {
                    val arg: NavDirections = PickerToChoosePackAction(
                        action = fragment.args.action,
                        stickersUris = selectedUris.toTypedArray()
                    )
                    fragment.viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
                        fragment.findNavController().navigate(arg)
                    }
                }
            }

        } else if (fragment.binding != null) withContext(Dispatchers.Main) {
            fragment.setLoading(false, removeColor = false)
        }
    }
}
