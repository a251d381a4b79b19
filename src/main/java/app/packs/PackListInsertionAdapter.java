/*
 * Room insertion adapter for PackList rows. bind fills the nine placeholders in the column order
 * of the INSERT, turning null strings into SQL NULL and booleans into 1 or 0.
 */
package app.packs;

import stickers.network.data.PackList;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class PackListInsertionAdapter extends EntityInsertionAdapter {
    public PackListInsertionAdapter(RoomDatabase supportDatabase) {
        super(supportDatabase);
    }

    @Override
    public final String createQuery() {
        // No conflict clause is given, so SQLite's default abort behaviour applies when a
        // constraint is violated.
        return "INSERT INTO `PackList` (`Id`,`icon`,`lang`,`showList`,`showOrder`,`packsCount`,`newCount`,`animated`,`title`) VALUES (?,?,?,?,?,?,?,?,?)";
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
        // For example, showList true binds 1 and animated false binds 0; showOrder, packsCount and
        // newCount are ints widened to long.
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
    }
}
