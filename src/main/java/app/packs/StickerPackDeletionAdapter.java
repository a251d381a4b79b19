/*
 * Room deletion adapter that removes StickerPack rows by identifier; Room calls bind once for each
 * entity passed to the compiled DELETE.
 */
package app.packs;

import stickers.network.data.StickerPack;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class StickerPackDeletionAdapter extends EntityDeletionOrUpdateAdapter {
    public StickerPackDeletionAdapter(RoomDatabase supportDatabase) {
        super(supportDatabase);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM `StickerPack` WHERE `identifier` = ?";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object entity) {
        StickerPack stickerPack = (StickerPack) entity;
        // A null identifier binds NULL, and `identifier` = NULL is never true, so such an entity
        // deletes nothing.
        if (stickerPack.getIdentifier() == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, stickerPack.getIdentifier());
        }
    }
}
