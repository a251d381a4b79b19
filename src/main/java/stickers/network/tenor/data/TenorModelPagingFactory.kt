/*
 * Builds a TenorViewModel around the given repository for a ViewModelProvider, and throws
 * IllegalArgumentException for any other ViewModel class.
 */
package stickers.network.tenor.data

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class TenorModelPagingFactory(
    private val repository: TenorRepository,
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(TenorViewModel::class.java)) {
            return TenorViewModel(repository) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
