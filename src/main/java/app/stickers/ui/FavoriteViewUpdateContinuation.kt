/*
 * Shows the sticker's stored favorite flag on the fragment's like button.
 */
package app.stickers.ui

import stickers.network.frg.StickerDetailsFragment

fun updateFavoriteView(stickerDetailsFragment: StickerDetailsFragment) {
    stickerDetailsFragment.updateLikeButton(
        stickerDetailsFragment.navArgs.st.isFavorite
    )
}
