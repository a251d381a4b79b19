package stickers.network.net

import android.content.Context
import config.Constants
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Body
import retrofit2.http.POST
import stickers.network.data.DataModel
import stickers.network.data.EmotionStickersDataModel
import stickers.network.data.EmotionsDataModel
import stickers.network.data.EmotionsRequestDataModel
import stickers.network.data.GetPacksOfCatDataModel
import stickers.network.data.PacksListDataModel
import stickers.network.data.SearchDataModel
import stickers.network.data.StickersDataModel

/**
 * The pack catalogue server: a list's packs by pages, text search, a pack's details, the emotions
 * and their stickers, the category lists. Requests and answers are JSON.
 */
interface StickersApiService {

    @POST("api/packs")
    suspend fun getPacksOfCat(@Body request: GetPacksOfCatDataModel): Response<DataModel>

    @POST("api/search")
    suspend fun search(@Body request: SearchDataModel): Response<DataModel>

    @POST("api/packInfo")
    suspend fun packInfo(@Body request: PackInfoRequest): Response<PackInfoResult>

    @POST("api/emotions")
    suspend fun emotions(@Body request: EmotionsRequestDataModel): Response<EmotionsDataModel>

    @POST("api/emotionStickers")
    suspend fun emotionStickers(@Body request: EmotionStickersDataModel): Response<StickersDataModel>

    @POST("api/packsList")
    suspend fun packsList(@Body request: EmotionsRequestDataModel): Response<PacksListDataModel>

    companion object {
        /** lang and context are the callers' (the requests carry the language where it matters). */
        fun create(lang: String, context: Context): StickersApiService = Retrofit.Builder()
            .baseUrl(Constants.url("https://packs.example/"))
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(StickersApiService::class.java)
    }
}
