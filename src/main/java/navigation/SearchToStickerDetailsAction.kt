package navigation

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.navigation.NavDirections
import stickers.network.R
import stickers.network.data.Sticker
import stickers.network.data.StickerPass

/** From a sticker of the emoji search to the sticker details: "st" and "relatedStickers", as TrendingToStickerDetailsAction. */
class SearchToStickerDetailsAction(val sticker: Sticker, val relatedStickers: Array<StickerPass>?) : NavDirections {
    override fun getActionId() = R.id.action_searchByEmojiFragment_to_stickerDetailsFragment
    override fun getArguments(): Bundle = bundleOf("st" to sticker, "relatedStickers" to relatedStickers)
}
