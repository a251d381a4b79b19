/*
 * Turns Paging load states into visibility changes for the progress bar, hint and retry panel of
 * the Tenor screen. A refresh in progress shows only the progress bar. Any other refresh state
 * shows the hint, and the retry panel replaces the hint if any of the append, prepend or refresh
 * states is an error. When the fragment's binding is null, nothing changes.
 */
package app.stickers.ui

import android.view.View
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import stickers.network.frg.TenorFragment

/**
 * As a function from CombinedLoadStates to Unit, an instance can be passed wherever a load-state
 * listener lambda is accepted.
 */
class TenorLoadStateHandler(
    private val fragment: TenorFragment
) : Function1<CombinedLoadStates, Unit> {

    override fun invoke(loadState: CombinedLoadStates) {

        // Only the refresh state triggers the progress bar. For example, append Loading with
        // refresh NotLoading falls to the else branch and shows the hint.
        when (val refresh = loadState.refresh) {
            is LoadState.Loading -> {
                fragment.binding?.also {
                    it.tryAgainPanel.visibility = View.INVISIBLE
                    it.hintView.visibility = View.INVISIBLE
                    it.packsDetailsProgressBar.visibility = View.VISIBLE
                }
            }
            else -> {
                fragment.binding?.also { it.hintView.visibility = View.VISIBLE }
                fragment.binding?.also { it.packsDetailsProgressBar.visibility = View.INVISIBLE }
                fragment.binding?.also { it.tryAgainPanel.visibility = View.INVISIBLE }

                // Append errors are checked first, then prepend, then refresh. The chosen error is
                // only tested for null; its cause is not read.
                val error = when {
                    loadState.append is LoadState.Error -> loadState.append as LoadState.Error
                    loadState.prepend is LoadState.Error -> loadState.prepend as LoadState.Error
                    refresh is LoadState.Error -> refresh as LoadState.Error
                    else -> null
                }

                // With no context the fragment is detached, and the hint stays as already set.
                if (error != null && fragment.context != null) {
                    fragment.binding?.also { it.packsDetailsProgressBar.visibility = View.INVISIBLE }
                    fragment.binding?.also { it.hintView.visibility = View.INVISIBLE }
                    fragment.binding?.also { it.tryAgainPanel.visibility = View.VISIBLE }

                }
            }
        }
    }
}
