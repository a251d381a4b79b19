package ui

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Navigation arguments of FavPacksFragment: its destination declares none.
 */
class FavPacksFragmentArgs : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): FavPacksFragmentArgs = FavPacksFragmentArgs()
    }
}
