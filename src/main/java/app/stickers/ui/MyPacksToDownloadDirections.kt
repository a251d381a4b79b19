/*
 * Describes the navigation from the my-packs screen to the pack download screen, carrying one
 * sticker pack. getActionId gives the action resource, and getArguments writes the pack under the
 * key "pack". Equality and hashing depend only on that pack, so two directions for equal packs are
 * interchangeable.
 */
package app.stickers.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import java.io.Serializable
import stickers.network.R
import stickers.network.data.StickerPack

class MyPacksToDownloadDirections(
    val pack: StickerPack
) : NavDirections {
    override fun getActionId(): Int = R.id.action_myPacksFragment_to_downloadMyPackFragment

    /** @return A [Bundle] that can be used as arguments for this [NavDirections]. */
    override fun getArguments(): Bundle {
            val result = Bundle()
            // Parcelable is checked first, so a type that implements both interfaces is always
            // stored as Parcelable, and the reader must fetch it the same way.
            if (Parcelable::class.java.isAssignableFrom(StickerPack::class.java)) {
                result.putParcelable("pack", this.pack as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(StickerPack::class.java)) {
                result.putSerializable("pack", this.pack as Serializable)
            } else {
                throw UnsupportedOperationException(StickerPack::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            return result
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing javaClass means an instance of a subclass never equals this one.
        if (javaClass != other?.javaClass) return false
        other as MyPacksToDownloadDirections
        if (pack != other.pack) return false
        return true
    }

    override fun hashCode(): Int {
        return pack.hashCode()
    }

    override fun toString(): String {
        return "ActionMyPacksFragmentToDownloadMyPackFragment(pack=$pack)"
    }
}
