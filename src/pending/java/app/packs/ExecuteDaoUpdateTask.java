package app.packs;

import java.util.concurrent.Callable;

public final class ExecuteDaoUpdateTask implements Callable {
    public final StickerDaoImpl dao;

    public ExecuteDaoUpdateTask(StickerDaoImpl stickerDaoImpl) {
        this.dao = stickerDaoImpl;
    }

    @Override
    public final Object call() throws Exception {
        // Nothing is bound before execution. The statement is handed back in finally, after the
        // closing call, even when execution throws.
        f2.f_2 statement = this.dao.stickersByPackDeleter.a();
        this.dao.database.c();
        try {
            statement.y();
            this.dao.database.p();
            return of.n_2.a;
        } finally {
            this.dao.database.k();
            this.dao.stickersByPackDeleter.d(statement);
        }
    }
}
