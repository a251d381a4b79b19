/*
 * Shows a list of EmojiTextModel values as text cells in a RecyclerView. EmojisTextDiffCallback
 * diffs each submitted list. Every row is view type 1: it is built from emoji_item with
 * onItemClickListener passed in. It is then bound by copying emojiValue into emojiText and
 * attaching an EmojiHolderClickListener to the row. setOnItemClick must run before the first
 * holder is created.
 */
package stickers.network.data

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.ListAdapter
import android.view.ViewGroup
import android.view.LayoutInflater
import stickers.network.holder.EmojiGridViewHolder
import stickers.network.holder.EmojiHolderClickListener
import listener.ItemActionListener
import stickers.network.R

class EmojisTextAdapter : ListAdapter<EmojiTextModel, RecyclerView.ViewHolder>(
    EmojisTextDiffCallback()
) {

    /**
     * Lateinit, so reading it before setOnItemClick has run throws, and onCreateViewHolder reads
     * it for every new holder.
     */
    lateinit var onItemClickListener: ItemActionListener

    fun setOnItemClick(ponItemClickListener: ItemActionListener) {
        onItemClickListener = ponItemClickListener
    }

    public override fun getItem(position: Int): EmojiTextModel {
        return super.getItem(position)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // Only type 1 is built and any other value throws, but getItemViewType never returns
        // anything else.
        return when (viewType) {
            1 -> {
                EmojiGridViewHolder(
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
                (holder as EmojiGridViewHolder)

                holder.emojiText.text = item.emojiValue
                // A new listener is attached on every bind, replacing the one left from the
                // holder's previous position.
                holder.itemView.setOnClickListener(EmojiHolderClickListener(holder))
            }
        }
    }

    // Every item uses the single emoji text layout
    override fun getItemViewType(position: Int): Int {
        return 1
    }

}
