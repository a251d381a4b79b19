/*
 * Callable that binds the fixed flag and a pack identifier to the DAO's
 * __preparedStmtOfUpdatePackFavoriteNow statement. It executes the statement inside a transaction
 * and returns Unit.
 */
package app.packs;

import java.util.concurrent.Callable;
import androidx.sqlite.db.SupportSQLiteStatement;
import kotlin.Unit;

public final class SetPackFavoriteTask implements Callable {
    public final StickerDaoImpl dao;
    public final boolean favorite;
    public final String identifier;

    public SetPackFavoriteTask(StickerDaoImpl stickerDaoImpl, String identifier) {
        this.dao = stickerDaoImpl;
        // this task always sets the flag
        this.favorite = true;
        this.identifier = identifier;
    }

    @Override
    public final Object call() throws Exception {
        SupportSQLiteStatement statement = this.dao.__preparedStmtOfUpdatePackFavoriteNow.acquire();
        // The flag goes to placeholder 1 as 1 or 0; a null identifier binds SQL NULL at
        // placeholder 2 instead of reaching bindString.
        statement.bindLong(1, this.favorite ? 1 : 0);
        String identifier = this.identifier;
        if (identifier == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, identifier);
        }
        this.dao.__db.beginTransaction();
        try {
            statement.executeUpdateDelete();
            this.dao.__db.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            // The transaction is ended before release, so a throwing update rolls back and the
            // shared statement is still returned for reuse.
            this.dao.__db.endTransaction();
            this.dao.__preparedStmtOfUpdatePackFavoriteNow.release(statement);
        }
    }
}
