package app.packs;

import android.database.Cursor;

import androidx.lifecycle.g1_2;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import stickers.network.data.Emotion;

public final class LoadEmotionsTask implements Callable {
    public final StickerDaoImpl dao;
    public final b2.a0_2 statement;

    public LoadEmotionsTask(StickerDaoImpl stickerDaoImpl, b2.a0_2 roomSQLiteQuery) {
        this.dao = stickerDaoImpl;
        this.statement = roomSQLiteQuery;
    }

    @Override
    public final Object call() throws Exception {
        Cursor cursor = b8.e_2.e(this.dao.database, this.statement, false);
        try {
            int idIndex = g1_2.H(cursor, "Id");
            int titleIndex = g1_2.H(cursor, "Title");
            int imageIndex = g1_2.H(cursor, "Image");
            int showOrderIndex = g1_2.H(cursor, "ShowOrder");
            // The list is sized to the row count. An empty result gives an empty list, never null.
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                // Title and Image turn SQL NULL into null. Id and ShowOrder are read without a
                // null check.
                arrayList.add(new Emotion(cursor.getInt(idIndex), cursor.isNull(titleIndex) ? null : cursor.getString(titleIndex), cursor.isNull(imageIndex) ? null : cursor.getString(imageIndex), cursor.getInt(showOrderIndex)));
            }
            return arrayList;
        } finally {
            // The cursor is closed here even if mapping a row throws.
            cursor.close();
        }
    }

    // the query is released only when this task is garbage-collected
    @Override
    public final void finalize() {
        this.statement.p();
    }
}
