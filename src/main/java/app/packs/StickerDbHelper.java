/*
 * Opens the SQLite database "stkdb2" at schema version 1. The create, upgrade and downgrade
 * callbacks only check that the handle is non-null and change no schema.
 */
package app.packs;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import kotlin.jvm.internal.Intrinsics;

public final class StickerDbHelper extends SQLiteOpenHelper {
    public StickerDbHelper(Context context) {
        // A null cursor factory makes SQLite return its default cursors.
        super(context, "stkdb2", (SQLiteDatabase.CursorFactory) null, 1);
    }

    @Override
    public final void onCreate(SQLiteDatabase db) {
        Intrinsics.checkNotNullParameter(db, "db");
    }

    @Override
    public final void onDowngrade(SQLiteDatabase db, int i, int i2) {
        Intrinsics.checkNotNullParameter(db, "db");
    }

    @Override
    public final void onUpgrade(SQLiteDatabase db, int i, int i2) {
        Intrinsics.checkNotNullParameter(db, "db");
    }
}
