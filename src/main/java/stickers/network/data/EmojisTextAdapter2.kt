/*
 * Shows a list of EmojiIcon values as text cells in a RecyclerView. EmojisTextDiffCallback2 diffs
 * each submitted list. Every row is view type 1: it is inflated from emoji_item into an
 * EmojiViewHolder that receives onItemClickListener. It is then bound by putting the icon's emoji
 * string in emojiText and attaching an EmojiGridClickListener. setOnItemClick has to be called
 * before the first holder is created.
 */
package stickers.network.data

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.ListAdapter
import android.view.ViewGroup
import android.view.LayoutInflater
import stickers.network.holder.EmojiViewHolder
import stickers.network.holder.EmojiGridClickListener
import listener.ItemActionListener
import stickers.network.R
import stickers.network.models.EmojiIcon

class EmojisTextAdapter2 : ListAdapter<EmojiIcon, RecyclerView.ViewHolder>(
    EmojisTextDiffCallback2()
) {

    /**
     * Lateinit: onCreateViewHolder reads it, so creating a holder before setOnItemClick throws.
     */
    lateinit var onItemClickListener: ItemActionListener

    fun setOnItemClick(ponItemClickListener: ItemActionListener) {
        onItemClickListener = ponItemClickListener
    }

    public override fun getItem(position: Int): EmojiIcon {
        return super.getItem(position)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // Only type 1 is built and any other value throws, but getItemViewType always returns 1.
        return when (viewType) {
            1 -> {
                EmojiViewHolder(
                    LayoutInflater.from(parent.context).inflate(R.layout.emoji_item, parent, false), onItemClickListener
                )
            }
            else -> throw NullPointerException()
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            1 -> {
                val item = getItem(position)
                (holder as EmojiViewHolder)

                holder.emojiText.text = item.emoji
                // The click listener is replaced on every bind because the holder is reused across
                // positions.
                holder.itemView.setOnClickListener(EmojiGridClickListener(holder))
            }
        }
    }

    // Every item uses the single emoji text layout
    override fun getItemViewType(position: Int): Int {
        return 1
    }

}
