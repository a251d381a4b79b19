/*
 * Turns two DAO flows of the repository into LiveData for the home screens, with a factory that
 * builds the model around a given repository.
 */
package viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.asLiveData
import app.packs.StickerPackRepository
import stickers.network.data.RecyclerItem
import stickers.network.data.StickerPack

/**
 * Data of the home screens: the catalogue's pack lists, as PacksListFetcher stores them.
 */
class SharedHomeViewModel(val repository: StickerPackRepository) : ViewModel() {
    /**
     * asLiveData collects each flow only while its LiveData has an active observer.
     */
    val packLists: LiveData<List<RecyclerItem>> = repository.stickerDao.observeFavoritePacks().asLiveData()
    val homeLiveData: LiveData<List<StickerPack>> = repository.stickerDao.observeAllStickers().asLiveData()
}

class SharedHomeViewModelFactory(private val repository: StickerPackRepository) : ViewModelProvider.Factory {
    /**
     * The cast is unchecked: whatever class is asked for, a SharedHomeViewModel comes back.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = SharedHomeViewModel(repository) as T
}
