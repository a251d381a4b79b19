package stickers.network.data

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class StickerViewModel: ViewModel() {

    private val mutableSelectedItem = MutableLiveData<Sticker>()


    val selectedItem: LiveData<Sticker>
        get() = mutableSelectedItem

    /**
     * LiveData.setValue has to be called on the main thread.
     */
    fun selectItem(item: Sticker) {
        mutableSelectedItem.value = item
    }

    /** Sends the selected sticker again, so its observers redraw it after a change (a favourite flip). */
    fun refresh() {
        mutableSelectedItem.value = mutableSelectedItem.value
    }

}
