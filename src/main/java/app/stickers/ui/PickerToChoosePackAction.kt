/*
 * Holds the arguments for the navigation action from the picker to the choose-pack screen and
 * writes them into a Bundle under the keys st, stickerUri, action and stickersUris, choosing
 * Parcelable or Serializable storage for each value from its declared class.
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
 * Because stickersUris is an array, the data-class equals and hashCode compare it by reference,
 * not by content.
 */
internal data class PickerToChoosePackAction(
    val st: Sticker? = null,
    val stickerUri: Uri? = null,
    val action: Actions = Actions.ADD_TO,
    val stickersUris: Array<Uri>? = null,
) : NavDirections {

    override fun getActionId(): Int = R.id.action_pickerActionFragment_to_choosePackFragment

    override fun getArguments(): Bundle {
            val result = Bundle()
            // The checks test the classes, not the values, so a null st is still stored under its
            // key as null; a class that is neither Parcelable nor Serializable gets no entry at
            // all.
            if (Parcelable::class.java.isAssignableFrom(Sticker::class.java)) {
                result.putParcelable("st", st as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(Sticker::class.java)) {
                result.putSerializable("st", st as Serializable?)
            }
            if (Parcelable::class.java.isAssignableFrom(Uri::class.java)) {
                result.putParcelable("stickerUri", stickerUri as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(Uri::class.java)) {
                result.putSerializable("stickerUri", stickerUri as Serializable?)
            }
            if (Parcelable::class.java.isAssignableFrom(Actions::class.java)) {
                result.putParcelable("action", action as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(Actions::class.java)) {
                result.putSerializable("action", action as Serializable)
            }
            // This key is always written, holding null when no list of URIs was given; the cast
            // relies on Uri being Parcelable.
            result.putParcelableArray("stickersUris", stickersUris as Array<Parcelable>?)
            return result
        }

    // Describes the navigation action by its navigation graph name
    override fun toString(): String =
        "ActionPickerActionFragmentToChoosePackFragment(st=" + st + ", stickerUri=" + stickerUri +
            ", action=" + action + ", stickersUris=" + Arrays.toString(stickersUris) + ")"
}
