/*
 * Declares the Room database type that AppDatabase_Impl implements.
 */
package stickers.network.db;

import androidx.room.RoomDatabase;

public abstract class AppDatabase extends RoomDatabase {
}
