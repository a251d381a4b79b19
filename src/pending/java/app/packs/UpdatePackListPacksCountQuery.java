package app.packs;

import b2.e0_2;

public final class UpdatePackListPacksCountQuery extends e0_2 {
    public UpdatePackListPacksCountQuery(b2.y_2 supportDatabase) {
        super(supportDatabase);
    }

    @Override
    public final String c() {
        // Recounts packs per list. A list with no packs gets packsCount 0.
        return "UPDATE PackList SET packsCount = (SELECT COUNT(StickerPack.identifier) FROM StickerPack WHERE StickerPack.listId = PackList.Id )";
    }
}
