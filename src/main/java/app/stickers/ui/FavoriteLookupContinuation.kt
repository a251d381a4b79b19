/*
 * Checks the local database for a saved copy of the sticker in the fragment's navigation arguments
 * and records the answer on that sticker. It then redraws the like button on the main dispatcher.
 */
package app.stickers.ui

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import stickers.network.frg.StickerDetailsFragment

suspend fun lookupFavorite(stickerDetailsFragment: StickerDetailsFragment) {
    val dao = stickerDetailsFragment.database.stickerDao()
    // The sticker is looked up by both file name and pack id, so the same file name in another
    // pack does not count.
    val favRawSticker = dao.getSticker(stickerDetailsFragment.navArgs.st.fileName, stickerDetailsFragment.navArgs.st.packId)

    // Any row found means favorite, and a null row means not favorite.
    if (favRawSticker != null) {
        stickerDetailsFragment.navArgs.st.isFavorite = true
    } else {
        stickerDetailsFragment.navArgs.st.isFavorite = false
    }

    withContext(Dispatchers.Main){
        updateFavoriteView(stickerDetailsFragment)
    }
}
