/*
 * Shared Room statement that removes every Sticker row of one pack, chosen by the packId bound to
 * its only placeholder; other packs are untouched.
 */
package app.packs;

import androidx.room.SharedSQLiteStatement;
import androidx.room.RoomDatabase;

public final class DeleteStickersByPackQuery extends SharedSQLiteStatement {
    public DeleteStickersByPackQuery(RoomDatabase supportDatabase) {
        super(supportDatabase);
    }

    @Override
    public final String createQuery() {
        return "delete from Sticker where packId=?";
    }
}
