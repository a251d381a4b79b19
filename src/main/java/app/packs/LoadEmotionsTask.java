/*
 * Callable that runs a prepared Room query and maps each result row to an Emotion, returning them
 * as an ArrayList in cursor order. An empty result gives an empty list.
 */
package app.packs;

import android.database.Cursor;

import androidx.room.util.CursorUtil;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import stickers.network.data.Emotion;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

public final class LoadEmotionsTask implements Callable {
    public final StickerDaoImpl dao;
    public final RoomSQLiteQuery statement;

    public LoadEmotionsTask(StickerDaoImpl stickerDaoImpl, RoomSQLiteQuery roomSQLiteQuery) {
        this.dao = stickerDaoImpl;
        this.statement = roomSQLiteQuery;
    }

    @Override
    public final Object call() throws Exception {
        Cursor cursor = DBUtil.query(this.dao.__db, this.statement, false);
        try {
            // Column indices are looked up by name once, before the loop; a missing column throws
            // instead of reading the wrong field.
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "Id");
            int titleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "Title");
            int imageIndex = CursorUtil.getColumnIndexOrThrow(cursor, "Image");
            int showOrderIndex = CursorUtil.getColumnIndexOrThrow(cursor, "ShowOrder");
            // The list is pre-sized to the row count so it never has to grow.
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                // Title and Image turn SQL NULL into null; Id and ShowOrder are read directly as
                // ints.
                arrayList.add(new Emotion(cursor.getInt(idIndex), cursor.isNull(titleIndex) ? null : cursor.getString(titleIndex), cursor.isNull(imageIndex) ? null : cursor.getString(imageIndex), cursor.getInt(showOrderIndex)));
            }
            return arrayList;
        } finally {
            // Closing in finally frees the cursor even if mapping a row throws; the query itself
            // is not released here.
            cursor.close();
        }
    }

    // the query is released only when this task is garbage-collected
    @Override
    public final void finalize() {
        this.statement.release();
    }
}
