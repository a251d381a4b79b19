/*
 * NavDirections from the trending screen to sticker details, carrying a sticker and an optional
 * array of related stickers. getArguments packs them into a Bundle under the keys "st" and
 * "relatedStickers", which the receiving screen must read by the same names. equals, hashCode and
 * toString let the object be compared and logged as a value.
 */
package app.stickers.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import java.io.Serializable
import stickers.network.R
import stickers.network.data.Sticker
import stickers.network.data.StickerPass

class TrendingToStickerDetailsAction(
    val sticker: Sticker,
    val relatedStickers: Array<StickerPass>?
) : NavDirections {
    override fun getActionId(): Int = R.id.action_trendingFragment_to_stickerDetailsFragment

    /**
     * Silences the warning on the casts below, since whether they succeed is decided at run time
     * by the isAssignableFrom checks.
     */
    @Suppress("CAST_NEVER_SUCCEEDS")
    override fun getArguments(): Bundle {
            val result = Bundle()
            // Parcelable is checked first, so if Sticker implements both interfaces it is stored
            // as a parcelable.
            if (Parcelable::class.java.isAssignableFrom(Sticker::class.java)) {
                result.putParcelable("st", this.sticker as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(Sticker::class.java)) {
                result.putSerializable("st", this.sticker as Serializable)
            } else {
                // If Sticker is neither Parcelable nor Serializable, navigation fails here with
                // this exception.
                throw UnsupportedOperationException(Sticker::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }

            // The array cast only succeeds if StickerPass is Parcelable. A null array is stored as
            // a null value under the key.
            result.putParcelableArray("relatedStickers", this.relatedStickers as Array<out Parcelable>?)

            return result
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != javaClass) return false

        other as TrendingToStickerDetailsAction

        if (sticker != other.sticker) return false
        if (relatedStickers != other.relatedStickers) return false

        return true
    }

    override fun hashCode(): Int {
        var result = sticker.hashCode()
        // contentHashCode returns 0 for a null array and otherwise hashes each element in order.
        result = 31 * result + relatedStickers.contentHashCode()
        return result
    }

    override fun toString(): String {
        // contentToString lists the array's elements, or prints "null" for a null array.
        return "ActionTrendingFragmentToStickerDetailsFragment(st=$sticker, relatedStickers=${relatedStickers.contentToString()})"
    }
}
