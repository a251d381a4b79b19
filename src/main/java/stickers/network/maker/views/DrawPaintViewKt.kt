/*
 * A drawing view that turns a finger gesture into a closed outline and stores it in an off-screen
 * bitmap, which onDraw copies to the screen. onSizeChanged or resetCanvas must create that bitmap
 * before the first draw. Each gesture also goes to the ChooseActivity set through
 * setTouchListener. That activity records the first touch and the move points, shows its magnifier
 * and, on lift, posts a CropRunnable. Each segment is drawn twice: first as a solid white stroke,
 * then as a dashed stroke in drawColor on top.
 */
package stickers.network.maker.views

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.graphics.Rect
import android.os.Build
import android.text.TextPaint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.content.Context
import core.common.Analytics
import core.common.crop.CropRunnable
import core.common.crop.listener.TouchListener
import stickers.network.R
import stickers.network.maker.ChooseActivity

class DrawPaintViewKt(context: Context, set: AttributeSet?) : View(context, set) {
    private lateinit var extraCanvas: Canvas
    /**
     * Holds the committed strokes. It is replaced and recycled in resetCanvas and onSizeChanged,
     * and sized to the view.
     */
    private lateinit var extraBitmap: Bitmap
    private var touchX = 0f
    private var touchY = 0f
    /**
     * The last point added to the path. It serves as the control point of the next curve.
     */
    private var prevX = 0f
    private var prevY = 0f
    var ctr = 0
    private lateinit var touchListener: TouchListener
    /**
     * Widths in pixels scale with densityDpi, truncated. At 480 dpi, small is 5 and large is 8.
     */
    private val smallStroke = (resources.displayMetrics.densityDpi / 90f).toInt()
    private val largeStroke = (resources.displayMetrics.densityDpi / 60f).toInt()
    /**
     * The dash and gap lengths scale with density. At 480 dpi the pattern is about 17 px on and 28
     * px off.
     */
    val dashEffect = DashPathEffect(floatArrayOf(resources.displayMetrics.densityDpi / 28f, resources.displayMetrics.densityDpi / 17f), 0f)
    var touchEnabled = true
    private val touchSlop: Int = ViewConfiguration.get(context).scaledTouchSlop
    /**
     * Read again on each ACTION_DOWN, so a new value applies from the next stroke.
     */
    var drawColor =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            resources.getColor(R.color.goldenrod, null)
        else
            @Suppress("DEPRECATION")
            resources.getColor(R.color.goldenrod)
    var drawPath: Path = Path()
    private val drawPaint = Paint().apply {
        color = drawColor
        // Smooths out edges of what is drawn without affecting shape.
        isAntiAlias = true
        // Dithering affects how colors with higher-precision than the device are down-sampled.
        isDither = true
        style = Paint.Style.STROKE // default: FILL
        strokeJoin = Paint.Join.ROUND // default: MITER
        strokeCap = Paint.Cap.ROUND // default: BUTT
        strokeWidth = largeStroke.toFloat() // default: Hairline-width (really thin)
        pathEffect = dashEffect
    }

    private val eraserPaint = Paint().apply {
        color = Color.WHITE
        // Smooths out edges of what is drawn without affecting shape.
        isAntiAlias = true
        // Dithering affects how colors with higher-precision than the device are down-sampled.
        isDither = true
        style = Paint.Style.STROKE // default: FILL
        strokeJoin = Paint.Join.ROUND // default: MITER
        strokeCap = Paint.Cap.ROUND // default: BUTT
        strokeWidth = smallStroke.toFloat() // default: Hairline-width (really thin)
    }

    init {
        TextPaint().textSize = 46f
    }

    fun setTouchListener(p: TouchListener) {
        touchListener = p
    }

