package stickers.network.db;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import app.packs.StickerDao;
import stickers.network.data.DataConvertor;

/**
 * The app's Room database (tables Sticker, StickerPack, StickersCollection, Emotion, PackList);
 * StickersAppDatabase_Impl holds the schema. One instance per process, built on first use.
 */
public abstract class StickersAppDatabase extends RoomDatabase {
    public static final Companion companion = new Companion();
    static volatile StickersAppDatabase INSTANCE;

    public abstract StickerDao stickerDao();

    public static StickersAppDatabase getInstance(Context context) {
        if (INSTANCE == null) {
            synchronized (StickersAppDatabase.class) {
                if (INSTANCE == null) {
                    INSTANCE = Room.databaseBuilder(context.getApplicationContext(), StickersAppDatabase.class, "stickers.db")
                            .addTypeConverter(new DataConvertor())
                            .build();
                }
            }
        }
        return INSTANCE;
    }

    public static StickersAppDatabase getDatabase(Context context) {
        return getInstance(context);
    }

    /** The same singleton, for Java callers written against a Kotlin companion object. */
    public static final class Companion {
        public StickersAppDatabase getDatabase(Context context) {
            return StickersAppDatabase.getInstance(context);
        }
    }
}
