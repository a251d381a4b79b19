/*
 * Describes the navigation from the picker action screen to the crop screen. It carries the chosen
 * image Uri, an Actions value and an optional sticker pack. getArguments picks the storage form
 * for each value by checking its class at runtime. equals and hashCode cover all three fields, so
 * directions with the same image, action and pack compare equal.
 */
package app.stickers.ui

import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import java.io.Serializable
import stickers.network.R
import stickers.network.data.StickerPack
import stickers.network.util.Actions

class PickerToCropDirections(
    val imageUri: Uri,
    val action: Actions,
    val pack: StickerPack?
) : NavDirections {
    override fun getActionId(): Int = R.id.action_pickerActionFragment_to_cropFragment

    /** @return A [Bundle] that can be used as arguments for this [NavDirections]. */
    override fun getArguments(): Bundle {
            val result = Bundle()
            // android.net.Uri implements Parcelable, so the Parcelable branch is the one taken.
            if (Parcelable::class.java.isAssignableFrom(Uri::class.java)) {
                result.putParcelable("imageUri", this.imageUri as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(Uri::class.java)) {
                result.putSerializable("imageUri", this.imageUri as Serializable)
            } else {
                throw UnsupportedOperationException(Uri::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            // As with the Uri, Parcelable wins over Serializable, and a type that is neither makes
            // the whole call throw before any result is returned.
            if (Parcelable::class.java.isAssignableFrom(Actions::class.java)) {
                result.putParcelable("action", this.action as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(Actions::class.java)) {
                result.putSerializable("action", this.action as Serializable)
            } else {
                throw UnsupportedOperationException(Actions::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            // Unlike the two checks above, this one has no else branch: if StickerPack were
            // neither type, the "pack" key would simply be left out. A null pack is still written,
            // so the key is present with a null value.
            if (Parcelable::class.java.isAssignableFrom(StickerPack::class.java)) {
                result.putParcelable("pack", this.pack as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(StickerPack::class.java)) {
                result.putSerializable("pack", this.pack as Serializable?)
            }
            return result
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as PickerToCropDirections
        if (imageUri != other.imageUri) return false
        if (action != other.action) return false
        if (pack != other.pack) return false
        return true
    }

    override fun hashCode(): Int {
        // Example: with an imageUri hash of 1, an action hash of 2 and a null pack, the steps give
        // 31*1+2 = 33, then 31*33+0 = 1023.
        var result = imageUri.hashCode()
        result = 31 * result + action.hashCode()
        result = 31 * result + (pack?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ActionPickerActionFragmentToCropFragment(imageUri=$imageUri, action=$action, pack=$pack)"
    }
}
