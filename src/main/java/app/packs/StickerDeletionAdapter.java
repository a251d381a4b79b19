/*
 * Room deletion adapter that removes a Sticker by its id: bind puts the entity's int id, widened
 * to long, into the only placeholder.
 */
package app.packs;

import stickers.network.data.Sticker;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class StickerDeletionAdapter extends EntityDeletionOrUpdateAdapter {
    public StickerDeletionAdapter(RoomDatabase supportDatabase) {
        super(supportDatabase);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM `Sticker` WHERE `id` = ?";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object entity) {
        Sticker sticker = (Sticker) entity;
        // Only the id is matched; the other fields of the passed Sticker are ignored.
        statement.bindLong(1, (long) sticker.getId());
    }
}
