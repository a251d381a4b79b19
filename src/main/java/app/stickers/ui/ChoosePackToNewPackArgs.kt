/*
 * Describes one navigation action and its arguments: getActionId returns the action's resource id
 * and getArguments writes the sticker, the single URI, the URI array and the action into a new
 * Bundle under fixed string keys. A receiving screen must read the same keys, and for the sticker
 * and the array these differ from the property names.
 */
package app.stickers.ui

import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import java.io.Serializable
import stickers.network.R
import stickers.network.data.Sticker
import stickers.network.util.Actions

data class ChoosePackToNewPackArgs(
    val stickerUri: Uri? = null,
    val sticker: Sticker? = null,
    val action: Actions = Actions.ADD_TO,
    val multipleUris: Array<Uri>? = null
) : NavDirections {
    override fun getActionId(): Int = R.id.action_choosePackFragment_to_newPackFragment
    override fun getArguments(): Bundle {
            val result = Bundle()
            // Each pair of checks uses putParcelable when the class implements Parcelable and
            // putSerializable otherwise. A class that implements neither leaves its key out of the
            // Bundle.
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
            // A null array is stored as a null entry under the key.
            result.putParcelableArray("stickersUris", this.multipleUris)
            if (Parcelable::class.java.isAssignableFrom(Actions::class.java)) {
                result.putParcelable("action", this.action as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(Actions::class.java)) {
                result.putSerializable("action", this.action as Serializable)
            }
            return result
        }

    // Hashes in the order sticker, uri, uris, action
    override fun hashCode(): Int {
        var result = sticker?.hashCode() ?: 0
        result = result * 31 + (stickerUri?.hashCode() ?: 0)
        // contentHashCode hashes the elements, so two instances holding equal URI arrays hash
        // alike; a null array counts as 0.
        result = result * 31 + (multipleUris?.contentHashCode() ?: 0)
        result = result * 31 + action.hashCode()
        return result
    }

    override fun toString(): String =
        "ActionChoosePackFragmentToNewPackFragment(st=" + sticker + ", stickerUri=" + stickerUri +
            ", stickersUris=" + multipleUris.contentToString() + ", action=" + action + ")"
}
