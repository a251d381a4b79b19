/*
 * Reads the language index from the hosting activity, then switches to the Main dispatcher,
 * because the summary update touches views.
 */
package app.stickers.ui

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import stickers.network.activities.HomeActivity
import stickers.network.frg.SettingFragment

internal suspend fun settingViewCreatedCoroutine(settingFragment: SettingFragment) {
    val hi = Ref.IntRef()
    // This cast throws if the fragment is detached or hosted by another activity.
    hi.element = (settingFragment.activity as HomeActivity).getDefaultLangIndex()
    withContext(Dispatchers.Main) {
        settingLocaleUpdateCoroutine(hi, settingFragment)
    }
}
