/*
 * Moves the files screen's three arguments between a navigation bundle and a typed object.
 * toBundle always writes all three keys, and fromBundle requires all three to be present, so a
 * bundle made by toBundle is accepted by fromBundle. pack may hold null, but its key must still
 * exist. action must be both present and non-null.
 */
package app.stickers.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import java.io.Serializable
import stickers.network.data.StickerPack
import stickers.network.util.Actions

data class FilesFragmentArgs(
    val showAddDir: Boolean,
    val pack: StickerPack?,
    val action: Actions
) : NavArgs {

    fun toBundle(): Bundle {
        val result = Bundle()
        // showAddDir is a primitive Boolean, so it is written directly, without the Parcelable or
        // Serializable checks used for the other two keys.
        result.putBoolean("showAddDir", this.showAddDir)
        // A null pack is still written under its key. If StickerPack implements neither interface,
        // toBundle throws UnsupportedOperationException rather than leaving the key out.
        if (Parcelable::class.java.isAssignableFrom(StickerPack::class.java)) {
            result.putParcelable("pack", this.pack as Parcelable?)
        } else {
            if (!Serializable::class.java.isAssignableFrom(StickerPack::class.java)) {
                throw UnsupportedOperationException("${StickerPack::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
            }
            result.putSerializable("pack", this.pack as Serializable?)
        }

        if (Parcelable::class.java.isAssignableFrom(Actions::class.java)) {
            result.putParcelable("action", this.action as Parcelable)
        } else {
            if (!Serializable::class.java.isAssignableFrom(Actions::class.java)) {
                throw UnsupportedOperationException("${Actions::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
            }
            result.putSerializable("action", this.action as Serializable)
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): FilesFragmentArgs {
            // Sets the class loader first so that app classes such as StickerPack and Actions can
            // be unparcelled from the bundle.
            bundle.setClassLoader(FilesFragmentArgs::class.java.classLoader)
            val tmpShowAddDir: Boolean
            if (bundle.containsKey("showAddDir")) {
                tmpShowAddDir = bundle.getBoolean("showAddDir")
            } else {
                // No key here has a default, so a bundle missing showAddDir, pack or action fails
                // with IllegalArgumentException before any object is built.
                throw IllegalArgumentException("Required argument \"showAddDir\" is missing and does not have an android:defaultValue")
            }

            val pack: StickerPack?
            if (bundle.containsKey("pack")) {
                if (!Parcelable::class.java.isAssignableFrom(StickerPack::class.java) && !Serializable::class.java.isAssignableFrom(
                        StickerPack::class.java
                    )
                ) {
                    throw UnsupportedOperationException("${StickerPack::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
                }
                // A stored null is accepted and gives a null pack. A stored value of another type
                // throws ClassCastException at this cast.
                pack = bundle.get("pack") as StickerPack?
            } else {
                throw IllegalArgumentException("Required argument \"pack\" is missing and does not have an android:defaultValue")
            }

            val tmpAction: Actions
            if (bundle.containsKey("action")) {
                if (!Parcelable::class.java.isAssignableFrom(Actions::class.java) && !Serializable::class.java.isAssignableFrom(
                        Actions::class.java
                    )
                ) {
                    throw UnsupportedOperationException("${Actions::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
                }
                // Unlike pack, a null stored under "action" is rejected, because the property is
                // non-null.
                tmpAction = bundle.get("action") as Actions?
                    ?: throw IllegalArgumentException("Argument \"action\" is marked as non-null but was passed a null value.")
            } else {
                throw IllegalArgumentException("Required argument \"action\" is missing and does not have an android:defaultValue")
            }
            return FilesFragmentArgs(tmpShowAddDir, pack, tmpAction)
        }
    }
}
