/*
 * Fetches the emotion list from the stickers API for the current query, in the device's locale
 * language. It returns the list, or null on any failure.
 */
package app.stickers.ui

import com.google.firebase.crashlytics.FirebaseCrashlytics
import stickers.network.data.Emotion
import stickers.network.data.EmotionsRequestDataModel
import stickers.network.frg.SearchByEmotionsFragment
import stickers.network.net.StickersApiService

class EmotionsApiCoroutine(
    private val fragment: SearchByEmotionsFragment
) {
    suspend fun invokeSuspend(): List<Emotion>? {
        return try {
            val language = fragment.resources.configuration.locale.language
            // A logging failure is caught here so it never stops the request.
            try {
                FirebaseCrashlytics.getInstance().log("Lang: $language")
            } catch (e: Exception) {
                e.printStackTrace()
            }
            val apiService =
                StickersApiService.create(language, fragment.requireContext())
            // The request carries the language, a fixed package identifier and the view model's
            // search query.
            val response = apiService.emotions(
                EmotionsRequestDataModel(
                    language,
                    "stickers.network",
                    fragment.stickerViewModel.query
                )
            )
            // A null or unsuccessful response, or one with no body, throws, and the outer catch
            // turns that into null.
            if (response == null || !response.isSuccessful()) {
                throw Exception("Err")
            }
            val emotionsData = response.body() ?: throw Exception("Err")
            emotionsData.message
            emotionsData.status
            emotionsData.emotions
        } catch (t: Throwable) {
            t.printStackTrace()
            null
        }
    }
}
