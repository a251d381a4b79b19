package viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * Shared by the screens of HomeActivity: the sticker details report here that the favourite stickers changed.
 */
class StickersViewModel : ViewModel() {
    // How many times the favourites changed.
    private val changes = MutableLiveData(0)

    /** Must run on the main thread. */
    fun refreshFavorites() {
        changes.value = (changes.value ?: 0) + 1
    }
}
