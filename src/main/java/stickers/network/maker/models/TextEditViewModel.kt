/*
 * Holds the latest TextEditActions; setAction uses setValue, so it must run on the main thread.
 */
package stickers.network.maker.models

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class TextEditViewModel : ViewModel() {
    val action = MutableLiveData<TextEditActions>()

    fun setAction(item: TextEditActions) {
        action.value = item
    }
}
