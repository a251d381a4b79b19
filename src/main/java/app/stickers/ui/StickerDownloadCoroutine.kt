/*
 * Shows a progress dialog and downloads the sticker file on the IO dispatcher. It then hands the
 * file, or null, to ShowDownloadedFileCoroutine on the main thread, which also dismisses that
 * dialog.
 */
package app.stickers.ui

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import stickers.network.frg.StickerDetailsFragment

class StickerDownloadCoroutine(private val fragment: StickerDetailsFragment) {

    suspend fun invokeSuspend() {
        StickerDetailsFragment.showProgressDialog(fragment)
        val file = withContext(Dispatchers.IO) {
            DownloadStickerFileCoroutine(fragment).invokeSuspend()
        }
        withContext(Dispatchers.Main) {
            ShowDownloadedFileCoroutine(fragment, file).invokeSuspend()
        }
    }
}
