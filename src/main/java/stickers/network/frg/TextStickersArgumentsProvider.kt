/*
 * Supplies the fragment's arguments to NavArgsLazy and throws IllegalStateException when they are
 * null.
 */
package stickers.network.frg

import android.os.Bundle
import androidx.fragment.app.Fragment

class TextStickersArgumentsProvider(private val fragment: Fragment) : () -> Bundle {
    override fun invoke(): Bundle {
        return fragment.arguments ?: throw IllegalStateException("Fragment $fragment has null arguments")
    }
}
