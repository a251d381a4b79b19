package directions

import android.net.Uri
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.navigation.NavDirections
import stickers.network.R
import stickers.network.data.Sticker
import stickers.network.data.StickerPack
import stickers.network.data.TextSticker
import stickers.network.util.Actions

/**
 * Opens the sticker editor on an image (crop and Tenor scene screens), with the editor's argument
 * keys "action", "fileUri", "pack", "st" and "textSticker".
 */
data class StickerActionRequest(
    val action: Actions,
    val fileUri: Uri?,
    val pack: StickerPack?,
    val st: Sticker?,
    val textSticker: TextSticker?
) : NavDirections {
    override fun getActionId(): Int = R.id.editorFragment

    override fun getArguments(): Bundle =
        bundleOf("action" to action, "fileUri" to fileUri, "pack" to pack, "st" to st, "textSticker" to textSticker)
}
