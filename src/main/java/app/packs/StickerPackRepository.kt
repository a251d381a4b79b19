package app.packs

/**
 * The screens' access to the packs and stickers of StickersAppDatabase.
 */
class StickerPackRepository(val stickerDao: StickerDao) {
    /** Deletes the pack's sticker stored under this file name, if there is one. */
    suspend fun removeSticker(packId: String, fileName: String) {
        stickerDao.getPackSticker(packId, fileName)?.let { stickerDao.deleteSticker(it) }
    }
}
