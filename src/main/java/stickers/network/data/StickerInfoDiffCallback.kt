package stickers.network.data

import androidx.recyclerview.widget.DiffUtil
import stickers.network.net.StickerInfo

/**
 * Diff of StickersInfoAdapter, written from it on the model of PackStickersDiffCallback: rows
 * match by file name, contents by sticker id, and a changed id hands the new sticker over as
 * payload.
 */
class StickerInfoDiffCallback : DiffUtil.ItemCallback<StickerInfo>() {
    override fun areItemsTheSame(oldItem: StickerInfo, newItem: StickerInfo): Boolean = oldItem.fileName == newItem.fileName

    override fun areContentsTheSame(oldItem: StickerInfo, newItem: StickerInfo): Boolean = oldItem.sid == newItem.sid

    override fun getChangePayload(oldItem: StickerInfo, newItem: StickerInfo): Any? = if (oldItem.sid != newItem.sid) newItem else null
}
