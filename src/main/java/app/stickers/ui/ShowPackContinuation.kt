/*
 * Opens the pack details screen for a fetched pack when the server status is 200. If no pack can
 * be built from the result, it goes to the main navigation graph instead. Any other status does
 * nothing.
 */
package app.stickers.ui

import androidx.navigation.fragment.findNavController
import stickers.network.R
import stickers.network.frg.PackDetailsLinkFragment
import stickers.network.net.PackInfoResult

fun showPack(packInfoResult: PackInfoResult, fragment: PackDetailsLinkFragment) {
    try {
        if (packInfoResult.status == 200) {
            // buildStickerPack may return null, and that case gets its own branch below.
            val stickerPack = fragment.buildStickerPack(
                packInfoResult.result
            )
            if (stickerPack != null) {
                fragment.findNavController().navigate(
                    ActionPackDetailsLinkFragmentToPackDetailsFragment(
                        stickerPack
                    )
                )
            } else {
                // Without a pack, this navigates to the mobile_navigation graph with no arguments
                // or options.
                fragment.findNavController().navigate(R.id.mobile_navigation, null, null)
            }
        } else {
            // Statuses other than 200 leave the current screen as it is.
            return
        }
    } catch (ex: Exception) {
        // navigation failures are ignored
    }
}
