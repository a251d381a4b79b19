/*
 * Holds the navigation arguments for the sticker details screen: a required sticker "st" and an
 * optional array of StickerPass items. fromBundle rebuilds them from a destination's Bundle and
 * rejects a missing or null sticker. The sticker field repeats st as a plain Java field for
 * callers written in Java.
 */
package app.stickers.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import java.io.Serializable
import stickers.network.data.Sticker
import stickers.network.data.StickerPass

class StickerDetailsArgs(
    val st: Sticker,
    val relatedStickers: Array<StickerPass>?,
) : NavArgs {
    /** The sticker ("st") under the name the Java pieces read. */
    @JvmField
    val sticker: Sticker = st

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as StickerDetailsArgs

        if (st != other.st) return false
        if (relatedStickers != other.relatedStickers) return false

        return true
    }

    override fun hashCode(): Int {
        var result = st.hashCode()
        // contentHashCode hashes the array's elements, and a null array adds 0.
        result = 31 * result + (relatedStickers?.contentHashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "StickerDetailsFragmentArgs(st=$st, relatedStickers=${relatedStickers.contentToString()})"
    }

    companion object {
        /**
         * @return A new instance of `StickerDetailsArgs` created from the [Bundle] that
         * was used to start a destination with an associated NavAction.
         */
        @JvmStatic
        fun fromBundle(bundle: Bundle): StickerDetailsArgs {
            // The app's class loader is set so that the bundle can unmarshal the app's own
            // Parcelable or Serializable classes.
            bundle.setClassLoader(StickerDetailsArgs::class.java.classLoader)
            // The key must exist, since "st" has no default. A missing key throws
            // IllegalArgumentException.
            if (!bundle.containsKey("st")) {
                throw IllegalArgumentException("Required argument \"st\" is missing and does not have an android:defaultValue")
            }
            val st: Sticker?
            if (Parcelable::class.java.isAssignableFrom(Sticker::class.java) || Serializable::class.java.isAssignableFrom(
                    Sticker::class.java
                )
            ) {
                // The cast is to a nullable type, so a stored null gets past this point and is
                // rejected by requireNotNull below.
                st = bundle["st"] as Sticker?
            } else {
                throw UnsupportedOperationException(Sticker::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }

            requireNotNull(st) { "Argument \"st\" is marked as non-null but was passed a null value." }

            val relatedStickers: Array<StickerPass>?
            if (bundle.containsKey("relatedStickers")) {
                // getParcelableArray returns a Parcelable array, so each element is cast to
                // StickerPass. A stored null array stays null.
                relatedStickers = bundle.getParcelableArray("relatedStickers")
                    ?.map { it as StickerPass }
                    ?.toTypedArray()
            } else {
                // An absent key gives null rather than an empty array.
                relatedStickers = null
            }

            return StickerDetailsArgs(st, relatedStickers)
        }
    }
}
