package app.packs;

import b2.e0_2;

public final class DeletePublisherOwnerPacksQuery extends e0_2 {
    public DeletePublisherOwnerPacksQuery(b2.y_2 supportDatabase) {
        super(supportDatabase);
    }

    @Override
    public final String c() {
        // Only packs whose publisherOwner is '-' and that are not downloaded are removed.
        return "delete from StickerPack where publisherOwner='-' and isDownloaded=0";
    }
}
