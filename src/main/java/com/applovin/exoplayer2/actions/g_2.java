/*
 * Forwards its two stored values with the listener to a_2.V. As a LockGuard.Section, it instead
 * marks the given events done in the uploader's event store and returns null. c and d must fit the
 * role used, or the casts throw.
 */
package com.applovin.exoplayer2.actions;

import com.applovin.exoplayer2.ac_2;
import com.applovin.exoplayer2.l.p;

import locking.LockGuard;

import upload.Uploader;

public final class g_2 implements p.a_2, LockGuard.Section {
  public final Object c;
  public final Object d;

  public g_2(Object first, Object second) {
    this.c = first;
    this.d = second;
  }

  @Override
  public final void invoke(Object listener) {
    a_2.V((b_2.a_2) this.c, (ac_2) this.d, (b_2) listener);
  }

  @Override
  public final Object execute() {
    Uploader uploader = (Uploader) this.c;
    Iterable events = (Iterable) this.d;
    uploader.eventStore.markDone(events);
    return null;
  }
}
