/*
 * Callable that takes a statement from the DAO's collectionDeleter and supplies the downloaded
 * flag and a pack identifier. It runs the statement between calls on the DAO's database, then
 * hands it back.
 */
package app.packs;

import java.util.concurrent.Callable;

public final class SetPackDownloadedTask implements Callable {
    public final StickerDaoImpl dao;
    public final boolean downloaded;
    public final String identifier;

    public SetPackDownloadedTask(StickerDaoImpl stickerDaoImpl, String identifier) {
        this.dao = stickerDaoImpl;
        // this task always marks the pack as downloaded
        this.downloaded = true;
        this.identifier = identifier;
    }

    @Override
    public final Object call() throws Exception {
        f2.f_2 statement = this.dao.collectionDeleter.a();
        // Position 1 gets 1 or 0 from the boolean; a null identifier goes through a separate call
        // at position 2.
        statement.W(1, this.downloaded ? 1 : 0);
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
            this.dao.collectionDeleter.d(statement);
        }
    }
}
