/*
 * Shared Room statement that stamps lastUpdateDate with SQLite's DateTime() on Sticker rows
 * matching packId and fileName, bound as placeholders 1 and 2.
 */
package app.packs;

import androidx.room.SharedSQLiteStatement;
import androidx.room.RoomDatabase;

public final class UpdateStickerTimestampQuery extends SharedSQLiteStatement {
    public UpdateStickerTimestampQuery(RoomDatabase supportDatabase) {
        super(supportDatabase);
    }

    @Override
    public final String createQuery() {
        return "update Sticker set   lastUpdateDate=DateTime() where packId=? and fileName=? ";
    }
}
