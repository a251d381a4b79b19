package app.packs;

import b2.e0_2;

public final class ClearStickerPackIsNewQuery extends e0_2 {
    public ClearStickerPackIsNewQuery(b2.y_2 supportDatabase) {
        super(supportDatabase);
    }

    @Override
    public final String c() {
        // Clears IsNew for a single pack. An identifier that matches no row changes nothing.
        return "update StickerPack set IsNew=0 where identifier=? ";
    }
}
