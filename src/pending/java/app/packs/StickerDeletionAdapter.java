package app.packs;

import stickers.network.data.Sticker;

public final class StickerDeletionAdapter extends b2.j_2 {
    public StickerDeletionAdapter(b2.y_2 supportDatabase) {
        super(supportDatabase, 0);
    }

    @Override
    public final String c() {
        return "DELETE FROM `Sticker` WHERE `id` = ?";
    }

    @Override
    public final void e(f2.f_2 statement, Object entity) {
        Sticker sticker = (Sticker) entity;
        // Only the id is read from the entity. The delete ignores every other Sticker field.
        statement.W(1, (long) sticker.getId());
    }
}
