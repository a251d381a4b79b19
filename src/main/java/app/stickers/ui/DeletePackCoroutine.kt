/*
 * Deletes the pack held by the fragment's view model: first its directory on disk, then its
 * sticker rows and its pack row in the database.
 */
package app.stickers.ui

import stickers.network.data.StickerPack
import stickers.network.frg.MyPackDetailsFragment
import stickers.network.util2.PacksManager

class DeletePackCoroutine(private val frg: MyPackDetailsFragment) {
    suspend fun deletePack(): Boolean {
        val thisPack: StickerPack?
        return try {
            if (frg.viewModel.pack.value != null) {
                thisPack = frg.viewModel.pack.value as StickerPack?
                if (thisPack != null) {
                    val identifier = thisPack.identifier
                    // The database rows are removed only when the directory delete reports
                    // success, so a failed file delete leaves the pack in the database.
                    if (PacksManager.deletePackDirectory(frg.requireContext(), identifier)) {
                        frg.appDatabase.stickerDao().deleteStickersByPack(thisPack.identifier)
                        frg.appDatabase.stickerDao().deletePackByIdentifier(thisPack.identifier)
                    }
                }
            }
            // Also true when no pack is loaded or the directory delete fails; false only when any
            // step throws.
            true
        } catch (ignored: Throwable) {
            false
        }
    }
}
