/*
 * Looks up the activity's NavController through the NavHostFragment registered in its support
 * fragment manager.
 */
package navigation

import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import stickers.network.R

/**
 * The NavController of the activity's NavHostFragment (activity_home2).
 */
object NavigationHolder {
    /**
     * The cast throws if no host fragment is found, so call this only after the activity's layout
     * has been set.
     */
    fun get(activity: FragmentActivity): NavController =
        (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_activity_home2) as NavHostFragment).navController
}
