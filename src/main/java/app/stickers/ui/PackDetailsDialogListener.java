/*
 * Dialog click listener whose type number picks which details fragment's static value is read;
 * neither branch dismisses the dialog or uses the pressed button.
 */
package app.stickers.ui;

import android.content.DialogInterface;

import stickers.network.frg.MyPackDetailsFragment;
import stickers.network.frg.MyStickerDetailsFragment;

public final class PackDetailsDialogListener implements DialogInterface.OnClickListener {
    public final int type;

    public PackDetailsDialogListener(int i) {
        this.type = i;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        // Type 0 reads from the pack details fragment, any other value from the sticker details
        // fragment.
        switch (this.type) {
            case 0:
                int i2 = MyPackDetailsFragment.requestCode;
                return;
            default:
                int i3 = MyStickerDetailsFragment.DEFAULT_INDEX;
                return;
        }
    }
}
