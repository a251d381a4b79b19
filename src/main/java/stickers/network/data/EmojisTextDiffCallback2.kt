/*
 * Tells DiffUtil how to compare EmojiIcon entries, using the emoji string alone as both identity
 * and content.
 */
package stickers.network.data

import androidx.recyclerview.widget.DiffUtil
import stickers.network.models.EmojiIcon

class EmojisTextDiffCallback2 : DiffUtil.ItemCallback<EmojiIcon>() {

    /**
     * Icons with the same emoji string are treated as one item, so duplicates in a list are
     * indistinguishable to the diff.
     */
    override fun areItemsTheSame(oldItem: EmojiIcon, newItem: EmojiIcon): Boolean {
        return oldItem.emoji == newItem.emoji
    }

    override fun areContentsTheSame(oldItem: EmojiIcon, newItem: EmojiIcon): Boolean {
        return oldItem.emoji == newItem.emoji
    }

    override fun getChangePayload(oldItem: EmojiIcon, newItem: EmojiIcon): Any? {

        return if (oldItem.emoji != newItem.emoji) newItem
        else null

    }
}
