package com.applovin.exoplayer2.actions;

import androidx.activity.result.ActivityResultCallback;

import com.applovin.exoplayer2.l.p;

import java.util.List;

import stickers.network.frg.NewStickerPickerFragment;
import stickers.network.frg.PickerActionFragment;

import ui.PickerActionResultJob;
import ui.StickerPickResultJob;

/**
 * c picks the result handler in onActivityResult. d is the object each method casts and acts on.
 */
public final class k0_2 implements p.a_2, ed.a_2.a_3, ActivityResultCallback {
    public final int c;
    public final Object d;

    @Override
    public final void f(ed.b_2 provider) {
        tc.b_2 target = (tc.b_2) this.d;
        // Assigning the value and calling b() under the target's lock makes both one step for
        // other code that locks it. b() runs only when the provider gives a non-null value.
        synchronized (target) {
            rb.a_2 value = (rb.a_2) provider.get();
            target.e = value;
            if (value != null) {
                value.b();
            }
        }
    }

    @Override
    public final void onActivityResult(Object obj) {
        int type = this.c;
        Object target = this.d;
        // Type 2 expects a NewStickerPickerFragment. Any other type treats the target as a
        // PickerActionFragment.
        switch (type) {
            case 2:
                NewStickerPickerFragment pickerFragment = (NewStickerPickerFragment) target;
                List picked = (List) obj;
                int i2 = NewStickerPickerFragment.ZERO;
                ag.l_2.f(pickerFragment, "this$0");
                // A null list starts no job. The default branch below passes its list on without a
                // null check.
                if (picked != null) {
                    b2.x_2.h(a3.n_2.m(pickerFragment.y()), qi.k0_2.b, 0, new StickerPickResultJob(picked, pickerFragment, null), 2);
                    return;
                }
                return;
            default:
                PickerActionFragment actionFragment = (PickerActionFragment) target;
                List items = (List) obj;
                int i3 = PickerActionFragment.DEFAULT_STATE;
                ag.l_2.f(actionFragment, "this$0");
                b2.x_2.h(a3.n_2.m(actionFragment.y()), qi.k0_2.b, 0, new PickerActionResultJob(items, actionFragment, null), 2);
                return;
        }
    }

    public k0_2(Object target, int type) {
        this.c = type;
        this.d = target;
    }

    @Override
    public final void invoke(Object obj) {
        a_2.P((b_2.a_2) this.d, (b_2) obj);
    }
}
