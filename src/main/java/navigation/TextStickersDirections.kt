package navigation

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.navigation.NavDirections
import stickers.network.R
import stickers.network.data.StickerPack
import stickers.network.data.TextSticker
import stickers.network.util.Actions

/** From a text sticker of the list to the editor: "action", "pack" and "textSticker", as EditorFragmentArgs reads them. */
class TextStickersDirections private constructor() {
    private class ToTextSticker(val action: Actions, val pack: StickerPack?, val textSticker: TextSticker) : NavDirections {
        override fun getActionId() = R.id.action_textStickersFragment_to_editorFragment
        override fun getArguments(): Bundle = bundleOf("action" to action, "pack" to pack, "textSticker" to textSticker)
    }

    companion object {
        @JvmStatic
        fun toTextSticker(action: Actions, pack: StickerPack?, textSticker: TextSticker): NavDirections =
            ToTextSticker(action, pack, textSticker)
    }
}
