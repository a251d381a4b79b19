package stickers.network.maker.views

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

/**
 * Manual (lasso) crop of the crop screen: shows a screenshot of the crop view at its own size, the
 * user draws around the part to keep, and on lifting the finger the listener gets that part (the
 * rest transparent), or null when the trace encloses nothing.
 */
class ManualCropView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    private var bitmap: Bitmap? = null
    private var listener: ((Bitmap?) -> Unit)? = null
    private var touchEnabled = false
    private val path = Path()
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = 3 * resources.displayMetrics.density
        color = Color.WHITE
    }

    fun setBitmap(bitmap: Bitmap?) {
        this.bitmap = bitmap
        invalidate()
    }

    /** The same as setBitmap, under the name the crop screen's observer piece uses. */
    fun setOriginalBitmap(bitmap: Bitmap) = setBitmap(bitmap)

    fun setManualCropListener(listener: (Bitmap?) -> Unit) {
        this.listener = listener
    }

    fun setTouchEnabled(enabled: Boolean) {
        touchEnabled = enabled
    }

    fun reset() {
        path.reset()
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        bitmap?.let { canvas.drawBitmap(it, 0f, 0f, null) }
        canvas.drawPath(path, paint)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!touchEnabled) return false
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> path.apply { reset(); moveTo(event.x, event.y) }
            MotionEvent.ACTION_MOVE -> path.lineTo(event.x, event.y)
            MotionEvent.ACTION_UP -> {
                path.close()
                listener?.invoke(cut())
            }
        }
        invalidate()
        return true
    }

    private fun cut(): Bitmap? {
        val source = bitmap ?: return null
        val bounds = RectF()
        path.computeBounds(bounds, true)
        if (!bounds.intersect(0f, 0f, source.width.toFloat(), source.height.toFloat()) || bounds.width() < 1 || bounds.height() < 1) return null
        val result = Bitmap.createBitmap(bounds.width().toInt(), bounds.height().toInt(), Bitmap.Config.ARGB_8888)
        val canvas = Canvas(result)
        canvas.translate(-bounds.left, -bounds.top)
        canvas.drawPath(path, Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.BLACK })
        canvas.drawBitmap(source, 0f, 0f, Paint().apply { xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN) })
        return result
    }
}
