/*
 * Shows a mix of emoji images and titles in a RecyclerView diffed by EmojisDiffCallback.
 * EmojiImage items get view type 1 and a ChipEmojiViewHolder showing the image resource. Every
 * other item gets type 2 and must be an EmojisTitle, whose title goes into a
 * ChipEmojiTextViewHolder. Clicks on images are forwarded to the listener given through
 * setOnItemClick; titles take no clicks.
 */
package stickers.network.data

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import stickers.network.R
import stickers.network.util.Actions
import listener.ItemActionListener

class EmojisAdapter :
    ListAdapter<RecyclerItem, RecyclerView.ViewHolder>(EmojisDiffCallback()) {

    /**
     * Must be set through setOnItemClick before an image is clicked, because reading an unassigned
     * lateinit throws.
     */
    lateinit var onItemClickListener: ItemActionListener

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        return when (viewType) {
            0x0000001 -> {
                ChipEmojiViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.chip_image_item, parent, false)
                )
            }
            0x0000002 -> {
                ChipEmojiTextViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.chip_title_item, parent, false)
                )
            }
            else -> {
                throw NullPointerException()
            }
        }
    }

    /**
     * Anything that is not an EmojiImage maps to 2, so the cast to EmojisTitle in onBindViewHolder
     * requires such items to be titles.
     */
    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        return if (item is EmojiImage) {
            0x0000001
        } else
            0x0000002
    }

    public override fun getItem(position: Int): RecyclerItem {
        return super.getItem(position)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewType = getItemViewType(position)

        when (viewType) {
            0x0000001 -> {
                val item = getItem(position) as EmojiImage
                (holder as ChipEmojiViewHolder).shapeIcom.setImageResource(item.image)
                // Reports the holder's current adapter position to the listener with Actions.SELECT.
                holder.itemView.setOnClickListener {
                    // Read at click time instead of capturing the bound position, so the index
                    // stays right after items move; NO_POSITION means the holder was removed, and
                    // the click is dropped.
                    val currentPosition = holder.adapterPosition
                    if (onItemClickListener != null && currentPosition != RecyclerView.NO_POSITION)
                        onItemClickListener.onItemClick(currentPosition, Actions.SELECT)
                }
            }
            0x0000002 -> {
                val item = getItem(position) as EmojisTitle
                (holder as ChipEmojiTextViewHolder).emoji_title.setText(item.title)
            }
        }
    }

    inner class ChipEmojiViewHolder(itemView: View?) : RecyclerView.ViewHolder(itemView!!) {
        var shapeIcom: ImageView = itemView!!.findViewById(R.id.emoji_image_icon)
    }

    inner class ChipEmojiTextViewHolder(itemView: View?) : RecyclerView.ViewHolder(itemView!!) {
        var emoji_title: TextView = itemView!!.findViewById(R.id.emoji_title)
    }

    /**
     * Setter for the lateinit listener used by image clicks.
     */
    fun setOnItemClick(ponItemClickListener: ItemActionListener) {
        onItemClickListener = ponItemClickListener
    }
}
