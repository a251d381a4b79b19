/*
 * Dialog click listener that reads a static value of the sticker details fragment and otherwise
 * does nothing with the click.
 */
package app.stickers.ui;

import android.content.DialogInterface;

import stickers.network.frg.MyStickerDetailsFragment;

public final class EmptyDialogListener implements DialogInterface.OnClickListener {
    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        int i2 = MyStickerDetailsFragment.DEFAULT_INDEX;
    }
}
