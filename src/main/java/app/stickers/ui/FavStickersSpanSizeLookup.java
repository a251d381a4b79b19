/*
 * Supplies column spans for the favourite stickers grid, reading each item from the fragment's
 * adapter. Stickers take one column.
 */
package app.stickers.ui;

import androidx.recyclerview.widget.GridLayoutManager;

import stickers.network.data.Sticker;
import stickers.network.frg.FavStickersFragment;

public final class FavStickersSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    public final FavStickersFragment fragment;

    @Override // androidx.recyclerview.widget.GridLayoutManager.SpanSizeLookup
    public final int getSpanSize(int position) {
        // If the lookup throws, for example for a position outside the list, the error is logged
        // and the item gets a span of 1.
        try {
            // Items other than stickers span three columns.
            return !(this.fragment.adapter.getItem(position) instanceof Sticker) ? 3 : 1;
        } catch (Exception e) {
            e.printStackTrace();
            return 1;
        }
    }

    public FavStickersSpanSizeLookup(FavStickersFragment fragment) {
        this.fragment = fragment;
    }
}
