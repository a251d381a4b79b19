package app.stickers.ui

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import stickers.network.frg.PackDetailsFragment

/**
 * If the pack is available locally, launches [PackDetailsFragment.ReadLocalPackDataCoroutine] in the
 * fragment's lifecycle scope; otherwise, when `context` is not null, loads the pack by the view model's id.
 */
suspend fun packDetailsLoadCoroutine(fragment: PackDetailsFragment) {
    // Local data is read in a separate coroutine; this function does not wait for it.
    if (fragment.isLocalPack()) {
        fragment.lifecycleScope.launch { app.stickers.ui.ReadLocalPackDataCoroutine() }
    }
    else {
        // When context is null, nothing is loaded.
        if (fragment.context != null) {
            fragment.loadPack(fragment.viewModel.packId)
        }
    }
}
