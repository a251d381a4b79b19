/*
 * Describes the navigation step from the crop screen to the crop-adjust screen. It carries an
 * image URI, an optional path, an action and an optional pack, and turns them into a Bundle when
 * the navigation component asks for arguments. getArguments stores each value under its own string
 * key and picks putParcelable or putSerializable from that value's declared class. mask is not a
 * constructor parameter and starts as null, so every instance sends a null mask. equals, hashCode
 * and toString cover the same five values, mask included.
 */
package app.stickers.ui

import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import java.io.Serializable
import androidx.navigation.NavDirections
import stickers.network.R
import stickers.network.data.StickerPack
import stickers.network.maker.photoeditor.CustomPath
import stickers.network.util.Actions

/**
 * path and pack may be null; a null value still goes into the Bundle as a null entry under its key
 * rather than being left out.
 */
class CropToAdjustDirections(
    val imageUri: Uri,
    val path: CustomPath?,
    val action: Actions,
    val pack: StickerPack?
) : NavDirections {

    override fun getActionId(): Int = R.id.action_cropFragment_to_cropAdjustFragment
    /**
     * Each check tests a class, not the value, so a given build takes the same branch on every
     * call; the exception is thrown only if a type implements neither Parcelable nor Serializable.
     * The receiving screen must read the keys imageUri, mask, path, action and pack.
     */
    override fun getArguments(): Bundle {
            val result = Bundle()
            if (Parcelable::class.java.isAssignableFrom(Uri::class.java)) {
                result.putParcelable("imageUri", this.imageUri as Parcelable)
            } else {
                if (!Serializable::class.java.isAssignableFrom(Uri::class.java)) {
                    throw UnsupportedOperationException(
                        "${Uri::class.java.name} must implement Parcelable or Serializable or must be an Enum."
                    )
                }
                result.putSerializable("imageUri", this.imageUri as Serializable)
            }

            // mask is a Uri?, so this repeats the Uri check; because mask is always null here, a
            // null is stored under the mask key.
            if (Parcelable::class.java.isAssignableFrom(Uri::class.java)) {
                result.putParcelable("mask", this.mask as Parcelable?)
            } else {
                if (!Serializable::class.java.isAssignableFrom(Uri::class.java)) {
                    throw UnsupportedOperationException(
                        "${Uri::class.java.name} must implement Parcelable or Serializable or must be an Enum."
                    )
                }
                result.putSerializable("mask", this.mask as Serializable?)
            }

            if (Parcelable::class.java.isAssignableFrom(CustomPath::class.java)) {
                result.putParcelable("path", this.path as Parcelable?)
            } else {
                if (!Serializable::class.java.isAssignableFrom(CustomPath::class.java)) {
                    throw UnsupportedOperationException(
                        "${CustomPath::class.java.name} must implement Parcelable or Serializable or must be an Enum."
                    )
                }
                result.putSerializable("path", this.path as Serializable?)
            }

            // action is non-null, so it is cast to a non-null type; any Java enum is Serializable
            // and would take the second branch.
            if (Parcelable::class.java.isAssignableFrom(Actions::class.java)) {
                result.putParcelable("action", this.action as Parcelable)
            } else {
                if (!Serializable::class.java.isAssignableFrom(Actions::class.java)) {
                    throw UnsupportedOperationException(
                        "${Actions::class.java.name} must implement Parcelable or Serializable or must be an Enum."
                    )
                }
                result.putSerializable("action", this.action as Serializable)
            }

            if (Parcelable::class.java.isAssignableFrom(StickerPack::class.java)) {
                result.putParcelable("pack", this.pack as Parcelable?)
            } else {
                if (!Serializable::class.java.isAssignableFrom(StickerPack::class.java)) {
                    throw UnsupportedOperationException(
                        "${StickerPack::class.java.name} must implement Parcelable or Serializable or must be an Enum."
                    )
                }
                result.putSerializable("pack", this.pack as Serializable?)
            }
            return result
        }

    val mask: Uri? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CropToAdjustDirections) return false
        if (imageUri != other.imageUri) return false
        if (mask != other.mask) return false
        if (path != other.path) return false
        if (action != other.action) return false
        if (pack != other.pack) return false

        return true
    }

    /**
     * Uses the usual multiply-by-31 scheme, and each null field adds 0, so two instances that
     * equals treats as equal get the same hash.
     */
    override fun hashCode(): Int {
        var result = imageUri.hashCode()
        result = 31 * result + (mask?.hashCode() ?: 0)
        result = 31 * result + (path?.hashCode() ?: 0)
        result = 31 * result + action.hashCode()
        result = 31 * result + (pack?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ActionCropFragmentToCropAdjustFragment(imageUri=$imageUri, mask=$mask, path=$path, action=$action, pack=$pack)"
    }
}
