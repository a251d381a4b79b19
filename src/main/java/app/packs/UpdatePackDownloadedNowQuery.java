/*
 * Shared Room statement that sets IsDownloaded from placeholder 1 and stamps lastUpdateDate with
 * SQLite's current DateTime() for the pack bound at placeholder 2.
 */
package app.packs;

import androidx.room.SharedSQLiteStatement;
import androidx.room.RoomDatabase;

public final class UpdatePackDownloadedNowQuery extends SharedSQLiteStatement {
    public UpdatePackDownloadedNowQuery(RoomDatabase supportDatabase) {
        super(supportDatabase);
    }

    @Override
    public final String createQuery() {
        return "update StickerPack set IsDownloaded= ?, lastUpdateDate=DateTime() where identifier=? ";
    }
}
