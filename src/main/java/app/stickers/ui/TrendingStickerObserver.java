/*
 * Refreshes one row of the trending list when a changed Sticker is observed; a null value is
 * ignored.
 */
package app.stickers.ui;

import androidx.lifecycle.Observer;

import stickers.network.data.Sticker;
import stickers.network.frg.TrendingFragment;

public final class TrendingStickerObserver implements Observer {
    public final TrendingFragment fragment;

    public TrendingStickerObserver(TrendingFragment trendingFragment) {
        fragment = trendingFragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        Sticker sticker = (Sticker) obj;

        int i = TrendingFragment.DEFAULT_INDEX;
        TrendingFragment owner = fragment;
        if (sticker != null) {
            sticker.isFavorite();
            // Passing the sticker as payload lets the adapter do a partial bind of the row at
            // getPosition(), which must be a valid adapter index.
            owner.adapter.notifyItemChanged(sticker.getPosition(), sticker);
        }
    }
}
