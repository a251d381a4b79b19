/*
 * Shared Room statement that removes StickerPack rows whose publisherOwner is the literal '-' and
 * that are not downloaded; downloaded packs are kept, and nothing is bound.
 */
package app.packs;

import androidx.room.SharedSQLiteStatement;
import androidx.room.RoomDatabase;

public final class DeletePublisherOwnerPacksQuery extends SharedSQLiteStatement {
    public DeletePublisherOwnerPacksQuery(RoomDatabase supportDatabase) {
        super(supportDatabase);
    }

    @Override
    public final String createQuery() {
        return "delete from StickerPack where publisherOwner='-' and isDownloaded=0";
    }
}
