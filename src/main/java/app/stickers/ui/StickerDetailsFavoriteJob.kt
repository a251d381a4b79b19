/*
 * Syncs the sticker's favorite flag with the database: on IO it looks the sticker up by file name
 * and pack id, records whether a row exists, then refreshes the like button on main.
 */
package app.stickers.ui

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import stickers.network.frg.StickerDetailsFragment

class StickerDetailsFavoriteJob(
    private val fragment: StickerDetailsFragment
) {

    suspend fun run() {
        withContext(Dispatchers.IO) {
            val result = fragment.database.stickerDao()
                .getSticker(fragment.navArgs.st.fileName, fragment.navArgs.st.packId)
            fragment.navArgs.st.isFavorite = result != null
            withContext(Dispatchers.Main) {
                fragment.updateLikeButton(fragment.navArgs.st.isFavorite)
            }

        }
    }


}
