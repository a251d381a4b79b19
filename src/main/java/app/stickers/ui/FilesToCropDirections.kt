/*
 * Navigation directions to the crop screen, carrying an image URI, an action and an optional pack.
 * getArguments writes the three values into a Bundle under the keys "imageUri", "action" and
 * "pack". It picks the Parcelable or Serializable put by testing each declared type at runtime.
 * equals and hashCode both use all three values, so two directions with equal arguments are
 * interchangeable.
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

class FilesToCropDirections(
    val imageUri: Uri,
    val action: Actions,
    val pack: StickerPack?
) : NavDirections {

    override fun getActionId(): Int = R.id.action_filesFragment_to_cropFragment

    override fun getArguments(): Bundle {
            val result = Bundle()
            // Each test is made on the class, not the value. Parcelable is checked first, so a
            // type that implements both interfaces is stored as Parcelable.
            if (Parcelable::class.java.isAssignableFrom(Uri::class.java)) {
                result.putParcelable("imageUri", this.imageUri as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(Uri::class.java)) {
                result.putSerializable("imageUri", this.imageUri as Serializable)
            } else {
                // A required argument whose type fits neither interface fails here, before the
                // Bundle is returned.
                throw UnsupportedOperationException(Uri::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }

            if (Parcelable::class.java.isAssignableFrom(Actions::class.java)) {
                result.putParcelable("action", this.action as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(Actions::class.java)) {
                result.putSerializable("action", this.action as Serializable)
            } else {
                throw UnsupportedOperationException(Actions::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }

            // The nullable casts let a null pack be stored under its key. There is no else branch,
            // so a pack type fitting neither interface just leaves the key out instead of
            // throwing.
            if (Parcelable::class.java.isAssignableFrom(StickerPack::class.java)) {
                result.putParcelable("pack", this.pack as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(StickerPack::class.java)) {
                result.putSerializable("pack", this.pack as Serializable?)
            }

            return result
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FilesToCropDirections) return false

        if (imageUri != other.imageUri) return false
        if (action != other.action) return false
        if (pack != other.pack) return false

        return true
    }

    override fun hashCode(): Int {
        var result = imageUri.hashCode()
        // A null pack adds 0, which matches equals, where two null packs compare equal.
        result = 31 * result + action.hashCode()
        result = 31 * result + (pack?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ActionFilesFragmentToCropFragment(imageUri=$imageUri, action=$action, pack=$pack)"
    }
}
