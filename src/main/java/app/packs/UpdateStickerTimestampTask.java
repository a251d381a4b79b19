/*
 * Callable that binds a pack id and a file name to the DAO's
 * __preparedStmtOfUpdateStickerTimestamp statement. It runs the statement once inside a
 * transaction and returns Unit.
 */
package app.packs;

import java.util.concurrent.Callable;
import androidx.sqlite.db.SupportSQLiteStatement;
import kotlin.Unit;

public final class UpdateStickerTimestampTask implements Callable {
    public final StickerDaoImpl dao;
    public final String packId;
    public final String fileName;

    public UpdateStickerTimestampTask(StickerDaoImpl stickerDaoImpl, String packId, String fileName) {
        this.dao = stickerDaoImpl;
        this.packId = packId;
        this.fileName = fileName;
    }

    @Override
    public final Object call() throws Exception {
        SupportSQLiteStatement statement = this.dao.__preparedStmtOfUpdateStickerTimestamp.acquire();
        // Arguments bind in the order packId, then fileName, at positions 1 and 2; each one binds
        // SQL NULL when it is null instead of calling bindString.
        String packId = this.packId;
        if (packId == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, packId);
        }
        String fileName = this.fileName;
        if (fileName == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, fileName);
        }
        this.dao.__db.beginTransaction();
        try {
            statement.executeUpdateDelete();
            this.dao.__db.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            // The finally block ends the transaction, rolling back if execution threw, and then
            // releases the statement so the next acquire can reuse it.
            this.dao.__db.endTransaction();
            this.dao.__preparedStmtOfUpdateStickerTimestamp.release(statement);
        }
    }
}
