/*
 * Runs a Room query on the DAO's database and returns one Sticker per row, decoding the timestamp
 * and emoji columns with the DAO's converter. Both the cursor and the query are let go in the
 * finally block. This ties the query's lifetime to a single run of call().
 */
package app.packs;

import android.database.Cursor;

import androidx.room.util.CursorUtil;

import androidx.room.util.DBUtil;

import androidx.room.RoomSQLiteQuery;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import stickers.network.data.Sticker;

public final class StickerListReleasingCallable implements Callable {
    /**
     * Holds the DAO, whose __db field is queried and whose converter decodes the date and emoji
     * columns.
     */
    public final StickerDaoImpl database;
    /**
     * Owned by this callable and released at the end of call().
     */
    public final RoomSQLiteQuery query;

    public StickerListReleasingCallable(StickerDaoImpl stickerDaoImpl, RoomSQLiteQuery roomSQLiteQuery) {
        this.database = stickerDaoImpl;
        this.query = roomSQLiteQuery;
    }

    @Override
    public final Object call() throws Exception {
        StickerDaoImpl stickerDaoImpl = this.database;
        // Passing false keeps DBUtil from copying the cursor, so the loop reads the live cursor.
        Cursor cursor = DBUtil.query(stickerDaoImpl.__db, this.query, false);
        try {
            // Each lookup throws IllegalArgumentException if the result set lacks the named
            // column. The indexes are then reused for every row.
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
            // The list is presized from the row count. An empty result gives an empty list.
            ArrayList stickers = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                int id = cursor.getInt(idIndex);
                String fileName = cursor.isNull(fileNameIndex) ? null : cursor.getString(fileNameIndex);
                String packName = cursor.isNull(packNameIndex) ? null : cursor.getString(packNameIndex);
                String packId = cursor.isNull(packIdIndex) ? null : cursor.getString(packIdIndex);
                String fileUri = cursor.isNull(fileUriIndex) ? null : cursor.getString(fileUriIndex);
                long size = cursor.getLong(sizeIndex);
                long downloads = cursor.getLong(downloadsIndex);
                // Integer flags: 0 is false and every other value is true.
                boolean animated = cursor.getInt(animatedIndex) != 0;
                // Keeps SQL NULL as a null Long so the converter sees a missing date, not time 0.
                Long lastUpdateTimestamp = cursor.isNull(lastUpdateDateIndex) ? null : Long.valueOf(cursor.getLong(lastUpdateDateIndex));
                Date lastUpdateDate = stickerDaoImpl.getDataConvertor().fromTimestamp(lastUpdateTimestamp);
                boolean isFavorite = cursor.getInt(isFavoriteIndex) != 0;
                // Null when the column is NULL. That null is handed to stringToStringList
                // unchanged.
                String emojisValue = cursor.isNull(emojisIndex) ? null : cursor.getString(emojisIndex);
                List<String> emojis = stickerDaoImpl.getDataConvertor().stringToStringList(emojisValue);
                // The values are passed in the Sticker constructor's order: id, file data,
                // counters, flags, date and emojis.
                stickers.add(new Sticker(id, fileName, packName, packId, fileUri, size, downloads, animated, lastUpdateDate, isFavorite, emojis));
            }
            return stickers;
        } finally {
            // Runs whether the loop finishes or throws, closing the cursor first and then
            // releasing the query.
            cursor.close();
            this.query.release();
        }
    }
}
