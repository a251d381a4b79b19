/*
 * Callable that takes a statement from the DAO's stickerUpdater and supplies the cleared flag and
 * a pack identifier. It runs the statement between calls on the DAO's database, then hands it
 * back.
 */
package app.packs;

import java.util.concurrent.Callable;

public final class SetPackUploadedTask implements Callable {
    public final StickerDaoImpl dao;
    public final boolean flag;
    public final String identifier;

    public SetPackUploadedTask(StickerDaoImpl stickerDaoImpl, String identifier) {
        this.dao = stickerDaoImpl;
        // this task always clears the flag
        this.flag = false;
        this.identifier = identifier;
    }

    @Override
    public final Object call() throws Exception {
        f2.f_2 statement = this.dao.stickerUpdater.a();
        // Position 1 gets 1 or 0 from the boolean; a null identifier goes through a separate call
        // at position 2.
        statement.W(1, this.flag ? 1 : 0);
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
            // The finally block makes the closing database call and the hand-back happen even when
            // execution throws.
            this.dao.database.k();
            this.dao.stickerUpdater.d(statement);
        }
    }
}
