/*
 * Carries the arguments for the navigation from the sticker picker to the pack-choosing screen and
 * turns them into a Bundle. getActionId supplies the destination action. getArguments stores the
 * sticker under "st", the single uri under "stickerUri", the action under "action" and the uri
 * array under "stickersUris". equals, hashCode and toString are overridden by hand instead of
 * using the data class versions.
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
import stickers.network.util.Actions

/**
 * Navigation action [R.id.action_newStickerPickerFragment_to_choosePackFragment].
 * @param uri The selected sticker's uri
 * @param sticker The selected sticker
 * @param action The [stickers.network.util.Actions] enum
 * @param stickersUris Uris when several stickers are passed
 */
data class NewStickerPickerToChoosePackAction(val uri: Uri?,
                                              val sticker: Sticker?,
                                              val action: Actions,
                                              val stickersUris: Array<Uri>?):
    NavDirections {


    /**
     * Used when no arguments are given: action defaults to Actions.ADD_TO and every other argument
     * is null.
     */
    constructor():this(null, null, Actions.ADD_TO, null)

    override fun getActionId(): Int = R.id.action_newStickerPickerFragment_to_choosePackFragment

    override fun getArguments(): Bundle {
            val result = Bundle()
            // Each value goes in as Parcelable if its class implements Parcelable, otherwise as
            // Serializable if it implements that, and is left out if neither applies; Class.cast
            // passes null through, so a null sticker or uri is stored as a null entry.
            if (Parcelable::class.java.isAssignableFrom(Sticker::class.java)) {
                result.putParcelable("st", Parcelable::class.java.cast(sticker))
            } else if (Serializable::class.java.isAssignableFrom(Sticker::class.java)) {
                result.putSerializable("st", Serializable::class.java.cast(sticker))
            }
            if (Parcelable::class.java.isAssignableFrom(Uri::class.java)) {
                result.putParcelable("stickerUri", Parcelable::class.java.cast(uri))
            } else if (Serializable::class.java.isAssignableFrom(Uri::class.java)) {
                result.putSerializable("stickerUri", Serializable::class.java.cast(uri))
            }
            // Kotlin enums are Serializable, so the action reaches the bundle through one branch
            // or the other.
            if (Parcelable::class.java.isAssignableFrom(Actions::class.java)) {
                result.putParcelable("action", Parcelable::class.java.cast(action))
            } else if (Serializable::class.java.isAssignableFrom(Actions::class.java)) {
                result.putSerializable("action", Serializable::class.java.cast(action))
            }
            @Suppress("UNCHECKED_CAST")
            result.putParcelableArray("stickersUris", stickersUris as Array<Parcelable>?)
            return result
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NewStickerPickerToChoosePackAction) return false
        val that = other
        if (sticker != that.sticker) return false
        if (uri != that.uri) return false
        if (action != that.action) return false
        // != on arrays compares references, so two instances holding separately built arrays with
        // the same uris are unequal.
        if (stickersUris != that.stickersUris) return false
        return true
    }

    override fun hashCode(): Int {
        // Combines sticker, uri, action and stickersUris in that order with the 31 multiplier,
        // counting nulls as 0; with only the action set, say with hash a, the result is 31 * a.
        var result = sticker?.hashCode()?:0
        result = 31 * result + (uri?.hashCode()?:0)
        result = 31 * result + action.hashCode()
        result = 31 * result + if (stickersUris != null) Arrays.hashCode(stickersUris) else 0
        return result
    }

    override fun toString(): String {
        // The label names the bundle keys st and stickerUri rather than this class's name and
        // property names.
        return "ActionNewStickerPickerFragmentToChoosePackFragment(st=" + sticker + ", stickerUri=" + uri + ", action=" + action + ", stickersUris=" + Arrays.toString(stickersUris) + ")"
    }
}
