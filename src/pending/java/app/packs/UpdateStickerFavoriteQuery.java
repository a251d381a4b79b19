package app.packs;

import b2.e0_2;

public final class UpdateStickerFavoriteQuery extends e0_2 {
    public UpdateStickerFavoriteQuery(b2.y_2 supportDatabase) {
        super(supportDatabase);
    }

    @Override
    public final String c() {
        // Has four placeholders in this order: flag, lastUpdateDate, packId, fileName.
        return "update Sticker set IsFavorite= ?, lastUpdateDate=? where packId=? and fileName=? ";
    }
}
