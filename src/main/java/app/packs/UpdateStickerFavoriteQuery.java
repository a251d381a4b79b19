/*
 * Shared Room statement that sets IsFavorite and lastUpdateDate, in that bind order, on Sticker
 * rows matching both packId (placeholder 3) and fileName (placeholder 4).
 */
package app.packs;

import androidx.room.SharedSQLiteStatement;
import androidx.room.RoomDatabase;

public final class UpdateStickerFavoriteQuery extends SharedSQLiteStatement {
    public UpdateStickerFavoriteQuery(RoomDatabase supportDatabase) {
        super(supportDatabase);
    }

    @Override
    public final String createQuery() {
        return "update Sticker set IsFavorite= ?, lastUpdateDate=? where packId=? and fileName=? ";
    }
}
