package app.editor

import android.os.Bundle

suspend fun StickersListFragment.downloadStickers(stickersListArgs: Bundle?) {
        val dao = databaseLazy.value.stickerDao()
        if (dao != null) {
            // A missing bundle or key makes toString() produce the text "null", and that text is
            // then used as the identifier.
            val packageID = stickersListArgs?.getString(
                StickersListFragment.PACKAGE_ID
            ).toString()
            // the finished download is remembered, so the collection lists its stickers next time
            dao.getCollection(packageID)?.let { dao.insertStickersCollections(listOf(it.copy(isDownloaded = true))) }
        }

}
