package app.packs;

import android.database.Cursor;

import androidx.lifecycle.g1_2;

import b2.a0_2;
import b8.e_2;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import stickers.network.data.Sticker;

/**
 * Maps every row to a Sticker, in cursor order. An empty result gives an empty list.
 */
public final class StickerQuery implements Callable {
    public final a0_2 query;
    public final StickerDatabase database;

    public StickerQuery(StickerDatabase stickersDatabase, a0_2 query) {
        this.database = stickersDatabase;
        this.query = query;
    }

    // Releases the query once this callable is collected.
    @Override
    public final void finalize() {
        this.query.p();
    }

    @Override
    public final Object call() throws Exception {
        Long lastUpdateTimestamp;
        Cursor cursor = e_2.e(this.database.db, this.query, false);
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
            ArrayList stickers = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                // id, size, downloads and the flag columns are read without a null check. The text
                // columns map NULL to null.
                int id = cursor.getInt(idIndex);
                String fileName = cursor.isNull(fileNameIndex) ? null : cursor.getString(fileNameIndex);
                String packName = cursor.isNull(packNameIndex) ? null : cursor.getString(packNameIndex);
                String packId = cursor.isNull(packIdIndex) ? null : cursor.getString(packIdIndex);
                String fileUri = cursor.isNull(fileUriIndex) ? null : cursor.getString(fileUriIndex);
                long size = cursor.getLong(sizeIndex);
                long downloads = cursor.getLong(downloadsIndex);
                // Any nonzero stored value counts as true.
                boolean animated = cursor.getInt(animatedIndex) != 0;
                // A NULL date reaches the converter as a null Long, not 0.
                if (cursor.isNull(lastUpdateDateIndex)) {
                    lastUpdateTimestamp = null;
                } else {
                    lastUpdateTimestamp = Long.valueOf(cursor.getLong(lastUpdateDateIndex));
                }
                // Arguments are positional. fileName, packName, packId and fileUri are all
                // Strings, so swapping any of them would still compile.
                stickers.add(new Sticker(id, fileName, packName, packId, fileUri, size, downloads, animated, this.database.converters().fromTimestamp(lastUpdateTimestamp), cursor.getInt(isFavoriteIndex) != 0, this.database.converters().stringToStringList(cursor.isNull(emojisIndex) ? null : cursor.getString(emojisIndex))));
            }
            return stickers;
        } finally {
            cursor.close();
        }
    }
}
