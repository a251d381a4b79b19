/*
 * Rebuilds the arguments of the bottom pack chooser from a navigation bundle and gives each absent
 * key its default. st and stickerUri may be absent or hold null. action falls back to ADD_TO only
 * when its key is absent. stickersUris is copied out of a Parcelable array into a typed Uri array.
 */
package app.stickers.ui

import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import java.io.Serializable
import stickers.network.data.Sticker
import stickers.network.util.Actions

data class ChooseBottomPackFragmentArgs(
    val st: Sticker? = null,
    val stickerUri: Uri? = null,
    val action: Actions = Actions.ADD_TO,
    val stickersUris: Array<Uri>? = null,
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ChooseBottomPackFragmentArgs {
            // Sets the class loader before any read so that app classes such as Sticker, stored in
            // the bundle, can be unparcelled.
            bundle.setClassLoader(ChooseBottomPackFragmentArgs::class.java.classLoader)

            val st: Sticker? = if (bundle.containsKey("st")) {
                // This tests the class, not the stored value, so it throws only if Sticker
                // implements neither interface. A stored value of another type then fails the cast
                // with ClassCastException.
                if (!Parcelable::class.java.isAssignableFrom(Sticker::class.java) && !Serializable::class.java.isAssignableFrom(
                        Sticker::class.java
                    )
                ) {
                    throw UnsupportedOperationException("${Sticker::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
                }
                bundle.get("st") as Sticker?
            } else null

            val stickerUri: Uri? = if (bundle.containsKey("stickerUri")) {
                if (!Parcelable::class.java.isAssignableFrom(Uri::class.java) && !Serializable::class.java.isAssignableFrom(
                        Uri::class.java
                    )
                ) {
                    throw UnsupportedOperationException("${Uri::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
                }
                bundle.get("stickerUri") as Uri?
            } else null

            val action: Actions = if (bundle.containsKey("action")) {
                if (!Parcelable::class.java.isAssignableFrom(Actions::class.java) && !Serializable::class.java.isAssignableFrom(
                        Actions::class.java
                    )
                ) {
                    throw UnsupportedOperationException("${Actions::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
                }
                // A present key holding null is an error here, while an absent key gives the
                // default. For example, a bundle without "action" yields ADD_TO, and one holding
                // null under "action" throws IllegalArgumentException.
                bundle.get("action") as Actions? ?: throw IllegalArgumentException("Argument \"action\" is marked as non-null but was passed a null value.")
            } else {
                Actions.ADD_TO
            }

            val stickersUris: Array<Uri>? = if (bundle.containsKey("stickersUris")) {
                // Each element is cast to Uri one at a time, so an array holding any other
                // Parcelable throws ClassCastException. A present key with a null array gives
                // null, the same as an absent key.
                val parcelableArray = bundle.getParcelableArray("stickersUris")
                if (parcelableArray != null) {
                    val result: Array<Uri>? =
                        Array(parcelableArray.size) { index -> parcelableArray[index] as Uri }
                    result
                } else {
                    null
                }
            } else null

            return ChooseBottomPackFragmentArgs(st, stickerUri, action, stickersUris)
        }
    }
}
