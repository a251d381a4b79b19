package app.continuations;

import android.content.DialogInterface;

public final class DialogCancelListener implements DialogInterface.OnClickListener, DialogInterface.OnCancelListener {
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Uses cancel rather than dismiss, so any cancel listener on the dialog also runs.
        dialog.cancel();
    }

    /** As a cancel listener (FragmentClickDispatcher's progress dialog): the same cancel. */
    @Override
    public final void onCancel(DialogInterface dialog) {
        dialog.cancel();
    }
}
