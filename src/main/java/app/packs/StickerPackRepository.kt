package app.packs

import stickers.network.data.Sticker

/**
 * The screens' access to the packs and stickers of StickersAppDatabase.
 */
class StickerPackRepository(val stickerDao: StickerDao) {
    /** Deletes the pack's sticker stored under this file name, if there is one. */
    suspend fun removeSticker(packId: String, fileName: String) {
        stickerDao.getPackSticker(packId, fileName)?.let { stickerDao.deleteSticker(it) }
    }

    /** Writes the sticker's row again (insertSticker replaces it): the favourite toggles. */
    suspend fun updateSticker(sticker: Sticker) = stickerDao.insertSticker(sticker)
}
