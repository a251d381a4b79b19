/*
 * Turns four StickerDao queries into LiveData once, when the model is built, so the pack id passed
 * through StickersViewModelFactory stays fixed for the model's life. asLiveData collects each
 * query only while its LiveData has active observers.
 */
package stickers.network.data

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.asLiveData
import app.packs.StickerDao

/**
 * Stickers of one pack (the user's own pack screens) and the favourite stickers.
 */
class StickersViewModel(private val dao: StickerDao, packId: String) : ViewModel() {
    val pack: LiveData<StickerPack?> = dao.observeStickerPack(packId).asLiveData()
    val myStickers: LiveData<List<Sticker>> = dao.observePackStickers(packId).asLiveData()
    private val favStickers: LiveData<List<Sticker>> = dao.observerDownloadedStickers().asLiveData()
    private val favStickersCount: LiveData<Int?> = dao.getAllStickersIdsCount().asLiveData()

    fun getFavStickers(): LiveData<List<Sticker>> = favStickers

    fun getFavStickersCount(): LiveData<Int?> = favStickersCount
}

class StickersViewModelFactory(private val dao: StickerDao, private val packId: String) : ViewModelProvider.Factory {
    /**
     * create ignores modelClass and casts unchecked, so asking this factory for another ViewModel
     * type fails only where the result is used.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = StickersViewModel(dao, packId) as T
}
