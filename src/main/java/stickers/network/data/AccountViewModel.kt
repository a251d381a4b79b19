/*
 * Publishes the selected Item through LiveData; selectItem uses setValue, so it must run on the
 * main thread.
 */
package stickers.network.data

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import account.Item

class AccountViewModel: ViewModel() {
    val selectedItem = MutableLiveData<Item>()

    fun selectItem(value : Item) {
        selectedItem.value = value
    }
}
