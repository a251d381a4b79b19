package search

import androidx.lifecycle.ViewModel

/**
 * The search state the screens of HomeActivity share.
 */
class SearchState : ViewModel() {
    /** The token the pack requests carry (PackDetailsFragment's pack info). */
    var query = ""
}
