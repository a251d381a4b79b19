package app.stickers.ui

import android.net.Uri
import android.os.Bundle
import androidx.navigation.NavArgs
import stickers.network.data.StickerPack
import stickers.network.util.Actions

/**
 * Arguments of CropAdjustFragment as CropToAdjustDirections puts them: the image under "imageUri"
 * (read as sticker), "action", and the pack under "pack" (read as stickerPack).
 */
data class CropAdjustFragmentArgs(val sticker: Uri, val action: Actions, val stickerPack: StickerPack?) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CropAdjustFragmentArgs {
            bundle.classLoader = CropAdjustFragmentArgs::class.java.classLoader
            return CropAdjustFragmentArgs(bundle.getParcelable("imageUri")!!, bundle.getSerializable("action") as Actions, bundle.getSerializable("pack") as StickerPack?)
        }
    }
}
