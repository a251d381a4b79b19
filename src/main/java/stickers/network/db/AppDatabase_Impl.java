/*
 * Sets up the SQLite file behind the sticker database: createOpenHelper hands Room a delegate that
 * creates, drops, migrates and checks six tables, and createInvalidationTracker names those tables
 * so observers learn of changes. On a new file createAllTables runs and then onCreate. On a
 * version change, onPreMigrate drops the full-text sync triggers, the migrations run and are
 * checked by onValidateSchema, and onPostMigrate restores the triggers. StickerPack and its
 * external-content FTS4 index stickerPacksFts are kept in step by four triggers, and
 * clearAllTables relies on them to empty the index. onOpen records the connection in mDatabase and
 * starts change tracking.
 */
package stickers.network.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.FtsTableInfo;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public final class AppDatabase_Impl extends AppDatabase {
  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The delegate is built for schema version 14, and the first hash string must match the
    // identity_hash written into room_master_table by createAllTables; a file holding a different
    // hash is rejected on open.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(14) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // The primary key id is TEXT NOT NULL, so the table keeps its implicit rowid; pack is a
        // plain TEXT column with no foreign key, so deleting a pack leaves its stickers in place.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Sticker` (`imageFileName` TEXT, `isAnimated` INTEGER NOT NULL, `id` TEXT NOT NULL, `pack` TEXT, `file_id` TEXT, `image_url` TEXT, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `StickerPack` (`identifier` TEXT NOT NULL, `name` TEXT, `publisher` TEXT, `trayImageFile` TEXT, `publisherEmail` TEXT, `publisherWebsite` TEXT, `privacyPolicyWebsite` TEXT, `licenseAgreementWebsite` TEXT, `imageDataVersion` TEXT, `iosAppStoreLink` TEXT, `androidPlayStoreLink` TEXT, `isAnimatedPack` INTEGER NOT NULL, `searchTerm` TEXT, `dynamicLinkUrl` TEXT, PRIMARY KEY(`identifier`))");
        // With content=StickerPack the FTS4 table stores only the search index and reads column
        // values from StickerPack by rowid, so each docid must equal the rowid of the pack row it
        // indexes.
        _db.execSQL("CREATE VIRTUAL TABLE IF NOT EXISTS `stickerPacksFts` USING FTS4(`name` TEXT, `identifier` TEXT, `searchTerm` TEXT, content=`StickerPack`)");
        // Old index entries are removed BEFORE the row changes, because an external-content FTS4
        // table reads the old values back from StickerPack to find which tokens to delete; run
        // after the change, the stale tokens would stay.
        _db.execSQL("CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_stickerPacksFts_BEFORE_UPDATE BEFORE UPDATE ON `StickerPack` BEGIN DELETE FROM `stickerPacksFts` WHERE `docid`=OLD.`rowid`; END");
        _db.execSQL("CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_stickerPacksFts_BEFORE_DELETE BEFORE DELETE ON `StickerPack` BEGIN DELETE FROM `stickerPacksFts` WHERE `docid`=OLD.`rowid`; END");
        // After an update or insert, the new values are indexed under the row's rowid, which pairs
        // with the earlier delete so an edited pack is indexed once.
        _db.execSQL("CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_stickerPacksFts_AFTER_UPDATE AFTER UPDATE ON `StickerPack` BEGIN INSERT INTO `stickerPacksFts`(`docid`, `name`, `identifier`, `searchTerm`) VALUES (NEW.`rowid`, NEW.`name`, NEW.`identifier`, NEW.`searchTerm`); END");
        _db.execSQL("CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_stickerPacksFts_AFTER_INSERT AFTER INSERT ON `StickerPack` BEGIN INSERT INTO `stickerPacksFts`(`docid`, `name`, `identifier`, `searchTerm`) VALUES (NEW.`rowid`, NEW.`name`, NEW.`identifier`, NEW.`searchTerm`); END");
        // MyStickerPack has no full-text index or triggers, so text search through stickerPacksFts
        // never sees these rows.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `MyStickerPack` (`createDate` INTEGER, `identifier` TEXT NOT NULL, `name` TEXT, `publisher` TEXT, `trayImageFile` TEXT, `trayImageUri` TEXT, `publisherEmail` TEXT, `publisherWebsite` TEXT, `privacyPolicyWebsite` TEXT, `licenseAgreementWebsite` TEXT, `imageDataVersion` TEXT, `iosAppStoreLink` TEXT, `androidPlayStoreLink` TEXT, `searchTerm` TEXT, `shareUrl` TEXT, PRIMARY KEY(`identifier`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `DownloadModel` (`id` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // The column order is quoted with backticks because ORDER is an SQL keyword; unquoted, the
        // statement would fail to parse.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `TabModel` (`id` TEXT NOT NULL, `title` TEXT, `title2` TEXT, `icon` TEXT, `bg` TEXT, `view_type` TEXT, `order` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // RoomOpenHelper reads this table on open and compares the stored hash with the one passed
        // to the delegate, so the INSERT below must keep the same hash string as that argument.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '7f99b5b6e43067e2098bc5956ce38875')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Dropping StickerPack also drops the four sync triggers attached to it, so no separate
        // DROP TRIGGER is needed before the FTS table goes.
        _db.execSQL("DROP TABLE IF EXISTS `Sticker`");
        _db.execSQL("DROP TABLE IF EXISTS `StickerPack`");
        _db.execSQL("DROP TABLE IF EXISTS `stickerPacksFts`");
        _db.execSQL("DROP TABLE IF EXISTS `MyStickerPack`");
        _db.execSQL("DROP TABLE IF EXISTS `DownloadModel`");
        _db.execSQL("DROP TABLE IF EXISTS `TabModel`");
        // Registered callbacks learn that all data was discarded; mCallbacks is null when none
        // were registered, hence the check.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        // Runs after createAllTables on a new file, so callbacks can insert seed rows into
        // existing tables.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The connection is stored before the tracker and callbacks run, so work they do through
        // the database object finds it already set.
        mDatabase = _db;
        // Sets up change tracking on this connection; without it, observers of the tables listed
        // in createInvalidationTracker would not be notified.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
        // The triggers dropped in onPreMigrate are recreated once migrations finish; IF NOT EXISTS
        // makes each statement harmless when a trigger is already present.
        _db.execSQL("CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_stickerPacksFts_BEFORE_UPDATE BEFORE UPDATE ON `StickerPack` BEGIN DELETE FROM `stickerPacksFts` WHERE `docid`=OLD.`rowid`; END");
        _db.execSQL("CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_stickerPacksFts_BEFORE_DELETE BEFORE DELETE ON `StickerPack` BEGIN DELETE FROM `stickerPacksFts` WHERE `docid`=OLD.`rowid`; END");
        _db.execSQL("CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_stickerPacksFts_AFTER_UPDATE AFTER UPDATE ON `StickerPack` BEGIN INSERT INTO `stickerPacksFts`(`docid`, `name`, `identifier`, `searchTerm`) VALUES (NEW.`rowid`, NEW.`name`, NEW.`identifier`, NEW.`searchTerm`); END");
        _db.execSQL("CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_stickerPacksFts_AFTER_INSERT AFTER INSERT ON `StickerPack` BEGIN INSERT INTO `stickerPacksFts`(`docid`, `name`, `identifier`, `searchTerm`) VALUES (NEW.`rowid`, NEW.`name`, NEW.`identifier`, NEW.`searchTerm`); END");
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Removing the sync triggers first lets a migration rewrite StickerPack without each
        // statement also writing into stickerPacksFts while either table may be half changed.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Each table is checked the same way: the expected columns (name, type, not-null flag,
        // primary key position) are built here, the real layout is read from the file with
        // TableInfo.read, and the first table that differs ends the check with its expected and
        // found layouts.
        final HashMap<String, TableInfo.Column> _columnsSticker = new HashMap<String, TableInfo.Column>(6);
        _columnsSticker.put("imageFileName", new TableInfo.Column("imageFileName", "TEXT", false, 0, null, 1));
        _columnsSticker.put("isAnimated", new TableInfo.Column("isAnimated", "INTEGER", true, 0, null, 1));
        // Position 1 marks id as the first and only primary key column, and true matches its NOT
        // NULL in createAllTables.
        _columnsSticker.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsSticker.put("pack", new TableInfo.Column("pack", "TEXT", false, 0, null, 1));
        _columnsSticker.put("file_id", new TableInfo.Column("file_id", "TEXT", false, 0, null, 1));
        _columnsSticker.put("image_url", new TableInfo.Column("image_url", "TEXT", false, 0, null, 1));
        // Empty sets: the schema declares no foreign keys or indices for this table.
        final HashSet<TableInfo.ForeignKey> _foreignKeysSticker = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSticker = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSticker = new TableInfo("Sticker", _columnsSticker, _foreignKeysSticker, _indicesSticker);
        final TableInfo _existingSticker = TableInfo.read(_db, "Sticker");
        // A mismatch returns at once, so tables after the first bad one are not inspected.
        if (! _infoSticker.equals(_existingSticker)) {
          return new RoomOpenHelper.ValidationResult(false, "Sticker(stickers.network.Sticker).\n"
                  + " Expected:\n" + _infoSticker + "\n"
                  + " Found:\n" + _existingSticker);
        }
        final HashMap<String, TableInfo.Column> _columnsStickerPack = new HashMap<String, TableInfo.Column>(14);
        _columnsStickerPack.put("identifier", new TableInfo.Column("identifier", "TEXT", true, 1, null, 1));
        _columnsStickerPack.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
        _columnsStickerPack.put("publisher", new TableInfo.Column("publisher", "TEXT", false, 0, null, 1));
        _columnsStickerPack.put("trayImageFile", new TableInfo.Column("trayImageFile", "TEXT", false, 0, null, 1));
        _columnsStickerPack.put("publisherEmail", new TableInfo.Column("publisherEmail", "TEXT", false, 0, null, 1));
        _columnsStickerPack.put("publisherWebsite", new TableInfo.Column("publisherWebsite", "TEXT", false, 0, null, 1));
        _columnsStickerPack.put("privacyPolicyWebsite", new TableInfo.Column("privacyPolicyWebsite", "TEXT", false, 0, null, 1));
        _columnsStickerPack.put("licenseAgreementWebsite", new TableInfo.Column("licenseAgreementWebsite", "TEXT", false, 0, null, 1));
        _columnsStickerPack.put("imageDataVersion", new TableInfo.Column("imageDataVersion", "TEXT", false, 0, null, 1));
        _columnsStickerPack.put("iosAppStoreLink", new TableInfo.Column("iosAppStoreLink", "TEXT", false, 0, null, 1));
        _columnsStickerPack.put("androidPlayStoreLink", new TableInfo.Column("androidPlayStoreLink", "TEXT", false, 0, null, 1));
        // isAnimatedPack is the one NOT NULL column besides identifier, matching INTEGER NOT NULL
        // in the CREATE statement.
        _columnsStickerPack.put("isAnimatedPack", new TableInfo.Column("isAnimatedPack", "INTEGER", true, 0, null, 1));
        _columnsStickerPack.put("searchTerm", new TableInfo.Column("searchTerm", "TEXT", false, 0, null, 1));
        _columnsStickerPack.put("dynamicLinkUrl", new TableInfo.Column("dynamicLinkUrl", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysStickerPack = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesStickerPack = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoStickerPack = new TableInfo("StickerPack", _columnsStickerPack, _foreignKeysStickerPack, _indicesStickerPack);
        final TableInfo _existingStickerPack = TableInfo.read(_db, "StickerPack");
        if (! _infoStickerPack.equals(_existingStickerPack)) {
          return new RoomOpenHelper.ValidationResult(false, "StickerPack(stickers.network.StickerPack).\n"
                  + " Expected:\n" + _infoStickerPack + "\n"
                  + " Found:\n" + _existingStickerPack);
        }
        // The FTS table is checked by its column set and its create statement rather than by
        // TableInfo columns; changing content= or the column list in createAllTables needs the
        // same change here.
        final HashSet<String> _columnsStickerPacksFts = new HashSet<String>(4);
        _columnsStickerPacksFts.add("name");
        _columnsStickerPacksFts.add("identifier");
        _columnsStickerPacksFts.add("searchTerm");
        final FtsTableInfo _infoStickerPacksFts = new FtsTableInfo("stickerPacksFts", _columnsStickerPacksFts, "CREATE VIRTUAL TABLE IF NOT EXISTS `stickerPacksFts` USING FTS4(`name` TEXT, `identifier` TEXT, `searchTerm` TEXT, content=`StickerPack`)");
        // The existing layout is read from the file and compared with the expected column set and
        // create statement built above.
        final FtsTableInfo _existingStickerPacksFts = FtsTableInfo.read(_db, "stickerPacksFts");
        if (! _infoStickerPacksFts.equals(_existingStickerPacksFts)) {
          return new RoomOpenHelper.ValidationResult(false, "stickerPacksFts(stickers.network.models.StickerPacksFts).\n"
                  + " Expected:\n" + _infoStickerPacksFts + "\n"
                  + " Found:\n" + _existingStickerPacksFts);
        }
        final HashMap<String, TableInfo.Column> _columnsMyStickerPack = new HashMap<String, TableInfo.Column>(15);
        _columnsMyStickerPack.put("createDate", new TableInfo.Column("createDate", "INTEGER", false, 0, null, 1));
        _columnsMyStickerPack.put("identifier", new TableInfo.Column("identifier", "TEXT", true, 1, null, 1));
        _columnsMyStickerPack.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
        _columnsMyStickerPack.put("publisher", new TableInfo.Column("publisher", "TEXT", false, 0, null, 1));
        _columnsMyStickerPack.put("trayImageFile", new TableInfo.Column("trayImageFile", "TEXT", false, 0, null, 1));
        _columnsMyStickerPack.put("trayImageUri", new TableInfo.Column("trayImageUri", "TEXT", false, 0, null, 1));
        _columnsMyStickerPack.put("publisherEmail", new TableInfo.Column("publisherEmail", "TEXT", false, 0, null, 1));
        _columnsMyStickerPack.put("publisherWebsite", new TableInfo.Column("publisherWebsite", "TEXT", false, 0, null, 1));
        _columnsMyStickerPack.put("privacyPolicyWebsite", new TableInfo.Column("privacyPolicyWebsite", "TEXT", false, 0, null, 1));
        _columnsMyStickerPack.put("licenseAgreementWebsite", new TableInfo.Column("licenseAgreementWebsite", "TEXT", false, 0, null, 1));
        _columnsMyStickerPack.put("imageDataVersion", new TableInfo.Column("imageDataVersion", "TEXT", false, 0, null, 1));
        _columnsMyStickerPack.put("iosAppStoreLink", new TableInfo.Column("iosAppStoreLink", "TEXT", false, 0, null, 1));
        _columnsMyStickerPack.put("androidPlayStoreLink", new TableInfo.Column("androidPlayStoreLink", "TEXT", false, 0, null, 1));
        _columnsMyStickerPack.put("searchTerm", new TableInfo.Column("searchTerm", "TEXT", false, 0, null, 1));
        _columnsMyStickerPack.put("shareUrl", new TableInfo.Column("shareUrl", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMyStickerPack = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMyStickerPack = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMyStickerPack = new TableInfo("MyStickerPack", _columnsMyStickerPack, _foreignKeysMyStickerPack, _indicesMyStickerPack);
        final TableInfo _existingMyStickerPack = TableInfo.read(_db, "MyStickerPack");
        if (! _infoMyStickerPack.equals(_existingMyStickerPack)) {
          return new RoomOpenHelper.ValidationResult(false, "MyStickerPack(stickers.network.MyStickerPack).\n"
                  + " Expected:\n" + _infoMyStickerPack + "\n"
                  + " Found:\n" + _existingMyStickerPack);
        }
        // The only column is the TEXT primary key, so a row records nothing but an id.
        final HashMap<String, TableInfo.Column> _columnsDownloadModel = new HashMap<String, TableInfo.Column>(1);
        _columnsDownloadModel.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDownloadModel = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDownloadModel = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDownloadModel = new TableInfo("DownloadModel", _columnsDownloadModel, _foreignKeysDownloadModel, _indicesDownloadModel);
        final TableInfo _existingDownloadModel = TableInfo.read(_db, "DownloadModel");
        if (! _infoDownloadModel.equals(_existingDownloadModel)) {
          return new RoomOpenHelper.ValidationResult(false, "DownloadModel(stickers.network.models.DownloadModel).\n"
                  + " Expected:\n" + _infoDownloadModel + "\n"
                  + " Found:\n" + _existingDownloadModel);
        }
        final HashMap<String, TableInfo.Column> _columnsTabModel = new HashMap<String, TableInfo.Column>(7);
        _columnsTabModel.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsTabModel.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
        _columnsTabModel.put("title2", new TableInfo.Column("title2", "TEXT", false, 0, null, 1));
        _columnsTabModel.put("icon", new TableInfo.Column("icon", "TEXT", false, 0, null, 1));
        _columnsTabModel.put("bg", new TableInfo.Column("bg", "TEXT", false, 0, null, 1));
        _columnsTabModel.put("view_type", new TableInfo.Column("view_type", "TEXT", false, 0, null, 1));
        // order must match the INTEGER NOT NULL declared in createAllTables.
        _columnsTabModel.put("order", new TableInfo.Column("order", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTabModel = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTabModel = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTabModel = new TableInfo("TabModel", _columnsTabModel, _foreignKeysTabModel, _indicesTabModel);
        final TableInfo _existingTabModel = TableInfo.read(_db, "TabModel");
        if (! _infoTabModel.equals(_existingTabModel)) {
          return new RoomOpenHelper.ValidationResult(false, "TabModel(stickers.network.models.TabModel).\n"
                  + " Expected:\n" + _infoTabModel + "\n"
                  + " Found:\n" + _existingTabModel);
        }
        // Reached only when all six tables matched.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "7f99b5b6e43067e2098bc5956ce38875", "712308b35fc05773b0a8b4bd8dee56bb");
    // The named database and the open callback are combined into the configuration that the
    // factory turns into a helper.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory comes from the Room configuration, so the SQLite helper behind this database is
    // chosen there.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    // Triggers cannot be placed on a virtual table, so observers of stickerPacksFts are tied to
    // writes on its content table StickerPack.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(1);
    _shadowTablesMap.put("stickerPacksFts", "StickerPack");
    // The schema has no views, so no view depends on these tables.
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Every table from createAllTables is listed, so writes to any of them notify observers.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "Sticker","StickerPack","stickerPacksFts","MyStickerPack","DownloadModel","TabModel");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, because the deletes and the VACUUM below block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All five deletes run in one transaction, so a failure part way rolls back every one.
      super.beginTransaction();
      // stickerPacksFts is emptied by StickerPack's delete trigger.
      _db.execSQL("DELETE FROM `Sticker`");
      // Each deleted row fires the BEFORE DELETE trigger, removing that pack from the FTS index.
      _db.execSQL("DELETE FROM `StickerPack`");
      _db.execSQL("DELETE FROM `MyStickerPack`");
      _db.execSQL("DELETE FROM `DownloadModel`");
      _db.execSQL("DELETE FROM `TabModel`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The FULL checkpoint copies the write-ahead log into the main file before VACUUM; the
      // cursor is closed at once because only the side effect is wanted.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM fails inside a transaction, so it is skipped when a caller's outer transaction is
      // still open after endTransaction.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }
}
