package stickers.network.data

import androidx.recyclerview.widget.DiffUtil

/**
 * Diff of the sticker rows of StickersAdapter, written from it: stickers match by pack and file
 * name; a changed favourite flag hands the new sticker over as payload, which StickersAdapter
 * binds to the heart alone. Rows of other kinds never match.
 */
class StickerDiffCallback : DiffUtil.ItemCallback<RecyclerItem>() {
    override fun areItemsTheSame(oldItem: RecyclerItem, newItem: RecyclerItem): Boolean =
        oldItem is Sticker && newItem is Sticker && oldItem.packId == newItem.packId && oldItem.fileName == newItem.fileName

    override fun areContentsTheSame(oldItem: RecyclerItem, newItem: RecyclerItem): Boolean =
        oldItem is Sticker && newItem is Sticker && oldItem.isFavorite == newItem.isFavorite

    override fun getChangePayload(oldItem: RecyclerItem, newItem: RecyclerItem): Any? =
        if (oldItem is Sticker && newItem is Sticker && oldItem.isFavorite != newItem.isFavorite) newItem else null
}
