/*
 * Navigation directions that carry one Tenor media container to the scene fragment under the "st"
 * argument key; equality, hash and string form depend only on that media.
 */
package app.stickers.ui

import android.os.Bundle
import android.os.Parcelable
import java.io.Serializable
import stickers.network.R
import androidx.navigation.NavDirections

class TenorSceneArgs(val media: stickers.network.data.TenorMediaContainer) : NavDirections {
	private val actionId: Int = R.id.action_tenorFragment_to_tenorSceneFragment

	override fun getActionId(): Int = actionId

	override fun getArguments(): Bundle {
		val result = Bundle()
		// The check is made on the declared class, so the branch taken is fixed; if the container
		// were both Parcelable and Serializable, Parcelable wins.
		if (Parcelable::class.java.isAssignableFrom(stickers.network.data.TenorMediaContainer::class.java)) {
			result.putParcelable("st", this.media as Parcelable)
		} else if (Serializable::class.java.isAssignableFrom(stickers.network.data.TenorMediaContainer::class.java)) {
			result.putSerializable("st", this.media as Serializable)
		} else {
			// Reached only when the container is neither Parcelable nor Serializable, making every
			// getArguments call throw.
			throw UnsupportedOperationException(stickers.network.data.TenorMediaContainer::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
		}
		return result
	}

	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is app.stickers.ui.TenorSceneArgs) return false
		if (this.media != other.media) return false
		return true
	}

	override fun hashCode(): Int {
		var result = media.hashCode()
		return result
	}

	override fun toString(): String {
		return "ActionTenorFragmentToTenorSceneFragment(st=" + media + ")"
	}
}
