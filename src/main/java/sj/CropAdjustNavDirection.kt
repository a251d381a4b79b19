package sj

import android.net.Uri
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.navigation.NavDirections
import stickers.network.R
import stickers.network.data.StickerPack
import stickers.network.util.Actions

/**
 * From the crop-adjust screen to the editor: the adjusted image (imageUri) when there is one, else
 * the image the screen was opened with (sticker), under the editor's key "fileUri".
 */
data class CropAdjustNavDirection(
    val sticker: Uri,
    val imageUri: Uri? = null,
    val action: Actions,
    val pack: StickerPack?
) : NavDirections {
    override fun getActionId(): Int = R.id.editorFragment

    override fun getArguments(): Bundle = bundleOf("fileUri" to (imageUri ?: sticker), "action" to action, "pack" to pack)
}
