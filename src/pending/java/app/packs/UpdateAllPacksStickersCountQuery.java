package app.packs;

import b2.e0_2;

public final class UpdateAllPacksStickersCountQuery extends e0_2 {
    public UpdateAllPacksStickersCountQuery(b2.y_2 supportDatabase) {
        super(supportDatabase);
    }

    @Override
    public final String c() {
        // Runs the same recount for every pack. For example, a pack with 3 Sticker rows gets
        // stickersCount 3.
        return "UPDATE StickerPack SET stickersCount = (SELECT COUNT(Sticker.id) FROM Sticker WHERE Sticker.packId = StickerPack.identifier )";
    }
}
