/*
 * Shared Room statement that stores a new imageDataVersion (placeholder 1) for one pack
 * (placeholder 2) and resets its isUploaded flag to 0 in the same write.
 */
package app.packs;

import androidx.room.SharedSQLiteStatement;
import androidx.room.RoomDatabase;

public final class UpdatePackImageVersionQuery extends SharedSQLiteStatement {
    public UpdatePackImageVersionQuery(RoomDatabase supportDatabase) {
        super(supportDatabase);
    }

    @Override
    public final String createQuery() {
        return "update StickerPack set imageDataVersion= ?,isUploaded=0 where identifier=? ";
    }
}
