/*
 * Returns the chosen pack to the screen beneath by storing it under the key "pack" in that entry's
 * saved state, then dismisses the dialog fragment.
 */
package app.stickers.ui

import androidx.navigation.fragment.findNavController
import stickers.network.data.StickerPack
import stickers.network.frg.ChooseBottomPackFragment

class NewPackSaveCoroutine(private val fragment: ChooseBottomPackFragment, private val pack: StickerPack?) {

    fun invokeSuspend() {
        // If there is no previous entry, nothing is stored, but the dialog is still dismissed.
        val previous = fragment.findNavController().previousBackStackEntry
        previous?.savedStateHandle?.set("pack", pack as StickerPack)
        fragment.dismiss()
    }
}
