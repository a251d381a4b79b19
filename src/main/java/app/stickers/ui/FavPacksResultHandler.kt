/*
 * Acts as a fragment-result callback that ignores the key, reads the pack under "PACK" and the
 * boolean "camera_result_key", then either shows an error toast or adds the pack to WhatsApp.
 */
package app.stickers.ui

import android.os.Bundle
import stickers.network.R
import stickers.network.data.StickerPack
import stickers.network.frg.FavPacksFragment

class FavPacksResultHandler(private val fragment: FavPacksFragment) : (String, Bundle) -> Unit {

    override fun invoke(key: String, bundle: Bundle) {
        val pack = bundle.getSerializable("PACK") as StickerPack
        val result = bundle.getBoolean("camera_result_key")
        // An absent flag reads as false, so a missing result counts as a failed download.
        if (!result) {
            fragment.showErrorToast(R.string.error_downloading_pack, 3500L)
        } else {
            FavPacksFragment.addToWhatsApp(fragment, pack)
        }
    }

}
