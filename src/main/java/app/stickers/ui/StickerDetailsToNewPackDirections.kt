/*
 * Navigation directions from the sticker details screen to the new-pack screen. Every argument is
 * optional, and the action defaults to ADD_TO. getArguments writes the sticker, the single URI,
 * the URI array and the action into a Bundle. equals, hashCode and toString describe the same four
 * values.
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

class StickerDetailsToNewPackDirections(
    private val stickerUri: Uri? = null,
    private val sticker: Sticker? = null,
    private val action: Actions = Actions.ADD_TO,
    private val stickersUris: Array<Uri>? = null
) : NavDirections {
    override fun getActionId() = R.id.action_stickerDetailsFragment_to_newPackFragment

    override fun getArguments(): Bundle {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(Sticker::class.java)) {
            result.putParcelable("st", this.sticker as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(Sticker::class.java)) {
            result.putSerializable("st", this.sticker as Serializable?)
        }
        if (Parcelable::class.java.isAssignableFrom(Uri::class.java)) {
            result.putParcelable("stickerUri", this.stickerUri)
        } else if (Serializable::class.java.isAssignableFrom(Uri::class.java)) {
            result.putSerializable("stickerUri", this.stickerUri as Serializable?)
        }
        // The URI array is stored with putParcelableArray directly, without the class checks used
        // for the other arguments; a null array still writes the key.
        result.putParcelableArray("stickersUris", this.stickersUris)
        // Unlike the editor directions, nothing is thrown here: if Actions is neither Parcelable
        // nor Serializable, the "action" key is simply left out.
        if (Parcelable::class.java.isAssignableFrom(Actions::class.java)) {
            result.putParcelable("action", this.action as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Actions::class.java)) {
            result.putSerializable("action", this.action)
        }
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is StickerDetailsToNewPackDirections) return false
        if (sticker != other.sticker) return false
        if (stickerUri != other.stickerUri) return false
        if (stickersUris != other.stickersUris) return false
        if (action != other.action) return false
        return true
    }

    override fun hashCode(): Int {
        // Each nullable field counts as 0 when null and is folded in with a factor of 31; the URI
        // array contributes through its contents.
        var result = sticker?.hashCode() ?: 0
        result = 31 * result + (stickerUri?.hashCode() ?: 0)
        result = 31 * result + (stickersUris?.contentHashCode() ?: 0)
        result = 31 * result + action.hashCode()
        return result
    }

    /**
     * contentToString lists each URI in the array, and prints "null" when the array is null.
     */
    override fun toString(): String =
        "ActionStickerDetailsFragmentToNewPackFragment(st=$sticker, stickerUri=$stickerUri, " +
                "stickersUris=${stickersUris.contentToString()}, action=$action)"
}
