/*
 * A click listener whose `onClick` reads `CropFragment.DEFAULT_INDEX` into a local and changes no
 * state.
 */
package app.stickers.ui;

import android.view.View;

import stickers.network.frg.CropFragment;

public final class CropFragmentClickListener implements View.OnClickListener {
    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = CropFragment.DEFAULT_INDEX;
    }
}
