/*
 * Shared Room statement that sets trayImageUrl from placeholder 1 on the StickerPack whose
 * identifier is bound at placeholder 2; no other column changes.
 */
package app.packs;

import androidx.room.SharedSQLiteStatement;
import androidx.room.RoomDatabase;

public final class UpdatePackTrayImageUrlQuery extends SharedSQLiteStatement {
    public UpdatePackTrayImageUrlQuery(RoomDatabase supportDatabase) {
        super(supportDatabase);
    }

    @Override
    public final String createQuery() {
        return "update StickerPack set trayImageUrl= ? where identifier=? ";
    }
}
