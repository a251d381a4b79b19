package app.stickers.ui

import kotlinx.coroutines.launch
import androidx.lifecycle.lifecycleScope
import stickers.network.frg.PackDetailsLinkFragment

/**
 * Starts loading the pack in the fragment's lifecycle scope.
 */
class PackLinkFetchJob(
    private val fragment: PackDetailsLinkFragment,
    private val packId: String
) {

    fun run() {
        // lifecycleScope cancels the load when the fragment is destroyed, and run returns at once.
        fragment.lifecycleScope.launch {
            readPackData(packId, fragment)
        }
    }

}
