/*
 * Holds the typed arguments of the text stickers screen, a required action and an optional pack,
 * and converts them to and from a Bundle. fromBundle checks what arrives and builds an instance,
 * and toBundle writes the same keys that fromBundle reads. equals and hashCode compare both
 * fields.
 */
package app.stickers.ui

import android.os.Bundle
import android.os.Parcelable
import java.io.Serializable
import stickers.network.data.StickerPack
import stickers.network.util.Actions
import androidx.navigation.NavArgs

class TextStickersFragmentArgs(
    val action: Actions,
    val pack: StickerPack?
) : NavArgs {

    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmStatic
        fun fromBundle(bundle: Bundle): TextStickersFragmentArgs {
            // The class loader is set before any read so that app-defined Parcelable or
            // Serializable values in the Bundle can be restored.
            bundle.classLoader = TextStickersFragmentArgs::class.java.classLoader
            val __action : Actions?
            if (bundle.containsKey("action")) {
                if (Parcelable::class.java.isAssignableFrom(Actions::class.java) || 
                    Serializable::class.java.isAssignableFrom(Actions::class.java)) {
                    __action = bundle.get("action") as Actions?
                    if (__action == null) {
                        throw IllegalArgumentException("Argument \"action\" is marked as non-null but was passed a null value.")
                    }
                } else {
                    throw UnsupportedOperationException(Actions::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"action\" is missing and does not have an android:defaultValue")
            }
            val __pack : StickerPack?
            if (bundle.containsKey("pack")) {
                if (Parcelable::class.java.isAssignableFrom(StickerPack::class.java) || 
                    Serializable::class.java.isAssignableFrom(StickerPack::class.java)) {
                    __pack = bundle.get("pack") as StickerPack?
                } else {
                    throw UnsupportedOperationException(StickerPack::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __pack = null
            }
            return TextStickersFragmentArgs(__action, __pack)
        }
    }
    fun toBundle(): Bundle {
        val __result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(Actions::class.java)) {
            __result.putParcelable("action", this.action as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Actions::class.java)) {
            __result.putSerializable("action", this.action as Serializable)
        } else {
            throw UnsupportedOperationException(Actions::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        // Unlike action, a pack type implementing neither interface is not rejected here; the key
        // is simply left out.
        if (Parcelable::class.java.isAssignableFrom(StickerPack::class.java)) {
            __result.putParcelable("pack", this.pack as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(StickerPack::class.java)) {
            __result.putSerializable("pack", this.pack as Serializable?)
        }
        return __result
    }
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TextStickersFragmentArgs) return false
        if (this.action != other.action) return false
        if (this.pack != other.pack) return false
        return true
    }
    override fun hashCode(): Int {
        var __result = this.action.hashCode()
        // Kotlin's hashCode on a nullable value returns 0 for null, so without a pack the result
        // is 31 times the action's hash.
        __result = 31 * __result + this.pack.hashCode()
        return __result
    }
    override fun toString(): String {
        return "TextStickersFragmentArgs(action=${this.action}, pack=${this.pack})"
    }
}
