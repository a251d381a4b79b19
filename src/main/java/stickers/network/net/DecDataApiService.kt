/*
 * A Retrofit interface with one suspend GET of collections.json, resolved against the base URL
 * after Constants.url. Gson parses the body, and returning Response leaves checking the HTTP
 * status to callers.
 */
package stickers.network.net

import config.Constants
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.GET
import stickers.network.data.StickersCollectionFile

/**
 * The decorations catalogue of the editor: the sticker collections HomeActivity stores.
 */
interface DecDataApiService {

    @GET("collections.json")
    suspend fun getStickersCollections(): Response<StickersCollectionFile>

    companion object {
        fun create(baseUrl: String): DecDataApiService = Retrofit.Builder()
            .baseUrl(Constants.url(baseUrl))
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(DecDataApiService::class.java)
    }
}
