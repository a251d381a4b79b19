package app.stickers.ui;

import android.content.DialogInterface;

/**
 * Used where a dismiss listener is required. Dismissal has no side effects.
 */
public final class CropAdjustDismissListener implements DialogInterface.OnDismissListener {
    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        // Dismissing the crop adjust dialog needs no further handling.
    }
}
