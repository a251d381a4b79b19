/*
 * Shows the next overlay in a guide tour when the previous one is dismissed, chosen by c. Kind 3
 * points a NewPacksFragment row's like button and passes the chain to u_2, whose dismissal shows
 * the share guide and then v_2's view-pack guide. Any other kind shows the view-pack guide for a
 * PacksPagingFragment row with no listener, so that tour stops there.
 */
package com.applovin.exoplayer2.a;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import smartdevelop.ir.eram.showcaseviewlib.listener.GuideListener;
import kotlin.jvm.internal.Intrinsics;
import smartdevelop.ir.eram.showcaseviewlib.config.Gravity;
import smartdevelop.ir.eram.showcaseviewlib.config.DismissType;
import smartdevelop.ir.eram.showcaseviewlib.GuideView;

import stickers.network.R;
import stickers.network.frg.NewPacksFragment;
import stickers.network.frg.PacksPagingFragment;
import stickers.network.holder.StickerPackDetailViewHolder2;

/**
 * c selects the branch in onDismiss. d and e are cast per branch, so each kind needs its own
 * argument types.
 */
public final class v0_2 implements GuideListener {
    // Selects which action the callbacks perform on d and e.
    public final int c;
    /**
     * The fragment that builds the overlay and receives a reference to it.
     */
    public final Object d;
    /**
     * The StickerPackDetailViewHolder2 whose views the guide targets.
     */
    public final Object e;

    public v0_2(Object first, int kind, Object second) {
        this.c = kind;
        this.d = first;
        this.e = second;
    }

    @Override
    public final void onDismiss(View targetView) {
        int i = this.c;
        Object second = this.e;
        Object first = this.d;
        switch (i) {
            case 3:
                NewPacksFragment fragment = (NewPacksFragment) first;
                StickerPackDetailViewHolder2 viewHolder = (StickerPackDetailViewHolder2) second;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Intrinsics.checkNotNullParameter(viewHolder, "$viewHolder");
                // Gravity.auto lets the guide library place the text; the listener u_2 with kind 4
                // reuses the same fragment and holder for the share step.
                GuideView build = new GuideView.Builder(fragment.requireContext()).setTitle(fragment.getString(R.string.help_title_fav)).setContentText(fragment.getString(R.string.help_text_fav)).setGravity(Gravity.auto).setDismissType(DismissType.anywhere).setTargetView(viewHolder.likeButton).setContentTextSize(12).setTitleTextSize(14).setGuideListener(new u_2(fragment, 4, viewHolder)).build();
                Intrinsics.checkNotNullExpressionValue(build, "Builder(requireContext()\u2026  })\n            .build()");
                // Kept in guideView, the same field that the later steps in the chain overwrite.
                fragment.guideView = build;
                build.show();
                return;
            default:
                PacksPagingFragment fragment2 = (PacksPagingFragment) first;
                RecyclerView.ViewHolder viewHolder2 = (StickerPackDetailViewHolder2) second;
                Intrinsics.checkNotNullParameter(fragment2, "this$0");
                Intrinsics.checkNotNullParameter(viewHolder2, "$viewHolder");
                // Targets the image list inside the row's itemView, centred, and sets no guide
                // listener, so dismissing it ends this sequence.
                GuideView build2 = new GuideView.Builder(fragment2.requireContext()).setTitle(fragment2.getString(R.string.help_title_veiw_pack)).setContentText(fragment2.getString(R.string.help_text_view_pack)).setGravity(Gravity.center).setDismissType(DismissType.anywhere).setTargetView(viewHolder2.itemView.findViewById(R.id.sticker_packs_list_item_image_list)).setContentTextSize(12).setTitleTextSize(14).build();
                Intrinsics.checkNotNullExpressionValue(build2, "Builder(requireContext()\u2026nal\n\n            .build()");
                // Stored in helpView rather than guideView, unlike the NewPacksFragment steps.
                fragment2.helpView = build2;
                build2.show();
                return;
        }
    }
}
