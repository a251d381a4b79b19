/*
 * Declares the listener interface b_2, whose callbacks receive a b_2.a_2 event record as their
 * first argument, except the one taking an an player and a b_3. Overloads are told apart by letter
 * and parameter types, and several are deprecated. a_2 is a record of ten final fields, with
 * equals and hashCode covering every field so records with equal values compare equal. b_3 keeps
 * an l.m_2 of keys together with a SparseArray holding, for each key, the value that l.a_2.b
 * returns for the record found under that key in the given array.
 */
package com.applovin.exoplayer2.actions;

import android.util.SparseArray;

import com.applovin.exoplayer2.ab_2;
import com.applovin.exoplayer2.ac_2;
import com.applovin.exoplayer2.ak_2;
import com.applovin.exoplayer2.am;
import com.applovin.exoplayer2.an;
import com.applovin.exoplayer2.ba_2;
import com.applovin.exoplayer2.c.e_2;
import com.applovin.exoplayer2.common.base.Objects;
import com.applovin.exoplayer2.h.ad_2;
import com.applovin.exoplayer2.h.j_2;
import com.applovin.exoplayer2.h.m_2;
import com.applovin.exoplayer2.h.p;
import com.applovin.exoplayer2.j.h_2;
import com.applovin.exoplayer2.m.o_2;

import java.io.IOException;

public interface b_2 {
  @Deprecated
  void a(a_2 event);

  void a(a_2 event, float floatValue);

  void a(a_2 event, int intValue);

  void a(a_2 event, int first, int second);

  @Deprecated
  void a(a_2 event, int first, int second, int third, float floatValue);

  void a(a_2 event, int intValue, long longValue);

  void a(a_2 event, int intValue, long first, long second);

  @Deprecated
  void a(a_2 event, int intValue, e_2 data);

  @Deprecated
  void a(a_2 event, int intValue, com.applovin.exoplayer2.v_2 data);

  @Deprecated
  void a(a_2 event, int intValue, String text, long longValue);

  void a(a_2 event, long longValue);

  void a(a_2 event, long longValue, int intValue);

  void a(a_2 event, ab_2 data, int intValue);

  void a(a_2 event, ac_2 data);

  void a(a_2 event, ak_2 data);

  void a(a_2 event, am data);

  void a(a_2 event, an.a_2 data);

  void a(a_2 event, an.e_2 first, an.e_2 second, int intValue);

  void a(a_2 event, e_2 data);

  void a(a_2 event, com.applovin.exoplayer2.g.a_2 data);

  void a(a_2 event, ad_2 first, h_2 second);

  void a(a_2 event, j_2 first, m_2 second);

  void a(a_2 event, j_2 first, m_2 second, IOException error, boolean flag);

  void a(a_2 event, m_2 data);

  void a(a_2 event, o_2 data);

  @Deprecated
  void a(a_2 event, com.applovin.exoplayer2.v_2 data);

  void a(a_2 event, com.applovin.exoplayer2.v_2 first, com.applovin.exoplayer2.c.h_2 second);

  void a(a_2 event, Exception error);

  void a(a_2 event, Object target, long longValue);

  void a(a_2 event, String text);

  @Deprecated
  void a(a_2 event, String text, long longValue);

  void a(a_2 event, String text, long first, long second);

  void a(a_2 event, boolean flag);

  @Deprecated
  void a(a_2 event, boolean flag, int intValue);

  /**
   * The only callback without a leading event record; it gets the player and a b_3 holding records
   * keyed by the values of its l.m_2.
   */
  void a(an player, b_3 events);

  @Deprecated
  void b(a_2 event);

  void b(a_2 event, int intValue);

  void b(a_2 event, int intValue, long first, long second);

  @Deprecated
  void b(a_2 event, int intValue, e_2 data);

  void b(a_2 event, e_2 data);

  void b(a_2 event, j_2 first, m_2 second);

  @Deprecated
  void b(a_2 event, com.applovin.exoplayer2.v_2 data);

