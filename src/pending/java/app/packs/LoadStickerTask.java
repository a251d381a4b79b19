package app.packs;

import android.database.Cursor;

import androidx.lifecycle.g1_2;

import java.util.concurrent.Callable;

import stickers.network.data.Sticker;

public final class LoadStickerTask implements Callable {
    public final StickerDaoImpl dao;
    public final b2.a0_2 statement;

    public LoadStickerTask(StickerDaoImpl stickerDaoImpl, b2.a0_2 roomSQLiteQuery) {
        this.dao = stickerDaoImpl;
        this.statement = roomSQLiteQuery;
    }

    @Override
    public final Object call() throws Exception {
        Sticker sticker;
        Cursor cursor = b8.e_2.e(this.dao.database, this.statement, false);
        try {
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
            // Only the first row is used and any further rows are ignored. An empty result returns
            // null.
            if (cursor.moveToFirst()) {
                // animated and isFavorite are true for any nonzero value. lastUpdateDate and
                // emojis go through the dao's converter, with NULL columns passed as null.
                sticker = new Sticker(cursor.getInt(idIndex), cursor.isNull(fileNameIndex) ? null : cursor.getString(fileNameIndex), cursor.isNull(packNameIndex) ? null : cursor.getString(packNameIndex), cursor.isNull(packIdIndex) ? null : cursor.getString(packIdIndex), cursor.isNull(fileUriIndex) ? null : cursor.getString(fileUriIndex), cursor.getLong(sizeIndex), cursor.getLong(downloadsIndex), cursor.getInt(animatedIndex) != 0, this.dao.getDataConvertor().fromTimestamp(cursor.isNull(lastUpdateDateIndex) ? null : Long.valueOf(cursor.getLong(lastUpdateDateIndex))), cursor.getInt(isFavoriteIndex) != 0, this.dao.getDataConvertor().stringToStringList(cursor.isNull(emojisIndex) ? null : cursor.getString(emojisIndex)));
            } else {
                sticker = null;
            }
            return sticker;
        } finally {
            cursor.close();
            // The query is released in this same finally block, right after the cursor, rather
            // than on finalization.
            this.statement.p();
        }
    }
}
