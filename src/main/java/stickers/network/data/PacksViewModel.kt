/*
 * Turns the DAO's favourite-pack flows into LiveData for the screens. A factory is needed because
 * the view model takes the DAO.
 */
package stickers.network.data

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.asLiveData
import app.packs.StickerDao

/**
 * The favourite packs and their count.
 */
class PacksViewModel(dao: StickerDao) : ViewModel() {
    val favPacks: LiveData<List<StickerPack>> = dao.observeAllCollections().asLiveData()
    val favPacksCount: LiveData<Int?> = dao.getListIds().asLiveData()
}

class PacksViewModelFactory(private val dao: StickerDao) : ViewModelProvider.Factory {
    /**
     * Ignores modelClass and returns a PacksViewModel whatever class is requested.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = PacksViewModel(dao) as T
}
