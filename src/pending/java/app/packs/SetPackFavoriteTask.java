package app.packs;

import java.util.concurrent.Callable;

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
        f2.f_2 statement = this.dao.favoriteStickerUpdater.a();
        // Placeholder 1 always receives 1, and placeholder 2 receives the identifier or NULL.
        statement.W(1, this.favorite ? 1 : 0);
        String identifier = this.identifier;
        if (identifier == null) {
            statement.q0(2);
        } else {
            statement.u(2, identifier);
        }
        this.dao.database.c();
        try {
            statement.y();
            this.dao.database.p();
            return of.n_2.a;
        } finally {
            this.dao.database.k();
            // The statement is passed back after the closing call, even when execution throws.
            this.dao.favoriteStickerUpdater.d(statement);
        }
    }
}
