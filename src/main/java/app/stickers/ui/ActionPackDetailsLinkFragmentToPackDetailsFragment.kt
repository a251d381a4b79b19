/*
 * Describes one navigation action, identified by
 * R.id.action_packDetailsLinkFragment_to_packDetailsFragment, that carries a single required
 * StickerPack. getArguments puts that pack into a Bundle under the key "pack". equals, hashCode
 * and toString depend only on the pack, so two instances holding equal packs compare equal.
 */
package app.stickers.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import java.io.Serializable
import stickers.network.R
import stickers.network.data.StickerPack

class ActionPackDetailsLinkFragmentToPackDetailsFragment(
  val pack: StickerPack
) : NavDirections {
  override fun getActionId(): Int = R.id.action_packDetailsLinkFragment_to_packDetailsFragment

  override fun getArguments(): Bundle {
      val result = Bundle()
      // Parcelable is checked first, so a StickerPack that implements both interfaces is stored
      // with putParcelable; the receiving side reads it back by the same "pack" key.
      if (Parcelable::class.java.isAssignableFrom(StickerPack::class.java)) {
        result.putParcelable("pack", this.pack as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(StickerPack::class.java)) {
        result.putSerializable("pack", this.pack as Serializable)
      } else {
        // The pack is required, so when StickerPack implements neither interface the call fails
        // here instead of leaving the key out.
        throw UnsupportedOperationException(StickerPack::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other == null || other !is ActionPackDetailsLinkFragmentToPackDetailsFragment) return false
    if (pack != other.pack) return false
    return true
  }

  override fun hashCode(): Int {
    var result = pack.hashCode()
    return result
  }

  override fun toString(): String {
    return "ActionPackDetailsLinkFragmentToPackDetailsFragment(" +
        "pack=$pack" +
        ")"
  }
}
