package com.applovin.exoplayer2.a;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.applovin.exoplayer2.am;
import com.applovin.exoplayer2.l.p;
import loading.Loader;
import pipeline.Pipeline;
import smartdevelop.ir.eram.showcaseviewlib.listener.GuideListener;
import packs.StickerLoader;
import runtime.Intrinsics;
import guideconfig.Gravity;
import guideconfig.DismissType;
import smartdevelop.ir.eram.showcaseviewlib.GuideView;

import stickers.network.R;
import stickers.network.data.StickerPack;
import stickers.network.frg.NewPacksFragment;
import stickers.network.frg.PacksPagingFragment;
import stickers.network.frg.SearchFragment;
import stickers.network.holder.StickerPackDetailViewHolder2;
import stickers.network.util2.PrefsHelper;

/**
 * One object serves several listener interfaces. c picks the branch only in invoke and
 * enableStickerPack. d and e are cast separately in each callback, so an instance must be built
 * with the types its callback expects.
 */
public final class u_2 implements p.a_2, Loader.Callback, Pipeline.Stage, GuideListener, StickerLoader {
    // Selects which action the callbacks perform on d and e.
    public final int c;
    public final Object d;
    public final Object e;

    public u_2(Object first, int kind, Object second) {
        this.c = kind;
        this.d = first;
        this.e = second;
    }

    @Override
    public final void invoke(Object result) {
        int i = this.c;
        Object first = this.d;
        Object second = this.e;
        switch (i) {
            // Kind 0 passes second as am. Every other kind passes it as String.
            case 0:
                a_2.k((b_2.a_2) first, (am) second, (b_2) result);
                return;
            default:
                a_2.c((b_2.a_2) first, (String) second, (b_2) result);
                return;
        }
    }

    @Override
    public final Object load() {
        // load ignores c: d must be a Provider and e a Request.
        providers.Provider provider = (providers.Provider) this.d;
        requests.Request request = (requests.Request) this.e;
        return provider.source.fetch(request);
    }

    @Override
    public final void onEvent(pipeline.Event event) {
        Pipeline.Stage stage = (Pipeline.Stage) this.d;
        Pipeline.Stage stage2 = (Pipeline.Stage) this.e;
        // Each event goes to d first, then e. If d throws, e does not receive the event.
        stage.onEvent(event);
        stage2.onEvent(event);
    }

    @Override
    public final void onDismiss(View targetView) {
        // Ignores c. This is the second hint in a chain: after the favourite hint closes, the
        // share-button hint appears.
        NewPacksFragment this$0 = (NewPacksFragment) this.d;
        StickerPackDetailViewHolder2 viewHolder = (StickerPackDetailViewHolder2) this.e;
        int i = NewPacksFragment.DEFAULT_RESULT;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(viewHolder, "$viewHolder");
        // The v_2 listener shows the next hint, the pack-image hint, when this one is dismissed.
        GuideView build = new GuideView.Builder(this$0.requireContext()).setTitle(this$0.getString(R.string.help_title_share)).setContentText(this$0.getString(R.string.help_text_share)).setGravity(Gravity.auto).setDismissType(DismissType.anywhere).setTargetView(viewHolder.shareButton).setContentTextSize(12).setTitleTextSize(14).setGuideListener(new v_2(this$0, viewHolder)).build();
        Intrinsics.checkNotNullExpressionValue(build, "Builder(requireContext()\u2026  })\n            .build()");
        this$0.guideView = build;
        build.show();
    }

    @Override
    public final void enableStickerPack() {
        Object first = this.d;
        Object second = this.e;
        // Kind 5 takes (pack, fragment). Every other kind takes the same two objects in the
        // opposite order (fragment, pack).
        switch (this.c) {
            case 5:
                StickerPack pack = (StickerPack) first;
                PacksPagingFragment fragment = (PacksPagingFragment) second;
                try {
                    Intent intent = new Intent();
                    intent.setAction("com.whatsapp.intent.action.ENABLE_STICKER_PACK");
                    intent.putExtra("sticker_pack_id", pack.getIdentifier());
                    intent.putExtra("sticker_pack_authority", "stickers.network.stickercontentprovider");
                    intent.putExtra("sticker_pack_name", pack.getName());
                    // The chooser's result returns to this fragment's onActivityResult with
                    // request code 2005.
                    fragment.startActivityForResult(Intent.createChooser(intent, fragment.getString(R.string.add_to_whatsapp)), 2005);
                    return;
                } catch (Exception unused) {
                    return;
                }
            default:
                SearchFragment fragment2 = (SearchFragment) first;
                StickerPack pack2 = (StickerPack) second;
                try {
                    Context context = fragment2.getContext();
                    // getContext() is null when the fragment is detached. In that case the prefs
                    // step is skipped, but the launch is still attempted.
                    if (context != null) {
                        PrefsHelper.beforeAddToWhatsApp(context);
                    }
                    Intent intent2 = new Intent();
                    intent2.setAction("com.whatsapp.intent.action.ENABLE_STICKER_PACK");
                    intent2.putExtra("sticker_pack_id", pack2.getIdentifier());
                    intent2.putExtra("sticker_pack_authority", "stickers.network.stickercontentprovider");
                    intent2.putExtra("sticker_pack_name", pack2.getName());
                    fragment2.startActivityForResult(Intent.createChooser(intent2, fragment2.getString(R.string.add_to_whatsapp)), 2005);
                    return;
                } catch (Exception unused2) {
                    return;
                }
        }
    }
}
