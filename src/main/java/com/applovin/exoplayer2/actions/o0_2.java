/*
 * Runs an add-pack request: both branches put the pack's identifier, its name and a fixed provider
 * authority into a sticker-pack enable intent. They wrap it in a chooser titled with an app string
 * and start it for a result with request code 2005 from a fragment. Type 1 also updates a
 * notification preference first, and any exception ends run silently.
 */
package com.applovin.exoplayer2.actions;

import android.content.Context;
import android.content.Intent;

import actions.Action;

import stickers.network.util2.PrefsHelper;

import stickers.network.R;
import stickers.network.data.StickerPack;
import stickers.network.frg.MyPackDetailsFragment;
import stickers.network.frg.PacksFragment;

/**
 * c picks the run branch.
 */
public final class o0_2 implements Action {
    public final int c;
    public final Object d;
    public final Object e;

    @Override
    public final void run() {
        int type = this.c;
        Object second = this.e;
        Object first = this.d;
        // The fields swap roles by type: for 1, d is the fragment and e the pack; for any other
        // type, d is the pack and e the fragment.
        switch (type) {
            case 1:
                MyPackDetailsFragment fragment = (MyPackDetailsFragment) first;
                StickerPack pack = (StickerPack) second;
                try {
                    Context context = fragment.getContext();
                    // A detached fragment has no context, so the preference update is skipped;
                    // getString or startActivityForResult then throw, and the catch below ends
                    // run.
                    if (context != null) {
                        PrefsHelper.updateWaNotification(context);
                    }
                    Intent intent = new Intent();
                    intent.setAction("com.whatsapp.intent.action.ENABLE_STICKER_PACK");
                    intent.putExtra("sticker_pack_id", pack.getIdentifier());
                    intent.putExtra("sticker_pack_authority", "stickers.network.stickercontentprovider");
                    intent.putExtra("sticker_pack_name", pack.getName());
                    fragment.startActivityForResult(Intent.createChooser(intent, fragment.getString(R.string.add_to_whatsapp)), 2005);
                    return;
                } catch (Exception unused) {
                    return;
                }
            default:
                StickerPack stickerPack = (StickerPack) first;
                PacksFragment packsFragment = (PacksFragment) second;
                try {
                    Intent intent2 = new Intent();
                    intent2.setAction("com.whatsapp.intent.action.ENABLE_STICKER_PACK");
                    intent2.putExtra("sticker_pack_id", stickerPack.getIdentifier());
                    intent2.putExtra("sticker_pack_authority", "stickers.network.stickercontentprovider");
                    intent2.putExtra("sticker_pack_name", stickerPack.getName());
                    // This sends the same request with the same request code as type 1, but from a
                    // PacksFragment and with no preference update.
                    packsFragment.startActivityForResult(Intent.createChooser(intent2, packsFragment.getString(R.string.add_to_whatsapp)), 2005);
                    return;
                } catch (Exception unused2) {
                    return;
                }
        }
    }

    public o0_2(Object first, int type, Object second) {
        this.c = type;
        this.d = first;
        this.e = second;
    }
}
