/*
 * Holds the arguments received by the choose-pack screen and rebuilds them from a Bundle. Any
 * argument may be missing: st, stickerUri and stickersUris then become null and action becomes
 * Actions.ADD_TO. The no-argument constructor therefore gives the same values as fromBundle on an
 * empty Bundle. An action key that is present but holds null is still rejected.
 */
package app.stickers.ui

import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import java.io.Serializable
import stickers.network.data.Sticker
import stickers.network.util.Actions

class ChoosePackFragmentArgs(
  val stickerUri: Uri?,
  val st: Sticker?,
  val action: Actions,
  val stickersUris: Array<Uri>?
) : NavArgs {
  /**
   * These defaults match the branches that fromBundle takes when a key is missing.
   */
  constructor() : this(stickerUri = null, st = null, action = Actions.ADD_TO,
      stickersUris = null)

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other == null || other !is ChoosePackFragmentArgs) return false
    if (st != other.st) return false
    if (stickerUri != other.stickerUri) return false
    if (action != other.action) return false
    // contentEquals compares the arrays element by element and treats two nulls as equal, which
    // agrees with contentHashCode in hashCode. For example, two separately built arrays holding
    // the same Uri compare equal.
    if (!stickersUris.contentEquals(other.stickersUris)) return false
    return true
  }

  override fun hashCode(): Int {
    var result = st?.hashCode() ?: 0
    result = 31 * result + (stickerUri?.hashCode() ?: 0)
    result = 31 * result + action.hashCode()
    result = 31 * result + (stickersUris?.contentHashCode() ?: 0)
    return result
  }

  override fun toString(): String {
    return "ChoosePackFragmentArgs(" +
        "st=$st" +
        ", stickerUri=$stickerUri" +
        ", action=$action" +
        ", stickersUris=${stickersUris?.contentToString()}" +
        ")"
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): ChoosePackFragmentArgs {
      bundle.setClassLoader(ChoosePackFragmentArgs::class.java.classLoader)
      val __st : Sticker?
      if (bundle.containsKey("st")) {
        if (Parcelable::class.java.isAssignableFrom(Sticker::class.java) ||
            Serializable::class.java.isAssignableFrom(Sticker::class.java)) {
          __st = bundle.get("st") as Sticker?
        } else {
          throw UnsupportedOperationException(Sticker::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        __st = null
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
      val __action : Actions?
      if (bundle.containsKey("action")) {
        if (Parcelable::class.java.isAssignableFrom(Actions::class.java) ||
            Serializable::class.java.isAssignableFrom(Actions::class.java)) {
          __action = bundle.get("action") as Actions?
        } else {
          throw UnsupportedOperationException(Actions::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // Rejected so that action keeps its non-null type; only a missing key falls back to the
        // default.
        if (__action == null) {
          throw IllegalArgumentException("Argument \"action\" is marked as non-null but was passed a null value.")
        }
      } else {
        // Used when the key is missing, for example in a Bundle that holds only stickerUri.
        __action = Actions.ADD_TO
      }
      val __stickersUris : Array<Uri>?
      if (bundle.containsKey("stickersUris")) {
        // Each Parcelable element is cast to Uri into a new array of the same size; a stored null
        // array stays null.
        __stickersUris = bundle.getParcelableArray("stickersUris")?.let { array ->
          Array<Uri>(array.size) { idx -> array[idx] as Uri }
        }
      } else {
        __stickersUris = null
      }
      return ChoosePackFragmentArgs(st = __st, stickerUri = __stickerUri,
          action = __action, stickersUris = __stickersUris)
    }
  }
}
