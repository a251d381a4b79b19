/*
 * Supplies column spans for the emotion search grid from the fragment's stickers adapter, with one
 * column for each sticker.
 */
package app.stickers.ui;

import androidx.recyclerview.widget.GridLayoutManager;

import stickers.network.data.Sticker;
import stickers.network.frg.SearchByEmotionsFragment;

public final class SearchByEmotionsSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    public final SearchByEmotionsFragment fragment;

    @Override // androidx.recyclerview.widget.GridLayoutManager.SpanSizeLookup
    public final int getSpanSize(int position) {
        // A lookup error, such as a position beyond the adapter, is logged and gives a span of 1
        // so that layout can continue.
        try {
            // Items other than stickers span three columns.
            return !(this.fragment.stickersAdapter.getItem(position) instanceof Sticker) ? 3 : 1;
        } catch (Exception e) {
            e.printStackTrace();
            return 1;
        }
    }

    public SearchByEmotionsSpanSizeLookup(SearchByEmotionsFragment fragment) {
        this.fragment = fragment;
    }
}
