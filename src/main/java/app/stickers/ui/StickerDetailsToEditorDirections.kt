/*
 * Navigation directions from the sticker details screen to the editor, carrying an optional file
 * URI, pack, sticker and text sticker plus a fixed edit-from-pack-details action. getArguments
 * writes these five values into a Bundle under fixed keys, choosing Parcelable or Serializable
 * storage by the declared class. equals, hashCode and toString cover the same five values.
 */
package app.stickers.ui

import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import java.io.Serializable
import stickers.network.R
import stickers.network.data.Sticker
import stickers.network.data.StickerPack
import stickers.network.data.TextSticker
import stickers.network.util.Actions
import androidx.navigation.NavDirections

class StickerDetailsToEditorDirections(
    private val fileUri: Uri?,
    private val pack: StickerPack?,
    private val sticker: Sticker?,
    private val textSticker: TextSticker?
) : NavDirections {

    /**
     * Not a constructor parameter, so every instance carries this same action.
     */
    private val action: Actions = Actions.EDIT_FROM_PACK_DETAILS

    override fun getActionId() = R.id.action_stickerDetailsFragment_to_editorFragment

    override fun getArguments(): Bundle {
        val result = Bundle()
        // The checks test the declared class, not the value, so a null argument still gets its
        // key, stored with a null value.
        if (Parcelable::class.java.isAssignableFrom(Uri::class.java)) {
            result.putParcelable("fileUri", this.fileUri)
        } else if (Serializable::class.java.isAssignableFrom(Uri::class.java)) {
            result.putSerializable("fileUri", this.fileUri as Serializable?)
        }
        // Parcelable is tried first, so a class implementing both interfaces is stored as
        // Parcelable.
        if (Parcelable::class.java.isAssignableFrom(StickerPack::class.java)) {
            result.putParcelable("pack", this.pack as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(StickerPack::class.java)) {
            result.putSerializable("pack", this.pack as Serializable?)
        }
        if (Parcelable::class.java.isAssignableFrom(Sticker::class.java)) {
            // The sticker goes under the short key "st", and the receiving screen must read it by
            // that name.
            result.putParcelable("st", this.sticker as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(Sticker::class.java)) {
            result.putSerializable("st", this.sticker as Serializable?)
        }
        // Unlike the other arguments, action has no silent skip: if Actions is neither Parcelable
        // nor Serializable, building the bundle throws.
        if (Parcelable::class.java.isAssignableFrom(Actions::class.java)) {
            result.putParcelable("action", this.action as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Actions::class.java)) {
            result.putSerializable("action", this.action)
        } else {
            throw UnsupportedOperationException(
                Actions::class.java.name + " must implement " +
                        "Parcelable or Serializable or must be an Enum."
            )
        }
        // If TextSticker is neither Parcelable nor Serializable, the "textSticker" key is left out
        // of the bundle.
        if (Parcelable::class.java.isAssignableFrom(TextSticker::class.java)) {
            result.putParcelable("textSticker", this.textSticker as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(TextSticker::class.java)) {
            result.putSerializable("textSticker", this.textSticker as Serializable?)
        }
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is StickerDetailsToEditorDirections) return false
        if (action != other.action) return false
        if (fileUri != other.fileUri) return false
        if (pack != other.pack) return false
        if (sticker != other.sticker) return false
        if (textSticker != other.textSticker) return false
        return true
    }

    override fun hashCode(): Int {
        // Starts from action, which is never null, then folds in each nullable field with a factor
        // of 31, counting null as 0.
        var result = action.hashCode()
        result = 31 * result + (fileUri?.hashCode() ?: 0)
        result = 31 * result + (pack?.hashCode() ?: 0)
        result = 31 * result + (sticker?.hashCode() ?: 0)
        result = 31 * result + (textSticker?.hashCode() ?: 0)
        return result
    }

    /**
     * Labels the sticker as "st", matching its bundle key.
     */
    override fun toString(): String =
        "ActionStickerDetailsFragmentToEditorFragment(action=$action, fileUri=$fileUri, " +
                "pack=$pack, st=$sticker, " +
                "textSticker=$textSticker)"
}
