/*
 * Adds space pixels below and to the right of each RecyclerView item, so neighbouring cells are
 * separated along those edges.
 */
package stickers.network.data

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

class StickersItemDecoration(private val space: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect,
                                view: View,
                                parent: RecyclerView,
                                state: RecyclerView.State) {
        // RecyclerView zeroes outRect before calling this, so left and top offsets stay 0.
        outRect.bottom = space
        outRect.right = space

        if (parent.getChildAdapterPosition(view) % 3 == 0) {
        }

    }
}
