/*
 * Describes navigation from the sticker details screen to the choose-bottom-pack screen, carrying
 * an optional sticker, an optional sticker URI, an action and an optional URI array. getArguments
 * puts these into a Bundle under the keys st, stickerUri, action and stickersUris. equals,
 * hashCode and toString work over the same four values.
 */
package app.stickers.ui

import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import java.io.Serializable
import stickers.network.R
import stickers.network.data.Sticker
import stickers.network.util.Actions
import androidx.navigation.NavDirections

class StickerDetailsToChooseBottomPackArgs(
    @JvmField val stickerUri: Uri? = null,
    @JvmField val sticker: Sticker? = null,
    @JvmField val action: Actions = Actions.ADD_TO,
    @JvmField val stickersUris: Array<Uri>? = null
) : NavDirections {
    /**
     * The action id is fixed, so every instance follows the same graph action whatever its
     * arguments.
     */
    @JvmField val actionId: Int = R.id.action_stickerDetailsFragment_to_chooseBottomPackFragment

    override fun getActionId(): Int {
        return actionId
    }

    override fun getArguments(): Bundle {
        val result = Bundle()
        // Each field's type is checked at run time, Parcelable first and Serializable second. If a
        // type is neither, its key is left out of the Bundle. Uri is Parcelable, so stickerUri
        // always goes through putParcelable. A null field is stored as a null entry under its key.
        if (Parcelable::class.java.isAssignableFrom(Sticker::class.java)) {
            result.putParcelable("st", this.sticker as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(Sticker::class.java)) {
            result.putSerializable("st", this.sticker as Serializable?)
        }
        if (Parcelable::class.java.isAssignableFrom(Uri::class.java)) {
            result.putParcelable("stickerUri", this.stickerUri as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(Uri::class.java)) {
            result.putSerializable("stickerUri", this.stickerUri as Serializable?)
        }
        // action is non-null, so it is cast to the non-nullable interface type.
        if (Parcelable::class.java.isAssignableFrom(Actions::class.java)) {
            result.putParcelable("action", this.action as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Actions::class.java)) {
            result.putSerializable("action", this.action as Serializable)
        }
        // stickersUris is written on every call, null included, because an array of Uri can always
        // be put as a parcelable array.
        result.putParcelableArray("stickersUris", this.stickersUris)
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is StickerDetailsToChooseBottomPackArgs) return false
        if (this.sticker != other.sticker) return false
        if (this.stickerUri != other.stickerUri) return false
        if (this.action != other.action) return false
        if (this.stickersUris != other.stickersUris) return false
        return true
    }

    /**
     * Folds the four fields in order with a multiplier of 31. A null field contributes 0, and the
     * URI array contributes its element-wise hash, so arrays with equal contents give equal
     * hashes.
     */
    override fun hashCode(): Int {
        var result = 0
        result = 31 * result + (this.sticker?.hashCode() ?: 0)
        result = 31 * result + (this.stickerUri?.hashCode() ?: 0)
        result = 31 * result + (this.action.hashCode())
        result = 31 * result + (this.stickersUris?.contentHashCode() ?: 0)
        return result
    }

    /**
     * The URI array is printed as the string forms of its elements rather than by identity, and a
     * null array prints as null.
     */
    override fun toString(): String {
        return "ActionStickerDetailsFragmentToChooseBottomPackFragment(" +
                "st=" + sticker +
                ", stickerUri=" + stickerUri +
                ", action=" + action +
                ", stickersUris=" + stickersUris.contentToString() + ")"
    }
}
