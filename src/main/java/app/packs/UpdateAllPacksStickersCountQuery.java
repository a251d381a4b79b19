/*
 * Shared Room statement that sets each StickerPack's stickersCount to the number of Sticker rows
 * whose packId equals its identifier; packs without stickers get 0.
 */
package app.packs;

import androidx.room.SharedSQLiteStatement;
import androidx.room.RoomDatabase;

public final class UpdateAllPacksStickersCountQuery extends SharedSQLiteStatement {
    public UpdateAllPacksStickersCountQuery(RoomDatabase supportDatabase) {
        super(supportDatabase);
    }

    @Override
    public final String createQuery() {
        return "UPDATE StickerPack SET stickersCount = (SELECT COUNT(Sticker.id) FROM Sticker WHERE Sticker.packId = StickerPack.identifier )";
    }
}
