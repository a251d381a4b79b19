package app.packs;

import b2.e0_2;

public final class UpdateStickerTimestampQuery extends e0_2 {
    public UpdateStickerTimestampQuery(b2.y_2 supportDatabase) {
        super(supportDatabase);
    }

    @Override
    public final String c() {
        // A sticker is matched by packId and fileName together. SQLite supplies the new
        // lastUpdateDate.
        return "update Sticker set   lastUpdateDate=DateTime() where packId=? and fileName=? ";
    }
}
