/*
 * Flips a pack's favorite flag, persists it off the main thread, then updates the menu icon on the
 * caller's dispatcher.
 */
package app.stickers.ui

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import stickers.network.R
import stickers.network.frg.PackDetailsFragment
import java.util.Date

// CORRUTINA: Alterna el favorito del pack y lo guarda en la base de datos
suspend fun packFavoriteToggle(frag: PackDetailsFragment) {
    val pack = frag.args.pack
    pack.setFavorite(!pack.isFavorite())
    withContext(Dispatchers.IO) {
        // A newly favorited pack gets a fresh update date and is written through an insert;
        // unfavoriting only updates the stored row.
        if (pack.isFavorite()) {
            pack.setLastUpdateDate(Date())
            frag.database.stickerDao().insertStickerPacks(listOf(pack))
        } else {
            frag.database.stickerDao().updateStickerPack(pack)
        }
    }
    if (pack.isFavorite()) {
        frag.favMenuItem.setIcon(R.drawable.heart)
        frag.viewModel.onFavoriteChanged()
    } else {
        frag.favMenuItem.setIcon(R.drawable.twotone_favorite)
    }
}
