/*
 * Inserts the fetched emotions through the fragment's database DAO; when stickerDao() returns
 * null, the insert is skipped.
 */
package app.stickers.ui

import stickers.network.data.Emotion
import stickers.network.frg.SearchByEmotionsFragment

class EmotionsSaveCoroutine(
    private val emotions: List<Emotion>,
    private val fragment: SearchByEmotionsFragment
) {
    suspend fun invokeSuspend() {
        fragment.database.value.stickerDao()?.insertEmotions(emotions)
        emotions.size
    }
}
