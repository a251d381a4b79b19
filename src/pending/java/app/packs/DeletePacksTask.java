package app.packs;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class DeletePacksTask implements Callable {
    public final StickerDaoImpl dao;
    public final List packs;

    public DeletePacksTask(StickerDaoImpl stickerDaoImpl, ArrayList list) {
        this.dao = stickerDaoImpl;
        this.packs = list;
    }

    @Override
    public final Object call() throws Exception {
        this.dao.database.c();
        try {
            this.dao.roomTransactionRunner.e(this.packs);
            this.dao.database.p();
            return of.n_2.a;
        } finally {
            // The finally block runs whether or not the delete throws, so this closing call always
            // follows the opening one.
            this.dao.database.k();
        }
    }
}
