package app.packs;

import b2.e0_2;

public final class UpdatePackStickersCountQuery extends e0_2 {
    public UpdatePackStickersCountQuery(b2.y_2 supportDatabase) {
        super(supportDatabase);
    }

    @Override
    public final String c() {
        // Recounts the stickers of one pack. A pack with no Sticker rows gets 0.
        return "UPDATE StickerPack SET stickersCount = (SELECT COUNT(Sticker.id) FROM Sticker WHERE Sticker.packId = StickerPack.identifier ) where identifier=?";
    }
}
