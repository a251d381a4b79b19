/*
 * Click handler for a rating dialog's button. It always dismisses the dialog first. It then opens
 * the app's store page for a pending rating of 5 and the activity's feedback dialog for any other
 * rating.
 */
package app.continuations;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;
import stickers.network.activities.HomeActivity;

public final class RateAppClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {

        androidx.appcompat.app.AlertDialog alertDialog = this.dialog;
        Intrinsics.checkNotNullParameter(alertDialog, "$d");
        HomeActivity homeActivity = this.activity;
        Intrinsics.checkNotNullParameter(homeActivity, "this$0");
        alertDialog.dismiss();
        // Only an exact 5 opens the store; 4, 0 or any other value goes to showFeedbackDialog.
        if (homeActivity.pendingRating == 5) {
            Intent intent = new Intent("android.intent.action.VIEW");
            String str = "market://details?id=stickers.network";
            intent.setData(Uri.parse(str));
            try {
                // resolveActivity returns null when no app handles the market link, so the click
                // then only dismisses the dialog; any exception from startActivity is ignored.
                if (intent.resolveActivity(homeActivity.getPackageManager()) != null) {
                    homeActivity.startActivity(intent);
                }
            } catch (Exception unused) {
            }
        } else {
            homeActivity.showFeedbackDialog();
        }
    }

    public RateAppClickListener(androidx.appcompat.app.AlertDialog alertDialog, HomeActivity homeActivity) {
        this.dialog = alertDialog;
        this.activity = homeActivity;
    }

    public final HomeActivity activity;
    public final androidx.appcompat.app.AlertDialog dialog;
}
