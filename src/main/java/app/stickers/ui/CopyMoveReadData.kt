/*
 * Loads the packs matching the view model's sticker (the animated or static query, keyed by its
 * packId) from the DAO, stores them on the fragment, submits them to the packs adapter, then shows
 * the content view.
 */
package app.stickers.ui

import android.view.View
import stickers.network.frg.CopyMoveStickerFragment

class CopyMoveReadData(private val fragment: CopyMoveStickerFragment) {

    suspend fun readData() {
        val sticker = fragment.getViewModel().sticker
        fragment.stickerPacks = if (sticker.animated) {
            fragment.database.stickerDao().getAnimatedStickerPacksPage(sticker.packId)
        } else {
            fragment.database.stickerDao().getStickerPacksPage(sticker.packId)
        }
        fragment.packsAdapter.submitList(fragment.stickerPacks)
        fragment.binding!!.contentView.visibility = View.VISIBLE
    }

}
