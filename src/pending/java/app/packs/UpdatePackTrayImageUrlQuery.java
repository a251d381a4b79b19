package app.packs;

import b2.e0_2;

public final class UpdatePackTrayImageUrlQuery extends e0_2 {
    public UpdatePackTrayImageUrlQuery(b2.y_2 supportDatabase) {
        super(supportDatabase);
    }

    @Override
    public final String c() {
        // Binds the new tray URL first, then the pack identifier.
        return "update StickerPack set trayImageUrl= ? where identifier=? ";
    }
}
