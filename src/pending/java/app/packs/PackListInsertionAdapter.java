package app.packs;

import stickers.network.data.PackList;

public final class PackListInsertionAdapter extends b2.j_2 {
    public PackListInsertionAdapter(b2.y_2 supportDatabase) {
        super(supportDatabase, 1);
    }

    @Override
    public final String c() {
        // This is a plain INSERT with no OR REPLACE. A row that breaks a uniqueness constraint is
        // rejected, not overwritten.
        return "INSERT INTO `PackList` (`Id`,`icon`,`lang`,`showList`,`showOrder`,`packsCount`,`newCount`,`animated`,`title`) VALUES (?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final void e(f2.f_2 statement, Object entity) {
        PackList packList = (PackList) entity;
        // Indices 1 to 9 follow the column order in the SQL. Null strings are bound as SQL NULL.
        if (packList.getId() == null) {
            statement.q0(1);
        } else {
            statement.u(1, packList.getId());
        }
        if (packList.getIcon() == null) {
            statement.q0(2);
        } else {
            statement.u(2, packList.getIcon());
        }
        if (packList.getLang() == null) {
            statement.q0(3);
        } else {
            statement.u(3, packList.getLang());
        }
        // The showList and animated booleans are stored as 1 or 0.
        statement.W(4, packList.getShowList() ? 1 : 0);
        statement.W(5, (long) packList.getShowOrder());
        statement.W(6, (long) packList.getPacksCount());
        statement.W(7, (long) packList.getNewCount());
        statement.W(8, packList.getAnimated() ? 1 : 0);
        if (packList.getTitle() == null) {
            statement.q0(9);
        } else {
            statement.u(9, packList.getTitle());
        }
    }
}
