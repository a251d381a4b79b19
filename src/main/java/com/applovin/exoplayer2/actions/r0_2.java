/*
 * Callback holding a b_2.a_2 value; invoke casts its argument to b_2 and passes both to a_2.h when
 * c is 0, and to a_2.c0 for any other c.
 */
package com.applovin.exoplayer2.actions;

import com.applovin.exoplayer2.l.p;

public final class r0_2 implements p.a_2 {
    public final int c;
    public final b_2.a_2 d;

    public r0_2(b_2.a_2 eventTime, int type) {
        this.c = type;
        this.d = eventTime;
    }

    @Override
    public final void invoke(Object obj) {
        int type = this.c;
        b_2.a_2 eventTime = this.d;
        switch (type) {
            case 0:
                a_2.h(eventTime, (b_2) obj);
                return;
            default:
                a_2.c0(eventTime, (b_2) obj);
                return;
        }
    }
}
