package capture

import android.graphics.Bitmap
import android.os.HandlerThread
import android.view.PixelCopy

/** Hands the copied bitmap (or the failure) to the callback and stops the copy thread. */
class PixelCopyListener(
    private val callback: CopyCallback,
    private val bitmap: Bitmap,
    private val handlerThread: HandlerThread
) : PixelCopy.OnPixelCopyFinishedListener {
    override fun onPixelCopyFinished(copyResult: Int) {
        if (copyResult == PixelCopy.SUCCESS) callback.onCopySuccess(bitmap) else callback.onCopyError()
        handlerThread.quitSafely()
    }
}
