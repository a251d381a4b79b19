package stickers.network.data

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** The same space on every side of every item. */
class SpacesItemDecoration2(private val space: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.set(space, space, space, space)
    }
}
