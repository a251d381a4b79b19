/*
 * Sends a sticker pack to WhatsApp when run: it refreshes a stored notification preference, then
 * launches a chooser for the enable-sticker-pack intent from the owning fragment.
 */
package app.stickers.ui;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import actions.Action;
import stickers.network.R;
import stickers.network.data.StickerPack;
import stickers.network.frg.NewPacksFragment;
import stickers.network.util2.PrefsHelper;

public final class AddToWhatsAppAction implements Action {
    public final NewPacksFragment fragment;
    public final StickerPack pack;

    public AddToWhatsAppAction(NewPacksFragment fragment2, StickerPack stickerPack) {
        fragment = fragment2;
        pack = stickerPack;
    }

    @Override // actions.Action
    public final void run() {
        Fragment owner = fragment;
        StickerPack stickerPack = pack;

        // Any exception in this block, such as getString() on a fragment that is no longer
        // attached, is caught, and run() returns without launching anything.
        try {
            Context context;
            context = owner.getContext();
            if (context != null) {
                PrefsHelper.updateWaNotification(context);
            }

            // Ask WhatsApp to add the pack served by the app's content provider
            Intent intent = new Intent();

            intent.setAction("com.whatsapp.intent.action.ENABLE_STICKER_PACK");

            // The pack id and the provider authority together tell the receiving app which content
            // provider to query for this pack.
            intent.putExtra("sticker_pack_id", stickerPack.getIdentifier()).putExtra(
                    "sticker_pack_authority", "stickers.network.stickercontentprovider");

            intent.putExtra("sticker_pack_name", stickerPack.getName());

            // The result comes back to the fragment's onActivityResult with request code 2005.
            owner.startActivityForResult(Intent.createChooser(
                            intent, owner.getString(R.string.add_to_whatsapp)),
                    2005);
        } catch (Exception e) {
        }
    }
}
