/*
 * Carries the sticker picker's arguments, a required action and an optional pack, to and from a
 * Bundle under the keys "action" and "pack". toBundle writes them, and fromBundle reads them back
 * and rejects bundles that lack a usable action.
 */
package app.stickers.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import app.nav.BundleArgsChecker
import java.io.Serializable
import stickers.network.data.StickerPack
import stickers.network.util.Actions

data class StickerPickerArgs(
    @JvmField val action: Actions,
    @JvmField val pack: StickerPack?
) : NavArgs {
    /**
     * Each value goes in by whichever of Parcelable or Serializable its class implements, checked
     * at run time. An action class with neither interface throws, while a pack class with neither
     * leaves "pack" out.
     */
    fun toBundle(): Bundle {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(Actions::class.java)) {
            result.putParcelable("action", this.action as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Actions::class.java)) {
            result.putSerializable("action", this.action as Serializable)
        } else {
            throw UnsupportedOperationException(Actions::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (Parcelable::class.java.isAssignableFrom(StickerPack::class.java)) {
            result.putParcelable("pack", this.pack as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(StickerPack::class.java)) {
            result.putSerializable("pack", this.pack as Serializable?)
        }
        return result
    }

    override fun toString(): String = "NewStickerPickerFragmentArgs(action=$action, pack=$pack)"

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): StickerPickerArgs {
            val __action : Actions?
            if (!BundleArgsChecker.hasArgument(bundle, "bundle", StickerPickerArgs::class.java, "action")) {
                throw IllegalArgumentException("Required argument \"action\" is missing and does not have an android:defaultValue")
            } else {
                if (!Parcelable::class.java.isAssignableFrom(Actions::class.java) && !Serializable::class.java.isAssignableFrom(Actions::class.java)) {
                    throw UnsupportedOperationException(Actions::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                __action = bundle["action"] as Actions?
                if (__action == null) {
                    throw IllegalArgumentException("Argument \"action\" is marked as non-null but was passed a null value.")
                }
            }
            // An absent "pack" key and a key holding null both give null, so a null pack written
            // by toBundle reads back as null.
            val pack : StickerPack? = if (bundle.containsKey("pack")) {
                if (!Parcelable::class.java.isAssignableFrom(StickerPack::class.java) && !Serializable::class.java.isAssignableFrom(StickerPack::class.java)) {
                    throw UnsupportedOperationException(StickerPack::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                bundle["pack"] as StickerPack?
            } else {
                null
            }

            return StickerPickerArgs(__action,pack)
        }
    }
}
