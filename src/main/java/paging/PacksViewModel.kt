package paging

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * Holds the repository PacksPagingFragment pages from; its viewModelScope caches the pages.
 */
class PacksViewModel(val repository: PacksRepository) : ViewModel()

class PacksViewModelFactory(private val repository: PacksRepository) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = PacksViewModel(repository) as T
}
