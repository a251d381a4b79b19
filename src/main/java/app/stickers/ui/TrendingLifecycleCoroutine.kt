/*
 * Suspends while the fragment's view lifecycle repeatedly enters STARTED, running an empty block
 * each time, and returns only once that lifecycle is destroyed.
 */
package app.stickers.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import stickers.network.frg.TrendingFragment

class TrendingLifecycleCoroutine(
    private val fragment: TrendingFragment
) {
    suspend fun run() {
        fragment.viewLifecycleOwner.lifecycle
            .repeatOnLifecycle(
                Lifecycle.State.STARTED
            ) {
                // Nothing is collected while started
            }
    }
}
