/*
 * Shared Room statement that deletes Sticker rows matching both a pack id (placeholder 1) and a
 * file name (placeholder 2), bound in that order.
 */
package app.packs;

import androidx.room.SharedSQLiteStatement;
import androidx.room.RoomDatabase;

public final class DeleteStickerByPackAndFileQuery extends SharedSQLiteStatement {
    public DeleteStickerByPackAndFileQuery(RoomDatabase supportDatabase) {
        super(supportDatabase);
    }

    @Override
    public final String createQuery() {
        return "delete from Sticker where packId=? and fileName=? ";
    }
}
