/*
 * Wraps the Tenor service in two Pager flows, one for the trending feed and one for a search term,
 * each exposed as LiveData of PagingData.
 */
package stickers.network.tenor.data

import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import api.TenorApiService
import stickers.network.data.TenorMediaContainer

class TenorRepository(
    private val retrofitService: TenorApiService,
) {
    // pager function
    fun getGifs(): LiveData<PagingData<TenorMediaContainer>> {
        // Pages of 20 start from the empty cursor, and the factory builds a fresh paging source
        // each time the data is invalidated.
        return Pager(
                config = PagingConfig(
                        pageSize = 20
                ),
                initialKey = "",
                pagingSourceFactory = { TenorPagingSource(retrofitService) }
        )
                .flow
                .asLiveData()
    }

    /**
     * Uses the same paging setup, except that each source it creates captures the search term.
     */
    fun searchGifs(searchTerm: String): LiveData<PagingData<TenorMediaContainer>> {
        return Pager(
                config = PagingConfig(
                        pageSize = 20
                ),
                initialKey = "",
                pagingSourceFactory = { TenorSearchPagingSource(retrofitService, searchTerm) }
        )
                .flow
                .asLiveData()
    }


}
