/*
 * Shared Room statement that recomputes stickersCount only for the StickerPack bound at the
 * placeholder, counting Sticker rows with that packId; a pack without stickers gets 0.
 */
package app.packs;

import androidx.room.SharedSQLiteStatement;
import androidx.room.RoomDatabase;

public final class UpdatePackStickersCountQuery extends SharedSQLiteStatement {
    public UpdatePackStickersCountQuery(RoomDatabase supportDatabase) {
        super(supportDatabase);
    }

    @Override
    public final String createQuery() {
        return "UPDATE StickerPack SET stickersCount = (SELECT COUNT(Sticker.id) FROM Sticker WHERE Sticker.packId = StickerPack.identifier ) where identifier=?";
    }
}
