/*
 * Shared Room statement that deletes every row of StickersCollection. It has no placeholders, so
 * nothing is bound before it runs.
 */
package app.packs;

import androidx.room.SharedSQLiteStatement;
import androidx.room.RoomDatabase;

public final class DeleteAllCollectionsQuery extends SharedSQLiteStatement {
    public DeleteAllCollectionsQuery(RoomDatabase supportDatabase) {
        super(supportDatabase);
    }

    @Override
    public final String createQuery() {
        return "Delete from StickersCollection";
    }
}
