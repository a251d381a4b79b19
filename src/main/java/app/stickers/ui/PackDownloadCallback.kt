/*
 * Listens for the download result. A false or missing camera_result_key shows the
 * error_downloading_pack toast; otherwise the "PACK" value goes to PacksFragment.addToWhatsApp. A
 * bundle without "PACK" makes the cast throw.
 */
package app.stickers.ui

import android.os.Bundle
import stickers.network.R
import stickers.network.data.StickerPack
import stickers.network.frg.PacksFragment

class PackDownloadCallback(private val packsFragment: PacksFragment) : (String, Bundle)->Unit {

    override operator fun invoke(requestKey: String, bundle: Bundle) {

        val pack: StickerPack = bundle.getSerializable("PACK") as StickerPack
        val success = bundle.getBoolean("camera_result_key")

        if (!success) {
            packsFragment.showErrorToast(R.string.error_downloading_pack, 3500)
        } else {
            PacksFragment.addToWhatsApp(pack, packsFragment)
        }

    }
}