  void b(a_2 event, com.applovin.exoplayer2.v_2 first, com.applovin.exoplayer2.c.h_2 second);

  void b(a_2 event, Exception error);

  void b(a_2 event, String text);

  @Deprecated
  void b(a_2 event, String text, long longValue);

  void b(a_2 event, String text, long first, long second);

  void b(a_2 event, boolean flag);

  void b(a_2 event, boolean flag, int intValue);

  @Deprecated
  void c(a_2 event);

  void c(a_2 event, int intValue);

  void c(a_2 event, e_2 data);

  void c(a_2 event, j_2 first, m_2 second);

  void c(a_2 event, Exception error);

  void c(a_2 event, boolean flag);

  void d(a_2 event);

  @Deprecated
  void d(a_2 event, int intValue);

  void d(a_2 event, e_2 data);

  void d(a_2 event, Exception error);

  @Deprecated
  void d(a_2 event, boolean flag);

  void e(a_2 event);

  void e(a_2 event, int intValue);

  void e(a_2 event, boolean flag);

  void f(a_2 event);

  void f(a_2 event, int intValue);

  void g(a_2 event);

  void h(a_2 event);

  /**
   * All fields are final and set once in the constructor, and equals and hashCode use the same
   * fields, so instances behave as value keys in hashed collections.
   */
  final class a_2 {
    public final long a;
    public final ba_2 b;
    public final int c;
    public final p.a_2 d;
    public final long e;
    public final ba_2 f;
    public final int g;
    public final p.a_2 h;
    public final long i;
    public final long j;

    public a_2(long a, ba_2 b, int c, p.a_2 d, long e, ba_2 f, int g, p.a_2 h, long i, long j) {
      this.a = a;
      this.b = b;
      this.c = c;
      this.d = d;
      this.e = e;
      this.f = f;
      this.g = g;
      this.h = h;
      this.i = i;
      this.j = j;
    }

    @Override
    public boolean equals(Object other) {
      // Same reference returns true at once. Otherwise the exact runtime class must match before
      // any field is compared.
      if (this == other) {
        return true;
      } else if (other != null && a_2.class == other.getClass()) {
        a_2 that = (a_2) other;
        // The six primitive fields are compared with == before the four object fields go through
        // Objects.equal.
        return this.a == that.a
                && this.c == that.c
                && this.e == that.e
                && this.g == that.g
                && this.i == that.i
                && this.j == that.j
                && Objects.equal(this.b, that.b)
                && Objects.equal(this.d, that.d)
                && Objects.equal(this.f, that.f)
                && Objects.equal(this.h, that.h);
      } else {
        return false;
      }
    }

    @Override
    public int hashCode() {
      // Hashes the same ten fields that equals compares, boxing the primitives into the array, so
      // equal records always get equal hashes.
      return Objects.hashCode(new Object[]{this.a, this.b, this.c, this.d, this.e, this.f, this.g, this.h, this.i, this.j});
    }
  }

  final class b_3 {
    /**
     * The keys that decide which entries b holds, kept as passed in.
     */
    private final com.applovin.exoplayer2.l.m_2 a;
    /**
     * Holds one entry per key of a, filled in the order keys.b(index) returns keys.
     */
    private final SparseArray<a_2> b;

    /**
     * Builds a new SparseArray, so later additions or removals in times do not change this b_3.
     */
    public b_3(com.applovin.exoplayer2.l.m_2 keys, SparseArray<a_2> times) {
      this.a = keys;
      // Initial capacity is keys.a(), the same count the loop visits.
      SparseArray<a_2> copy = new SparseArray<>(keys.a());

      for (int index = 0; index < keys.a(); ++index) {
        int key = keys.b(index);
        // A key absent from times gives null from SparseArray.get, and that null is what reaches
        // l.a_2.b. append is cheapest when keys arrive in ascending order and otherwise behaves
        // like put.
        copy.append(key, com.applovin.exoplayer2.l.a_2.b(times.get(key)));
      }

      this.b = copy;
    }
  }
}
