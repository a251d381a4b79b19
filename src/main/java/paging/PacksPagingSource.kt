package paging

import androidx.paging.PagingSource
import androidx.paging.PagingState
import stickers.network.data.GetPacksOfCatDataModel
import stickers.network.data.RemoteStickerPack
import stickers.network.net.StickersApiService

/**
 * The catalogue server's packs, for PacksPagingSource.
 */
class PacksRepository(val service: StickersApiService) {
    suspend fun getPacksOfCat(request: GetPacksOfCatDataModel) = service.getPacksOfCat(request)
}

/**
 * The packs of one list, page by page. A key counts packs: a page asked from key k that brings n
 * packs is followed by one from k + n; an empty page ends the list.
 */
class PacksPagingSource(
    private val repository: PacksRepository,
    private val listId: String,
    private val token: String,
) : PagingSource<Double, RemoteStickerPack>() {

    override suspend fun load(params: LoadParams<Double>): LoadResult<Double, RemoteStickerPack> {
        val key = params.key ?: 0.0
        return try {
            val packs = repository.getPacksOfCat(GetPacksOfCatDataModel(listId, "stickers.network", token, key)).body()!!.packs
            LoadResult.Page(packs, prevKey = null, nextKey = if (packs.isEmpty()) null else key + packs.size)
        } catch (e: Exception) {
            LoadResult.Error(e)
        }
    }

    override fun getRefreshKey(state: PagingState<Double, RemoteStickerPack>): Double? = null
}
