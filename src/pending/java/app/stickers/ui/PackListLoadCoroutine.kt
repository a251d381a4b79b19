package app.stickers.ui

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import stickers.network.frg.ChooseBottomPackFragment
import stickers.network.util.Actions

suspend fun ChooseBottomPackFragment.PackListLoadCoroutine() {
    // The page size shrinks by one per extra URI: null or one URI gives 30, three URIs give 28.
    val itemCount = 30 - (args.uris?.size?.minus(1) ?: 0)

    val stickerPackList = when {
        // Adding or copying an animated sticker lists only animated packs; these actions require
        // args.sticker to be set.
        args.action == Actions.ADD_TO || args.action == Actions.COPY -> {
            val sticker = args.sticker!!

            if (sticker.animated) {
                database.getStickerDao()!!.getAnimatedStickerPacksPage(
                    itemCount = itemCount
                )
            } else {
                database.getStickerDao()!!.getStickerPacksPage(
                    itemCount = itemCount
                )
            }
        }

        else -> database.getStickerDao()!!.getStickerPacksPage(
            itemCount = itemCount
        )
    }

    withContext(Dispatchers.Main) {
        PackListUiCoroutine(stickerPackList)
    }
}
