/*
 * Pads only the ends of the list: space to the left of the first item and to the right of the
 * last, so a single item gets both.
 */
package stickers.network.data

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class EmojiItemDecoration(private val space: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {

        if (parent.getChildAdapterPosition(view) == 0)
            outRect.left = space

        if (parent.getChildAdapterPosition(view) == state.itemCount - 1)
            outRect.right = space
    }
}
