/*
 * Shares the selected text style; selectItem uses setValue, so it runs on the main thread, and new
 * observers get the last style.
 */
package stickers.network.maker.models

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class TextStyleViewModel : ViewModel() {
    val selectedItem = MutableLiveData<EditorTextStyle?>()

    fun selectItem(item: EditorTextStyle) {
        selectedItem.value = item
    }
}
