package viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * Shared by the screens of HomeActivity: the sticker feed reports here that the favourite stickers changed.
 */
class FeedViewModel : ViewModel() {
    // How many times the favourites changed.
    private val changes = MutableLiveData(0)

    /** Must run on the main thread. */
    fun onFavoritesChanged() {
        changes.value = (changes.value ?: 0) + 1
    }
}
