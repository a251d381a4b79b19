/*
 * Loads a pack's info on the IO dispatcher and shows it on the main dispatcher. This happens only
 * when a result came back.
 */
package app.stickers.ui

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import stickers.network.frg.PackDetailsLinkFragment

suspend fun readPackData(packId: String, fragment: PackDetailsLinkFragment) {
    val result = withContext(Dispatchers.IO) {
        fetchPackInfo(packId, fragment)
    }

    // A null result means fetchPackInfo already recorded the failure, so nothing is shown.
    if (result != null) {
        withContext(Dispatchers.Main) {
            showPack(result, fragment)
        }
    }
}
