package app.packs;

import b2.e0_2;

public final class UpdatePackImageVersionQuery extends e0_2 {
    public UpdatePackImageVersionQuery(b2.y_2 supportDatabase) {
        super(supportDatabase);
    }

    @Override
    public final String c() {
        // Setting a new image version also resets isUploaded to 0 for that pack.
        return "update StickerPack set imageDataVersion= ?,isUploaded=0 where identifier=? ";
    }
}
