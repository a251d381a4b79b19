/*
 * Shows a magnifying loupe over an image while the user traces a path on it with a finger. Touch
 * events append points to a shared path, record a sample point shifted by the gravity offsets, and
 * invalidate the drawable. The view's drawable callback then marks that the source is a bitmap and
 * maps its bounds. Each draw paints the traced path on the view, then builds a fresh circular
 * loupe bitmap that shows the image and the path scaled around the sample point, and draws it
 * centred on that point.
 */
package stickers.network.maker.views

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.Log
import android.util.TypedValue
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import stickers.app.Analytics
import stickers.network.R

class LoupeView : AppCompatImageView {
    /**
     * Loupe image; it is recycled and built again on every draw while a touch is active.
     */
    lateinit var vBitmap: Bitmap
    private var bitmapDrawn = false
    private var touchX = 0
    private var touchY = 0
    /**
     * Shift added to the raw touch position to get the sample point; it stays 0 until setGravity
     * or setRadius runs.
     */
    private var offsetX = 0
    private var offsetY = 0
    private var touching = false
    /**
     * Off-screen canvas made in onSizeChanged; it receives the closed path when a touch ends.
     */
    private var canvas: Canvas? = null
    private lateinit var canvasBitmap: Bitmap
    private var magnification = 2
    private val matrix = Matrix()
    var colorP = Color.RED
    private var dashPaint: Paint? = null
    private var whitePaint: Paint? = null
    private val bounds = RectF()
    private var dashEffect: DashPathEffect? = null
    // Low nibble selects the vertical placement, high nibble the horizontal one.
    private var gravity = 68
    private var loupeSize = 0
    private val horizontalOffset: Int
    private val verticalOffset: Int
    var drawPath: Path? = null
    private var borderPaint: Paint? = null
    var pPath: Path? = null
    var strokeWidth2 = 0
    var strokeWidth1 = 0

