/*
 * Loads emotions from the API on the IO dispatcher. If any come back, it passes through the main
 * dispatcher and then stores them on IO.
 */
package app.stickers.ui

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import stickers.network.frg.SearchByEmotionsFragment

class EmotionsFetchCoroutine(
    private val fragment: SearchByEmotionsFragment
) {
    suspend fun invokeSuspend() {
        val emotions = withContext(Dispatchers.IO) {
            // Null means the fetch failed, so return without saving.
            EmotionsApiCoroutine(fragment).invokeSuspend()
        } ?: return
        withContext(Dispatchers.Main) {
            EmotionsFetchNoOpCoroutine().invokeSuspend()
        }
        withContext(Dispatchers.IO) {
            EmotionsSaveCoroutine(emotions, fragment).invokeSuspend()
        }
    }
}
