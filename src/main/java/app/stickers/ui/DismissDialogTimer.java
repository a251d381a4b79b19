/*
 * A countdown that dismisses the given dialog when it finishes, but only while the fragment still
 * has its view binding. The ticks do nothing.
 */
package app.stickers.ui;

import android.os.CountDownTimer;

import stickers.network.frg.MyPackDetailsFragment;

public final class DismissDialogTimer extends CountDownTimer {

    public final MyPackDetailsFragment fragment;

    public final androidx.appcompat.app.AlertDialog dialog;

    public DismissDialogTimer(MyPackDetailsFragment myPackDetailsFragment, androidx.appcompat.app.AlertDialog dialog) {
        // The total is 3500 ms and the tick interval is 1000 ms, so `onFinish` runs about 3.5 s
        // after `start()`.
        super(3500L, 1000L);
        this.fragment = myPackDetailsFragment;
        this.dialog = dialog;
    }

    @Override // android.os.CountDownTimer
    public final void onFinish() {
        // Failures while dismissing are swallowed, so a timer that fires late cannot crash the
        // fragment.
        try {
            MyPackDetailsFragment myPackDetailsFragment = this.fragment;
            // Dismiss only while the fragment still holds its view binding.
            if (myPackDetailsFragment.binding != null) {
                this.dialog.dismiss();
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Tick callbacks are ignored, and only the finish has an effect.
     */
    @Override // android.os.CountDownTimer
    public final void onTick(long millisUntilFinished) {
    }
}
