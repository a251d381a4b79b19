/*
 * Shared Room statement that deletes the StickerPack row whose identifier matches the single bound
 * placeholder; if no row matches, nothing changes.
 */
package app.packs;

import androidx.room.SharedSQLiteStatement;
import androidx.room.RoomDatabase;

public final class DeletePackByIdentifierQuery extends SharedSQLiteStatement {
    public DeletePackByIdentifierQuery(RoomDatabase supportDatabase) {
        super(supportDatabase);
    }

    @Override
    public final String createQuery() {
        return "delete from StickerPack where identifier=? ";
    }
}
