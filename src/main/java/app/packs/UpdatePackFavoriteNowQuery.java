/*
 * Shared Room statement that sets IsFavorite from placeholder 1 and takes lastUpdateDate from
 * SQLite's DateTime(), for the pack identifier at placeholder 2.
 */
package app.packs;

import androidx.room.SharedSQLiteStatement;
import androidx.room.RoomDatabase;

public final class UpdatePackFavoriteNowQuery extends SharedSQLiteStatement {
    public UpdatePackFavoriteNowQuery(RoomDatabase supportDatabase) {
        super(supportDatabase);
    }

    @Override
    public final String createQuery() {
        return "update StickerPack set IsFavorite= ?, lastUpdateDate=DateTime() where identifier=? ";
    }
}
