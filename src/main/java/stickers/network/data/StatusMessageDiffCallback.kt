package stickers.network.data

import androidx.recyclerview.widget.DiffUtil

/**
 * Diff of the pack rows of PacksAdapter, written from it on the model of PacksPagingDiffCallback:
 * packs match by identifier; rows of other kinds never match.
 */
class StatusMessageDiffCallback : DiffUtil.ItemCallback<RecyclerItem>() {
    override fun areItemsTheSame(oldItem: RecyclerItem, newItem: RecyclerItem): Boolean =
        oldItem is StickerPack && newItem is StickerPack && PacksPagingDiffCallback().areItemsTheSame(oldItem, newItem)

    override fun areContentsTheSame(oldItem: RecyclerItem, newItem: RecyclerItem): Boolean =
        oldItem is StickerPack && newItem is StickerPack && PacksPagingDiffCallback().areContentsTheSame(oldItem, newItem)

    override fun getChangePayload(oldItem: RecyclerItem, newItem: RecyclerItem): Any? =
        if (oldItem is StickerPack && newItem is StickerPack) PacksPagingDiffCallback().getChangePayload(oldItem, newItem) else null
}
