/*
 * Fragment-result callback for pack downloads. It reads the pack and a success flag from the
 * bundle, then either adds the pack to WhatsApp or shows an error toast.
 */
package app.stickers.ui

import android.os.Bundle
import stickers.network.R
import stickers.network.data.StickerPack
import stickers.network.frg.PacksPagingFragment

class PackDownloadResultListener(private val fragment: PacksPagingFragment) : (String, Bundle) -> Unit {

    override fun invoke(requestKey: String, bundle: Bundle) {
        val pack: StickerPack = bundle.getSerializable("PACK") as StickerPack
        // A missing flag reads as false, so the result counts as a failed download.
        val show = bundle.getBoolean("camera_result_key")
        if (!show) {
            fragment.showDownloadErrorToast(R.string.error_downloading_pack, 3500L)
        } else {
            fragment.addToWhatsApp(pack)
        }
    }

}
