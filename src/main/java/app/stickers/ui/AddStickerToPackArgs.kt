/*
 * Builds the arguments for one navigation action, from the files screen to the add-sticker-to-pack
 * screen, and writes them into a Bundle under fixed keys. getArguments checks at runtime which of
 * Parcelable or Serializable each model class implements and calls the matching put method.
 * equals, hashCode and toString are written out over all five fields.
 */
package app.stickers.ui

import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import java.io.Serializable
import stickers.network.R
import stickers.network.data.Sticker
import stickers.network.data.StickerPack
import stickers.network.util.Actions
import androidx.navigation.NavDirections

/**
 * action is the only non-null field; pack, sticker, the single uri and the uri array may each be
 * null.
 */
class AddStickerToPackArgs(
    val action: Actions,
    val pack: StickerPack?,
    val sticker: Sticker?,
    val stickerUri: Uri?,
    val stickersUris: Array<Uri>?
) : NavDirections {
    /**
     * This is the navigation action id that the arguments are delivered with.
     */
    override fun getActionId() = R.id.action_filesFragment_to_addStickerToPackFragment

    /**
     * Each cast runs only inside the branch whose isAssignableFrom check passed, so it always
     * targets an interface the class implements.
     */
    @Suppress("CAST_NEVER_SUCCEEDS")
    override fun getArguments(): Bundle {
        val result = Bundle()
        // If StickerPack implements neither interface, no "pack" key is written at all; a null
        // pack is written as a null value under the key.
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
        // Unlike the nullable fields, action must be written, so a class implementing neither
        // interface throws instead of being skipped.
        if (Parcelable::class.java.isAssignableFrom(Actions::class.java)) {
            result.putParcelable("action", this.action as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Actions::class.java)) {
            result.putSerializable("action", this.action as Serializable)
        } else {
            throw UnsupportedOperationException(Actions::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (Parcelable::class.java.isAssignableFrom(Uri::class.java)) {
            result.putParcelable("stickerUri", this.stickerUri as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(Uri::class.java)) {
            result.putSerializable("stickerUri", this.stickerUri as Serializable?)
        }
        // The array is stored as it is; a null array is stored as a null value.
        result.putParcelableArray("stickersUris", this.stickersUris)
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AddStickerToPackArgs) return false

        if (action != other.action) return false
        if (pack != other.pack) return false
        if (sticker != other.sticker) return false
        if (stickerUri != other.stickerUri) return false
        if (stickersUris != other.stickersUris) return false

        return true
    }

    override fun hashCode(): Int {
        // Null fields count as 0 and the array is hashed by content. With every nullable field
        // null, the result is action.hashCode() multiplied by 31 four times, that is times 923521.
        var result = action.hashCode()
        result = 31 * result + (pack?.hashCode() ?: 0)
        result = 31 * result + (sticker?.hashCode() ?: 0)
        result = 31 * result + (stickerUri?.hashCode() ?: 0)
        result = 31 * result + (stickersUris?.contentHashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        // Fields are labelled with their bundle key names, such as st for sticker, and the array
        // is printed by content.
        return "ActionFilesFragmentToAddStickerToPackFragment(action=$action, pack=$pack, st=$sticker, stickerUri=$stickerUri, stickersUris=${stickersUris?.contentToString()})"
    }
}
