/*
 * Crops the fragment's original bitmap with its AdjustCroppingView and saves the result through
 * the fragment. It returns the saved Uri, or null when any step throws, including out-of-memory
 * errors.
 */
package app.stickers.ui

import android.net.Uri
import stickers.network.frg.CropAdjustFragment
import stickers.network.maker.views.AdjustCroppingView

class CropBitmapCoroutine(
    private val fragment: CropAdjustFragment
) {
    suspend fun invokeSuspend(): Uri? {
        return try {
            val cropView = fragment.binding!!.imgPhotoEditorSticker as AdjustCroppingView
            val bitmap = cropView.orgBitmap
            try {
                val uri = fragment.saveBitmapToUri(cropView.crop(bitmap))
                // The bitmap is recycled only after a successful save, and left untouched on
                // failure.
                bitmap.recycle()
                uri
            } catch (e: Exception) {
                null
            } catch (e: OutOfMemoryError) {
                null
            }
        } catch (t: Throwable) {
            null
        }
    }
}
