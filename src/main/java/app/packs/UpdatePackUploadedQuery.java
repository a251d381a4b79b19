/*
 * Shared Room statement that writes IsUploaded from placeholder 1 for the StickerPack identified
 * by placeholder 2; an unmatched identifier updates nothing.
 */
package app.packs;

import androidx.room.SharedSQLiteStatement;
import androidx.room.RoomDatabase;

public final class UpdatePackUploadedQuery extends SharedSQLiteStatement {
    public UpdatePackUploadedQuery(RoomDatabase supportDatabase) {
        super(supportDatabase);
    }

    @Override
    public final String createQuery() {
        return "update StickerPack set IsUploaded= ? where identifier=? ";
    }
}
