/*
 * Maps the rows of a Room query into Sticker objects, using the DAO's database and its converter
 * for the date and emoji columns. Each call() opens and closes its own cursor but leaves the
 * statement alone. The statement is kept for later calls and is released only in finalize.
 */
package app.packs;

import android.database.Cursor;

import androidx.room.util.CursorUtil;

import androidx.room.util.DBUtil;

import androidx.room.RoomSQLiteQuery;
import androidx.room.RoomDatabase;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import stickers.network.data.Sticker;

public final class StickerListSnapshotCallable implements Callable {
    /**
     * Provides __db for the query and the converter for the timestamp and emoji columns.
     */
    public final StickerDaoImpl dao;
    /**
     * Shared across every call() on this instance and never released there.
     */
    public final RoomSQLiteQuery _statement;

    public StickerListSnapshotCallable(StickerDaoImpl stickerDaoImpl, RoomSQLiteQuery roomSQLiteQuery) {
        this.dao = stickerDaoImpl;
        this._statement = roomSQLiteQuery;
    }

    // the statement is released only when this callable is collected
    @Override
    public final void finalize() {
        this._statement.release();
    }

    @Override
    public final Object call() throws Exception {
        RoomDatabase supportDatabase;
        StickerDaoImpl stickerDaoImpl = this.dao;
        supportDatabase = stickerDaoImpl.__db;
        // With false, DBUtil returns the live cursor instead of an in-memory copy.
        Cursor cursor = DBUtil.query(supportDatabase, this._statement, false);
        try {
            // Resolved once per call. A missing column throws IllegalArgumentException before any
            // row is mapped.
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int fileNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "fileName");
            int packNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "packName");
            int packIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "packId");
            int fileUriIndex = CursorUtil.getColumnIndexOrThrow(cursor, "fileUri");
            int sizeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "size");
            int downloadsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "downloads");
            int animatedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "animated");
            int lastUpdateDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lastUpdateDate");
            int isFavoriteIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isFavorite");
            int emojisIndex = CursorUtil.getColumnIndexOrThrow(cursor, "emojis");
            // Sized from the row count, so a result with no rows yields an empty list.
            ArrayList stickers = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                int id = cursor.getInt(idIndex);
                // Stays null when the emojis column is NULL, and in that case null goes to
                // stringToStringList.
                String emojisValue = null;
                String fileName = cursor.isNull(fileNameIndex) ? null : cursor.getString(fileNameIndex);
                String packName = cursor.isNull(packNameIndex) ? null : cursor.getString(packNameIndex);
                String packId = cursor.isNull(packIdIndex) ? null : cursor.getString(packIdIndex);
                String fileUri = cursor.isNull(fileUriIndex) ? null : cursor.getString(fileUriIndex);
                long size = cursor.getLong(sizeIndex);
                long downloads = cursor.getLong(downloadsIndex);
                // SQLite stores the flag as an integer, and any non-zero value means true.
                boolean animated = cursor.getInt(animatedIndex) != 0;
                // Turns NULL into a null Long rather than 0, so fromTimestamp receives no value
                // instead of the epoch.
                Long lastUpdateTimestamp = cursor.isNull(lastUpdateDateIndex) ? null : Long.valueOf(cursor.getLong(lastUpdateDateIndex));
                Date date = stickerDaoImpl.getDataConvertor().fromTimestamp(lastUpdateTimestamp);
                boolean isFavorite = cursor.getInt(isFavoriteIndex) != 0;
                // Only a non-NULL column overwrites the null set above.
                if (!cursor.isNull(emojisIndex)) {
                    emojisValue = cursor.getString(emojisIndex);
                }
                List<String> emojis = stickerDaoImpl.getDataConvertor().stringToStringList(emojisValue);
                stickers.add(new Sticker(id, fileName, packName, packId, fileUri, size, downloads, animated, date, isFavorite, emojis));
            }
            return stickers;
        } finally {
            // Closes only the cursor. The statement remains available for the next call().
            cursor.close();
        }
    }
}
