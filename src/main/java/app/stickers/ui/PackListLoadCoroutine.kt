/*
 * Loads one page of sticker packs from the DAO on the caller's dispatcher, then switches to Main
 * to show them.
 */
package app.stickers.ui

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import stickers.network.frg.ChooseBottomPackFragment
import stickers.network.util.Actions

suspend fun ChooseBottomPackFragment.PackListLoadCoroutine() {
    // Page size shrinks as more sticker URIs are passed: 3 URIs give 30 - 2 = 28, a null list
    // gives 30, and an empty list gives 30 - (-1) = 31.
    val itemCount = 30 - (getArgs().stickersUris?.size?.minus(1) ?: 0)

    val stickerPackList = when {
        // Adding or copying an animated sticker lists only animated packs; these actions require
        // getArgs().st to be set.
        getArgs().action == Actions.ADD_TO || getArgs().action == Actions.COPY -> {
            val sticker = getArgs().st!!

            if (sticker.animated) {
                database.stickerDao().getAnimatedStickerPacksPage(
                    itemCount = itemCount
                )
            } else {
                database.stickerDao().getStickerPacksPage(
                    itemCount = itemCount
                )
            }
        }

        else -> database.stickerDao().getStickerPacksPage(
            itemCount = itemCount
        )
    }

    // The list is handed to the UI code only on Main, because PackListUiCoroutine touches views
    // and the adapter.
    withContext(Dispatchers.Main) {
        PackListUiCoroutine(stickerPackList)
    }
}
