package app.packs;

import stickers.network.data.Emotion;

public final class EmotionInsertionAdapter extends b2.j_2 {
    public EmotionInsertionAdapter(b2.y_2 supportDatabase) {
        super(supportDatabase, 1);
    }

    @Override
    public final String c() {
        // With OR REPLACE, a row that conflicts on a unique key replaces the existing one instead
        // of failing the insert.
        return "INSERT OR REPLACE INTO `Emotion` (`Id`,`Title`,`Image`,`ShowOrder`) VALUES (?,?,?,?)";
    }

    @Override
    public final void e(f2.f_2 statement, Object entity) {
        Emotion emotion = (Emotion) entity;
        statement.W(1, (long) emotion.getId());
        // A null title or image is stored as SQL NULL.
        if (emotion.getTitle() == null) {
            statement.q0(2);
        } else {
            statement.u(2, emotion.getTitle());
        }
        if (emotion.getImage() == null) {
            statement.q0(3);
        } else {
            statement.u(3, emotion.getImage());
        }
        statement.W(4, (long) emotion.getShowOrder());
    }
}
