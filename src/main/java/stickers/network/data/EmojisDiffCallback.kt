/*
 * Diffs emoji rows: two EmojiImage items match only by equal image id. Any other pair, titles
 * included, never matches, so title rows are always replaced rather than updated.
 */
package stickers.network.data

import androidx.recyclerview.widget.DiffUtil

class EmojisDiffCallback : DiffUtil.ItemCallback<RecyclerItem>() {
    override fun areItemsTheSame(oldItem: RecyclerItem, newItem: RecyclerItem): Boolean {
        return if (oldItem is EmojiImage && newItem is EmojiImage) {
           oldItem.image == newItem.image
        } else {
            false
        }
    }

    override fun areContentsTheSame(oldItem: RecyclerItem, newItem: RecyclerItem): Boolean {
        return if (oldItem is EmojiImage && newItem is EmojiImage) {
            oldItem.image == newItem.image
        } else {
            false
        }
    }

    /**
     * Returns newItem only if the image ids differ, which two items matched by image id never do.
     */
    override fun getChangePayload(oldItem: RecyclerItem, newItem: RecyclerItem): Any? {
        return if (oldItem is EmojiImage && newItem is EmojiImage)
            if (oldItem.image != newItem.image)
            return newItem
            else
            null
        else
            null
    }
}
