/*
 * Navigation directions from the pack details screen to the edit pack screen. They carry the
 * chosen StickerPack in a Bundle under the key "pack", which must match the argument name the
 * destination reads.
 */
package app.stickers.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import java.io.Serializable
import stickers.network.R
import stickers.network.data.StickerPack

public data class MyPackDetailsToEditPackAction(
    public val pack: StickerPack
) : NavDirections {
    public override fun getActionId(): Int = R.id.action_myPackDetailsFragment_to_editPackFragment

    public override fun getArguments(): Bundle {
            val result = Bundle()
            // Parcelable is checked first and Serializable second. If StickerPack is neither, the
            // exception is thrown when getArguments runs, that is, when navigation asks for the
            // arguments.
            if (Parcelable::class.java.isAssignableFrom(StickerPack::class.java)) {
                result.putParcelable("pack", this.pack as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(StickerPack::class.java)) {
                result.putSerializable("pack", this.pack as Serializable)
            } else {
                throw UnsupportedOperationException(StickerPack::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            return result
        }

    public override fun toString(): String {
        return "ActionMyPackDetailsFragmentToEditPackFragment(pack=" + pack + ")"
    }
}
