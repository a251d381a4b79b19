/*
 * Holds the title, count and icon views of one category row and forwards a tap anywhere on the row
 * to onItemClickListener. The adapter sets onItemClickListener, and may keep the bound PackList in
 * pack.
 */
package stickers.network.holder

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import listener.ItemActionListener
import stickers.network.R
import stickers.network.data.PackList
import stickers.network.util.Actions

/**
 * One catalogue category (cat_item_view); a tap reports SELECT at its position.
 */
class CatViewHolder(view: View, val fragment: Fragment) : RecyclerView.ViewHolder(view) {
    /**
     * It must be assigned before the first tap, or the click throws
     * UninitializedPropertyAccessException.
     */
    lateinit var onItemClickListener: ItemActionListener
    var pack: PackList? = null
    val titleView: TextView = view.findViewById(R.id.cat_title)
    val countView: TextView = view.findViewById(R.id.cat_count)
    val iconView: ImageView = view.findViewById(R.id.cat_icon)

    init {
        // The position is read at tap time, so it follows moves; it is NO_POSITION (-1) if the row
        // was just removed.
        view.setOnClickListener { onItemClickListener.onItemClick(bindingAdapterPosition, Actions.SELECT) }
    }
}
