package stickers.network.util

import androidx.fragment.app.Fragment
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController

/** Hands a screen's result on to the screen the directions name. */
class FragmentResultSender private constructor(private val fragment: Fragment) {
    fun send(directions: NavDirections) = fragment.findNavController().navigate(directions)

    companion object {
        fun from(fragment: Fragment) = FragmentResultSender(fragment)
    }
}
