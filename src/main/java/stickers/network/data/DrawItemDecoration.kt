/*
 * Adds space to the right of every item and spacing to the left of position 0 only; with 8 and 16,
 * the first item gets 16 on the left and 8 on the right.
 */
package stickers.network.data

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class DrawItemDecoration(private val space: Int, private val spacing:Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.right = space
        if (parent.getChildAdapterPosition(view) == 0)
            outRect.left = spacing
    }
}
