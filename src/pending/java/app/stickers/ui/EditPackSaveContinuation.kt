package app.stickers.ui

import jb.g
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import stickers.network.R
import stickers.network.data.StickerPack
import stickers.network.frg.EditPackFragment
import stickers.network.util2.PacksManager
import util.showToast

private suspend fun EditPackFragment.savePack(pack: StickerPack) {
    // Delete and sync run off the main thread, in that order. Any throwable from either becomes
    // false, so a failure shows a toast instead of propagating.
    val success = withContext(Dispatchers.IO) {
        return@withContext try {
            database.value.stickersDao().deleteStickerPack(pack)
            PacksManager.syncPack(viewModel.pack.identifier, requireContext())
            true
        } catch (e: Throwable) {
            false
        }
    }


    withContext(Dispatchers.Main) {
        if (success) {
            g().q()
        } else {
            // A toast that fails to show is ignored.
            try {
                context?.showToast(R.string.toast_failed)
            } catch (e: Exception) {
            }
        }
    }
}
