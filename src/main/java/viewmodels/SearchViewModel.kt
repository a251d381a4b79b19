package viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * Shared by the screens of HomeActivity: the search and pack lists report here that a pack became a favourite.
 */
class SearchViewModel : ViewModel() {
    // How many times the favourites changed.
    private val changes = MutableLiveData(0)

    /** Must run on the main thread. */
    fun onFavoriteChanged() {
        changes.value = (changes.value ?: 0) + 1
    }
}
