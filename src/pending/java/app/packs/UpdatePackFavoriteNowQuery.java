package app.packs;

import b2.e0_2;

public final class UpdatePackFavoriteNowQuery extends e0_2 {
    public UpdatePackFavoriteNowQuery(b2.y_2 supportDatabase) {
        super(supportDatabase);
    }

    @Override
    public final String c() {
        // Binds the favorite flag first and the identifier second. SQLite sets lastUpdateDate, not
        // the caller.
        return "update StickerPack set IsFavorite= ?, lastUpdateDate=DateTime() where identifier=? ";
    }
}
