package fragments

import android.net.Uri
import android.os.Bundle
import stickers.network.data.StickerPack
import stickers.network.util.Actions

/**
 * Arguments of the crop destination, under the keys its inbound directions use.
 */
data class PackArgs(val uri: Uri, val action: Actions, val pack: StickerPack?) {
    fun toBundle(): Bundle = Bundle().apply {
        putParcelable("imageUri", uri)
        putSerializable("action", action)
        putSerializable("pack", pack)
    }
}
