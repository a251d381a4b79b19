/*
 * Room update adapter for PackList. For each entity, bind sets all nine columns and then the WHERE
 * key, so the matching row is overwritten with the entity's values.
 */
package app.packs;

import stickers.network.data.PackList;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class PackListUpdateAdapter extends EntityDeletionOrUpdateAdapter {
    public PackListUpdateAdapter(RoomDatabase supportDatabase) {
        super(supportDatabase);
    }

    @Override
    public final String createQuery() {
        // There are ten placeholders: nine SET values, then the Id again for the WHERE. Because Id
        // is both set and matched, the key itself never changes.
        return "UPDATE `PackList` SET `Id` = ?,`icon` = ?,`lang` = ?,`showList` = ?,`showOrder` = ?,`packsCount` = ?,`newCount` = ?,`animated` = ?,`title` = ? WHERE `Id` = ?";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object entity) {
        PackList packList = (PackList) entity;
        if (packList.getId() == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, packList.getId());
        }
        if (packList.getIcon() == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, packList.getIcon());
        }
        if (packList.getLang() == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, packList.getLang());
        }
        // Boolean flags bind as 1 or 0; showOrder, packsCount and newCount are ints bound as
        // longs.
        statement.bindLong(4, packList.getShowList() ? 1 : 0);
        statement.bindLong(5, (long) packList.getShowOrder());
        statement.bindLong(6, (long) packList.getPacksCount());
        statement.bindLong(7, (long) packList.getNewCount());
        statement.bindLong(8, packList.getAnimated() ? 1 : 0);
        if (packList.getTitle() == null) {
            statement.bindNull(9);
        } else {
            statement.bindString(9, packList.getTitle());
        }
        // the WHERE clause matches on the current id
        if (packList.getId() == null) {
            // A null Id binds NULL, and `Id` = NULL is never true in SQL, so such an entity
            // updates no row.
            statement.bindNull(10);
        } else {
            statement.bindString(10, packList.getId());
        }
    }
}
