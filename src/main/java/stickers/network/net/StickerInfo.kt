package stickers.network.net

import stickers.network.data.RecyclerItem

/**
 * One sticker of a pack's details: from the server (PackInfo.stickers) or from a downloaded pack.
 */
data class StickerInfo(
    val sid: String,
    val fileName: String,
    val resourceUrl: String,
    val viewCount: Long,
    val animated: Boolean,
    val emojis: List<String>? = null
) : RecyclerItem {
    override val genreIds: List<Int>?
        get() = null
}
