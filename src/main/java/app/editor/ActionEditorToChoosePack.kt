/*
 * Describes a navigation move from the editor screen to the pack chooser. It carries an optional
 * sticker, its URI, an action that defaults to ADD_TO and an optional array of URIs. getArguments
 * packs these into a Bundle under fixed keys for the receiving screen to read back. equals,
 * hashCode and toString let two directions with the same arguments be compared and logged.
 */
package app.editor

import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import java.io.Serializable
import java.util.Arrays
import stickers.network.R
import stickers.network.data.Sticker
import stickers.network.util.Actions

class ActionEditorToChoosePack(
    val stickerUri: Uri? = null,
    val sticker: Sticker? = null,
    val action: Actions = Actions.ADD_TO,
    val stickersUris: Array<Uri>? = null
) : NavDirections {
    override fun getActionId(): Int = R.id.action_editorFragment_to_choosePackFragment

    /**
     * Each type is checked at run time, first for Parcelable and then for Serializable, so a type
     * that is neither is left out of the Bundle. The URI array always goes in as a parcelable
     * array, null included.
     */
    override fun getArguments(): Bundle = Bundle().apply {
            if (Parcelable::class.java.isAssignableFrom(Sticker::class.java)) {
                putParcelable("st", sticker as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(Sticker::class.java)) {
                putSerializable("st", sticker as Serializable?)
            }
            if (Parcelable::class.java.isAssignableFrom(Uri::class.java)) {
                putParcelable("stickerUri", stickerUri)
            } else if (Serializable::class.java.isAssignableFrom(Uri::class.java)) {
                putSerializable("stickerUri", stickerUri as Serializable?)
            }
            if (Parcelable::class.java.isAssignableFrom(Actions::class.java)) {
                putParcelable("action", action as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(Actions::class.java)) {
                putSerializable("action", action as Serializable)
            }
            putParcelableArray("stickersUris", stickersUris)
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ActionEditorToChoosePack) return false
        if (sticker != other.sticker) return false
        if (stickerUri != other.stickerUri) return false
        if (action != other.action) return false
        if (stickersUris != other.stickersUris) return false
        return true
    }

    override fun hashCode(): Int {
        // Kotlin's hashCode on a nullable value gives 0 for null, so a direction with no sticker
        // and no URI still hashes. Each field is folded in with the multiplier 31.
        var result = sticker.hashCode()
        result = 31 * result + stickerUri.hashCode()
        result = 31 * result + action.hashCode()
        result = 31 * result + Arrays.hashCode(stickersUris)
        return result
    }

    override fun toString(): String {
        return "ActionEditorFragmentToChoosePackFragment(st=$sticker, stickerUri=$stickerUri, action=$action, stickersUris=${
            Arrays.toString(
                stickersUris
            )
        })"
    }
}
