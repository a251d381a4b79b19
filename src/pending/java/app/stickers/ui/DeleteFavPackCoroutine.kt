package app.stickers.ui

import stickers.network.data.StickerPack
import stickers.network.frg.FavPacksFragment

/**
 * The !! throws NullPointerException if the DAO accessor returns null.
 */
suspend fun FavPacksFragment.deleteFavPackCoroutine(pack: StickerPack) {
    database.value
        .stickerPackDao()!!
        .updateStickerPack(pack)
}
