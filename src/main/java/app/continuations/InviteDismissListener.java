/*
 * Marks the invite as shown when the dialog is dismissed, by storing true under "vIsInviteShown"
 * in the activity's default shared preferences.
 */
package app.continuations;

import android.content.DialogInterface;

import androidx.preference.PreferenceManager;

import stickers.network.activities.HomeActivity;

public final class InviteDismissListener implements DialogInterface.OnDismissListener {
    public final HomeActivity homeActivity;

    @Override
    public final void onDismiss(DialogInterface dialog) {
        HomeActivity homeActivity = this.homeActivity;

        try {
            // apply() saves asynchronously, and any exception raised while getting or editing the
            // preferences is caught below.
            PreferenceManager.getDefaultSharedPreferences(homeActivity).edit().putBoolean("vIsInviteShown", true).apply();
        } catch (Exception e) {
            // a failed preference write is ignored
        }
    }

    public InviteDismissListener(HomeActivity homeActivity) {
        this.homeActivity = homeActivity;
    }
}
