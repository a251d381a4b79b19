package stickers.network.data

import androidx.recyclerview.widget.DiffUtil
import stickers.network.net.StickerInfo

/**
 * Row identity is the sticker file name; contents are compared by sticker id.
 */
class PackStickersDiffCallback : DiffUtil.ItemCallback<RecyclerItem>() {

    /**
     * Two stickers are the same item when their file names match
     */
    override fun areItemsTheSame(oldItem: RecyclerItem, newItem: RecyclerItem): Boolean {
        // Title and blank rows never match, so DiffUtil removes and inserts them instead of
        // changing them in place.
        return when {
            oldItem is StickerInfo && newItem is StickerInfo -> {
                oldItem.fileName == newItem.fileName
            }
            else -> false
        }
    }

    /**
     * Contents are the same when the sticker ids match; otherwise DiffUtil asks getChangePayload for the change
     */
    override fun areContentsTheSame(oldItem: RecyclerItem, newItem: RecyclerItem): Boolean {
        return when {
            oldItem is StickerInfo && newItem is StickerInfo -> {
                oldItem.sid == newItem.sid
            }
            else -> false
        }
    }

    /**
     * Returns the new sticker as payload when its id changed, else null.
     */
    override fun getChangePayload(oldItem: RecyclerItem, newItem: RecyclerItem): Any? {
        if (oldItem is StickerInfo && newItem is StickerInfo && oldItem.sid != newItem.sid) {
            return newItem
        }
        return null
    }
}
