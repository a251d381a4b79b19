package app.packs;

import b2.e0_2;

public final class DeleteAllCollectionsQuery extends e0_2 {
    public DeleteAllCollectionsQuery(b2.y_2 supportDatabase) {
        super(supportDatabase);
    }

    @Override
    public final String c() {
        // There is no WHERE clause, so this empties the whole StickersCollection table.
        return "Delete from StickersCollection";
    }
}
