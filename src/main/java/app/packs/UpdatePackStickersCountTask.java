/*
 * Callable that binds one pack identifier to the DAO's __preparedStmtOfUpdatePackStickersCount
 * statement. It executes the statement inside a transaction and returns Unit.
 */
package app.packs;

import java.util.concurrent.Callable;
import androidx.sqlite.db.SupportSQLiteStatement;
import kotlin.Unit;

public final class UpdatePackStickersCountTask implements Callable {
    public final StickerDaoImpl dao;
    public final String identifier;

    public UpdatePackStickersCountTask(StickerDaoImpl stickerDaoImpl, String identifier) {
        this.dao = stickerDaoImpl;
        this.identifier = identifier;
    }

    @Override
    public final Object call() throws Exception {
        SupportSQLiteStatement statement = this.dao.__preparedStmtOfUpdatePackStickersCount.acquire();
        String identifier = this.identifier;
        // A null identifier is bound as SQL NULL instead of being passed to bindString.
        if (identifier == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, identifier);
        }
        this.dao.__db.beginTransaction();
        try {
            statement.executeUpdateDelete();
            this.dao.__db.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            // endTransaction rolls back unless setTransactionSuccessful ran; release follows in
            // the same finally, so the shared statement is returned even on failure.
            this.dao.__db.endTransaction();
            this.dao.__preparedStmtOfUpdatePackStickersCount.release(statement);
        }
    }
}
