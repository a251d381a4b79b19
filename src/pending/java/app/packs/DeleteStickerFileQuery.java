package app.packs;

import b2.e0_2;

public final class DeleteStickerFileQuery extends e0_2 {
    public DeleteStickerFileQuery(b2.y_2 supportDatabase) {
        super(supportDatabase);
    }

    @Override
    public final String c() {
        // Deletes every sticker of the pack that has the given fileName.
        return "delete from Sticker where packId=? and fileName=?";
    }
}
