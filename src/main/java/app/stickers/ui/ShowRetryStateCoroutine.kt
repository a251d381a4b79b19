/*
 * Switches the pack details screen to its retry state and disables the favourites item.
 */
package app.stickers.ui

import android.view.View
import stickers.network.frg.PackDetailsFragment

fun showRetryState(
    fragment: PackDetailsFragment
) {
    // This does nothing once the fragment is detached or its view binding is cleared.
    if (fragment.isAdded && fragment.binding != null) {
        fragment.binding!!.apply {
            tryAgainPanel.visibility = View.VISIBLE
            packsDetailsProgressBar.visibility = View.GONE
        }
        fragment.favMenuItem.isEnabled = false
    }
}
