// Stands in for the image cropper's view (com.theartofdev.edmodo.cropper.CropImageView, a modified
// fork of Android-Image-Cropper that is not served). A small working view: it shows the image, keeps
// a crop rectangle in image pixels (null: the whole image), rotates and flips, and crops to the
// rectangle, reporting to the listeners the callers set. The overlay and shape settings are not
// drawn, but a crop takes the shape: an oval, or the shape overlay's outline (SHAPE1); outside it
// the result is transparent.
package com.theartofdev.edmodo.cropper

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.OvalShape
import android.graphics.Matrix
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.net.Uri
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView

class CropImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    enum class RequestSizeOptions { NONE, SAMPLING, RESIZE_INSIDE, RESIZE_FIT, RESIZE_EXACT }

    enum class CropShape { RECTANGLE, OVAL, SHAPE1 }

    fun interface OnSetImageUriCompleteListener {
        fun onSetImageUriComplete(view: CropImageView, uri: Uri, error: Exception?)
    }

    fun interface OnCropImageCompleteListener {
        fun onCropImageComplete(view: CropImageView, result: CropResult)
    }

    /** The outcome of a crop: the cropped bitmap, or the error that stopped it. */
    class CropResult(val bitmap: Bitmap?, val error: Exception?, val cropRect: Rect?)

    private val imageView = ImageView(context).also { addView(it, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)) }
    private var bitmap: Bitmap? = null
    private var setImageUriCompleteListener: OnSetImageUriCompleteListener? = null
    private var cropImageCompleteListener: OnCropImageCompleteListener? = null

    var isMultiTouchEnabled = false
    private var shape = CropShape.RECTANGLE
    private var fixedAspectRatio = false
    private var showCropOverlay = true
    private var overlay: Drawable? = null

    val cropShape: CropShape
        get() = shape

    /** The crop window in image pixels; null means the whole image. */
    var cropRect: Rect? = null

    val wholeImageRect: Rect
        get() = Rect(0, 0, bitmap?.width ?: 0, bitmap?.height ?: 0)

    fun setOnSetImageUriCompleteListener(listener: OnSetImageUriCompleteListener?) {
        setImageUriCompleteListener = listener
    }

    fun setOnCropImageCompleteListener(listener: OnCropImageCompleteListener?) {
        cropImageCompleteListener = listener
    }

    fun setCropShape(cropShape: CropShape) {
        shape = cropShape
    }

    fun setShowCropOverlay(show: Boolean) {
        showCropOverlay = show
    }

    fun setFixedAspectRatio(fixed: Boolean) {
        fixedAspectRatio = fixed
    }

    fun setOverlayDrawable(drawable: Drawable?) {
        overlay = drawable
    }

    fun setImageBitmap(bitmap: Bitmap?) {
        this.bitmap = bitmap
        cropRect = null
        imageView.setImageBitmap(bitmap)
    }

    /** Reads the image on the calling thread, then tells the listener on the next main-loop turn. */
    fun setImageUriAsync(uri: Uri) {
        var error: Exception? = null
        try {
            setImageBitmap(context.contentResolver.openInputStream(uri)!!.use { BitmapFactory.decodeStream(it) })
        } catch (e: Exception) {
            error = e
        }
        post { setImageUriCompleteListener?.onSetImageUriComplete(this, uri, error) }
    }

    fun rotateImage(degrees: Int) = transform(Matrix().apply { postRotate(degrees.toFloat()) })

    fun flipImageHorizontally() = transform(Matrix().apply { postScale(-1f, 1f) })

    fun flipImageVertically() = transform(Matrix().apply { postScale(1f, -1f) })

    private fun transform(matrix: Matrix) {
        val source = bitmap ?: return
        setImageBitmap(Bitmap.createBitmap(source, 0, 0, source.width, source.height, matrix, true))
    }

    /** Crops to the crop window at full size and reports the result. */
    fun getCroppedImageAsync() = getCroppedImageAsync(0, 0, RequestSizeOptions.NONE)

    /** Crops to the crop window (scaled down to fit reqWidth x reqHeight when both are set) and reports the result. */
    fun getCroppedImageAsync(reqWidth: Int, reqHeight: Int, options: RequestSizeOptions) {
        var result: Bitmap? = null
        var error: Exception? = null
        val rect = cropRect ?: wholeImageRect
        try {
            val source = bitmap
            if (source != null && rect.width() > 0 && rect.height() > 0) {
                result = Bitmap.createBitmap(source, rect.left, rect.top, rect.width(), rect.height())
                if (options != RequestSizeOptions.NONE && reqWidth > 0 && reqHeight > 0 &&
                    (result.width > reqWidth || result.height > reqHeight)) {
                    val scale = minOf(reqWidth.toFloat() / result.width, reqHeight.toFloat() / result.height)
                    result = Bitmap.createScaledBitmap(result, (result.width * scale).toInt().coerceAtLeast(1), (result.height * scale).toInt().coerceAtLeast(1), true)
                }
                result = toShape(result!!)
            }
        } catch (e: Exception) {
            error = e
        }
        val cropResult = CropResult(result, error, rect)
        post { cropImageCompleteListener?.onCropImageComplete(this, cropResult) }
    }

    /** The crop cut to its shape: what lies outside the oval or the shape overlay becomes transparent. */
    private fun toShape(source: Bitmap): Bitmap {
        val mask = when (shape) {
            CropShape.OVAL -> ShapeDrawable(OvalShape())
            CropShape.SHAPE1 -> overlay?.constantState?.newDrawable()?.mutate()?.apply { setTintList(null) } ?: return source
            CropShape.RECTANGLE -> return source
        }
        val result = Bitmap.createBitmap(source.width, source.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(result)
        mask.setBounds(0, 0, source.width, source.height)
        mask.draw(canvas)
        canvas.drawBitmap(source, 0f, 0f, Paint().apply { xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN) })
        return result
    }
}
