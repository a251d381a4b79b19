/*
 * Handles a fragment result carrying a pack and a success flag. On failure it shows an error toast
 * for 3.5 seconds; on success it opens the pack for adding to WhatsApp.
 */
package app.stickers.ui

import android.os.Bundle
import stickers.network.R
import stickers.network.data.StickerPack
import stickers.network.frg.SearchFragment

class SearchResultCallback(val searchFragment: SearchFragment) :
    (String, Bundle) -> Unit {

    override fun invoke(key: String, result: Bundle) {
        // The cast to a non-null StickerPack fails if the Bundle has no "PACK" entry.
        val stickerPack = result.getSerializable("PACK") as StickerPack
        // getBoolean returns false when the key is missing, so a missing flag is handled as a
        // failure.
        val isSuccess = result.getBoolean("camera_result_key")

        if (!isSuccess) {
            // showing Error message for this pack
            searchFragment.showErrorToast(R.string.error_downloading_pack, 3500L)
        } else {

            SearchFragment.openAddToWhatsApp(searchFragment, stickerPack)
        }
    }
}
