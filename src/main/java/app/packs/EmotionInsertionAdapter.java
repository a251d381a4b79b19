/*
 * Room insertion adapter for Emotion rows. Room compiles the query once and calls bind for each
 * entity, filling Id, Title, Image and ShowOrder in that order.
 */
package app.packs;

import stickers.network.data.Emotion;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class EmotionInsertionAdapter extends EntityInsertionAdapter {
    public EmotionInsertionAdapter(RoomDatabase supportDatabase) {
        super(supportDatabase);
    }

    @Override
    public final String createQuery() {
        // With OR REPLACE, an Emotion whose key already exists overwrites the stored row instead
        // of failing.
        return "INSERT OR REPLACE INTO `Emotion` (`Id`,`Title`,`Image`,`ShowOrder`) VALUES (?,?,?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object entity) {
        Emotion emotion = (Emotion) entity;
        statement.bindLong(1, (long) emotion.getId());
        // A null Title or Image binds SQL NULL; Id and ShowOrder are ints widened to long.
        if (emotion.getTitle() == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, emotion.getTitle());
        }
        if (emotion.getImage() == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, emotion.getImage());
        }
        statement.bindLong(4, (long) emotion.getShowOrder());
    }
}
