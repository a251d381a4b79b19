package testing

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

/** The destination the activity's NavHostFragment shows now. */
fun currentScreen(activity: FragmentActivity): Fragment =
    activity.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.fragments.last()
