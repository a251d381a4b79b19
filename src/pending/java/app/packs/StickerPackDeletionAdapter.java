package app.packs;

import stickers.network.data.StickerPack;

public final class StickerPackDeletionAdapter extends b2.j_2 {
    public StickerPackDeletionAdapter(b2.y_2 supportDatabase) {
        super(supportDatabase, 0);
    }

    @Override
    public final String c() {
        return "DELETE FROM `StickerPack` WHERE `identifier` = ?";
    }

    @Override
    public final void e(f2.f_2 statement, Object entity) {
        StickerPack stickerPack = (StickerPack) entity;
        // A null identifier is bound as NULL. Because `identifier` = NULL is never true in SQL,
        // nothing is deleted.
        if (stickerPack.getIdentifier() == null) {
            statement.q0(1);
        } else {
            statement.u(1, stickerPack.getIdentifier());
        }
    }
}
