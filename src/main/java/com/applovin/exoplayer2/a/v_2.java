/*
 * Serves two roles for a pair of objects without a selector. As a GuideListener it shows the final
 * view-pack guide after u_2's share guide on a NewPacksFragment row. As an Action it sends a
 * FavPacksFragment's pack to the sticker-pack enable chooser. Each role casts c and d to its own
 * types, so an instance serves only one of them.
 */
package com.applovin.exoplayer2.a;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import smartdevelop.ir.eram.showcaseviewlib.listener.GuideListener;
import actions.Action;
import kotlin.jvm.internal.Intrinsics;
import smartdevelop.ir.eram.showcaseviewlib.config.Gravity;
import smartdevelop.ir.eram.showcaseviewlib.config.DismissType;
import smartdevelop.ir.eram.showcaseviewlib.GuideView;

import stickers.network.R;
import stickers.network.data.StickerPack;
import stickers.network.frg.FavPacksFragment;
import stickers.network.frg.NewPacksFragment;
import stickers.network.holder.StickerPackDetailViewHolder2;
import stickers.network.util2.PrefsHelper;

public final class v_2 implements Action, GuideListener {
    /**
     * The fragment: a NewPacksFragment for onDismiss, a FavPacksFragment for run.
     */
    public final Object c;
    /**
     * The row's view holder for onDismiss, the StickerPack for run.
     */
    public final Object d;

    public v_2(Object owner, Object value) {
        this.c = owner;
        this.d = value;
    }

    @Override
    public final void onDismiss(View targetView) {
        NewPacksFragment this$0 = (NewPacksFragment) this.c;
        RecyclerView.ViewHolder viewHolder = (StickerPackDetailViewHolder2) this.d;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(viewHolder, "$viewHolder");
        // Built without a listener, so dismissing this guide ends the chain started in v0_2.
        GuideView build = new GuideView.Builder(this$0.requireContext()).setTitle(this$0.getString(R.string.help_title_veiw_pack)).setContentText(this$0.getString(R.string.help_text_view_pack)).setGravity(Gravity.center).setDismissType(DismissType.anywhere).setTargetView(viewHolder.itemView.findViewById(R.id.sticker_packs_list_item_image_list)).setContentTextSize(12).setTitleTextSize(14).build();
        Intrinsics.checkNotNullExpressionValue(build, "Builder(requireContext()\u2026nal\n\n            .build()");
        // Overwrites the share guide that u_2 stored in the same field.
        this$0.guideView = build;
        build.show();
    }

    @Override
    public final void run() {
        FavPacksFragment this$0 = (FavPacksFragment) this.c;
        StickerPack pack = (StickerPack) this.d;
        // Any failure while building or starting the chooser is caught and dropped, so run returns
        // normally.
        try {
            Context context = this$0.getContext();
            if (context != null) {
                // The preference update is skipped for a fragment without a context, but the
                // intent is still attempted.
                PrefsHelper.updateWaNotification(context);
            }
            Intent intent = new Intent();
            intent.setAction("com.whatsapp.intent.action.ENABLE_STICKER_PACK");
            intent.putExtra("sticker_pack_id", pack.getIdentifier());
            intent.putExtra("sticker_pack_authority", "stickers.network.stickercontentprovider");
            intent.putExtra("sticker_pack_name", pack.getName());
            // The chooser result comes back to this fragment's onActivityResult under request code
            // 2005.
            this$0.startActivityForResult(Intent.createChooser(intent, this$0.getString(R.string.add_to_whatsapp)), 2005);
        } catch (Exception unused) {
        }
    }
}
