package app.packs;

import b2.e0_2;

public final class ResetStickerPackIsNewQuery extends e0_2 {
    public ResetStickerPackIsNewQuery(b2.y_2 supportDatabase) {
        super(supportDatabase);
    }

    @Override
    public final String c() {
        // Only rows whose IsNew is exactly 1 are reset. Any other nonzero IsNew value is left as
        // it is.
        return "UPDATE StickerPack SET IsNew = 0 where IsNew = 1";
    }
}
