/*
 * Loads the trending gif feed one page at a time, using the service's string cursor as the page
 * key and unwrapping each result into its media formats. Paging only moves forward: every page has
 * a null prevKey, and its nextKey is the response's next cursor.
 */
package stickers.network.tenor.data

import androidx.paging.PagingSource
import androidx.paging.PagingState
import api.TenorApiService
import stickers.network.data.TenorMediaContainer

class TenorPagingSource(private val apiService: TenorApiService) : PagingSource<String, TenorMediaContainer>() {
    var prevKey = ""
    /**
     * The refresh key comes from the page nearest the anchor. Because prevKey is null on every
     * page built here, it resolves to that page's nextKey.
     */
    override fun getRefreshKey(state: PagingState<String, TenorMediaContainer>): String? {
        return state.anchorPosition?.let { anchorPosition ->
            val anchorPage = state.closestPageToPosition(anchorPosition)
            when {
                anchorPage?.prevKey == null -> state.closestPageToPosition(anchorPosition)?.nextKey
                anchorPage.nextKey
                    == null -> state.closestPageToPosition(anchorPosition)?.prevKey
                else -> null
            }
        }
    }

    override suspend fun load(params: LoadParams<String>): LoadResult<String, TenorMediaContainer> {
        return try {
            // A missing key on the first load becomes the empty cursor, which the Pager also
            // passes as initialKey.
            val nextPage = params.key ?: ""

            val response = apiService.fetchGifs(nextPage)
            val resultList = mutableListOf<TenorMediaContainer>()
            // A null body makes !! throw, and the catch below turns that into LoadResult.Error.
            response.body()!!.results.forEach { resultList.add(it.mediaFormats) }
            // An empty page ends the paging
            val nextKey = if (resultList.isEmpty()) {
                null
            } else {
                response.body()!!.next
            }
            LoadResult.Page(
                data = resultList,
                prevKey = null,
                nextKey = nextKey
            )
        } catch (exception: Exception) {
            exception.printStackTrace()
            return LoadResult.Error(exception)
        }

    }
}
