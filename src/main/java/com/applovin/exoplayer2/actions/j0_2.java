/*
 * Dismiss listener that chains the next help hint: when the previous guide closes, it builds a
 * guide over the pack's sticker image list inside the holder's item view, worded from the
 * view-pack help strings, stores it on the fragment and shows it.
 */
package com.applovin.exoplayer2.actions;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;
import stickers.network.holder.StickerPackDetailViewHolder2;

import smartdevelop.ir.eram.showcaseviewlib.GuideView;

import stickers.network.R;
import stickers.network.frg.PacksFragment;

/**
 * c and d hold the fragment and the holder of the pack the hint points at.
 */
public final class j0_2 implements smartdevelop.ir.eram.showcaseviewlib.listener.GuideListener {
    public final Object c;
    public final Object d;

    public j0_2(Object first, Object second) {
        this.c = first;
        this.d = second;
    }

    @Override
    public final void onDismiss(View view) {
        // The casts assume c is a PacksFragment and d a StickerPackDetailViewHolder2; any other
        // type throws ClassCastException before a guide is built.
        PacksFragment fragment = (PacksFragment) this.c;
        RecyclerView.ViewHolder viewHolder = (StickerPackDetailViewHolder2) this.d;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullParameter(viewHolder, "$viewHolder");
        // requireContext throws if the fragment is no longer attached; the hint is centred and
        // closes on a tap anywhere.
        GuideView build = new GuideView.Builder(fragment.requireContext()).setTitle(fragment.getString(R.string.help_title_veiw_pack)).setContentText(fragment.getString(R.string.help_text_view_pack)).setGravity(smartdevelop.ir.eram.showcaseviewlib.config.Gravity.center).setDismissType(smartdevelop.ir.eram.showcaseviewlib.config.DismissType.anywhere).setTargetView(viewHolder.itemView.findViewById(R.id.sticker_packs_list_item_image_list)).setContentTextSize(12).setTitleTextSize(14).build();
        Intrinsics.checkNotNullExpressionValue(build, "Builder(requireContext()\u2026nal\n\n            .build()");
        fragment.guideView = build;
        build.show();
    }
}
