/*
 * Stores two untyped values and uses them in one of three roles, so they must match the method
 * called. As a SqlEventStore.Operation, apply reports whether any row in events belongs to the
 * given context, returning false when the context has no ID. As a p.a_2, invoke forwards them with
 * the listener to a_2.d0. As a LockGuard.Section, execute records a drop with reason
 * INVALID_PAYLOD for each entry in a map of counts keyed by string.
 */
package com.applovin.exoplayer2.actions;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.applovin.exoplayer2.l.p;

import events.EventContext;

import java.util.Map;
import java.util.Set;

import locking.LockGuard;

import metrics.DropRecord;

import storage.SqlEventStore;

import upload.Uploader;

public final class i_2 implements p.a_2, LockGuard.Section, SqlEventStore.Operation {
  public final Object c;
  public final Object d;

  public i_2(Object first, Object second) {
    this.c = first;
    this.d = second;
  }

  @Override
  public final Object apply(Object value) {
    SqlEventStore store = (SqlEventStore) this.c;
    EventContext context = (EventContext) this.d;
    SQLiteDatabase database = (SQLiteDatabase) value;
    Long contextId = SqlEventStore.getContextId(database, context);
    Boolean found;
    if (contextId == null) {
      found = Boolean.FALSE;
    } else {
      // SELECT 1 with LIMIT 1 only checks for existence, so moveToNext is true exactly when at
      // least one matching row exists.
      Cursor cursor = store.getDatabase()
              .rawQuery("SELECT 1 FROM events WHERE context_id = ? LIMIT 1", new String[]{contextId.toString()});
      try {
        found = cursor.moveToNext();
      } finally {
        // Closed in finally so the cursor is released even if moveToNext throws.
        cursor.close();
      }
    }

    return found;
  }

  @Override
  public final void invoke(Object listener) {
    a_2.d0((b_2.a_2) this.c, (com.applovin.exoplayer2.g.a_2) this.d, (b_2) listener);
  }

  @Override
  public final Object execute() {
    Uploader uploader = (Uploader) this.c;
    Map counts = (Map) this.d;
    for (Map.Entry entry : (Set<Map.Entry>) counts.entrySet()) {
      // Values must be Integer or the cast throws. Each is widened to long, e.g. an entry of 3
      // under key "k" records a drop count of 3 for "k".
      long count = ((Integer) entry.getValue()).intValue();
      DropRecord.Reason reason = DropRecord.Reason.INVALID_PAYLOD;
      String key = (String) entry.getKey();
      uploader.metricsStore.recordDrop(count, reason, key);
    }
    return null;
  }
}
