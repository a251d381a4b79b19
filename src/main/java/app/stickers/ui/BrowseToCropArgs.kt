/*
 * Describes one navigation from the browse screen to the crop screen for a NavController.
 * getActionId names the action, and getArguments builds the bundle the crop destination receives.
 * That bundle holds imageUri, a fixed action and an optional pack under the keys "imageUri",
 * "action" and "pack".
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

data class BrowseToCropArgs(
    val imageUri: Uri,
    val pack: StickerPack?
) : NavDirections {
    override fun getActionId(): Int = R.id.action_browseFragment_to_cropFragment

    /**
     * Each value is stored by whichever of Parcelable or Serializable its class implements,
     * checked at run time. imageUri and action throw UnsupportedOperationException when their
     * class implements neither, and Uri takes the Parcelable branch.
     */
    override fun getArguments(): Bundle {
            val result = Bundle()
            if (Parcelable::class.java.isAssignableFrom(Uri::class.java)) {
                result.putParcelable("imageUri", this.imageUri as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(Uri::class.java)) {
                result.putSerializable("imageUri", this.imageUri as Serializable)
            } else {
                throw UnsupportedOperationException(Uri::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            if (Parcelable::class.java.isAssignableFrom(Actions::class.java)) {
                result.putParcelable("action", this.action as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(Actions::class.java)) {
                result.putSerializable("action", this.action as Serializable)
            } else {
                throw UnsupportedOperationException(Actions::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            // Unlike the two values before it, a pack class with neither interface leaves the
            // "pack" key out rather than throwing; a null pack is stored as null.
            if (Parcelable::class.java.isAssignableFrom(StickerPack::class.java)) {
                result.putParcelable("pack", this.pack as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(StickerPack::class.java)) {
                result.putSerializable("pack", this.pack as Serializable?)
            }
            return result
        }
    /**
     * Not a constructor parameter, so every instance holds the same value, and it plays no part in
     * equals, copy or componentN.
     */
    val action : Actions = Actions.NEW_FROM_HOME

    override fun hashCode(): Int {
        var result = imageUri.hashCode()
        result = result * 31 + action.hashCode()
        result = result * 31 + (pack?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String = "ActionBrowseFragmentToCropFragment(imageUri=$imageUri, action=$action, pack=$pack)"
}
