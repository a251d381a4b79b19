/*
 * Describes navigation from the new-pack screen to the add-sticker screen, carrying an action, an
 * optional pack, sticker, single URI and URI array. The Navigation component reads getActionId and
 * getArguments when this object is passed to navigate. hashCode and toString cover every argument,
 * including the elements of the URI array.
 */
package app.stickers.ui

import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import java.io.Serializable
import stickers.network.R
import stickers.network.data.Sticker
import stickers.network.data.StickerPack
import stickers.network.util.Actions

/**
 * Only actions is non-nullable; the other four values may be null.
 */
class NewPackToAddStickerAction(

    val actions: Actions,

    val pack: StickerPack?,

    val sticker: Sticker?,

    val stickerUri: Uri?,

    val stickersUris: Array<Uri>?

) : NavDirections {

    override fun getActionId(): Int = R.id.action_newPackFragment_to_addStickerToPackFragment

    /**
     * Each value is stored as Parcelable if its class implements Parcelable, otherwise as
     * Serializable. For pack, sticker and stickerUri, a class that is neither is silently left out
     * of the Bundle. For actions it throws instead.
     */
    override fun getArguments(): Bundle {
            val result = Bundle()
            // The check is made on the class, not the value, so a null pack is still written under
            // "pack" as null.
            if (Parcelable::class.java.isAssignableFrom(StickerPack::class.java)) {
                result.putParcelable("pack", this.pack as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(StickerPack::class.java)) {
                result.putSerializable("pack", this.pack as Serializable?)
            }
            if (Parcelable::class.java.isAssignableFrom(Sticker::class.java)) {
                result.putParcelable("st", this.sticker as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(Sticker::class.java)) {
                result.putSerializable("st", this.sticker as Serializable?)
            }
            if (Parcelable::class.java.isAssignableFrom(Actions::class.java)) {
                // No null-safe cast is used here because actions is declared non-nullable.
                result.putParcelable("action", this.actions as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(Actions::class.java)) {
                result.putSerializable("action", this.actions as Serializable)
            } else {
                // Unlike the other values, actions cannot be dropped, so an unsupported type fails
                // loudly.
                throw UnsupportedOperationException(Actions::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            if (Parcelable::class.java.isAssignableFrom(Uri::class.java)) {
                result.putParcelable("stickerUri", this.stickerUri as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(Uri::class.java)) {
                result.putSerializable("stickerUri", this.stickerUri as Serializable?)
            }
            // android.net.Uri is Parcelable, so the array goes in directly; a null array is stored
            // as null.
            result.putParcelableArray("stickersUris", this.stickersUris)
            return result
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NewPackToAddStickerAction) return false
        if (this.actions != other.actions) return false
        if (this.pack != other.pack) return false
        if (this.sticker != other.sticker) return false
        if (this.stickerUri != other.stickerUri) return false
        if (this.stickersUris != other.stickersUris) return false
        return true
    }

    /**
     * The hash starts from actions and folds in each remaining value with the usual multiplier of
     * 31. A null value adds 0, and the URI array is hashed by its elements.
     */
    override fun hashCode(): Int {
        var result = actions.hashCode()
        result = 31 * result + (pack?.hashCode() ?: 0)
        result = 31 * result + (sticker?.hashCode() ?: 0)
        result = 31 * result + (stickerUri?.hashCode() ?: 0)
        result = 31 * result + (stickersUris?.contentHashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        // Arrays.toString prints each URI in the array, or "null" when the array is null.
        val stickersUrisStr = java.util.Arrays.toString(this.stickersUris)
        return "ActionNewPackFragmentToAddStickerToPackFragment(action=${this.actions}, pack=${this.pack}, st=${this.sticker}, stickerUri=${this.stickerUri}, stickersUris=$stickersUrisStr)"
    }
}
