package app.packs;

import b2.e0_2;

public final class UpdatePackUploadedQuery extends e0_2 {
    public UpdatePackUploadedQuery(b2.y_2 supportDatabase) {
        super(supportDatabase);
    }

    @Override
    public final String c() {
        // Unlike the other flag updates, this one leaves lastUpdateDate unchanged.
        return "update StickerPack set IsUploaded= ? where identifier=? ";
    }
}
