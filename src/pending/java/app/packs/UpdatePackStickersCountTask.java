package app.packs;

import java.util.concurrent.Callable;

public final class UpdatePackStickersCountTask implements Callable {
    public final StickerDaoImpl dao;
    public final String identifier;

    public UpdatePackStickersCountTask(StickerDaoImpl stickerDaoImpl, String identifier) {
        this.dao = stickerDaoImpl;
        this.identifier = identifier;
    }

    @Override
    public final Object call() throws Exception {
        f2.f_2 statement = this.dao.stickerPackLister.a();
        String identifier = this.identifier;
        // The single placeholder receives the identifier, or NULL when it is null.
        if (identifier == null) {
            statement.q0(1);
        } else {
            statement.u(1, identifier);
        }
        this.dao.database.c();
        try {
            statement.y();
            this.dao.database.p();
            return of.n_2.a;
        } finally {
            this.dao.database.k();
            // The statement is passed back after the closing call, whether or not execution
            // succeeded.
            this.dao.stickerPackLister.d(statement);
        }
    }
}
