package app.stickers.ui

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import stickers.network.frg.StickerDetailsFragment

/**
 * Runs on IO. The sticker's favourite flag is set from whether a row exists for its file name and
 * pack, then the view refreshes on Main.
 */
suspend fun lookupFavorite(stickerDetailsFragment: StickerDetailsFragment) {
    val dao = stickerDetailsFragment.database.stickerDao()!!
    val favRawSticker = dao.getStickerByFileName(stickerDetailsFragment.getNavArgs().sticker.fileName, stickerDetailsFragment.getNavArgs().sticker.packId)

    if (favRawSticker != null) {
        stickerDetailsFragment.getNavArgs().sticker.isFavorite = true
    } else {
        stickerDetailsFragment.getNavArgs().sticker.isFavorite = false
    }

    withContext(Dispatchers.Main){
        updateFavoriteView(stickerDetailsFragment)
    }
}
