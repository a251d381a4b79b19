/*
 * Runs one prepared sticker query against the DAO's database and turns each result row into a
 * Sticker. The date and emoji columns are converted through the DAO's data converter. The
 * statement is released in the same call, so each instance serves a single run of call().
 */
package app.packs;

import android.database.Cursor;

import androidx.lifecycle.g1_2;

import dbutil.CursorUtil;

import room.RoomSQLiteQuery;
import room.SupportDatabase;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import stickers.network.data.Sticker;

public final class StickerCollectionCallable implements Callable {
    /**
     * Supplies both the database handle and the converter used for the timestamp and emoji
     * columns.
     */
    public final StickerDaoImpl dao;
    /**
     * This callable owns the statement and releases it at the end of call().
     */
    public final RoomSQLiteQuery _statement;

    public StickerCollectionCallable(StickerDaoImpl stickerDaoImpl, RoomSQLiteQuery roomSQLiteQuery) {
        this.dao = stickerDaoImpl;
        this._statement = roomSQLiteQuery;
    }

    @Override
    public final Object call() throws Exception {
        SupportDatabase supportDatabase;
        StickerDaoImpl stickerDaoImpl = this.dao;
        supportDatabase = stickerDaoImpl.database;
        // The cursor is opened before the try block, so if the query itself fails there is no
        // cursor to close and the finally block does not run.
        Cursor cursor = CursorUtil.query(supportDatabase, this._statement, false);
        try {
            // These per-column values are computed once, before the row loop, and reused for every
            // row.
            int idIndex = g1_2.H(cursor, "id");
            int fileNameIndex = g1_2.H(cursor, "fileName");
            int packNameIndex = g1_2.H(cursor, "packName");
            int packIdIndex = g1_2.H(cursor, "packId");
            int fileUriIndex = g1_2.H(cursor, "fileUri");
            int sizeIndex = g1_2.H(cursor, "size");
            int downloadsIndex = g1_2.H(cursor, "downloads");
            int animatedIndex = g1_2.H(cursor, "animated");
            int lastUpdateDateIndex = g1_2.H(cursor, "lastUpdateDate");
            int isFavoriteIndex = g1_2.H(cursor, "isFavorite");
            int emojisIndex = g1_2.H(cursor, "emojis");
            // The list is presized to the row count. A query with no rows returns an empty list,
            // never null.
            ArrayList stickers = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                int id = cursor.getInt(idIndex);
                // This stays null when the emojis column is SQL NULL, and null is what reaches
                // stringToStringList.
                String emojisValue = null;
                String fileName = cursor.isNull(fileNameIndex) ? null : cursor.getString(fileNameIndex);
                String packName = cursor.isNull(packNameIndex) ? null : cursor.getString(packNameIndex);
                String packId = cursor.isNull(packIdIndex) ? null : cursor.getString(packIdIndex);
                String fileUri = cursor.isNull(fileUriIndex) ? null : cursor.getString(fileUriIndex);
                long size = cursor.getLong(sizeIndex);
                long downloads = cursor.getLong(downloadsIndex);
                // SQLite has no boolean type, so any non-zero integer reads as true.
                boolean animated = cursor.getInt(animatedIndex) != 0;
                // A NULL column stays a null Long instead of 0, so fromTimestamp can tell a
                // missing date from the epoch.
                Long lastUpdateTimestamp = cursor.isNull(lastUpdateDateIndex) ? null : Long.valueOf(cursor.getLong(lastUpdateDateIndex));
                Date date = stickerDaoImpl.getDataConvertor().fromTimestamp(lastUpdateTimestamp);
                boolean isFavorite = cursor.getInt(isFavoriteIndex) != 0;
                if (!cursor.isNull(emojisIndex)) {
                    emojisValue = cursor.getString(emojisIndex);
                }
                List<String> emojis = stickerDaoImpl.getDataConvertor().stringToStringList(emojisValue);
                // The arguments follow the Sticker constructor order, which differs from nothing
                // read above only by the converted date and emoji list.
                stickers.add(new Sticker(id, fileName, packName, packId, fileUri, size, downloads, animated, date, isFavorite, emojis));
            }
            return stickers;
        } finally {
            // Runs on success and on any exception, so the cursor is closed and the statement
            // released either way.
            cursor.close();
            this._statement.release();
        }
    }
}
