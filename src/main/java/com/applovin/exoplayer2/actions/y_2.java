package com.applovin.exoplayer2.actions;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;
import smartdevelop.ir.eram.showcaseviewlib.GuideView;
import smartdevelop.ir.eram.showcaseviewlib.config.DismissType;
import smartdevelop.ir.eram.showcaseviewlib.config.Gravity;

import stickers.network.R;
import stickers.network.frg.PacksFragment;
import stickers.network.holder.StickerPackDetailViewHolder2;

/**
 * The second hint of PacksFragment's chain, written from its callers (n_2 builds it, j0_2 follows
 * it) on the model of the NewPacksFragment chain (a.u_2): after the favourite hint closes, the
 * share-button hint appears, and j0_2 shows the pack-image hint when this one is dismissed.
 */
public final class y_2 implements smartdevelop.ir.eram.showcaseviewlib.listener.GuideListener {
    public final Object c;
    public final Object d;

    public y_2(Object first, Object second) {
        this.c = first;
        this.d = second;
    }

    @Override
    public final void onDismiss(View view) {
        PacksFragment fragment = (PacksFragment) this.c;
        StickerPackDetailViewHolder2 viewHolder = (StickerPackDetailViewHolder2) this.d;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        GuideView build = new GuideView.Builder(fragment.requireContext()).setTitle(fragment.getString(R.string.help_title_share)).setContentText(fragment.getString(R.string.help_text_share)).setGravity(Gravity.auto).setDismissType(DismissType.anywhere).setTargetView(viewHolder.shareButton).setContentTextSize(12).setTitleTextSize(14).setGuideListener(new j0_2(fragment, viewHolder)).build();
        fragment.guideView = build;
        build.show();
    }
}
