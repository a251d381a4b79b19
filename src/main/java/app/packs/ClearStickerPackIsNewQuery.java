/*
 * Shared Room statement that sets IsNew to 0 on one StickerPack row, picked by the identifier
 * bound to its single placeholder.
 */
package app.packs;

import androidx.room.SharedSQLiteStatement;
import androidx.room.RoomDatabase;

public final class ClearStickerPackIsNewQuery extends SharedSQLiteStatement {
    public ClearStickerPackIsNewQuery(RoomDatabase supportDatabase) {
        super(supportDatabase);
    }

    @Override
    public final String createQuery() {
        return "update StickerPack set IsNew=0 where identifier=? ";
    }
}
