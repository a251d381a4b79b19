/*
 * Runs the crop-and-save on the IO dispatcher. If a Uri comes back, it packs the Uri with the view
 * model's action and sticker pack into a StickerActionResponse and sends that as the fragment
 * result.
 */
package app.stickers.ui

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import stickers.network.data.StickerActionResponse
import stickers.network.frg.CropAdjustFragment
import stickers.network.util.FragmentResultSender

class CropConfirmCoroutine(
    private val fragment: CropAdjustFragment
) {
    suspend fun invokeSuspend() {
        val uri = withContext(Dispatchers.IO) {
            CropBitmapCoroutine(fragment).invokeSuspend()
        }
        // A null Uri sends nothing and leaves the dialog open.
        if (uri != null) {
            val response = StickerActionResponse(
                fragment.adjustViewModel.action,
                uri,
                fragment.adjustViewModel.stickerPack,
                null,
                null
            )
            fragment.dialog?.dismiss()
            FragmentResultSender.from(fragment).send(response)
        }
    }
}