    /**
     * Clears the path and strokes by allocating a fresh bitmap at the current size, then
     * re-enables touch. The view must already have a nonzero size.
     */
    fun resetCanvas() {
        drawPath.reset()
        if (::extraBitmap.isInitialized) extraBitmap.recycle()
        extraBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        extraCanvas = Canvas(extraBitmap)
        touchEnabled = true
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.drawBitmap(extraBitmap, 0f, 0f, null)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        if (::extraBitmap.isInitialized) extraBitmap.recycle()
        extraBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        extraCanvas = Canvas(extraBitmap)
        val inset = 40
        Rect(inset, inset, width - inset, height - inset)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        touchX = event.x
        touchY = event.y
        // When disabled, the event is not consumed and the path is left untouched.
        if (touchEnabled) {
            // Keep the parent from intercepting the gesture.
            parent.requestDisallowInterceptTouchEvent(true)
            // A precondition: setTouchListener must have been called with a ChooseActivity. The
            // cast sits outside the try, so a failure here is not caught.
            val activity = touchListener as ChooseActivity
            try {
                // A null previewView throws here. The catch below resets the preview and calls
                // manualClick.
                if (activity.previewView!!.touchEnabled) {
                    val x = event.x
                    val y = event.y
                    // Only the first point of an empty list is recorded, so the start of the
                    // gesture is kept until the activity clears these lists.
                    if (activity.scaleFactors.isEmpty()) {
                        activity.scaleFactors.add(x)
                        activity.offsets.add(y)
                    }
                    when (event.action) {
                        // MotionEvent reported that the finger dragged along the screen.
                        MotionEvent.ACTION_MOVE -> {
                            activity.points.add(PointF(x, y))
                            // The magnifier needs API 29 or higher.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) activity.magnifier?.show(event.x, event.y, 50f, 50f)
                        }
                        // MotionEvent reported that the finger is no longer touching the screen.
                        MotionEvent.ACTION_UP -> {
                            Analytics.logString("getCropShape", activity.cropView.getCropShape().toString())
                            // After lift, the crop work runs 100 ms later on previewView.
                            activity.previewView?.postDelayed(
                                CropRunnable(activity),
                                100
                            )
                        }
                    }
                }
            } catch (e: Exception) {
                activity.previewView?.resetCanvas()
                activity.manualClick(null)
                e.printStackTrace()
            }

            // The local drawing runs whether or not the activity branch ran or failed.
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    // Reset drawing state
                    drawPath.reset()
                    drawPath.moveTo(touchX, touchY)
                    prevX = touchX
                    prevY = touchY
                    drawPaint.color = drawColor
                    // Both widths are recomputed per stroke. At 480 dpi the white stroke is 8 and
                    // the dashed one is 12.
                    eraserPaint.strokeWidth =( resources.displayMetrics.densityDpi / 60f).toInt().toFloat()
                    drawPaint.strokeWidth = (resources.displayMetrics.densityDpi / 40f).toInt().toFloat()
                    Analytics.logNumber("w", drawPaint.strokeWidth)
                    Analytics.logNumber("densityDpi", resources.displayMetrics.densityDpi)
                }
                MotionEvent.ACTION_MOVE -> {
                    val dx = Math.abs(touchX - prevX)
                    val dy = Math.abs(touchY - prevY)
                    // A segment is added only once either axis moves at least touchSlop. For
                    // example, with a slop of 16, a move of (10, 12) is skipped and prev stays
                    // put, so the distance keeps adding up.
                    if (dx >= touchSlop || dy >= touchSlop) {
                        // quadTo() adds a quadratic bezier from the last point,
                        // approaching the control point (x1,y1), and ending at (x2,y2).
                        drawPath.quadTo(prevX, prevY, (touchX + prevX) / 2, (touchY + prevY) / 2)
                        prevX = touchX
                        prevY = touchY
                        // The whole path is drawn over the bitmap each time, not just the new
                        // segment.
                        extraCanvas.drawPath(drawPath, eraserPaint)
                        extraCanvas.drawPath(drawPath, drawPaint)
                    }
                    invalidate()
                }
                MotionEvent.ACTION_UP -> {
                    // Close the contour and commit it to the bitmap
                    drawPath.close()
                    extraCanvas.drawPath(drawPath, eraserPaint)
                    extraCanvas.drawPath(drawPath, drawPaint)
                    invalidate()
                }
            }
            // The event is consumed so the rest of the gesture keeps arriving here.
            return true
        }
        return false
    }
}
