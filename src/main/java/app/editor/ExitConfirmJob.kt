/*
 * Leaves the editor on the main thread: it clears the text style selection, resets the draw style
 * to the current colour, detaches the fragment's callback and pops the back stack, with every
 * failure swallowed.
 */
package app.editor

import androidx.navigation.fragment.findNavController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import stickers.network.maker.frg.EditorFragment

suspend fun CoroutineScope.exitConfirm(frg: EditorFragment) {
    runCatching {
        withContext(Dispatchers.IO) {
            withContext(Dispatchers.Main) {
                // A failed style reset is ignored so that the exit still goes ahead.
                try {
                    frg.textStyleModel.selectedItem.setValue(null)
                    frg.drawStyleViewModel.value.selectItem(frg.currentColor())
                } catch (e: Exception) {
                }
                frg.callback.isEnabled = false
                frg.callback.remove()
                frg.findNavController().popBackStack()
            }
        }
    }
}
