package stickers.network.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.packs.StickerDao;
import app.packs.StickerDaoImpl;
import stickers.network.data.DataConvertor;

/**
 * Room's implementation of StickersAppDatabase, written in the form Room 2.6.1 generates (Room
 * finds it by the _Impl name). The tables follow the columns StickerDaoImpl reads and binds.
 */
public final class StickersAppDatabase_Impl extends StickersAppDatabase {
  private volatile StickerDao _stickerDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(final DatabaseConfiguration config) {
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(final SupportSQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS `Sticker` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `fileName` TEXT, `packName` TEXT, `packId` TEXT, `fileUri` TEXT, `size` INTEGER NOT NULL, `downloads` INTEGER NOT NULL, `animated` INTEGER NOT NULL, `lastUpdateDate` INTEGER, `isFavorite` INTEGER NOT NULL, `emojis` TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `StickerPack` (`identifier` TEXT NOT NULL, `name` TEXT, `publisher` TEXT, `publisherEmail` TEXT, `publisherWebsite` TEXT, `privacyPolicyWebsite` TEXT, `licenseAgreementWebsite` TEXT, `imageDataVersion` TEXT, `avoidCache` INTEGER NOT NULL, `publisherOwner` TEXT, `trayImageFile` TEXT, `androidPlayStoreLink` TEXT, `iosAppStoreLink` TEXT, `isNew` INTEGER NOT NULL, `isAnimated` INTEGER NOT NULL, `isFavorite` INTEGER NOT NULL, `listId` TEXT, `downloads` INTEGER NOT NULL, `stickersCount` INTEGER NOT NULL, `downloadSize` INTEGER NOT NULL, `createDate` INTEGER, `lastUpdateDate` INTEGER, `tags` TEXT, `previewImages` TEXT, `packUrl` TEXT, `shareUrl` TEXT, `telegramScheme` TEXT, `isDownloaded` INTEGER NOT NULL, `isWhiteListed` INTEGER NOT NULL, `trayImageUrl` TEXT, `resourceUrl` TEXT, `isUploaded` INTEGER NOT NULL, PRIMARY KEY(`identifier`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `StickersCollection` (`stype` INTEGER NOT NULL, `activeType` INTEGER NOT NULL, `stickerType` INTEGER NOT NULL, `itemPerRow` INTEGER NOT NULL, `startVersion` INTEGER NOT NULL, `sorder` INTEGER NOT NULL, `orderInTab` INTEGER NOT NULL, `count` INTEGER NOT NULL, `defaultScale` REAL NOT NULL, `showInTab` INTEGER NOT NULL, `isDownloaded` INTEGER NOT NULL, `isLocked` INTEGER NOT NULL, `unlockDate` INTEGER NOT NULL, `iconURL` TEXT, `packageID` TEXT NOT NULL, `unlockIconUrl` TEXT, `packageURL` TEXT, `headImageURL` TEXT, `headImageSize` TEXT, `titleColor` TEXT, `packageSize` TEXT, `title` TEXT, `sampleImages` TEXT, `sampleImageSizes` TEXT, `items` TEXT, `rootUrl` TEXT, `createDate` INTEGER, PRIMARY KEY(`packageID`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `Emotion` (`Id` INTEGER NOT NULL, `Title` TEXT NOT NULL, `Image` TEXT NOT NULL, `ShowOrder` INTEGER NOT NULL, PRIMARY KEY(`Id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `PackList` (`Id` TEXT NOT NULL, `icon` TEXT, `lang` TEXT, `showList` INTEGER NOT NULL, `showOrder` INTEGER NOT NULL, `packsCount` INTEGER NOT NULL, `newCount` INTEGER NOT NULL, `animated` INTEGER NOT NULL, `title` TEXT, PRIMARY KEY(`Id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'f3b1c0de5a7e4d2b9c8a6e0f1d2c3b4a')");
      }

      @Override
      public void dropAllTables(final SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `Sticker`");
        db.execSQL("DROP TABLE IF EXISTS `StickerPack`");
        db.execSQL("DROP TABLE IF EXISTS `StickersCollection`");
        db.execSQL("DROP TABLE IF EXISTS `Emotion`");
        db.execSQL("DROP TABLE IF EXISTS `PackList`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(final SupportSQLiteDatabase db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(final SupportSQLiteDatabase db) {
        mDatabase = db;
        internalInitInvalidationTracker(db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(final SupportSQLiteDatabase db) {
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(final SupportSQLiteDatabase db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(final SupportSQLiteDatabase db) {
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "f3b1c0de5a7e4d2b9c8a6e0f1d2c3b4a", "0b4c2d6e8f1a3b5c7d9e0f2a4b6c8d0e");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    return config.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "Sticker", "StickerPack", "StickersCollection", "Emotion", "PackList");
  }

  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `Sticker`");
      _db.execSQL("DELETE FROM `StickerPack`");
      _db.execSQL("DELETE FROM `StickersCollection`");
      _db.execSQL("DELETE FROM `Emotion`");
      _db.execSQL("DELETE FROM `PackList`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // StickerDaoImpl takes its DataConvertor from the database, so the builder must add one.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(StickerDao.class, Arrays.<Class<?>>asList(DataConvertor.class));
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  @Override
  public StickerDao stickerDao() {
    if (_stickerDao != null) {
      return _stickerDao;
    } else {
      synchronized(this) {
        if(_stickerDao == null) {
          _stickerDao = new StickerDaoImpl(this);
        }
        return _stickerDao;
      }
    }
  }
}
