package app.packs;

import b2.e0_2;

public final class DeletePackByIdentifierQuery extends e0_2 {
    public DeletePackByIdentifierQuery(b2.y_2 supportDatabase) {
        super(supportDatabase);
    }

    @Override
    public final String c() {
        // Removes only the pack row. Its Sticker rows are not touched by this statement.
        return "delete from StickerPack where identifier=? ";
    }
}
