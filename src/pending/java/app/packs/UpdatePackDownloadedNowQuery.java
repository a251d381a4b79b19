package app.packs;

import b2.e0_2;

public final class UpdatePackDownloadedNowQuery extends e0_2 {
    public UpdatePackDownloadedNowQuery(b2.y_2 supportDatabase) {
        super(supportDatabase);
    }

    @Override
    public final String c() {
        // Binds the downloaded flag, then the identifier. It also refreshes lastUpdateDate with
        // the current time.
        return "update StickerPack set IsDownloaded= ?, lastUpdateDate=DateTime() where identifier=? ";
    }
}
