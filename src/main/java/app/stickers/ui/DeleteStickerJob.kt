package app.stickers.ui

import stickers.network.frg.MyStickerDetailsFragment
import stickers.network.util2.PacksManager

internal suspend fun deleteStickerJob(myStickerDetailsFragment: MyStickerDetailsFragment) : Boolean {
    return try {
        // A fragment with no context reports success without deleting anything.
        val context = myStickerDetailsFragment.context ?: return true
        val packId = myStickerDetailsFragment.args.sticker.packId
        val fileName = myStickerDetailsFragment.args.sticker.fileName
        // Steps run in order: file, sticker record, the pack's count, then the pack is re-read. Any throw, such as a
        // null fileName or dao, returns false.
        PacksManager.deletePackFile(context,packId,fileName!!)
        val stickerDao = myStickerDetailsFragment.db.stickerDao()
        stickerDao.deleteSticker(myStickerDetailsFragment.args.sticker)
        stickerDao.updatePackStickersCount(packId)
        val stickerPack = myStickerDetailsFragment.db.stickerDao().getStickerPackById(myStickerDetailsFragment.args.sticker.packId)
        // A pack with stickers left is synced; an empty one has its record updated and its
        // directory removed.
        if (stickerPack.stickersCount!=0.toLong()) {
            PacksManager.syncPack(stickerPack.identifier,context)
        } else {
            myStickerDetailsFragment.db.stickerDao().updateStickerPack(stickerPack)
            PacksManager.deletePackDirectory(context, stickerPack.identifier)
        }
        true
    } catch (t: Throwable) {
        false
    }
}
