/*
 * Stores three untyped values and uses them in one of two roles, so the constructor arguments must
 * match the method that will be called. As a p.a_2, invoke casts them to an event record, a v_2
 * and a c.h_2 and hands them with the listener to a_2.F. As a LockGuard.Section, execute persists
 * an event for a context in the scheduler's event store, then schedules work for that context with
 * the value 1, and returns null.
 */
package com.applovin.exoplayer2.actions;

import com.applovin.exoplayer2.c.h_2;
import com.applovin.exoplayer2.l.p;

import events.Event;
import events.EventContext;

import locking.LockGuard;

import scheduling.EventScheduler;

public final class c0_2 implements p.a_2, LockGuard.Section {
  public final Object c;
  public final Object d;
  public final Object e;

  public c0_2(Object first, Object second, Object third) {
    this.c = first;
    this.d = second;
    this.e = third;
  }

  @Override
  public final void invoke(Object listener) {
    a_2.F((b_2.a_2) this.c, (com.applovin.exoplayer2.v_2) this.d, (h_2) this.e, (b_2) listener);
  }

  @Override
  public final Object execute() {
    EventScheduler scheduler = (EventScheduler) this.c;
    EventContext context = (EventContext) this.d;
    Event event = (Event) this.e;
    scheduler.eventStore.persist(context, event);
    scheduler.workScheduler.schedule(context, 1);
    return null;
  }
}
