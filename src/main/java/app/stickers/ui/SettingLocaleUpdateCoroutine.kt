/*
 * Fills in the settings screen's language and theme summaries. The language line shows the
 * system-default text when the index is 0, and otherwise the display name of the current default
 * Locale.
 */
package app.stickers.ui

import androidx.appcompat.app.AppCompatDelegate.MODE_NIGHT_NO
import androidx.appcompat.app.AppCompatDelegate.MODE_NIGHT_YES
import stickers.network.util2.PrefsHelper
import kotlin.jvm.internal.Ref
import java.util.Locale
import stickers.network.R
import stickers.network.frg.SettingFragment

internal fun settingLocaleUpdateCoroutine(index: Ref.IntRef, settingFragment: SettingFragment) {
    val binding = settingFragment.binding
    if (index.element == 0) {
        // binding!! throws if the fragment's binding is null, for example once its view is gone.
        binding!!.summaryText.setText(R.string.sys_default)
    } else {
        binding!!.summaryText.text = Locale.getDefault().displayName
    }

    // A detached fragment returns here, so the language text is already set but the theme label
    // stays as it was.
    val context = settingFragment.context ?: return

    // With no stored value, the mode defaults to MODE_NIGHT_NO and the label reads "off".
    val mode = PrefsHelper.getInt(context, "NIGHT_MODE",
            MODE_NIGHT_NO)
    val modeTitle: String = when (mode) {
        MODE_NIGHT_YES -> {
            settingFragment.getString(R.string.on)
        }
        MODE_NIGHT_NO -> {
            settingFragment.getString(R.string.off)
        }
        else -> {
            settingFragment.getString(R.string.sys_default)
        }
    }
    binding!!.currentThemeName.text = modeTitle
}
