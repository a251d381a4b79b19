/*
 * Writes the negation of the item's favorite flag with the current date, then notifies the
 * favorites view model.
 */
package app.stickers.ui

import java.util.Date
import stickers.network.data.Sticker
import stickers.network.frg.FavStickersFragment

suspend fun FavStickersFragment.removeFavorite(position: Int) {
    val item = adapter.getItem(position) as Sticker
    val favorite = !item.isFavorite
    database.stickerDao().setFavorite(favorite, item.packId, item.fileName, Date())
    favViewModel.onFavoriteChanged()
}
