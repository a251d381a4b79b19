package api

import config.Constants
import retrofit2.Call
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query
import stickers.network.tenor.data.TenorCategoriesResponse
import stickers.network.tenor.data.TenorGifsResponse

/**
 * The Tenor API v2 (tenor.googleapis.com), written from its callers: featured and searched GIFs
 * paged by the pos cursor, and the categories. The keys are those HomeActivity stores.
 */
interface TenorApiService {
    @GET("v2/featured")
    suspend fun fetchGifs(
        @Query("pos") pos: String,
        @Query("key") key: String = Constants.Tenor.apiKey,
        @Query("client_key") clientKey: String = Constants.Tenor.clientKey
    ): Response<TenorGifsResponse>

    @GET("v2/search")
    suspend fun searchGifs(
        @Query("q") q: String,
        @Query("pos") pos: String,
        @Query("key") key: String = Constants.Tenor.apiKey,
        @Query("client_key") clientKey: String = Constants.Tenor.clientKey
    ): Response<TenorGifsResponse>

    @GET("v2/categories")
    fun getCategories(
        @Query("type") type: String,
        @Query("contentfilter") contentFilter: String,
        @Query("locale") locale: String,
        @Query("country") country: String,
        @Query("key") key: String,
        @Query("client_key") clientKey: String
    ): Call<TenorCategoriesResponse>
}
