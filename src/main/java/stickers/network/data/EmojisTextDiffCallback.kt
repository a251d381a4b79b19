/*
 * Tells DiffUtil how to compare EmojiTextModel entries, using emojiValue alone both as identity
 * and as content.
 */
package stickers.network.data

import androidx.recyclerview.widget.DiffUtil

class EmojisTextDiffCallback : DiffUtil.ItemCallback<EmojiTextModel>() {

    /**
     * Two entries with equal emojiValue count as the same item, so duplicate values in one list
     * cannot be told apart by the diff.
     */
    override fun areItemsTheSame(oldItem: EmojiTextModel, newItem: EmojiTextModel): Boolean {
        return oldItem.emojiValue == newItem.emojiValue
    }

    override fun areContentsTheSame(oldItem: EmojiTextModel, newItem: EmojiTextModel): Boolean {
        return oldItem.emojiValue == newItem.emojiValue
    }

    override fun getChangePayload(oldItem: EmojiTextModel, newItem: EmojiTextModel): Any? {

        return if (oldItem.emojiValue != newItem.emojiValue) newItem
        else null

    }
}
