package viewmodels

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import stickers.network.data.Emotion

/**
 * The emotions of the emotions screen, as the database holds them, and the state their chips are
 * drawn from.
 */
class EmotionsViewModel : ViewModel() {
    val emotionList = ArrayList<Emotion>()
    val state = MutableStateFlow<UiState>(UiState.Loading)

    sealed class UiState {
        object Loading : UiState()
        class Loaded(val emotions: List<Emotion>) : UiState()
    }
}
