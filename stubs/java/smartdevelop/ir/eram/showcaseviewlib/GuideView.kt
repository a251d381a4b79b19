// Stands in for GuideView (smartdevelop.ir.eram.showcaseviewlib, github mreram/ShowCaseView, only on
// JitPack). show() lays an overlay over the activity's window: the screen dimmed except the target view,
// a box with the title and the text beside the target and a line pointing at it. A touch dismisses it as
// its DismissType says (anywhere, or on the target view); the GuideListener then gets the target.
package smartdevelop.ir.eram.showcaseviewlib

import android.app.Activity
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import smartdevelop.ir.eram.showcaseviewlib.config.DismissType
import smartdevelop.ir.eram.showcaseviewlib.config.Gravity
import smartdevelop.ir.eram.showcaseviewlib.config.PointerType
import smartdevelop.ir.eram.showcaseviewlib.listener.GuideListener

class GuideView private constructor(context: Context, private val target: View, private val gravity: Gravity?,
                                    private val dismissType: DismissType?, private val listener: GuideListener?) : FrameLayout(context) {
    val title = TextView(context)
    val contentText = TextView(context)
    private val box = LinearLayout(context)
    private val targetRect = Rect()
    private val paint = Paint().apply { strokeWidth = 4f }

    init {
        setWillNotDraw(false)
        box.orientation = LinearLayout.VERTICAL
        box.setBackgroundColor(Color.WHITE)
        title.setTextColor(Color.BLACK)
        contentText.setTextColor(Color.DKGRAY)
        box.setPadding(24, 24, 24, 24)
        box.addView(title)
        box.addView(contentText)
        addView(box, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
    }

    fun show() = ((context as Activity).window.decorView as ViewGroup)
        .addView(this, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        val at = IntArray(2).also { target.getLocationInWindow(it) }
        val self = IntArray(2).also { getLocationInWindow(it) }
        targetRect.set(at[0] - self[0], at[1] - self[1], at[0] - self[0] + target.width, at[1] - self[1] + target.height)
        box.x = if (gravity == Gravity.center) (width - box.width) / 2f
        else (targetRect.centerX() - box.width / 2f).coerceIn(0f, maxOf(0, width - box.width).toFloat())
        box.y = if (targetRect.centerY() < height / 2) targetRect.bottom + 48f else targetRect.top - 48f - box.height
    }

    override fun onDraw(canvas: Canvas) {
        paint.color = Color.argb(170, 0, 0, 0)
        canvas.drawRect(0f, 0f, width.toFloat(), targetRect.top.toFloat(), paint)
        canvas.drawRect(0f, targetRect.bottom.toFloat(), width.toFloat(), height.toFloat(), paint)
        canvas.drawRect(0f, targetRect.top.toFloat(), targetRect.left.toFloat(), targetRect.bottom.toFloat(), paint)
        canvas.drawRect(targetRect.right.toFloat(), targetRect.top.toFloat(), width.toFloat(), targetRect.bottom.toFloat(), paint)
        paint.color = Color.WHITE
        val boxEdge = if (box.y > targetRect.bottom) box.y else box.y + box.height
        val targetEdge = if (box.y > targetRect.bottom) targetRect.bottom.toFloat() else targetRect.top.toFloat()
        canvas.drawLine(targetRect.centerX().toFloat(), targetEdge, targetRect.centerX().toFloat(), boxEdge, paint)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_UP &&
            (dismissType == DismissType.anywhere || targetRect.contains(event.x.toInt(), event.y.toInt()))) {
            (parent as ViewGroup).removeView(this)
            listener?.onDismiss(target)
        }
        return true
    }

    class Builder(private val context: Context) {
        private var title: String? = null
        private var contentText: String? = null
        private var gravity: Gravity? = null
        private var dismissType: DismissType? = null
        private var target: View? = null
        private var titleTextSize = 20
        private var contentTextSize = 14
        private var listener: GuideListener? = null

        fun setTitle(title: String?) = apply { this.title = title }
        fun setContentText(text: String?) = apply { contentText = text }
        fun setGravity(gravity: Gravity?) = apply { this.gravity = gravity }
        fun setDismissType(type: DismissType?) = apply { dismissType = type }
        fun setTargetView(view: View?) = apply { target = view }
        fun setTitleTextSize(size: Int) = apply { titleTextSize = size }
        fun setContentTextSize(size: Int) = apply { contentTextSize = size }
        /**
         * Ignored here: the stub always draws a plain line to the target, while the real GuideView
         * draws the pointer the chosen type names.
         */
        fun setPointerType(type: PointerType?) = this
        fun setGuideListener(listener: GuideListener?) = apply { this.listener = listener }

        fun build() = GuideView(context, target!!, gravity, dismissType, listener).also {
            it.title.text = title
            it.title.textSize = titleTextSize.toFloat()
            it.contentText.text = contentText
            it.contentText.textSize = contentTextSize.toFloat()
        }
    }
}
