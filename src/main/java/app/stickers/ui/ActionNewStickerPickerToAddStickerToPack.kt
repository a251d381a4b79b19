/*
 * Describes the navigation action from the new sticker picker fragment to the add-sticker-to-pack
 * fragment: it supplies the action's resource id and packs the five properties into a Bundle for
 * the target fragment. getArguments picks Parcelable or Serializable storage for each value by
 * checking the declared class, not the runtime value. Equality, hashing and the string form are
 * written by hand, so the Uri array is hashed and printed by its contents.
 */
package app.stickers.ui

import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import java.io.Serializable
import java.util.Arrays
import stickers.network.R
import stickers.network.data.Sticker
import stickers.network.data.StickerPack
import stickers.network.util.Actions

/**
 * Navigation from the new sticker picker to the add-sticker-to-pack screen.
 */
data class ActionNewStickerPickerToAddStickerToPack (
        val actions: Actions,
        val pack: StickerPack?,
        val st: Sticker?,
        val stickerUri: Uri?,
        val stickersUris: Array<Uri>?
) : NavDirections {

    override fun getActionId(): Int = R.id.action_newStickerPickerFragment_to_addStickerToPackFragment

    /**
     * Bundle keys are "pack", "st", "action", "stickerUri" and "stickersUris"; the actions
     * property is stored under "action", not "actions".
     */
    override fun getArguments(): Bundle {val _bundle = Bundle()

            // The check is on StickerPack's class, so a null pack is still stored as null under
            // "pack"; if the class were neither Parcelable nor Serializable, the key would simply
            // be absent.
            if (Parcelable::class.java.isAssignableFrom(StickerPack::class.java)) {
                _bundle.putParcelable("pack", pack as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(StickerPack::class.java)) {//serializable
                _bundle.putSerializable("pack", pack as Serializable?)
            }

            if (Parcelable::class.java.isAssignableFrom(Sticker::class.java)) {
                _bundle.putParcelable("st", st as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(Sticker::class.java)) {
                _bundle.putSerializable("st", st as Serializable?)
            }

            // Actions is non-nullable, so it is cast without the nullable marker, and unlike the
            // other values an unsupported type throws instead of being skipped.
            if (Parcelable::class.java.isAssignableFrom(Actions::class.java)) {
                _bundle.putParcelable("action", actions as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(Actions::class.java)) {
                _bundle.putSerializable("action", actions as Serializable)
            } else {
                throw UnsupportedOperationException(Actions::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }

            // android.net.Uri implements Parcelable, so the first branch is the one taken.
            if (Parcelable::class.java.isAssignableFrom(Uri::class.java)) {
                _bundle.putParcelable("stickerUri", stickerUri)
            } else if (Serializable::class.java.isAssignableFrom(Uri::class.java)) {
                _bundle.putSerializable("stickerUri", stickerUri as Serializable?)
            }
            // A null array is stored as a null entry under "stickersUris".
            _bundle.putParcelableArray("stickersUris", stickersUris)

            return _bundle
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ActionNewStickerPickerToAddStickerToPack) return false
        if (this.actions !== other.actions) return false
        if (pack != other.pack) return false
        if (st != other.st) return false
        if (stickerUri != other.stickerUri) return false
        if (stickersUris != other.stickersUris) return false
        return true
    }

    /**
     * Each nullable field adds 0 when null, so with all four null the result is actions.hashCode()
     * multiplied by 31 four times, wrapping on Int overflow.
     */
    override fun hashCode(): Int {
        var result = actions.hashCode()
        result = 31 * result + (pack?.hashCode() ?: 0)
        result = 31 * result + (st?.hashCode() ?: 0)
        result = 31 * result + (stickerUri?.hashCode() ?: 0)
        result = 31 * result + (stickersUris?.contentHashCode() ?: 0)
        return result
    }

    /**
     * Arrays.toString prints the array's elements, or "null" for a null array, rather than its
     * identity.
     */
    override fun toString(): String =
            "ActionNewStickerPickerFragmentToAddStickerToPackFragment(" +
                "action=$actions, pack=$pack, st=$st, stickerUri=$stickerUri, stickersUris=${Arrays.toString(stickersUris)}" +
            ")"
}
