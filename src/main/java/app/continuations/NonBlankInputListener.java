/*
 * Passes the text typed into the input to homeActivity.sendFeedbackEmail when a dialog button is
 * clicked, then dismisses the dialog.
 */
package app.continuations;

import android.content.DialogInterface;

import com.google.android.material.textfield.TextInputEditText;

import stickers.network.activities.HomeActivity;

public final class NonBlankInputListener implements DialogInterface.OnClickListener {
    public final TextInputEditText input;
    public final HomeActivity homeActivity;

    @Override
    public final void onClick(DialogInterface thisDialog, int which) {
        TextInputEditText input = this.input;

        HomeActivity homeActivity = this.homeActivity;

        try {
            String message = String.valueOf(input.getText());
            // a blank message is not sent
            if (message.isEmpty() || message.trim().isEmpty()) return;
            homeActivity.sendFeedbackEmail(message);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached after a send or after a caught exception; blank text returns above, so this
        // dismiss is skipped for it.
        thisDialog.dismiss();
    }

    public NonBlankInputListener(TextInputEditText input, HomeActivity homeActivity) {
        this.input = input;
        this.homeActivity = homeActivity;
    }
}
