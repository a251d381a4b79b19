/*
 * Passes two callbacks on to static methods of r: invoke sends the stored al and the listener to
 * r.C, and onPlaybackInfoUpdate sends the stored r and the update to r.H. c must hold the type
 * that the callback in use expects.
 */
package com.applovin.exoplayer2;

public final class l1 implements com.applovin.exoplayer2.l.p.a_2, s_2.e_2 {
  public final Object c;

  public l1(Object target) {
    this.c = target;
  }

  @Override
  public final void invoke(Object listener) {
    r.C((al) this.c, (an.b_2) listener);
  }

  @Override
  public final void onPlaybackInfoUpdate(s_2.d_2 update) {
    r.H((r) this.c, update);
  }
}
