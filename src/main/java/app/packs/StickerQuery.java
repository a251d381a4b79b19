/*
 * Maps each row of a Room query into a Sticker and returns them as a list when called. call
 * resolves eleven column indices by name. For each row it then reads the id, nullable text
 * columns, size and download counts, and animated and favorite flags that are true for any nonzero
 * value. The last update date and the emojis string go through the DAO's data convertor, the
 * cursor is closed in a finally block, and the query stays bound until finalize releases it, so
 * call can run more than once.
 */
package app.packs;

import android.database.Cursor;

import androidx.room.util.CursorUtil;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import stickers.network.data.Sticker;

public final class StickerQuery implements Callable {
    public final RoomSQLiteQuery query;
    public final StickerDaoImpl database;

    public StickerQuery(StickerDaoImpl stickersDatabase, RoomSQLiteQuery query) {
        this.database = stickersDatabase;
        this.query = query;
    }

    // Releases the query once this callable is collected.
    @Override
    public final void finalize() {
        // Released only on collection, never inside call, so the same bound query can serve
        // repeated calls.
        this.query.release();
    }

    @Override
    public final Object call() throws Exception {
        Long lastUpdateTimestamp;
        Cursor cursor = DBUtil.query(this.database.__db, this.query, false);
        try {
            // A column missing from the result throws before any row is read, and the cursor is
            // still closed.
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
            // An empty result skips the loop and returns an empty list.
            ArrayList stickers = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                int id = cursor.getInt(idIndex);
                String fileName = cursor.isNull(fileNameIndex) ? null : cursor.getString(fileNameIndex);
                String packName = cursor.isNull(packNameIndex) ? null : cursor.getString(packNameIndex);
                String packId = cursor.isNull(packIdIndex) ? null : cursor.getString(packIdIndex);
                String fileUri = cursor.isNull(fileUriIndex) ? null : cursor.getString(fileUriIndex);
                long size = cursor.getLong(sizeIndex);
                long downloads = cursor.getLong(downloadsIndex);
                boolean animated = cursor.getInt(animatedIndex) != 0;
                // Checked for NULL first so a missing date reaches the convertor as null instead
                // of as timestamp 0.
                if (cursor.isNull(lastUpdateDateIndex)) {
                    lastUpdateTimestamp = null;
                } else {
                    lastUpdateTimestamp = Long.valueOf(cursor.getLong(lastUpdateDateIndex));
                }
                // Arguments follow the order of the column lookups; emojis is stored as one string
                // and expanded into a list by the convertor.
                stickers.add(new Sticker(id, fileName, packName, packId, fileUri, size, downloads, animated, this.database.getDataConvertor().fromTimestamp(lastUpdateTimestamp), cursor.getInt(isFavoriteIndex) != 0, this.database.getDataConvertor().stringToStringList(cursor.isNull(emojisIndex) ? null : cursor.getString(emojisIndex))));
            }
            return stickers;
        } finally {
            cursor.close();
        }
    }
}
