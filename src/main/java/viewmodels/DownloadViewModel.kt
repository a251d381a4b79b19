package viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * Shared by the screens of HomeActivity: the pack lists report here that the favourite packs changed.
 */
class DownloadViewModel : ViewModel() {
    // How many times the favourites changed.
    private val changes = MutableLiveData(0)

    /** Must run on the main thread. */
    fun refreshFavorites() {
        changes.value = (changes.value ?: 0) + 1
    }
}
