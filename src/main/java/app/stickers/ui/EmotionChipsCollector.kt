/*
 * Rebuilds the emotion chip row from the view model's state. On a loaded state it clears the
 * container, sorts the emotions with EmotionShowOrderComparator and keeps those with ShowOrder
 * above zero. It then inflates one checkable chip per emotion and runs EmotionsHelpCoroutine on
 * the main thread. Loading and other states leave the chips as they are.
 */
package app.stickers.ui

import androidx.core.view.ViewCompat
import com.google.android.material.chip.Chip
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext
import stickers.network.R
import stickers.network.data.Emotion
import stickers.network.frg.SearchByEmotionsFragment
import viewmodels.EmotionsViewModel

/** Rebuilds the emotion chips whenever the emotions view model's state holds a loaded list. */
class EmotionChipsCollector(private val fragment: SearchByEmotionsFragment) : FlowCollector<EmotionsViewModel.UiState> {
    override suspend fun emit(state: EmotionsViewModel.UiState) {
        when (state) {
            EmotionsViewModel.UiState.Loading -> {
            }
            is EmotionsViewModel.UiState.Loaded -> {
                // Clearing first means each new Loaded state replaces the chips instead of adding
                // duplicates.
                fragment.binding!!.chipsContainer.removeAllViews()
                // Sorting happens before filtering, so the kept emotions are shown in comparator
                // order.
                val emotions = state.emotions.sortedWith(EmotionShowOrderComparator())
                // Filter out non-positive showOrder
                val filteredEmotions = mutableListOf<Emotion>()
                for (emotion in emotions) {
                    if (emotion.ShowOrder > 0) filteredEmotions.add(emotion)
                }
                // Add chip tabs
                for (emotion in filteredEmotions) {
                    val chip = fragment.layoutInflater.inflate(
                        R.layout.chips,
                        fragment.binding!!.chipsContainer,
                        false
                    ) as Chip

                    chip.text = "   " + emotion.Title + "   "
                    chip.isCheckable = true
                    chip.isFocusable = true
                    // The tag holds the emotion's Id so a chip can be mapped back to its emotion.
                    chip.tag = emotion.Id
                    chip.id = ViewCompat.generateViewId()
                    fragment.binding!!.chipsContainer.addView(chip)
                }

                // Runs only after every chip has been added.
                withContext(Dispatchers.Main) { EmotionsHelpCoroutine(fragment) }
            }
            else -> {
            }
        }
    }
}
