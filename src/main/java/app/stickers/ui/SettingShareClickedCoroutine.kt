/*
 * Turns the invite prompt off by calling updateShowInvite(false) on the fragment's setting.
 */
package app.stickers.ui

import stickers.network.frg.SettingFragment

suspend fun settingShareClickedCoroutine(settingFragment: SettingFragment) {
    settingFragment.setting.updateShowInvite(false)
}
