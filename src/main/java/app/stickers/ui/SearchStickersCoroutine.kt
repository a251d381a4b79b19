/*
 * Fetches the stickers for one emotion and shows them in SearchByEmotionsFragment. The search
 * button is disabled on the main thread and the request runs on the IO dispatcher. Any failure
 * becomes a null result. Either outcome is applied only if the fragment's savedPosition still
 * equals this emotionId.
 */
package app.stickers.ui

import android.view.View
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import stickers.network.data.EmotionStickersDataModel
import stickers.network.data.StickersDataModel
import stickers.network.frg.SearchByEmotionsFragment
import stickers.network.net.StickersApiService

class SearchStickersCoroutine(private val fragment: SearchByEmotionsFragment, private val emotionId: Int, private val emotionName:String) {

    suspend fun searchStickers() {

        withContext(Dispatchers.Main) {

            fragment.binding!!.searchButton.isEnabled = false

        }

        val result = withContext(Dispatchers.IO) {

            // A null response, a non-success status and a null body each throw, and getOrElse
            // turns all three, like any other exception, into null.
            kotlin.runCatching {

                val searchEmotionModel = EmotionStickersDataModel(id = emotionId, App = "stickers.network", Token = emotionName)

                // The current locale's language code is passed to the service.
                val lang: String = fragment.resources.configuration.locale.language

                val service = StickersApiService.create(lang, fragment.requireContext())

                val response = service.emotionStickers(searchEmotionModel)

                val responseModel= response?: throw Exception("Err")

                if (!responseModel.isSuccessful)  throw Exception("Err3 " + responseModel.raw().message)

                val result = responseModel.body() as StickersDataModel? ?: throw Exception("Err2")

                result.stickers

            }.getOrElse {

                null

            }

        }
        // An answer for an emotion that is no longer chosen is dropped
        if (fragment.savedPosition != emotionId) return
        if (result != null) {

            withContext(Dispatchers.Main) {
                // Each sticker's fileUri is rewritten in place through Constants.url before the
                // list goes to the adapter.
                val stickers = result.map {s->
                    s.sticker.fileUri = config.Constants.url(s.sticker.fileUri)
                    s.sticker
                }
                fragment.stickersAdapter.submitList(stickers)

                delay(200)
                // another emotion chosen during the pause keeps its own progress bar and try-again panel
                if (fragment.savedPosition != emotionId) return@withContext
                fragment.binding!!
                .apply {
                    itemsRecyclerview.scrollToPosition(0);
                    itemsProgressBar.visibility = View.GONE
                    tryAgainPanel.visibility = View.GONE
                    searchButton.isEnabled = true
                }


            }

        } else {

            // On failure the button is re-enabled and the try-again panel is shown, on the calling
            // dispatcher rather than inside withContext(Main).
            fragment.binding!!
            .apply {
                searchButton.isEnabled = true
                itemsProgressBar.visibility = View.GONE
                tryAgainPanel.visibility = View.VISIBLE
            }

        }

    }
}
