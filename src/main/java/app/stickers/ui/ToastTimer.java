/*
 * Countdown that dismisses a ToastFragment when it runs out, ticking once a second and doing
 * nothing on each tick.
 */
package app.stickers.ui;

import android.os.CountDownTimer;

import stickers.network.frg.ToastFragment;

public final class ToastTimer extends CountDownTimer {

  public final ToastFragment fragment;

  public ToastTimer(ToastFragment toastFragment, long millisInFuture) {
    super(millisInFuture, 1000L);
    this.fragment = toastFragment;
  }

  @Override // android.os.CountDownTimer
  public final void onFinish() {
    try {
      // Dismisses only while the fragment still has its binding, and any error from dismissing is
      // ignored.
      if (this.fragment.binding != null) {
        this.fragment.dismiss();
      }
    } catch (Exception unused) {
    }
  }

  @Override // android.os.CountDownTimer
  public final void onTick(long millisUntilFinished) {
  }
}
