package app.packs;

import b2.e0_2;

public final class UpdatePackListNewCountQuery extends e0_2 {
    public UpdatePackListNewCountQuery(b2.y_2 supportDatabase) {
        super(supportDatabase);
    }

    @Override
    public final String c() {
        // Recomputes NewCount for every PackList row by counting its packs with IsNew above 0. A
        // list with no such packs gets 0.
        return "UPDATE PackList SET NewCount = (SELECT COUNT(StickerPack.identifier) FROM StickerPack WHERE StickerPack.listId = PackList.Id  and StickerPack.IsNew>0 )";
    }
}