    constructor(context: Context?, attrs: AttributeSet?) : super(context!!, attrs) {
        borderPaint = Paint()
        borderPaint!!.strokeWidth =
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3f, resources.displayMetrics)
        borderPaint!!.style = Paint.Style.STROKE
        borderPaint!!.color = Color.WHITE
        borderPaint!!.alpha = 127
        // Dense screens get thicker lines: at 480 dpi this gives a white width of 5 px and a
        // dashed width of 8 px.
        strokeWidth2 = (resources.displayMetrics.densityDpi / 90.0f).toInt()
        strokeWidth1 = (resources.displayMetrics.densityDpi / 60.0f).toInt()
        drawPath = Path()
        pPath = Path()
        dashPaint = Paint()
        if (colorP != 0) {
            dashPaint!!.color = colorP
        }
        dashPaint!!.isAntiAlias = true
        dashPaint!!.strokeWidth = strokeWidth1.toFloat()
        dashPaint!!.style = Paint.Style.STROKE
        dashPaint!!.strokeJoin = Paint.Join.ROUND
        dashPaint!!.strokeCap = Paint.Cap.ROUND
        whitePaint = Paint()
        whitePaint!!.color = ContextCompat.getColor(getContext(), R.color.white)
        whitePaint!!.isAntiAlias = true
        whitePaint!!.strokeWidth = strokeWidth2.toFloat()
        whitePaint!!.style = Paint.Style.STROKE
        whitePaint!!.strokeCap = Paint.Cap.ROUND
        // Dashes of 15 px drawn, then gaps of 25 px.
        dashEffect =  /* intervals= */DashPathEffect(floatArrayOf(15f, 25f)
        ,  /* phase= */
            0f
        );
        dashPaint!!.pathEffect = dashEffect
        dashPaint!!.color = Color.RED
        dashPaint!!.strokeWidth = strokeWidth1.toFloat()
        whitePaint!!.strokeWidth = strokeWidth2.toFloat()
        loupeSize = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, 150f,
            resources.displayMetrics
        ).toInt()
        horizontalOffset = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, 15f,
            resources.displayMetrics
        ).toInt()
        verticalOffset = horizontalOffset
    }

    fun setMFactor(value: Int) {
        magnification = value
    }

    /**
     * The value is in dp, so at density 2 a radius of 150 becomes a 300 px square loupe bitmap.
     */
    fun setRadius(value: Int) {
        loupeSize =
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value.toFloat(), resources.displayMetrics).toInt()
        setGravity(gravity) // Recalculate the centered offsets with the new loupe size.
    }

    /**
     * Each nibble that matches no case leaves its offset unchanged. For example, with loupeSize
     * 300 and a 30 px offset, vertical value 4 gives offsetY = -(150 + 30) = -180, so the sample
     * point sits 180 px above the finger.
     */
    fun setGravity(value: Int) {
        val verticalGravity = value and 0x0f
        when (verticalGravity) {
            1 -> offsetY = loupeSize / 2 + verticalOffset
            2 -> offsetY = 0
            4 -> offsetY = -(loupeSize / 2 + verticalOffset)
        }
        val horizontalGravity = value and 0xf0
        when (horizontalGravity) {
            16 -> offsetX = loupeSize / 2 + horizontalOffset
            32 -> offsetX = 0
            64 -> offsetX = -(loupeSize / 2 + horizontalOffset)
        }
        gravity = value
    }

    /**
     * Runs when onTouchEvent calls invalidateSelf on the drawable; onDraw only zooms once this has
     * seen a BitmapDrawable.
     */
    override fun invalidateDrawable(drawable: Drawable) {
        if (drawable is BitmapDrawable) {
            bitmapDrawn = true
            val imageViewMatrix = imageMatrix
            bounds.set(drawable.bounds)
            imageViewMatrix.mapRect(bounds)
        }
        super.invalidateDrawable(drawable)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The path and loupe appear only during a touch; the path itself lives in view
        // coordinates.
        if (!touching) {
            return
        }
        canvas.drawPath(drawPath!!, whitePaint!!)
        canvas.drawPath(drawPath!!, dashPaint!!)
        if (!bitmapDrawn) {
            Log.w(
                "LoupeView",
                "In order to get zoom in your images the src image should be a Bitmap"
            )
            return
        }
        try {
            // Frees the previous frame's loupe before allocating a new one, so one loupe bitmap is
            // live at a time.
            if (::vBitmap.isInitialized) {
                vBitmap.recycle()
            }
            vBitmap = Bitmap.createBitmap(loupeSize, loupeSize, Bitmap.Config.ARGB_8888)
            val canvasLoupe = Canvas(vBitmap)
            matrix.reset()
            // Match the drawable in the image view
            matrix.postConcat(imageMatrix)
            matrix.postScale(magnification.toFloat(), magnification.toFloat(), touchX.toFloat(), touchY.toFloat())
            // The sample point stays fixed under the scale and then moves to the loupe centre. For
            // example, with touch (400,500), loupeSize 300 and magnification 2, the shift is
            // (-250,-350), giving (150,150).
            matrix.postTranslate(
                -(touchX - loupeSize / 2).toFloat(),
                -(touchY - loupeSize / 2).toFloat()
            ) // Sample from the touch point
            pPath!!.lineTo(
                (touchX - loupeSize / 2).toFloat(),
                (touchY - loupeSize / 2).toFloat()
            )
            val paint = Paint()
            paint.isAntiAlias = true
            canvasLoupe.drawARGB(0, 0, 0, 0)
            paint.color = Color.BLACK
            // The black disc of radius loupeSize/4 is the mask; SRC_IN below keeps the image only
            // where this disc is opaque.
            canvasLoupe.drawCircle(
                loupeSize.toFloat() / 2,
                loupeSize / 2.toFloat(),
                loupeSize.toFloat() / 4,
                paint
            )
            paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
            var ddd = getDrawable() as BitmapDrawable
            //draw drawable
            canvasLoupe.drawBitmap(
                ddd.bitmap,
                matrix,
                paint
            )
            // Uses the same scale and shift as the image but without the image matrix, because
            // drawPath already holds view coordinates.
            val pathMatrix = Matrix()
            pathMatrix.setScale(magnification.toFloat(), magnification.toFloat(), touchX.toFloat(), touchY.toFloat())
            pathMatrix.postTranslate(-(touchX - loupeSize / 2).toFloat(), -(touchY - loupeSize / 2).toFloat())
            val newDrawPath = Path()
            newDrawPath.addPath(drawPath!!, pathMatrix)
            // Records the loupe size, the loupe's left edge and the disc radius on every frame.
            Analytics.logInt("mLoupeRadius", loupeSize)
            Analytics.logFloat("px", (touchX - loupeSize / 2).toFloat())
            Analytics.logInt("offset x", loupeSize / 4)
            // SRC_IN keeps the magnified strokes inside the disc; the modes are cleared afterward
            // because these paints also draw straight onto the view.
            whitePaint!!.setXfermode(PorterDuffXfermode(PorterDuff.Mode.SRC_IN))
            dashPaint!!.setXfermode(PorterDuffXfermode(PorterDuff.Mode.SRC_IN))
            canvasLoupe.drawPath(newDrawPath, whitePaint!!)
            canvasLoupe.drawPath(newDrawPath, dashPaint!!)
            whitePaint!!.setXfermode(null)
            dashPaint!!.setXfermode(null)
            val xorPaint = Paint()
            xorPaint.style = Paint.Style.FILL
            xorPaint.color = Color.WHITE
            // draw border
            canvasLoupe.drawCircle(
                loupeSize / 2f,
                loupeSize / 2f,
                loupeSize / 4f,
                borderPaint!!
            )
            // A 10 px white dot marks the exact sample point.
            canvasLoupe.drawCircle(
                loupeSize / 2f,
                loupeSize / 2f,
                10f,
                xorPaint
            )
            // Draw the loupe bitmap onto the view, centred on the sample point.
            canvas.drawBitmap(vBitmap, (touchX - loupeSize / 2).toFloat(), (touchY - loupeSize / 2).toFloat(), null)
        } catch (exe: Exception) {
            exe.printStackTrace()
        }
    }

    override fun onSizeChanged(newWidth: Int, newHeight: Int, oldWidth: Int, oldHeight: Int) {
        super.onSizeChanged(newWidth, newHeight, oldWidth, oldHeight)
        var W = newWidth
        var H = newHeight
        // Bitmap.createBitmap rejects non-positive sizes, so a 0 width or height falls back to
        // 100.
        if (newWidth <= 0) W = 100
        if (newHeight <= 0) H = 100
        Analytics.logInt("W", W)
        Analytics.logInt("H", H)
        canvasBitmap = Bitmap.createBitmap(W, H, Bitmap.Config.ARGB_8888)
        canvas = Canvas(canvasBitmap)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Only a cancel hides the loupe; after ACTION_UP, touching stays true and the last path
        // keeps showing.
        touching = event.action != MotionEvent.ACTION_CANCEL
        touchX = event.x.toInt() + offsetX
        touchY = event.y.toInt() + offsetY

        // set pointer coordinates
        val pointX = event.x
        val pointY = event.y
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // A new press drops the previous stroke, so only one traced path exists at a time.
                drawPath!!.reset()
                drawPath!!.moveTo(pointX, pointY)
            }
            MotionEvent.ACTION_MOVE -> drawPath!!.lineTo(pointX, pointY)
            MotionEvent.ACTION_UP -> {
                // closing the partial filled path resulting in whole
                drawPath!!.close()
                // Also copies the finished outline, with the dashed paint, into the off-screen
                // bitmap.
                canvas!!.drawPath(drawPath!!, dashPaint!!)
            }
        }

        // force re draw
        drawable.invalidateSelf()
        return true
    }
}
