/*
 * A click listener whose onClick is empty, so clicks routed to it cause no action.
 */
package app.editor;

import android.view.View;

import stickers.network.maker.frg.EditorBarFragment;

public final class EditorBarClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
    }
}
