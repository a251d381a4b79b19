package app.stickers.ui

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import stickers.network.frg.PackDetailsFragment

/**
 * If the pack is available locally, launches [readLocalPackData] in the
 * fragment's lifecycle scope; otherwise, when `context` is not null, loads the pack by its identifier.
 */
suspend fun packDetailsLoadCoroutine(fragment: PackDetailsFragment) {
    // Local data is read in a separate coroutine; this function does not wait for it.
    if (fragment.isPackDownloaded()) {
        fragment.lifecycleScope.launch { readLocalPackData(fragment) }
    }
    else {
        // When context is null, nothing is loaded.
        if (fragment.context != null) {
            fragment.readPackData(fragment.args.pack.identifier)
        }
    }
}
