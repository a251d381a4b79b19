package app.packs;

import stickers.network.data.PackList;

public final class PackListUpdateAdapter extends b2.j_2 {
    public PackListUpdateAdapter(b2.y_2 supportDatabase) {
        super(supportDatabase, 0);
    }

    @Override
    public final String c() {
        // Id is both assigned and matched, so the update only rewrites the row with the entity's
        // Id and never changes the Id itself.
        return "UPDATE `PackList` SET `Id` = ?,`icon` = ?,`lang` = ?,`showList` = ?,`showOrder` = ?,`packsCount` = ?,`newCount` = ?,`animated` = ?,`title` = ? WHERE `Id` = ?";
    }

    @Override
    public final void e(f2.f_2 statement, Object entity) {
        PackList packList = (PackList) entity;
        // Placeholders 1 to 9 use the same order as the insert adapter. Placeholder 10 is the
        // WHERE key.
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
        // the WHERE clause matches on the current id
        if (packList.getId() == null) {
            // NULL equals nothing in SQL, so a null id updates no row.
            statement.q0(10);
        } else {
            statement.u(10, packList.getId());
        }
    }
}
