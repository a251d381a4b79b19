package viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.packs.StickerPackRepository
import stickers.network.data.RecyclerItem

/**
 * Data of the home screens: the catalogue's pack lists.
 */
class SharedHomeViewModel(val repository: StickerPackRepository) : ViewModel() {
    val packLists = MutableLiveData<List<RecyclerItem>>()
}

class SharedHomeViewModelFactory(private val repository: StickerPackRepository) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = SharedHomeViewModel(repository) as T
}
