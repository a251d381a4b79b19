/*
 * Describes the navigation from the sticker picker to the crop screen and packs its three
 * arguments into a Bundle under the keys "imageUri", "action" and "pack". The receiving screen
 * must read those same keys. Each argument's put method is chosen at runtime by checking whether
 * its class is Parcelable or Serializable.
 */
package app.stickers.ui

import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import androidx.annotation.IdRes
import androidx.navigation.NavDirections
import java.io.Serializable
import stickers.network.R
import stickers.network.data.StickerPack
import stickers.network.util.Actions

data class CropFragmentNavAction (
    val imageUri: Uri,
    val action: Actions,
    val pack: StickerPack?
) : NavDirections {
    @IdRes
    override fun getActionId(): Int = R.id.action_newStickerPickerFragment_to_cropFragment
    /**
     * A new Bundle is built on every call, so changing the properties later never affects a Bundle
     * that was already returned.
     */
    override fun getArguments(): Bundle = Bundle().also {
        // Uri implements Parcelable, so the first branch is taken, and the exception is reached
        // only if neither interface matches.
        if (Parcelable::class.java.isAssignableFrom(Uri::class.java)) {
            it.putParcelable("imageUri", imageUri as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Uri::class.java)) {
            it.putSerializable("imageUri", imageUri as Serializable)
        } else {
            throw UnsupportedOperationException(Uri::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        // Whichever interface Actions implements decides the put method. If it implements neither,
        // the exception is thrown when the arguments are requested, not when the object is built.
        if (Parcelable::class.java.isAssignableFrom(Actions::class.java)) {
            it.putParcelable("action", action as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Actions::class.java)) {
            it.putSerializable("action", action as Serializable)
        } else {
            throw UnsupportedOperationException(Actions::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        // The pack is nullable, and the nullable casts let a null pack be stored under its key.
        // Unlike the other two arguments, a pack type that matches neither interface is left out
        // silently instead of throwing.
        if (Parcelable::class.java.isAssignableFrom(StickerPack::class.java)) {
            it.putParcelable("pack", pack as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(StickerPack::class.java)) {
            it.putSerializable("pack", pack as Serializable?)
        }
    }

    /**
     * The string names the navigation action rather than this class.
     */
    override fun toString(): String =
        "ActionNewStickerPickerFragmentToCropFragment(imageUri=" + imageUri + ", action=" + action + ", pack=" + pack + ")"
}
