/*
 * Shared Room statement that sets IsFavorite and an explicit lastUpdateDate, bound as placeholders
 * 1 and 2, on the pack whose identifier is placeholder 3.
 */
package app.packs;

import androidx.room.SharedSQLiteStatement;
import androidx.room.RoomDatabase;

public final class UpdatePackFavoriteAtQuery extends SharedSQLiteStatement {
    public UpdatePackFavoriteAtQuery(RoomDatabase supportDatabase) {
        super(supportDatabase);
    }

    @Override
    public final String createQuery() {
        return "update StickerPack set IsFavorite= ?, lastUpdateDate=? where identifier=? ";
    }
}
