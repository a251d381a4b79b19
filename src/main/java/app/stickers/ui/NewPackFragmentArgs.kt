/*
 * Rebuilds the new-pack screen's navigation arguments from a Bundle and gives them value equality.
 * fromBundle reads each of the four keys on its own. A missing key gets the constructor default:
 * null, or Actions.ADD_TO for action. A present key is type-checked and cast.
 */
package app.stickers.ui

import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import stickers.network.data.Sticker
import stickers.network.util.Actions
import java.io.Serializable

data class NewPackFragmentArgs(
  val st: Sticker? = null,
  val stickerUri: Uri? = null,
  val stickersUris: Array<Uri>? = null,
  val action: Actions = Actions.ADD_TO
) : NavArgs {

  companion object {
    @JvmStatic public fun fromBundle(bundle: Bundle):
        NewPackFragmentArgs {
      // The class loader must be set before any get call so that app-defined Parcelable values
      // such as Sticker can be unmarshalled.
      bundle.setClassLoader(NewPackFragmentArgs::class.java.classLoader)
      val __sticker : Sticker?
      if (bundle.containsKey("st")) {
        if (Parcelable::class.java.isAssignableFrom(Sticker::class.java) ||
            Serializable::class.java.isAssignableFrom(Sticker::class.java)) {
          // A stored value of another type fails this cast with ClassCastException, while a stored
          // null simply gives a null sticker.
          __sticker = bundle.get("st") as Sticker?
        } else {
          throw UnsupportedOperationException(Sticker::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        __sticker = null
      }
      val __stickerUri : Uri?
      if (bundle.containsKey("stickerUri")) {
        if (Parcelable::class.java.isAssignableFrom(Uri::class.java) ||
            Serializable::class.java.isAssignableFrom(Uri::class.java)) {
          __stickerUri = bundle.get("stickerUri") as Uri?
        } else {
          throw UnsupportedOperationException(Uri::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        __stickerUri = null
      }
      val __stickersUris : Array<Uri>?
      if (bundle.containsKey("stickersUris")) {
        val __stickersUris_ = bundle.getParcelableArray("stickersUris")
        if (__stickersUris_ != null) {
          // getParcelableArray returns a Parcelable array, so it is copied element by element into
          // a new Array<Uri>; any element that is not a Uri throws ClassCastException.
          __stickersUris = Array(__stickersUris_.size) { __stickersUris_[it] as Uri }
        } else  {
          __stickersUris = null
        }
      } else {
        __stickersUris = null
      }
      val __action : Actions
      if (bundle.containsKey("action")) {
        if (Parcelable::class.java.isAssignableFrom(Actions::class.java) ||
            Serializable::class.java.isAssignableFrom(Actions::class.java)) {
          // Unlike the nullable fields, action tells an absent key, which falls back to ADD_TO,
          // apart from a key stored with null, which is rejected here.
          __action = bundle.get("action") as Actions? ?: throw IllegalArgumentException(
              "Argument \"action\" is marked as non-null but was passed a null value.")
        } else {
          throw UnsupportedOperationException(Actions::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        __action = Actions.ADD_TO
      }
      return NewPackFragmentArgs(__sticker, __stickerUri, __stickersUris, __action)
    }
  }

  @Suppress("ArrayInDataClass")
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is NewPackFragmentArgs) return false
    if (st != other.st) return false
    if (stickerUri != other.stickerUri) return false
    if (stickersUris != other.stickersUris) return false
    if (action != other.action) return false
    return true
  }

  override fun hashCode(): Int {
    var result = st?.hashCode() ?: 0
    // Each step multiplies the running hash by 31 before adding the next field; a null stickerUri
    // adds 0 through Kotlin's nullable hashCode, as null st and stickersUris do.
    result = 31 * result + stickerUri.hashCode()
    result = 31 * result + (stickersUris?.contentHashCode() ?: 0) 
    result = 31 * result + action.hashCode()
    return result
  }
}
