/*
 * Publishes the latest DrawStyle to observers; selectItem sets the value directly, so it must run
 * on the main thread.
 */
package stickers.network.maker.models

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class DrawStyleViewModel : ViewModel() {
    private val mutableSelectedItem = MutableLiveData<DrawStyle>()
    val selectedItem: LiveData<DrawStyle> get() = mutableSelectedItem
    fun selectItem(item: DrawStyle) {
        mutableSelectedItem.value = item
    }
}
