/*
 * Forwards a stored event record and int with the listener to a_2.S. Used as a Mapper, it instead
 * decodes column 0 of the cursor as a blob with the stored RecordDecoder and int. d must be a
 * record for invoke and a RecordDecoder for apply.
 */
package com.applovin.exoplayer2.actions;

import android.database.Cursor;

import cache.RecordDecoder;

import com.applovin.exoplayer2.l.p;

import functional.Mapper;

public final class g0_2 implements p.a_2, Mapper {
  public final Object d;
  public final int c;

  public g0_2(b_2.a_2 event, int value) {
    this.d = event;
    this.c = value;
  }

  @Override
  public final void invoke(Object listener) {
    a_2.S((b_2.a_2) this.d, this.c, (b_2) listener);
  }

  @Override
  public final Object apply(Object value) {
    RecordDecoder decoder = (RecordDecoder) this.d;
    Cursor cursor = (Cursor) value;
    byte[] blob = cursor.getBlob(0);
    return decoder.decode(this.c, blob);
  }
}
