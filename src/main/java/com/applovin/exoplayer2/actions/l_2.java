/*
 * Callback holding a b_2.a_2 value and a flag; invoke casts its argument to b_2 and passes all
 * three to a_2.A when c is 0, and to a_2.i for any other c.
 */
package com.applovin.exoplayer2.actions;

import com.applovin.exoplayer2.l.p;

public final class l_2 implements p.a_2 {
    public final int c;
    public final b_2.a_2 d;
    public final boolean e;

    public l_2(b_2.a_2 eventTime, boolean enabled, int type) {
        this.c = type;
        this.d = eventTime;
        this.e = enabled;
    }

    @Override
    public final void invoke(Object obj) {
        int type = this.c;
        b_2.a_2 eventTime = this.d;
        boolean enabled = this.e;
        switch (type) {
            case 0:
                a_2.A(eventTime, enabled, (b_2) obj);
                return;
            default:
                a_2.i(eventTime, enabled, (b_2) obj);
                return;
        }
    }
}
