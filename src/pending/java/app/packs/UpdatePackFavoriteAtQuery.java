package app.packs;

import b2.e0_2;

public final class UpdatePackFavoriteAtQuery extends e0_2 {
    public UpdatePackFavoriteAtQuery(b2.y_2 supportDatabase) {
        super(supportDatabase);
    }

    @Override
    public final String c() {
        // Has three placeholders in this order: the flag, a caller-supplied lastUpdateDate, then
        // the identifier.
        return "update StickerPack set IsFavorite= ?, lastUpdateDate=? where identifier=? ";
    }
}
