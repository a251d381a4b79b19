package app.stickers.ui;

import androidx.recyclerview.widget.GridLayoutManager;

import stickers.network.data.Sticker;
import stickers.network.frg.StickerDetailsFragment;

public final class StickerDetailsSpanLookup extends GridLayoutManager.SpanSizeLookup {

    public final StickerDetailsFragment fragment;

    public StickerDetailsSpanLookup(StickerDetailsFragment fragment) {

        this.fragment = fragment;
    }

    @Override
    public final int getSpanSize(int position) {
        try {
            // Sticker items take 1 span and every other item takes 3. If the lookup fails, the
            // method falls back to 1.
            return !(this.fragment.adapter.getItem(position) instanceof Sticker) ? 3 : 1;
        } catch (Exception e) {
            e.printStackTrace();
            return 1;
        }
    }
}
