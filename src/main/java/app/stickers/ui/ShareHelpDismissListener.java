package app.stickers.ui;

import android.view.View;

import smartdevelop.ir.eram.showcaseviewlib.GuideView;
import stickers.network.R;
import stickers.network.frg.PacksPagingFragment;
import stickers.network.holder.StickerPackDetailViewHolder2;

/**
 * Chains help guides: when one guide is dismissed, this builds the share-button guide for the
 * given holder and shows it.
 */
public final class ShareHelpDismissListener implements smartdevelop.ir.eram.showcaseviewlib.listener.GuideListener {

    public final PacksPagingFragment fragment;

    public final StickerPackDetailViewHolder2 viewHolder;

    public ShareHelpDismissListener(PacksPagingFragment fragment, StickerPackDetailViewHolder2 stickerPackDetailViewHolder) {
        this.fragment = fragment;
        this.viewHolder = stickerPackDetailViewHolder;
    }

    @Override
    public final void onDismiss(View view) {
        PacksPagingFragment packsPagingFragment = this.fragment;
        StickerPackDetailViewHolder2 stickerPackDetailViewHolder2 = this.viewHolder;
        // After the previous guide is dismissed, point the next one at the share button.
        GuideView build = new GuideView.Builder(packsPagingFragment.requireContext()).setTitle(packsPagingFragment.getString(R.string.help_title_share)).setContentText(packsPagingFragment.getString(R.string.help_text_share)).setGravity(smartdevelop.ir.eram.showcaseviewlib.config.Gravity.auto).setDismissType(smartdevelop.ir.eram.showcaseviewlib.config.DismissType.anywhere).setTargetView(stickerPackDetailViewHolder2.shareButton).setContentTextSize(12).setTitleTextSize(14).setGuideListener(new com.applovin.exoplayer2.a.v0_2(packsPagingFragment, 4, stickerPackDetailViewHolder2)).build();
        // The fragment keeps the new guide before it is shown, so helpView always refers to the
        // guide on screen.
        packsPagingFragment.helpView = build;
        build.show();
    }
}
