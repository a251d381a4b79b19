/*
 * Holds the arguments received by the add-sticker-to-pack screen and converts them to and from a
 * Bundle. fromBundle reads each key on its own. It turns a missing optional key into null and
 * fails when the required action is missing or null. toBundle writes the same keys back. The keys
 * match ActionPickerActionFragmentToAddStickerToPackFragment.getArguments, so a Bundle built there
 * can be read here.
 */
package app.stickers.ui

import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import java.io.Serializable
import stickers.network.data.Sticker
import stickers.network.data.StickerPack
import stickers.network.util.Actions

class AddStickerToPackFragmentArgs(
  val action: Actions,
  val pack: StickerPack?,
  val st: Sticker?,
  val stickerUri: Uri?,
  val stickersUris: Array<Uri>?
) : NavArgs {
  /**
   * For callers with no Uri array: stickersUris becomes null, which toBundle still writes as a
   * present key holding null.
   */
  constructor(
    action: Actions,
    pack: StickerPack?,
    st: Sticker?,
    stickerUri: Uri?
  ) : this(action = action, pack = pack, st = st, stickerUri = stickerUri,
      stickersUris = null
  )

  /**
   * Writes the same keys that fromBundle reads. Writing action throws
   * UnsupportedOperationException if Actions implements neither Parcelable nor Serializable, while
   * optional values of such types are just left out.
   */
  fun toBundle(): Bundle {
    val __result = Bundle()
    if (Parcelable::class.java.isAssignableFrom(StickerPack::class.java)) {
      __result.putParcelable("pack", this.pack as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(StickerPack::class.java)) {
      __result.putSerializable("pack", this.pack as Serializable?)
    }
    if (Parcelable::class.java.isAssignableFrom(Sticker::class.java)) {
      __result.putParcelable("st", this.st as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(Sticker::class.java)) {
      __result.putSerializable("st", this.st as Serializable?)
    }
    if (Parcelable::class.java.isAssignableFrom(Actions::class.java)) {
      __result.putParcelable("action", this.action as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(Actions::class.java)) {
      __result.putSerializable("action", this.action as Serializable)
    } else {
      throw UnsupportedOperationException(Actions::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    if (Parcelable::class.java.isAssignableFrom(Uri::class.java)) {
      __result.putParcelable("stickerUri", this.stickerUri as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(Uri::class.java)) {
      __result.putSerializable("stickerUri", this.stickerUri as Serializable?)
    }
    __result.putParcelableArray("stickersUris", this.stickersUris)
    return __result
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other == null || other !is AddStickerToPackFragmentArgs) return false
    if (action != other.action) return false
    if (pack != other.pack) return false
    if (st != other.st) return false
    if (stickerUri != other.stickerUri) return false
    if (stickersUris != other.stickersUris) return false
    return true
  }

  override fun hashCode(): Int {
    var result = action.hashCode()
    result = 31 * result + (pack?.hashCode() ?: 0)
    result = 31 * result + (st?.hashCode() ?: 0)
    result = 31 * result + (stickerUri?.hashCode() ?: 0)
    result = 31 * result + (stickersUris?.contentHashCode() ?: 0)
    return result
  }

  override fun toString(): String {
    return "AddStickerToPackFragmentArgs(" +
        "action=$action" +
        ", pack=$pack" +
        ", st=$st" +
        ", stickerUri=$stickerUri" +
        ", stickersUris=${stickersUris?.contentToString()}" +
        ")"
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): AddStickerToPackFragmentArgs {
      // The class loader is set before any read, so that unmarshalling StickerPack, Sticker and
      // the Uris uses the loader that loaded this class.
      bundle.setClassLoader(AddStickerToPackFragmentArgs::class.java.classLoader)
      val __pack : StickerPack?
      if (bundle.containsKey("pack")) {
        // This type check only guards the cast below; if StickerPack is neither Parcelable nor
        // Serializable, the method throws even though the key exists.
        if (Parcelable::class.java.isAssignableFrom(StickerPack::class.java) ||
            Serializable::class.java.isAssignableFrom(StickerPack::class.java)) {
          __pack = bundle.get("pack") as StickerPack?
        } else {
          throw UnsupportedOperationException(StickerPack::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        __pack = null
      }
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
      val __action : Actions?
      if (bundle.containsKey("action")) {
        if (Parcelable::class.java.isAssignableFrom(Actions::class.java) ||
            Serializable::class.java.isAssignableFrom(Actions::class.java)) {
          __action = bundle.get("action") as Actions?
        } else {
          throw UnsupportedOperationException(Actions::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A key that is present but holds null is rejected too, so the constructor always receives
        // a non-null action.
        if (__action == null) {
          throw IllegalArgumentException("Argument \"action\" is marked as non-null but was passed a null value.")
        }
      } else {
        // ChoosePackFragmentArgs falls back to Actions.ADD_TO here, but this screen has no
        // default, so a missing action stops the read.
        throw IllegalArgumentException("Required argument \"action\" is missing and does not have an android:defaultValue")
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
        // getParcelableArray returns a Parcelable array, so a new Array<Uri> of the same size is
        // built by casting each element. Any element that is not a Uri throws ClassCastException,
        // and a stored null array stays null.
        __stickersUris = bundle.getParcelableArray("stickersUris")?.let { array ->
          Array<Uri>(array.size) { idx -> array[idx] as Uri }
        }
      } else {
        __stickersUris = null
      }
      // Named arguments keep this call independent of the read order, which is pack, st, action,
      // stickerUri, stickersUris.
      return AddStickerToPackFragmentArgs(action = __action, pack = __pack,
          st = __st, stickerUri = __stickerUri, stickersUris = __stickersUris)
    }
  }
}
