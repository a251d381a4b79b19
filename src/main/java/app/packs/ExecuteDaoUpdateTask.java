/*
 * Callable that runs the DAO's __preparedStmtOfUpdateAllPacksStickersCount statement once inside a
 * transaction and returns Unit.
 */
package app.packs;

import java.util.concurrent.Callable;
import androidx.sqlite.db.SupportSQLiteStatement;
import kotlin.Unit;

public final class ExecuteDaoUpdateTask implements Callable {
    public final StickerDaoImpl dao;

    public ExecuteDaoUpdateTask(StickerDaoImpl stickerDaoImpl) {
        this.dao = stickerDaoImpl;
    }

    @Override
    public final Object call() throws Exception {
        SupportSQLiteStatement statement = this.dao.__preparedStmtOfUpdateAllPacksStickersCount.acquire();
        this.dao.__db.beginTransaction();
        try {
            statement.executeUpdateDelete();
            this.dao.__db.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            // The transaction is ended before release, and this finally block returns the shared
            // statement for reuse even when execution throws; a failed run rolls back.
            this.dao.__db.endTransaction();
            this.dao.__preparedStmtOfUpdateAllPacksStickersCount.release(statement);
        }
    }
}
