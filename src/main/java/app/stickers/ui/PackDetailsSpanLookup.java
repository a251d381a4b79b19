package app.stickers.ui;

import androidx.recyclerview.widget.GridLayoutManager;

import stickers.network.frg.PackDetailsFragment;
import stickers.network.net.StickerInfo;

public final class PackDetailsSpanLookup extends GridLayoutManager.SpanSizeLookup {

    public final PackDetailsFragment fragmentKt;

    public PackDetailsSpanLookup(PackDetailsFragment fragment) {
        this.fragmentKt = fragment;
    }

    @Override
    public final int getSpanSize(int position) {
        try {
            // StickerInfo items take 1 span and every other item takes 3. If the lookup fails, the
            // method falls back to 1.
            return !(this.fragmentKt.getAdapter().getItem(position) instanceof StickerInfo) ? 3 : 1;
        } catch (Exception e) {
            e.printStackTrace();
            return 1;
        }
    }
}
