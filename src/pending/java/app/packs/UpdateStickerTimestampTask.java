package app.packs;

import java.util.concurrent.Callable;

public final class UpdateStickerTimestampTask implements Callable {
    public final StickerDaoImpl dao;
    public final String packId;
    public final String fileName;

    public UpdateStickerTimestampTask(StickerDaoImpl stickerDaoImpl, String packId, String fileName) {
        this.dao = stickerDaoImpl;
        this.packId = packId;
        this.fileName = fileName;
    }

    @Override
    public final Object call() throws Exception {
        f2.f_2 statement = this.dao.stickerPackCounter.a();
        String packId = this.packId;
        // Binds packId to placeholder 1 and fileName to placeholder 2. A null value is bound as
        // NULL rather than skipped.
        if (packId == null) {
            statement.q0(1);
        } else {
            statement.u(1, packId);
        }
        String fileName = this.fileName;
        if (fileName == null) {
            statement.q0(2);
        } else {
            statement.u(2, fileName);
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
            this.dao.stickerPackCounter.d(statement);
        }
    }
}
