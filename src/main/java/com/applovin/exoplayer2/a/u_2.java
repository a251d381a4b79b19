/*
 * Supplies two callback roles for sticker-pack screens. As a GuideListener it continues a chain of
 * guide overlays: onDismiss ignores c, treats d as a NewPacksFragment and e as its view holder,
 * and shows the share-button guide, whose own dismissal is handled by v_2. As an Action, run uses
 * c: 5 sends the sticker-pack enable chooser through a PacksPagingFragment's result launcher, and
 * any other value updates a preference and starts the chooser from a SearchFragment. Exceptions
 * while building or launching the intent are caught, and run then returns silently.
 */
package com.applovin.exoplayer2.a;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import smartdevelop.ir.eram.showcaseviewlib.listener.GuideListener;
import actions.Action;
import kotlin.jvm.internal.Intrinsics;
import smartdevelop.ir.eram.showcaseviewlib.config.Gravity;
import smartdevelop.ir.eram.showcaseviewlib.config.DismissType;
import smartdevelop.ir.eram.showcaseviewlib.GuideView;

import stickers.network.R;
import stickers.network.data.StickerPack;
import stickers.network.frg.NewPacksFragment;
import stickers.network.frg.PacksPagingFragment;
import stickers.network.frg.SearchFragment;
import stickers.network.holder.StickerPackDetailViewHolder2;
import stickers.network.util2.PrefsHelper;

/**
 * One object serves several listener interfaces. c picks the branch only in run. d and e are
 * cast separately in each callback, so an instance must be built with the types its callback
 * expects.
 */
public final class u_2 implements GuideListener, Action {
    // Selects which action the callbacks perform on d and e.
    public final int c;
    /**
     * First argument: a fragment in onDismiss and in the default run branch, a StickerPack for run
     * kind 5.
     */
    public final Object d;
    /**
     * Second argument: the view holder in onDismiss, the fragment for kind 5, the pack otherwise.
     */
    public final Object e;

    /**
     * Takes the kind between the two objects; v0_2 builds new u_2(fragment, 4, viewHolder) purely
     * as a guide listener.
     */
    public u_2(Object first, int kind, Object second) {
        this.c = kind;
        this.d = first;
        this.e = second;
    }

    @Override
    public final void onDismiss(View targetView) {
        NewPacksFragment this$0 = (NewPacksFragment) this.d;
        StickerPackDetailViewHolder2 viewHolder = (StickerPackDetailViewHolder2) this.e;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(viewHolder, "$viewHolder");
        // Anchors the guide on the holder's share button and lets a tap anywhere dismiss it; its
        // listener v_2 gets the same fragment and holder, so the next guide targets the same row.
        GuideView build = new GuideView.Builder(this$0.requireContext()).setTitle(this$0.getString(R.string.help_title_share)).setContentText(this$0.getString(R.string.help_text_share)).setGravity(Gravity.auto).setDismissType(DismissType.anywhere).setTargetView(viewHolder.shareButton).setContentTextSize(12).setTitleTextSize(14).setGuideListener(new v_2(this$0, viewHolder)).build();
        Intrinsics.checkNotNullExpressionValue(build, "Builder(requireContext()\u2026  })\n            .build()");
        // Storing the new guide replaces the previous step's reference, so the fragment keeps only
        // the latest overlay.
        this$0.guideView = build;
        build.show();
    }

    @Override
    public final void run() {
        Object first = this.d;
        Object second = this.e;
        switch (this.c) {
            case 5:
                StickerPack pack = (StickerPack) first;
                PacksPagingFragment fragment = (PacksPagingFragment) second;
                try {
                    Intent intent = new Intent();
                    // The action plus the three extras (pack id, content provider authority, pack
                    // name) form the request the receiving app reads; the default branch and v_2
                    // build the same extras.
                    intent.setAction("com.whatsapp.intent.action.ENABLE_STICKER_PACK");
                    intent.putExtra("sticker_pack_id", pack.getIdentifier());
                    intent.putExtra("sticker_pack_authority", "stickers.network.stickercontentprovider");
                    intent.putExtra("sticker_pack_name", pack.getName());
                    // The chooser's result returns to the fragment's launcher, which moves the
                    // reminder and shows the error toast for an add that did not succeed.
                    fragment.getWaAddLauncher().launch(Intent.createChooser(intent, fragment.getString(R.string.add_to_whatsapp)));
                    return;
                } catch (Exception unused) {
                    // Any exception, such as one from the launcher or the chooser, ends run
                    // without feedback.
                    return;
                }
            default:
                SearchFragment fragment2 = (SearchFragment) first;
                StickerPack pack2 = (StickerPack) second;
                try {
                    Context context = fragment2.getContext();
                    if (context != null) {
                        // Only the default branch updates the notification preference, and only
                        // when the fragment has a context; the intent is attempted either way.
                        PrefsHelper.updateWaNotification(context);
                    }
                    Intent intent2 = new Intent();
                    intent2.setAction("com.whatsapp.intent.action.ENABLE_STICKER_PACK");
                    intent2.putExtra("sticker_pack_id", pack2.getIdentifier());
                    intent2.putExtra("sticker_pack_authority", "stickers.network.stickercontentprovider");
                    intent2.putExtra("sticker_pack_name", pack2.getName());
                    // The result comes back to the fragment's onActivityResult under request code
                    // 2005.
                    fragment2.startActivityForResult(Intent.createChooser(intent2, fragment2.getString(R.string.add_to_whatsapp)), 2005);
                    return;
                } catch (Exception unused2) {
                    return;
                }
        }
    }
}
