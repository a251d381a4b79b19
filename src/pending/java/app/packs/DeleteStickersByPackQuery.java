package app.packs;

import b2.e0_2;

public final class DeleteStickersByPackQuery extends e0_2 {
    public DeleteStickersByPackQuery(b2.y_2 supportDatabase) {
        super(supportDatabase);
    }

    @Override
    public final String c() {
        // Removes all stickers of one pack. The pack's stickersCount is not recomputed here.
        return "delete from Sticker where packId=?";
    }
}
