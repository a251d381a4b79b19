/*
 * Applies the night-mode choice from a three-item dialog. It maps the chosen index to an
 * AppCompatDelegate mode, updates the theme view model's selected label, saves the mode under
 * NIGHT_MODE and applies it to the whole app.
 */
package app.continuations;

import android.content.DialogInterface;
import android.content.SharedPreferences;

import androidx.lifecycle.ViewModelLazy;

import kotlin.jvm.internal.Intrinsics;
import stickers.network.R;
import stickers.network.activities.HomeActivity;
import stickers.network.data.ThemeViewModel;
import androidx.appcompat.app.AppCompatDelegate;

public final class NightModeDialogListener implements DialogInterface.OnClickListener {
    public final HomeActivity activity;

    public final SharedPreferences prefs;

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        int mode;
        HomeActivity this$0 = this.activity;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        final ViewModelLazy viewModelLazy = this$0.themeViewModel;
        // Index 0 is on (MODE_NIGHT_YES = 2), 1 is off (MODE_NIGHT_NO = 1) and 2 follows the
        // system (MODE_NIGHT_FOLLOW_SYSTEM = -1). Any other index falls back to 1 without updating
        // the view model.
        if (which == 0) {
            ((ThemeViewModel) viewModelLazy.getValue()).selectItem(this$0.getString(R.string.on));
            mode = 2;
        } else if (which != 1) {
            if (which == 2) {
                ((ThemeViewModel) viewModelLazy.getValue()).selectItem(this$0.getString(R.string.sys_default));
                mode = -1;
            } else {
                mode = 1;
            }
        } else {
            ((ThemeViewModel) viewModelLazy.getValue()).selectItem(this$0.getString(R.string.off));
            mode = 1;
        }
        // The mode is saved before setDefaultNightMode, which may recreate activities, so the
        // stored value is in place when they restart.
        this.prefs.edit().putInt("NIGHT_MODE", mode).apply();
        dialogInterface.dismiss();
        AppCompatDelegate.setDefaultNightMode(mode);
    }

    public NightModeDialogListener(HomeActivity homeActivity, SharedPreferences sharedPreferences) {
        this.activity = homeActivity;
        this.prefs = sharedPreferences;
    }
}
