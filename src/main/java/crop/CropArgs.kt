package crop

import android.net.Uri
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.navigation.NavArgs
import stickers.network.data.StickerPack
import stickers.network.util.Actions

/**
 * Navigation arguments of CropFragment: "imageUri" and "action" are required, "pack" may be null.
 */
data class CropArgs(val imageUri: Uri, val action: Actions, val pack: StickerPack?) : NavArgs {
    /** The picture the screen was opened with, as the skip action reads it. */
    @JvmField val source: Uri = imageUri

    fun toBundle(): Bundle = bundleOf("imageUri" to imageUri, "action" to action, "pack" to pack)

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CropArgs {
            bundle.classLoader = CropArgs::class.java.classLoader
            val imageUri = bundle.getParcelable<Uri>("imageUri")
                ?: throw IllegalArgumentException("Argument \"imageUri\" is missing or null")
            val action = bundle.getSerializable("action") as Actions?
                ?: throw IllegalArgumentException("Argument \"action\" is missing or null")
            return CropArgs(imageUri, action, bundle.get("pack") as StickerPack?)
        }
    }
}
