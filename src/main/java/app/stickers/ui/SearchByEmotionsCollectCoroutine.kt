package app.stickers.ui

import stickers.network.frg.SearchByEmotionsFragment

/**
 * Collects the emotions view model's state and hands every value to [EmotionChipsCollector].
 */
suspend fun searchByEmotionsCollectCoroutine(fragment: SearchByEmotionsFragment) {
    // Collect suspends until the flow completes or this coroutine is cancelled.
    fragment.emotionsViewModel.state.collect(EmotionChipsCollector(fragment))
}
