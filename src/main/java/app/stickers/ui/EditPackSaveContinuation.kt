/*
 * Saves an edited sticker pack and then leaves the screen: the database update and pack sync run
 * on the IO dispatcher, and their outcome decides on the main thread whether to pop the back stack
 * or show a failure toast.
 */
package app.stickers.ui

import androidx.navigation.fragment.findNavController
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import stickers.network.R
import stickers.network.data.StickerPack
import stickers.network.db.StickersAppDatabase
import stickers.network.frg.EditPackFragment
import stickers.network.util2.PacksManager
import stickers.network.util2.PrefsHelper.showToast

suspend fun EditPackFragment.savePack(pack: StickerPack) {
    val success = withContext(Dispatchers.IO) {
        return@withContext try {
            StickersAppDatabase.getInstance(requireContext()).stickerDao().updateStickerPack(pack)
            PacksManager.syncPack(viewModel.pack.identifier, requireContext())
            true
        } catch (e: Throwable) {
            false
        }
    }


    withContext(Dispatchers.Main) {
        if (success) {
            findNavController().popBackStack()
        } else {
            try {
                // When the fragment has no context, no toast is shown and nothing else happens.
                context?.let { showToast(it, R.string.toast_failed) }
            } catch (e: Exception) {
            }
        }
    }
}
