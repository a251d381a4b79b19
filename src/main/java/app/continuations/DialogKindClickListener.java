/*
 * Dialog button listener keyed by kind: kind 0 cancels the dialog, which also fires its cancel
 * listener, and every other kind does nothing.
 */
package app.continuations;

import android.content.DialogInterface;

import stickers.network.activities.HomeActivity;
import stickers.network.maker.frg.EditorFragment;

public final class DialogKindClickListener implements DialogInterface.OnClickListener {
    public final int kind;

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (kind) {
            case 0: {
                dialogInterface.cancel();
                break;
            }
            default:
                break;
        }
    }

    public DialogKindClickListener(int kind) {
        this.kind = kind;
    }
}
