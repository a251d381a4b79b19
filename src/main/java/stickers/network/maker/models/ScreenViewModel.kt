/*
 * Turns views into bitmaps and hands them to observers through one LiveData. Pictures come three
 * ways: a PixelCopy of the window area under a view, a direct draw of a view onto a canvas
 * (returned to the caller, not published), and ViewBitmapUtils captures of three editor view
 * types. Publishing uses postValue, so any thread may deliver a picture, including the PixelCopy
 * callback thread. If several posts arrive before the main thread runs, observers see only the
 * last one.
 */
package stickers.network.maker.models

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.os.Handler
import android.os.HandlerThread
import android.view.PixelCopy
import android.view.View
import android.view.Window

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import capture.PixelCopyListener
import capture.CopyCallback
import capture.ViewBitmapUtils

import com.theartofdev.edmodo.cropper.CropImageView

import stickers.network.maker.photoeditor.PhotoEditorView
import stickers.network.maker.views.DrawImageDraweeView

import util.SizeUtils

class ScreenViewModel : ViewModel() {
    /**
     * Only this class can publish; outside code reads the pictures through screenshot.
     */
    private val _screenshot = MutableLiveData<Bitmap>()
    val screenshot: LiveData<Bitmap>
        get() = _screenshot

    /** Hands a picture made by a view itself (the crop-adjust view's erased cut-out) to the observers. */
    fun post(bitmap: Bitmap) = _screenshot.postValue(bitmap)

fun copyViewScreenshotIntoBitmap(view: View, window: Window) {
    val callback = object : CopyCallback {
        override fun onCopySuccess(bitmap: Bitmap) {
            _screenshot.postValue(bitmap)
        }

        // On failure nothing is posted, so observers keep the previous picture.
        override fun onCopyError() {
        }
    }
    val bitmap = Bitmap.createBitmap(
            view.width, view.height,
            Bitmap.Config.ARGB_8888)
    // PixelCopy reads from the whole window surface, so the rectangle is in window coordinates. A
    // 300x400 view at (10, 200) gives Rect(10, 200, 310, 600), which matches the bitmap size.
    val locationOfViewInWindow = IntArray(2)
    view.getLocationInWindow(locationOfViewInWindow)
    val x = locationOfViewInWindow[0]
    val y = locationOfViewInWindow[1]
    val rect = Rect(x, y, x + view.width, y + view.height)
    // The copy result is delivered on a dedicated background thread
    val handlerThread = HandlerThread(PixelCopy::class.java.simpleName)
    handlerThread.start()
    PixelCopy.request(
            window, rect, bitmap,
            PixelCopyListener(callback, bitmap, handlerThread),
            Handler(handlerThread.looper)
    )
}

    fun createBitmapFromView(view: View, width: Int, height: Int, mContext: Context): Bitmap {
        var modifiedWidth = width
        var modifiedHeight = height
        // Positive sizes go through SizeUtils.dpToPx and force an exact measure and layout.
        // Otherwise the view's current measured size is used, so the view must already be
        // measured, because Bitmap.createBitmap rejects a zero width or height.
        if (modifiedWidth > 0 && modifiedHeight > 0) {
            view.measure(
                View.MeasureSpec.makeMeasureSpec(SizeUtils.dpToPx(modifiedWidth), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(SizeUtils.dpToPx(modifiedHeight), View.MeasureSpec.EXACTLY)
            )
            view.layout(0, 0, view.measuredWidth, view.measuredHeight)
        }

        val bitmap = Bitmap.createBitmap(view.measuredWidth, view.measuredHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        view.invalidate()

        val drawable = view.background
        // The background drawable, if there is one, is painted first so the view content lands on
        // top of it.
        drawable?.draw(canvas)
        view.draw(canvas)
        return bitmap
    }

    /**
     * Any exception or OutOfMemoryError is swallowed after a gc request, so a failed capture posts
     * nothing. The two overloads below work the same way for their view types.
     */
    fun takeScreenshot(photoEditorView: CropImageView, context: Context) {
        try {
            val bitmap = ViewBitmapUtils.captureView(photoEditorView)
            _screenshot.postValue(bitmap)
        } catch (e: Exception) {
            System.gc()
            e.printStackTrace()
        } catch (e: OutOfMemoryError) {
            System.gc()
            e.printStackTrace()
        }
    }

    fun takeScreenshot(photoEditorView: PhotoEditorView, context: Context) {
        try {
            val bitmap = ViewBitmapUtils.captureView(photoEditorView)
            _screenshot.postValue(bitmap)
        } catch (e: Exception) {
            System.gc()
            e.printStackTrace()
        } catch (e: OutOfMemoryError) {
            System.gc()
            e.printStackTrace()
        }
    }

    fun takeScreenshot(photoEditorView: DrawImageDraweeView, context: Context) {
        try {
            val bitmap = ViewBitmapUtils.captureView(photoEditorView)
            _screenshot.postValue(bitmap)
        } catch (e: Exception) {
            System.gc()
            e.printStackTrace()
        } catch (e: OutOfMemoryError) {
            System.gc()
            e.printStackTrace()
        }
    }

}
