/*
 * Tells ListAdapter how to diff PackList rows: identity by id, content by pack count, new count,
 * icon and title, with the new item as the change payload.
 */
package stickers.network.data

import androidx.recyclerview.widget.DiffUtil

class CatsDiffCallback : DiffUtil.ItemCallback<RecyclerItem>() {
    /**
     * Any pair that is not two PackLists counts as different items, so such rows are removed and
     * inserted rather than changed.
     */
    override fun areItemsTheSame(oldItem: RecyclerItem, newItem: RecyclerItem): Boolean {
        return if (oldItem is PackList && newItem is PackList)
            oldItem.id == newItem.id
        else false
    }

    override fun areContentsTheSame(oldItem: RecyclerItem, newItem: RecyclerItem): Boolean {
        return if (oldItem is PackList && newItem is PackList)
            oldItem.packsCount == newItem.packsCount && oldItem.newCount == newItem.newCount
                    && oldItem.icon == newItem.icon && oldItem.title == newItem.title
        else false
    }

    /**
     * Returns newItem when any of the four fields differ, else null; CatsAdapter only checks
     * whether the payload list is empty.
     */
    override fun getChangePayload(oldItem: RecyclerItem, newItem: RecyclerItem): Any? {
        return if (oldItem is PackList && newItem is PackList)
            if (oldItem.packsCount != newItem.packsCount || oldItem.newCount != newItem.newCount
                    || oldItem.icon != newItem.icon || oldItem.title != newItem.title)
                return newItem
            else null
        else null
    }
}
