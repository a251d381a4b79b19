package app.stickers.ui

import stickers.network.frg.TenorFragment
import androidx.paging.PagingData

suspend fun TenorFragment.loadGifs(query: String) {
    // replace the current list before running the new search
    gifAdapter.submitData(PagingData.empty())
    // Runs only after submitData for the replacement list has returned.
    search(query)
}
