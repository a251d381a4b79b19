package stickers.network.maker.views

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.net.Uri
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.fragment.app.Fragment
import editor.CropStep
import java.util.Stack

/**
 * The crop-adjust view: shows the cut-out and lets the user erase parts of it or restore them with
 * a round brush. Strokes are kept in image pixels on an undo stack; crop() applies them to a bitmap.
 */
class AdjustCroppingView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    lateinit var orgBitmap: Bitmap
    @JvmField val undoStack = Stack<CropStep>()
    @JvmField val redoStack = Stack<CropStep>()
    var isAutoErase = true
    /** Brush width in dp. */
    var imgMinimalSize = 20
    private var brushDrawingMode = true
    private var loadImageListener: (() -> Unit)? = null
    private val toView = Matrix()
    private val toImage = Matrix()
    private var current: CropStep? = null
    /** Told after each stroke, undo and redo (the screen enables its undo button from it). */
    var stepsListener: (() -> Unit)? = null

    fun setLoadImageListener(listener: () -> Unit) {
        loadImageListener = listener
    }

    /** Reads the image from uri on the calling thread, then tells the listener. */
    fun loadImage(uri: Uri, fragment: Fragment) {
        fragment.requireContext().contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) }?.let { setOriginalBitmap(it) }
        loadImageListener?.invoke()
    }

    fun setOriginalBitmap(bitmap: Bitmap) {
        orgBitmap = bitmap
        undoStack.clear()
        redoStack.clear()
        requestLayout()
        invalidate()
    }

    fun setBrushSize(dp: Float) {
        imgMinimalSize = dp.toInt()
    }

    fun setBrushDrawingMode(enabled: Boolean) {
        brushDrawingMode = enabled
    }

    fun undoLasso() {
        if (!undoStack.empty()) redoStack.push(undoStack.pop())
        invalidate()
        stepsListener?.invoke()
    }

    fun redoLasso() {
        if (!redoStack.empty()) undoStack.push(redoStack.pop())
        invalidate()
        stepsListener?.invoke()
    }

    /** The bitmap with the erased parts made transparent. */
    fun crop(bitmap: Bitmap): Bitmap {
        val result = bitmap.copy(Bitmap.Config.ARGB_8888, true)
        val mask = Bitmap.createBitmap(bitmap.width, bitmap.height, Bitmap.Config.ARGB_8888)
        val maskCanvas = Canvas(mask)
        maskCanvas.drawColor(0xFF000000.toInt())
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.STROKE
            strokeCap = Paint.Cap.ROUND
            strokeJoin = Paint.Join.ROUND
        }
        for (step in undoStack) {
            paint.strokeWidth = step.width
            paint.xfermode = if (step.erase) PorterDuffXfermode(PorterDuff.Mode.CLEAR) else null
            paint.color = 0xFF000000.toInt()
            maskCanvas.drawPath(step.path, paint)
        }
        Canvas(result).drawBitmap(mask, 0f, 0f, Paint().apply { xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_IN) })
        return result
    }

    /** The image fitted and centred in the view; false while there is no image or no size yet. */
    private fun fit(): Boolean {
        if (!::orgBitmap.isInitialized || width == 0 || height == 0) return false
        val scale = minOf(width.toFloat() / orgBitmap.width, height.toFloat() / orgBitmap.height)
        toView.setScale(scale, scale)
        toView.postTranslate((width - orgBitmap.width * scale) / 2f, (height - orgBitmap.height * scale) / 2f)
        toView.invert(toImage)
        return true
    }

    override fun onDraw(canvas: Canvas) {
        if (fit()) canvas.drawBitmap(crop(orgBitmap), toView, null)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!brushDrawingMode || !fit()) return false
        val point = floatArrayOf(event.x, event.y)
        toImage.mapPoints(point)
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                val brush = imgMinimalSize * resources.displayMetrics.density * toImage.mapRadius(1f)
                current = CropStep(Path().apply { moveTo(point[0], point[1]) }, brush, isAutoErase).also { undoStack.push(it) }
                redoStack.clear()
            }
            MotionEvent.ACTION_MOVE -> current?.path?.lineTo(point[0], point[1])
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> current = null.also { stepsListener?.invoke() }
        }
        invalidate()
        return true
    }
}
