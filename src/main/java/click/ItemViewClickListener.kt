package click

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import listener.ItemActionListener
import stickers.network.util.Actions

/**
 * A tap on a list row: the row's listener gets its position and the action of [kind]
 * (1: the row itself, SELECT).
 */
class ItemViewClickListener(
    private val holder: RecyclerView.ViewHolder,
    private val kind: Int,
    private val listener: ItemActionListener?
) : View.OnClickListener {
    override fun onClick(v: View) {
        val position = holder.bindingAdapterPosition
        if (position == RecyclerView.NO_POSITION) return
        when (kind) {
            1 -> listener?.onItemClick(position, Actions.SELECT)
        }
    }
}
