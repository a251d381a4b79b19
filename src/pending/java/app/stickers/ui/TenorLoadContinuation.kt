package app.stickers.ui

import stickers.network.frg.TenorFragment
import x1.a2_2

private suspend fun TenorFragment.loadGifs(query: String?) {
    // replace the current list before running the new search
    gifAdapter.submitData(a2_2.c)
    // Runs only after submitData for the replacement list has returned.
    search(query)
}
