/*
 * Shared Room statement that deletes the Sticker rows whose packId and fileName equal the two
 * bound values, with the pack id bound first.
 */
package app.packs;

import androidx.room.SharedSQLiteStatement;
import androidx.room.RoomDatabase;

public final class DeleteStickerFileQuery extends SharedSQLiteStatement {
    public DeleteStickerFileQuery(RoomDatabase supportDatabase) {
        super(supportDatabase);
    }

    @Override
    public final String createQuery() {
        return "delete from Sticker where packId=? and fileName=?";
    }
}
