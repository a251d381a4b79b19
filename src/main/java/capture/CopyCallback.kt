package capture

import android.graphics.Bitmap

/** The result of a PixelCopy of a view. */
interface CopyCallback {
    fun onCopySuccess(bitmap: Bitmap)
    fun onCopyError()
}
