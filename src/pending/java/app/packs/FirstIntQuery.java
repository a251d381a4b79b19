package app.packs;

import android.database.Cursor;

import b2.a0_2;
import b8.e_2;

import java.util.concurrent.Callable;

public final class FirstIntQuery implements Callable {
    public final a0_2 query;
    public final StickerDatabase database;

    public FirstIntQuery(StickerDatabase stickersDatabase, a0_2 query) {
        this.database = stickersDatabase;
        this.query = query;
    }

    // Returns the first column of the first row, or null when there is none.
    @Override
    public final Object call() throws Exception {
        Cursor cursor = e_2.e(this.database.db, this.query, false);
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
        this.query.p();
    }
}
