package app.stickers.ui;

import stickers.network.frg.PackDetailsFragment;

/**
 * The body of PackDetailsFragment's add-to-WhatsApp coroutine. It never suspends: it passes the
 * activity and fragment on.
 */
public final class AddStickerPackToWhatsAppAction {

    public final androidx.fragment.app.FragmentActivity activity;

    public final PackDetailsFragment fragment;

    public AddStickerPackToWhatsAppAction(androidx.fragment.app.FragmentActivity activity, PackDetailsFragment packDetailsFragment) {
        this.activity = activity;
        this.fragment = packDetailsFragment;
    }

    public final void run() {
        androidx.fragment.app.FragmentActivity it = this.activity;
        ads.AdsManager.showInterstitial(it, new com.applovin.exoplayer2.actions.c_2(this.fragment.getArgs().pack, 2, this.fragment));
    }
}
