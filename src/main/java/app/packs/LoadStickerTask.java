/*
 * Callable that runs a prepared Room query once and maps its first row to a Sticker, or returns
 * null when there are no rows. It then releases the query. Date and emoji columns go through the
 * DAO's data convertor.
 */
package app.packs;

import android.database.Cursor;

import androidx.room.util.CursorUtil;

import java.util.concurrent.Callable;

import stickers.network.data.Sticker;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

public final class LoadStickerTask implements Callable {
    public final StickerDaoImpl dao;
    public final RoomSQLiteQuery statement;

    public LoadStickerTask(StickerDaoImpl stickerDaoImpl, RoomSQLiteQuery roomSQLiteQuery) {
        this.dao = stickerDaoImpl;
        this.statement = roomSQLiteQuery;
    }

    @Override
    public final Object call() throws Exception {
        Sticker sticker;
        Cursor cursor = DBUtil.query(this.dao.__db, this.statement, false);
        try {
            // A lookup throws if the query omits any of these eleven columns, whether or not rows
            // exist.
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
            // Only the first row is read; later rows are ignored.
            if (cursor.moveToFirst()) {
                // animated and isFavorite are true for any non-zero int. A NULL lastUpdateDate or
                // emojis is passed on as null to the convertor rather than skipped.
                sticker = new Sticker(cursor.getInt(idIndex), cursor.isNull(fileNameIndex) ? null : cursor.getString(fileNameIndex), cursor.isNull(packNameIndex) ? null : cursor.getString(packNameIndex), cursor.isNull(packIdIndex) ? null : cursor.getString(packIdIndex), cursor.isNull(fileUriIndex) ? null : cursor.getString(fileUriIndex), cursor.getLong(sizeIndex), cursor.getLong(downloadsIndex), cursor.getInt(animatedIndex) != 0, this.dao.getDataConvertor().fromTimestamp(cursor.isNull(lastUpdateDateIndex) ? null : Long.valueOf(cursor.getLong(lastUpdateDateIndex))), cursor.getInt(isFavoriteIndex) != 0, this.dao.getDataConvertor().stringToStringList(cursor.isNull(emojisIndex) ? null : cursor.getString(emojisIndex)));
            } else {
                sticker = null;
            }
            return sticker;
        } finally {
            cursor.close();
            // The query is released after the cursor closes, even on failure, so each task
            // instance supports one call.
            this.statement.release();
        }
    }
}
