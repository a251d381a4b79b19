/*
 * Describes one navigation from the pack details screen to the sticker details screen, carrying a
 * sticker and its pack as arguments under the keys st and pack. getArguments picks Parcelable or
 * Serializable storage by checking each class at run time and throws when neither applies. equals
 * and hashCode compare both values, so two actions with equal sticker and pack are equal.
 */
package app.stickers.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import java.io.Serializable
import stickers.network.R
import stickers.network.data.Sticker
import stickers.network.data.StickerPack

class PackDetailsToStickerAction(val sticker: Sticker, val pack: StickerPack) : NavDirections {
    override fun getActionId(): Int = R.id.action_myPackDetailsFragment_to_myStickerDetailsFragment

    override fun getArguments(): Bundle {
            val bundle = Bundle()
            // Parcelable is checked first, so a class implementing both interfaces is stored as
            // Parcelable.
            if (Parcelable::class.java.isAssignableFrom(Sticker::class.java)) {
                @Suppress("UNCHECKED_CAST")
                bundle.putParcelable("st", sticker as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(Sticker::class.java)) {
                bundle.putSerializable("st", sticker as Serializable)
            } else {
                throw UnsupportedOperationException(Sticker::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }

            if (Parcelable::class.java.isAssignableFrom(StickerPack::class.java)) {
                @Suppress("UNCHECKED_CAST")
                bundle.putParcelable("pack", pack as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(StickerPack::class.java)) {
                bundle.putSerializable("pack", pack as Serializable)
            } else {
                throw UnsupportedOperationException(StickerPack::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            return bundle
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PackDetailsToStickerAction) return false
        if (sticker != other.sticker) return false
        if (pack != other.pack) return false
        return true
    }

    override fun hashCode(): Int {
        var result = sticker.hashCode()
        // The 31 multiplier combines both hash codes, so equal sticker and pack always give equal
        // hash codes, as equals requires.
        result = 31 * result + pack.hashCode()
        return result
    }

    override fun toString(): String {
        return "ActionMyPackDetailsFragmentToMyStickerDetailsFragment(st=" + sticker + ", pack=" + pack + ")"
    }
}
