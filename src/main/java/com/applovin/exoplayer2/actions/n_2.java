/*
 * Dismiss listener for one step of the pack help sequence: it builds a favourites hint aimed at
 * the holder's like button and registers y_2, with the same fragment and holder, as that hint's
 * dismiss listener. It then stores the guide on the fragment and shows it.
 */
package com.applovin.exoplayer2.actions;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;
import stickers.network.holder.StickerPackDetailViewHolder2;

import smartdevelop.ir.eram.showcaseviewlib.GuideView;

import stickers.network.R;
import stickers.network.frg.PacksFragment;

/**
 * d and e hold the fragment and the holder of the pack the hint points at. c is not read.
 */
public final class n_2 implements smartdevelop.ir.eram.showcaseviewlib.listener.GuideListener {
    public final int c;
    public final Object d;
    public final Object e;

    @Override
    public final void onDismiss(View view) {
        PacksFragment fragment = (PacksFragment) this.d;
        StickerPackDetailViewHolder2 viewHolder = (StickerPackDetailViewHolder2) this.e;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullParameter(viewHolder, "$viewHolder");
        GuideView.Builder title = new GuideView.Builder(fragment.requireContext()).setTitle(fragment.getString(R.string.help_title_fav));
        // Gravity.auto leaves text placement to the library; passing the same pair to y_2 lets the
        // next step target the same list item.
        GuideView build = title.setContentText(fragment.getString(R.string.help_text_fav)).setGravity(smartdevelop.ir.eram.showcaseviewlib.config.Gravity.auto).setDismissType(smartdevelop.ir.eram.showcaseviewlib.config.DismissType.anywhere).setTargetView(viewHolder.likeButton).setContentTextSize(12).setTitleTextSize(14).setGuideListener(new y_2(fragment, viewHolder)).build();
        Intrinsics.checkNotNullExpressionValue(build, "Builder(requireContext()\u2026  })\n            .build()");
        fragment.guideView = build;
        build.show();
    }

    /**
     * The argument order differs from the fields: first goes to d, second to e, and type to c.
     */
    public n_2(Object first, int type, Object second) {
        this.c = type;
        this.d = first;
        this.e = second;
    }
}
