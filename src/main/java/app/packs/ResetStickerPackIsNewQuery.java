/*
 * Shared Room statement that clears IsNew on every StickerPack currently flagged 1; rows with
 * other IsNew values are left alone, and nothing is bound.
 */
package app.packs;

import androidx.room.SharedSQLiteStatement;
import androidx.room.RoomDatabase;

public final class ResetStickerPackIsNewQuery extends SharedSQLiteStatement {
    public ResetStickerPackIsNewQuery(RoomDatabase supportDatabase) {
        super(supportDatabase);
    }

    @Override
    public final String createQuery() {
        return "UPDATE StickerPack SET IsNew = 0 where IsNew = 1";
    }
}
