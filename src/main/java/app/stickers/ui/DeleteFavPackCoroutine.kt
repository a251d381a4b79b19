package app.stickers.ui

import stickers.network.data.StickerPack
import stickers.network.frg.FavPacksFragment

/**
 * Clears the pack's favourite flag in the database.
 */
suspend fun FavPacksFragment.deleteFavPackCoroutine(pack: StickerPack) {
    database
        .stickerDao()
        .updatePackFavorite(false, pack.identifier)
}
