package app.continuations;

import android.content.DialogInterface;

public final class DialogCancelListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Uses cancel rather than dismiss, so any cancel listener on the dialog also runs.
        dialog.cancel();
    }
}
