/*
 * Describes one navigation step from the files screen to the pack chooser, carrying a sticker, its
 * Uri, an action and an optional batch of Uris. The navigation component calls getActionId to pick
 * the destination and getArguments to fill its Bundle, so the keys written there must match what
 * the receiving screen reads. equals, hashCode and toString let instances with the same payload be
 * compared and printed.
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

class ActionFilesToChoosePack(
    val stickerUri: Uri?,
    val sticker: Sticker?,
    val action: Actions,
    val stickersUris: Array<Uri>?
) : NavDirections {
    private val actionId: Int = R.id.action_filesFragment_to_choosePackFragment
    /**
     * Default navigation: no sticker, no Uri, no batch, and Actions.ADD_TO as the action.
     */
    constructor() : this(null, null, Actions.ADD_TO, null)

    override fun getActionId(): Int {
        return actionId
    }

    override fun getArguments(): Bundle {
        val result = Bundle()
        // Each field is stored with putParcelable or putSerializable depending on which interface
        // its class implements, and a type implementing neither is left out of the Bundle without
        // an error. The sticker goes under the short key "st".
        if (Parcelable::class.java.isAssignableFrom(Sticker::class.java)) {
            result.putParcelable("st", sticker as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(Sticker::class.java)) {
            result.putSerializable("st", sticker as Serializable?)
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
        result.putParcelableArray("stickersUris", stickersUris as Array<out Parcelable?>?)
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ActionFilesToChoosePack) return false
        if (sticker != other.sticker) return false
        if (stickerUri != other.stickerUri) return false
        if (action != other.action) return false
        if (stickersUris != other.stickersUris) return false
        return true
    }

    override fun hashCode(): Int {
        var result = sticker?.hashCode() ?: 0
        result = 31 * result + (stickerUri?.hashCode() ?: 0)
        result = 31 * result + action.hashCode()
        // Array content, not identity, feeds the hash, so two arrays holding the same Uris in the
        // same order hash alike.
        result = 31 * result + (stickersUris?.contentHashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        val arrayToString = stickersUris.contentToString()
        return "ActionFilesFragmentToChoosePackFragment(st=$sticker, " +
                "stickerUri=$stickerUri, action=$action, " +
                "stickersUris=$arrayToString)"
    }
}
