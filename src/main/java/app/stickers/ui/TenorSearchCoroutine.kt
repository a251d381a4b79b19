/*
 * Clears the GIF adapter with empty paging data. It then calls showFeatured if the search field is
 * empty, or otherwise passes the field's text to search.
 */
package app.stickers.ui

import androidx.paging.PagingData
import stickers.network.frg.TenorFragment

class TenorSearchCoroutine(
    private val fragment: TenorFragment
) {
    suspend fun invokeSuspend() {
        fragment.gifAdapter.submitData(PagingData.empty())
        if (fragment.binding!!.editTextTextPersonName2.text.length == 0) {
            fragment.showFeatured()
        } else {
            fragment.search(fragment.binding!!.editTextTextPersonName2.text.toString())
        }
    }
}
