/*
 * Turns a fragment result into an action. If the bundle's success flag is set, it hands the
 * bundle's pack to NewPacksFragment.launchWhatsApp; otherwise it shows an error toast for 3500 ms.
 */
package app.stickers.ui

import android.os.Bundle
import stickers.network.R
import stickers.network.data.StickerPack
import stickers.network.frg.NewPacksFragment

/**
 * Handles the fragment result carrying a downloaded pack.
 */
internal class NewPacksResultListener(private val fragment: NewPacksFragment) :
    (String, Bundle) -> Unit {

    override fun invoke(requestKey: String, bundle: Bundle) {
        // A missing or differently typed "PACK" entry makes this non-null cast throw.
        val pack = bundle.getSerializable("PACK") as StickerPack
        // getBoolean returns false for an absent key, so a bundle without the flag counts as a
        // failure.
        val keyResult = bundle.getBoolean("camera_result_key")
        if (!keyResult) {
            fragment.showToast(R.string.error_downloading_pack, 3500L)
        } else {
            NewPacksFragment.launchWhatsApp(fragment, pack)

        }
    }
}
