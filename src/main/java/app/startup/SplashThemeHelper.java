/*
 * Resolves the splash-screen attributes of the activity's current theme and then, if that theme
 * names a post-splash theme, switches the activity to it. applySplashTheme runs the lookups in
 * order and reuses one TypedValue for all of them, so each lookup overwrites the last. It then
 * passes that same TypedValue to applyPostSplashTheme.
 */
package app.startup;

import kotlin.jvm.internal.Intrinsics;

import android.app.Activity;
import android.content.res.Resources;
import android.util.TypedValue;

import stickers.network.R;

public class SplashThemeHelper {
    public final Activity activity;

    public SplashThemeHelper(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        this.activity = activity;
    }

    public final void applyPostSplashTheme(Resources.Theme theme, TypedValue typedValue) {
        // A resourceId of 0 means the attribute gave no resource, so setTheme is skipped and the
        // current theme stays.
        if (theme.resolveAttribute(R.attr.postSplashScreenTheme, typedValue, true) && typedValue.resourceId != 0) {
            this.activity.setTheme(typedValue.resourceId);
        }
    }

    public void applySplashTheme() {
        TypedValue typedValue = new TypedValue();
        Resources.Theme theme = this.activity.getTheme();
        theme.resolveAttribute(R.attr.windowSplashScreenBackground, typedValue, true);
        if (theme.resolveAttribute(R.attr.windowSplashScreenAnimatedIcon, typedValue, true)) {
            theme.getDrawable(typedValue.resourceId);
        }
        theme.resolveAttribute(R.attr.splashScreenIconSize, typedValue, true);
        applyPostSplashTheme(theme, typedValue);
    }
}
