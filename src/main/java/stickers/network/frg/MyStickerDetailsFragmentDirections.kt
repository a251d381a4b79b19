/*
 * Builds the navigation action out of MyStickerDetailsFragment, carrying one Sticker in the
 * argument bundle. The outer class cannot be instantiated, so callers use the companion factory.
 */
package stickers.network.frg

import androidx.core.os.bundleOf
import androidx.navigation.NavDirections
import stickers.network.R
import stickers.network.data.Sticker

/** The directions of MyStickerDetailsFragment, in the generated style. */
class MyStickerDetailsFragmentDirections private constructor() {
    private data class ActionMyStickerDetailsFragmentToEditStickersFragment(val st: Sticker) : NavDirections {
        override fun getActionId() = R.id.action_myStickerDetailsFragment_to_editStickersFragment
        /**
         * bundleOf accepts the Sticker only if it is Parcelable or Serializable, and throws
         * IllegalArgumentException here otherwise.
         */
        override fun getArguments() = bundleOf("st" to st)
    }

    companion object {
        /**
         * Returns the private data class as plain NavDirections, so two directions holding equal
         * stickers compare equal.
         */
        fun actionMyStickerDetailsFragmentToEditStickersFragment(st: Sticker): NavDirections = ActionMyStickerDetailsFragmentToEditStickersFragment(st)
    }
}
