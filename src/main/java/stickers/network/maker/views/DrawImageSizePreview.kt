/*
 * Draws one filled circle, red by default, centred in the view with diameter size. setImageSize
 * turns dp into pixels by the screen density before drawing.
 */
package stickers.network.maker.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/** Shows the brush of the crop-adjust screen as a filled circle of the chosen size. */
class DrawImageSizePreview @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.RED }
    private var size = 20f

    fun setDrawSize(px: Float) {
        size = px
        invalidate()
    }

    /**
     * At density 2, 20 dp becomes a 40 px diameter, a 20 px radius.
     */
    fun setImageSize(dp: Int) = setDrawSize(dp * resources.displayMetrics.density)

    fun setDrawColor(color: Int) {
        paint.color = color
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        canvas.drawCircle(width / 2f, height / 2f, size / 2f, paint)
    }
}
