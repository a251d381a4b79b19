/*
 * A bottom sheet behavior that never intercepts touch events and never accepts nested scrolls, so
 * the sheet does not begin a drag from those two paths.
 */
package stickers.network.frg

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior

class GestureLockedBottomSheetBehavior<V : View>(context: Context, set: AttributeSet) : BottomSheetBehavior<V>(context, set) {
    override fun onInterceptTouchEvent(parent: CoordinatorLayout, child: V, event: MotionEvent): Boolean = false
    /**
     * Returning false here stops scrolling content inside the sheet from dragging it.
     */
    override fun onStartNestedScroll(coordinatorLayout: CoordinatorLayout, child: V, directTargetChild: View, target: View, axes: Int, type: Int): Boolean = false
}
