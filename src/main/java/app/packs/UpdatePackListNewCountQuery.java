/*
 * Shared Room statement that recomputes NewCount for every PackList as the number of StickerPack
 * rows in that list with IsNew above 0; lists without such packs get 0.
 */
package app.packs;

import androidx.room.SharedSQLiteStatement;
import androidx.room.RoomDatabase;

public final class UpdatePackListNewCountQuery extends SharedSQLiteStatement {
    public UpdatePackListNewCountQuery(RoomDatabase supportDatabase) {
        super(supportDatabase);
    }

    @Override
    public final String createQuery() {
        return "UPDATE PackList SET NewCount = (SELECT COUNT(StickerPack.identifier) FROM StickerPack WHERE StickerPack.listId = PackList.Id  and StickerPack.IsNew>0 )";
    }
}
