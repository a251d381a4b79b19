package app.stickers.ui;

import android.os.CountDownTimer;

/**
 * Dismisses the dialog once millisInFuture has elapsed. The per-second ticks do nothing, and a
 * failing dismiss is ignored.
 */
public final class DismissDialogTimer2 extends CountDownTimer {

    public final androidx.appcompat.app.AlertDialog dialog;

    public DismissDialogTimer2(long millisInFuture, androidx.appcompat.app.AlertDialog dialog) {
        super(millisInFuture, 1000L);
        this.dialog = dialog;
    }

    @Override // android.os.CountDownTimer
    public void onTick(long millisUntilFinished) {
    }

    @Override // android.os.CountDownTimer
    public void onFinish() {
        try {
            this.dialog.dismiss();
        } catch (Exception e) {

        }
    }
}
