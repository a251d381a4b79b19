/*
 * Dialog click listener whose type number picks which fragment class's static value is read;
 * neither branch acts on the dialog or the pressed button.
 */
package app.stickers.ui;

import android.content.DialogInterface;

import stickers.network.frg.FavStickersFragment;
import stickers.network.frg.MyStickerDetailsFragment;

public final class FavDetailsDialogListener implements DialogInterface.OnClickListener {
    public final int type;

    public FavDetailsDialogListener(int i) {
        this.type = i;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        // Type 0 reads from the favourites fragment, every other value from the sticker details
        // fragment.
        switch (this.type) {
            case 0:
                int i2 = FavStickersFragment.ZERO_VALUE;
                return;
            default:
                int i3 = MyStickerDetailsFragment.DEFAULT_INDEX;
                return;
        }
    }
}
