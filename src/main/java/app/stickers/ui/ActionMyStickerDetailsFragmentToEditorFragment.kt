/*
 * Builds the navigation step from the details screen for one of the user's own stickers to the
 * editor, carrying the sticker, its pack, a file Uri and a text sticker. The public constructor
 * fixes the action to EDIT_FROM_MY_PACK. getActionId and getArguments supply the target and its
 * argument bundle when the step is followed. Each argument goes under its property name, as a
 * Parcelable when its type implements that interface and otherwise as a Serializable.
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
import stickers.network.data.TextSticker
import stickers.network.util.Actions

/**
 * The primary constructor is private, so callers outside the class can only build this direction
 * through the four-argument constructor, which always sets the action.
 */
data class ActionMyStickerDetailsFragmentToEditorFragment private constructor(
    val action: Actions,
    val fileUri: Uri?,
    val pack: StickerPack?,
    val st: Sticker?,
    val textSticker: TextSticker?
) : NavDirections {

    // This direction always opens the editor for a sticker of the user's own pack.
    constructor(
        fileUri: Uri?,
        pack: StickerPack?,
        st: Sticker?,
        textSticker: TextSticker?
    ) : this(Actions.EDIT_FROM_MY_PACK, fileUri, pack, st, textSticker)

    override fun getActionId(): Int = R.id.action_myStickerDetailsFragment_to_editorFragment

    /**
     * The checks test classes, not values, so a null field is still written under its key with a
     * null value. A nullable argument whose type is neither Parcelable nor Serializable is left
     * out of the bundle without an error.
     */
    override fun getArguments(): Bundle {
            val result = Bundle()
            if (Parcelable::class.java.isAssignableFrom(Uri::class.java)) {
                result.putParcelable("fileUri", this.fileUri as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(Uri::class.java)) {
                result.putSerializable("fileUri", this.fileUri as Serializable?)
            }

            if (Parcelable::class.java.isAssignableFrom(StickerPack::class.java)) {
                result.putParcelable("pack", this.pack as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(StickerPack::class.java)) {
                result.putSerializable("pack", this.pack as Serializable?)
            }

            if (Parcelable::class.java.isAssignableFrom(Sticker::class.java)) {
                result.putParcelable("st", this.st as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(Sticker::class.java)) {
                result.putSerializable("st", this.st as Serializable?)
            }

            // action is non-null, so unlike the other keys it throws UnsupportedOperationException
            // when Actions implements neither interface, instead of being left out.
            if (Parcelable::class.java.isAssignableFrom(Actions::class.java)) {
                result.putParcelable("action", this.action as Parcelable)
            } else {
                if (!Serializable::class.java.isAssignableFrom(Actions::class.java)) {
                    throw UnsupportedOperationException("${Actions::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
                }
                result.putSerializable("action", this.action as Serializable)
            }

            if (Parcelable::class.java.isAssignableFrom(TextSticker::class.java)) {
                result.putParcelable("textSticker", this.textSticker as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(TextSticker::class.java)) {
                result.putSerializable("textSticker", this.textSticker as Serializable?)
            }
            return result
        }
}
