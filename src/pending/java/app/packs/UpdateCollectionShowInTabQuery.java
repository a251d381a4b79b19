package app.packs;

import b2.e0_2;

public final class UpdateCollectionShowInTabQuery extends e0_2 {
    public UpdateCollectionShowInTabQuery(b2.y_2 supportDatabase) {
        super(supportDatabase);
    }

    @Override
    public final String c() {
        // Binds the showInTab value first, then the packageID.
        return "update StickersCollection set showInTab= ? where packageID=? ";
    }
}
