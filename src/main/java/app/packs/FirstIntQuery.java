package app.packs;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import java.util.concurrent.Callable;

public final class FirstIntQuery implements Callable {
    public final RoomSQLiteQuery query;
    public final StickerDaoImpl database;

    public FirstIntQuery(StickerDaoImpl stickersDatabase, RoomSQLiteQuery query) {
        this.database = stickersDatabase;
        this.query = query;
    }

    // Returns the first column of the first row, or null when there is none.
    @Override
    public final Object call() throws Exception {
        Cursor cursor = DBUtil.query(this.database.__db, this.query, false);
        Integer result = null;
        try {
            // Only the first row is read, and any further rows are ignored.
            if (cursor.moveToFirst()) {
                // A NULL value also yields null, which keeps it distinct from a stored 0.
                if (!cursor.isNull(0)) {
                    result = Integer.valueOf(cursor.getInt(0));
                }
            }
            return result;
        } finally {
            cursor.close();
        }
    }

    // Releases the query once this callable is collected.
    @Override
    public final void finalize() {
        this.query.release();
    }
}
