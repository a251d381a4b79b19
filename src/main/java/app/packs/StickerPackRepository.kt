package app.packs

/**
 * The screens' access to the packs and stickers of StickersAppDatabase.
 */
class StickerPackRepository(val stickerDao: StickerDao)
