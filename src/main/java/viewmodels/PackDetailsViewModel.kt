package viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import stickers.network.data.StickerPack

/** Pack details' state, shared in the activity. */
class PackDetailsViewModel : ViewModel() {
    /** The pack shown; the retry panel clears it. */
    val mutablePackState = MutableLiveData<StickerPack?>()

    /** How many favourites were set from pack details. */
    val favoriteChanges = MutableLiveData(0)

    fun onFavoriteChanged() {
        favoriteChanges.value = favoriteChanges.value!! + 1
    }
}
