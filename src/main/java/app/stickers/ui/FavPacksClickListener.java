/*
 * Dialog click handler whose only action is reading FavPacksFragment.initialIndex into a local;
 * the dialog and button index are ignored.
 */
package app.stickers.ui;

import android.content.DialogInterface;

import stickers.network.frg.FavPacksFragment;

public final class FavPacksClickListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        int initialIndex = FavPacksFragment.initialIndex;
    }
}
