package app.stickers.ui;

import android.os.CountDownTimer;

import stickers.network.frg.CropFragment;

public final class CropDismissTimer extends CountDownTimer {

    public final androidx.appcompat.app.AlertDialog dialog;
    public final CropFragment fragment;

    public CropDismissTimer(CropFragment cropFragment, androidx.appcompat.app.AlertDialog dialog) {
        // Fires once after 2000 ms, and the 1000 ms ticks do nothing.
        super(2000L, 1000L);
        this.fragment = cropFragment;
        this.dialog = dialog;
    }

    @Override // android.os.CountDownTimer
    public void onTick(long millisUntilFinished) {
    }

    @Override // android.os.CountDownTimer
    public void onFinish() {
        try {
            // Dismisses only while the fragment still holds a binding. Exceptions from dismiss are
            // ignored.
            if (this.fragment.binding != null) {
                this.dialog.dismiss();
            }
        } catch (Exception e) {

        }
    }
}
