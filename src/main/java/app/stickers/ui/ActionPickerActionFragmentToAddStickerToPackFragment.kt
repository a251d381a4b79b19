/*
 * Carries the arguments for the action
 * R.id.action_pickerActionFragment_to_addStickerToPackFragment: a required Actions value plus an
 * optional pack, sticker, single Uri and Uri array. getArguments writes each value under a key
 * that matches its property name. AddStickerToPackFragmentArgs.fromBundle reads these same keys
 * back, so renaming a key here needs the same change there.
 */
package app.stickers.ui

import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import java.io.Serializable
import stickers.network.R
import stickers.network.data.Sticker
import stickers.network.data.StickerPack
import stickers.network.util.Actions

class ActionPickerActionFragmentToAddStickerToPackFragment(
  val action: Actions,
  val pack: StickerPack?,
  val st: Sticker?,
  val stickerUri: Uri?,
  val stickersUris: Array<Uri>?
) : NavDirections {
  override fun getActionId(): Int = R.id.action_pickerActionFragment_to_addStickerToPackFragment

  /**
   * Nullable values are put even when they are null, so the key is present with a null value. For
   * pack, st and stickerUri, fromBundle turns that into null just as it would for a missing key.
   */
  override fun getArguments(): Bundle {
      val result = Bundle()
      if (Parcelable::class.java.isAssignableFrom(StickerPack::class.java)) {
        result.putParcelable("pack", this.pack as Parcelable?)
      } else if (Serializable::class.java.isAssignableFrom(StickerPack::class.java)) {
        result.putSerializable("pack", this.pack as Serializable?)
      }
      if (Parcelable::class.java.isAssignableFrom(Sticker::class.java)) {
        result.putParcelable("st", this.st as Parcelable?)
      } else if (Serializable::class.java.isAssignableFrom(Sticker::class.java)) {
        result.putSerializable("st", this.st as Serializable?)
      }
      // Only action has a throwing else branch because it is the one non-null argument. Optional
      // values whose type fits neither interface are simply not written.
      if (Parcelable::class.java.isAssignableFrom(Actions::class.java)) {
        result.putParcelable("action", this.action as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(Actions::class.java)) {
        result.putSerializable("action", this.action as Serializable)
      } else {
        throw UnsupportedOperationException(Actions::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      if (Parcelable::class.java.isAssignableFrom(Uri::class.java)) {
        result.putParcelable("stickerUri", this.stickerUri as Parcelable?)
      } else if (Serializable::class.java.isAssignableFrom(Uri::class.java)) {
        result.putSerializable("stickerUri", this.stickerUri as Serializable?)
      }
      // The array is written as it is; fromBundle later rebuilds an Array<Uri> by casting each
      // element.
      result.putParcelableArray("stickersUris", this.stickersUris)
      return result
    }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other == null || other !is ActionPickerActionFragmentToAddStickerToPackFragment) return false
    if (action != other.action) return false
    if (pack != other.pack) return false
    if (st != other.st) return false
    if (stickerUri != other.stickerUri) return false
    if (stickersUris != other.stickersUris) return false
    return true
  }

  /**
   * Uses a 31-multiplier chain in which each null optional contributes 0. The array is hashed by
   * content, so two arrays holding the same Uris in the same order give the same hash.
   */
  override fun hashCode(): Int {
    var result = action.hashCode()
    result = 31 * result + (pack?.hashCode() ?: 0)
    result = 31 * result + (st?.hashCode() ?: 0)
    result = 31 * result + (stickerUri?.hashCode() ?: 0)
    result = 31 * result + (stickersUris?.contentHashCode() ?: 0)
    return result
  }

  override fun toString(): String {
    return "ActionPickerActionFragmentToAddStickerToPackFragment(" +
        "action=$action" +
        ", pack=$pack" +
        ", st=$st" +
        ", stickerUri=$stickerUri" +
        ", stickersUris=${stickersUris?.contentToString()}" +
        ")"
  }
}
