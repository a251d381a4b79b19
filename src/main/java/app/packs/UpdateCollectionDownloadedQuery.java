/*
 * Shared Room statement that sets IsDownloaded on StickersCollection rows with a given packageID;
 * bind the new value first, then the packageID.
 */
package app.packs;

import androidx.room.SharedSQLiteStatement;
import androidx.room.RoomDatabase;

public final class UpdateCollectionDownloadedQuery extends SharedSQLiteStatement {
    public UpdateCollectionDownloadedQuery(RoomDatabase supportDatabase) {
        super(supportDatabase);
    }

    @Override
    public final String createQuery() {
        return "update StickersCollection set IsDownloaded= ? where packageID=? ";
    }
}
