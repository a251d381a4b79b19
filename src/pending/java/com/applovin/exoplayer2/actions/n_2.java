package com.applovin.exoplayer2.actions;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.applovin.exoplayer2.ak_2;
import com.applovin.exoplayer2.e.h.j_2;
import com.applovin.exoplayer2.l.p;
import com.applovin.exoplayer2.m.o_2;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

import stickers.network.holder.StickerPackDetailViewHolder2;

import java.util.concurrent.Executor;

import smartdevelop.ir.eram.showcaseviewlib.GuideView;

import stickers.network.R;
import stickers.network.frg.PacksFragment;

import u8.h_2;

/**
 * d and e hold different objects for each callback, and each method casts them to its own types. c
 * is read only by invoke.
 */
public final class n_2 implements p.a_2, Continuation, smartdevelop.ir.eram.showcaseviewlib.listener.GuideListener {
    public final int c;
    public final Object d;
    public final Object e;

    @Override
    public final void onDismiss(View view) {
        PacksFragment fragment = (PacksFragment) this.d;
        StickerPackDetailViewHolder2 viewHolder = (StickerPackDetailViewHolder2) this.e;
        int i = PacksFragment.DEFAULT_STATE;
        ag.l_2.f(fragment, "this$0");
        ag.l_2.f(viewHolder, "$viewHolder");
        GuideView.Builder title = new GuideView.Builder(fragment.c0()).setTitle(fragment.w(R.string.help_title_fav));
        // The guide points at the like button. Its listener receives the same fragment and holder
        // so the next step can go on.
        GuideView build = title.setContentText(fragment.w(R.string.help_text_fav)).setGravity(smartdevelop.ir.eram.showcaseviewlib.config.Gravity.auto).setDismissType(smartdevelop.ir.eram.showcaseviewlib.config.DismissType.anywhere).setTargetView(viewHolder.likeButton).setContentTextSize(12).setTitleTextSize(14).setGuideListener(new y_2(fragment, viewHolder)).build();
        ag.l_2.e(build, "Builder(requireContext()\u2026  })\n            .build()");
        fragment.guideView = build;
        build.show();
    }

    @Override
    public final Object then(Task task) {
        Context context = (Context) this.d;
        Intent intent = (Intent) this.e;
        Object lock = ld.l_2.c;
        // The call through ld.l_2.a is made only when h_2.a() is true and the result equals 402.
        // In every other case the original task is returned unchanged.
        if (h_2.a()) {
            int intValue = ((Integer) task.getResult()).intValue();
            if (intValue == 402) {
                // This executor runs the continuation directly on the thread that completes the
                // task.
                return ld.l_2.a(context, intent).continueWith(new Executor() {
                    @Override
                    public final void execute(Runnable runnable) {
                        runnable.run();
                    }
                }, new j_2(4));
            }
        }
        return task;
    }

    public n_2(Object first, int type, Object second) {
        this.c = type;
        this.d = first;
        this.e = second;
    }

    @Override
    public final void invoke(Object obj) {
        int type = this.c;
        Object second = this.e;
        Object first = this.d;
        // Type 0 treats e as ak_2 and calls g0. Any other type treats e as o_2 and calls v.
        switch (type) {
            case 0:
                a_2.g0((b_2.a_2) first, (ak_2) second, (b_2) obj);
                return;
            default:
                a_2.v((b_2.a_2) first, (o_2) second, (b_2) obj);
                return;
        }
    }
}
