/*
 * Called on the main thread by addPacksToWhatsAppCoroutine, it navigates with AddStickerToPackArgs
 * when pack creation gave a pack, or shows a failure toast when it gave null.
 */
package app.stickers.ui

import android.net.Uri
import androidx.navigation.fragment.findNavController
import stickers.network.R
import stickers.network.data.StickerPack
import stickers.network.frg.FilesFragment

fun addPacksResultCoroutine(
    pack: StickerPack?,
    uris: List<Uri>,
    fragment: FilesFragment
) {
    if (pack != null) {
        // The URI list is copied into an array for the arguments.
        val edit = AddStickerToPackArgs(
            fragment.viewModel.action,
            pack,
            null,
            null,
            uris.toTypedArray()
        )
        fragment.findNavController().navigate(edit)

    } else {
        fragment.showFailedToast(R.string.toast_failed, 3500)
    }
}
