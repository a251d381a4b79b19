/*
 * Shared Room statement that recomputes packsCount for every PackList as the count of StickerPack
 * rows whose listId equals the list's Id; empty lists get 0.
 */
package app.packs;

import androidx.room.SharedSQLiteStatement;
import androidx.room.RoomDatabase;

public final class UpdatePackListPacksCountQuery extends SharedSQLiteStatement {
    public UpdatePackListPacksCountQuery(RoomDatabase supportDatabase) {
        super(supportDatabase);
    }

    @Override
    public final String createQuery() {
        return "UPDATE PackList SET packsCount = (SELECT COUNT(StickerPack.identifier) FROM StickerPack WHERE StickerPack.listId = PackList.Id )";
    }
}
