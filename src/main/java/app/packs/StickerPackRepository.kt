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

    /**
     * Writes the sticker's row again: the favourite toggles. insertSticker replaces a row only by
     * its id, so the stored row's id is taken first (a feed sticker carries 0, which would add a
     * second row); a sticker not stored yet gets 0, a new row.
     */
    suspend fun updateSticker(sticker: Sticker) {
        keepStoredId(sticker)
        stickerDao.insertSticker(sticker)
    }

    /** Gives the sticker the id of its stored row (same pack and file name), or 0 when there is none. */
    suspend fun keepStoredId(sticker: Sticker) {
        sticker.id = stickerDao.getPackSticker(sticker.packId, sticker.fileName)?.id ?: 0
    }
}
