package search

import androidx.lifecycle.ViewModel

/**
 * The search state the screens of HomeActivity share.
 */
class SearchState : ViewModel()
