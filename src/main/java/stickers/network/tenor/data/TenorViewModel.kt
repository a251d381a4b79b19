/*
 * Gives the screen paged gif LiveData taken from the repository, cached in viewModelScope so that
 * loaded pages outlive configuration changes.
 */
package stickers.network.tenor.data

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import stickers.network.data.TenorMediaContainer

class TenorViewModel(private val mainRepository: TenorRepository) : ViewModel() {
    val errorMessage = MutableLiveData<String>()

    /**
     * Each call creates a new Pager and a new cache instead of reusing the previous stream.
     */
    fun getGifList(): LiveData<PagingData<TenorMediaContainer>> {
        return mainRepository.getGifs().cachedIn(viewModelScope)
    }

    fun searchGif(searchTerm: String): LiveData<PagingData<TenorMediaContainer>> {
        return mainRepository.searchGifs(searchTerm).cachedIn(viewModelScope)
    }

}
