package app.packs;

import java.util.List;
import java.util.concurrent.Callable;
import kotlin.Unit;

public final class DeletePacksTask implements Callable {
    public final StickerDaoImpl dao;
    public final List packs;

    public DeletePacksTask(StickerDaoImpl stickerDaoImpl, List list) {
        this.dao = stickerDaoImpl;
        this.packs = list;
    }

    @Override
    public final Object call() throws Exception {
        this.dao.__db.beginTransaction();
        try {
            this.dao.__upsertionAdapter.upsert(this.packs);
            this.dao.__db.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            // The finally block runs whether or not the upsert throws, so this closing call always
            // follows the opening one.
            this.dao.__db.endTransaction();
        }
    }
}
