package stickers.network.data

import androidx.recyclerview.widget.DiffUtil

class PacksPagingDiffCallback : DiffUtil.ItemCallback<StickerPack>() {

    /**
     * Two packs are the same item when their identifiers match
     */
    override fun areItemsTheSame(oldItem: StickerPack, newItem: StickerPack): Boolean {
        return oldItem.identifier == newItem.identifier
    }

    /**
     * Contents are the same when favourite state, sticker count, download state and name all match
     */
    override fun areContentsTheSame(oldItem: StickerPack, newItem: StickerPack): Boolean {
        // Other StickerPack fields are ignored, so a change only there does not rebind the row.
        return oldItem.isFavorite == newItem.isFavorite &&
                oldItem.stickersCount == newItem.stickersCount &&
                oldItem.isDownloaded == newItem.isDownloaded &&
                oldItem.name == newItem.name
    }

    /**
     * Returns the new pack as payload when any of the compared properties changed, else null.
     */
    override fun getChangePayload(oldItem: StickerPack, newItem: StickerPack): Any? {
        // This is the exact negation of areContentsTheSame. Keep both field lists in step, or a
        // changed row gets a null payload and a full bind.
        if (oldItem.isFavorite == newItem.isFavorite &&
            oldItem.stickersCount == newItem.stickersCount &&
            oldItem.isDownloaded == newItem.isDownloaded &&
            oldItem.name == newItem.name) {
            return null
        }
        return newItem
    }
}
