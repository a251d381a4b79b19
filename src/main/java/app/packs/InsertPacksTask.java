/*
 * Callable that inserts the given list through the DAO's StickersCollection insertion adapter
 * inside one transaction and returns Unit.
 */
package app.packs;

import java.util.List;
import java.util.concurrent.Callable;
import kotlin.Unit;

public final class InsertPacksTask implements Callable {
    public final StickerDaoImpl dao;
    public final List packs;

    public InsertPacksTask(StickerDaoImpl stickerDaoImpl, List list) {
        this.dao = stickerDaoImpl;
        this.packs = list;
    }

    @Override
    public final Object call() throws Exception {
        this.dao.__db.beginTransaction();
        try {
            this.dao.__insertionAdapterOfStickersCollection.insert(this.packs);
            // This line is reached only if every insert succeeded; otherwise endTransaction rolls
            // back the whole batch.
            this.dao.__db.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            this.dao.__db.endTransaction();
        }
    }
}
