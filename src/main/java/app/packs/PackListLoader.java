/*
 * Runs a Room query against the DAO's database when call() is invoked and turns every result row
 * into a PackList, returning them as a List in cursor order. The constructor only stores the DAO
 * and the query. The cursor exists only inside call(), which closes it in a finally block, while
 * the query is released from finalize(). The caller receives a plain Object and has to cast it to
 * the list.
 */
package app.packs;

import android.database.Cursor;

import androidx.room.util.CursorUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import stickers.network.data.PackList;

public final class PackListLoader implements Callable {
    /**
     * SQL and bound arguments run by every call(); call() itself never releases it, so the same
     * query is used again on a later call.
     */
    public final RoomSQLiteQuery query;
    /**
     * Supplies __db, the RoomDatabase that the cursor is opened on.
     */
    public final StickerDaoImpl database;
    public PackListLoader(StickerDaoImpl database, RoomSQLiteQuery query) {
        this.database = database;
        this.query = query;
    }

    // The query is released only once this loader is garbage collected.
    @Override
    public final void finalize() {
        query.release();
    }

    @Override
    public final Object call() throws Exception {
        List<PackList> _result = null;

        // If opening the cursor throws, control never enters the try block, so there is no cursor
        // for the finally block to close.
        Cursor _cursor = DBUtil.query(database.__db, query, false);
        try {
            // Column positions are looked up by name once, before the loop. A missing column
            // throws here, before any PackList is built, and the finally block still closes the
            // cursor.
            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "Id");
            int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
            int _cursorIndexOfLang = CursorUtil.getColumnIndexOrThrow(_cursor, "lang");
            int _cursorIndexOfShowList = CursorUtil.getColumnIndexOrThrow(_cursor, "showList");
            int _cursorIndexOfShowOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "showOrder");
            int _cursorIndexOfPacksCount = CursorUtil.getColumnIndexOrThrow(_cursor, "packsCount");
            int _cursorIndexOfNewCount = CursorUtil.getColumnIndexOrThrow(_cursor, "newCount");
            int _cursorIndexOfAnimated = CursorUtil.getColumnIndexOrThrow(_cursor, "animated");
            int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");

            // Capacity equals the row count, so a three-row result fills a list of capacity 3
            // without growing. An empty result gives an empty list, not null.
            _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                String _tmpId;
                // Text columns are checked with isNull first, so a SQL NULL reaches PackList as a
                // Java null.
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _tmpId = null;
                } else {
                    _tmpId = _cursor.getString(_cursorIndexOfId);
                }
                String _tmpIcon;
                if (_cursor.isNull(_cursorIndexOfIcon)) {
                    _tmpIcon = null;
                } else {
                    _tmpIcon = _cursor.getString(_cursorIndexOfIcon);
                }
                String _tmpLang;
                if (_cursor.isNull(_cursorIndexOfLang)) {
                    _tmpLang = null;
                } else {
                    _tmpLang = _cursor.getString(_cursorIndexOfLang);
                }
                boolean _tmpShowList;
                // Numeric flags become true for any nonzero value: 1 or 2 give true and 0 gives
                // false. These numeric columns have no isNull check.
                _tmpShowList = _cursor.getInt(_cursorIndexOfShowList) != 0;
                int _tmpShowOrder;
                _tmpShowOrder = _cursor.getInt(_cursorIndexOfShowOrder);
                int _tmpPacksCount;
                _tmpPacksCount = _cursor.getInt(_cursorIndexOfPacksCount);
                int _tmpNewCount;
                _tmpNewCount = _cursor.getInt(_cursorIndexOfNewCount);
                boolean _tmpAnimated;
                _tmpAnimated = _cursor.getInt(_cursorIndexOfAnimated) != 0;
                String _tmpTitle;
                if (_cursor.isNull(_cursorIndexOfTitle)) {
                    _tmpTitle = null;
                } else {
                    _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                }
                PackList _item = new PackList(_tmpId,_tmpIcon,_tmpLang,_tmpShowList,_tmpShowOrder,_tmpPacksCount,_tmpNewCount,_tmpAnimated,_tmpTitle);
                _result.add(_item);
            }
        } finally {
            _cursor.close();
        }
        // _result is never null here: it is assigned before the loop, and any earlier failure
        // leaves call() by an exception instead.
        return _result;
    }
}
