package app.packs;

import b2.e0_2;

public final class DeleteStickerByPackAndFileQuery extends e0_2 {
    public DeleteStickerByPackAndFileQuery(b2.y_2 supportDatabase) {
        super(supportDatabase);
    }

    @Override
    public final String c() {
        // Removes every row that matches both packId and fileName, not just the first one.
        return "delete from Sticker where packId=? and fileName=? ";
    }
}
