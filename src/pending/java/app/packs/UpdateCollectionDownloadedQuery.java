package app.packs;

import b2.e0_2;

public final class UpdateCollectionDownloadedQuery extends e0_2 {
    public UpdateCollectionDownloadedQuery(b2.y_2 supportDatabase) {
        super(supportDatabase);
    }

    @Override
    public final String c() {
        // Collections are matched by packageID here, not by identifier.
        return "update StickersCollection set IsDownloaded= ? where packageID=? ";
    }
}
