package stickers.network.data

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * The theme name chosen in the settings, shared by the settings screens.
 */
class ThemeViewModel : ViewModel() {
    private val mutableSelectedItem = MutableLiveData<String>()

    val selectedItem: LiveData<String>
        get() = mutableSelectedItem

    fun selectItem(item: String) {
        mutableSelectedItem.value = item
    }
}
