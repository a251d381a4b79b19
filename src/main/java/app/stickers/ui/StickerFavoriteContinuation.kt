/*
 * Runs the favorite lookup on the IO dispatcher. lookupFavorite then switches to the main
 * dispatcher itself for the view update.
 */
package app.stickers.ui

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import stickers.network.frg.StickerDetailsFragment

suspend fun updateStickerFavorite(stickerDetailsFragment: StickerDetailsFragment) {
    withContext(Dispatchers.IO) {
        lookupFavorite(stickerDetailsFragment)
    }
}
