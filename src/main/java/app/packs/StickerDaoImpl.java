/*
 * Reads and writes sticker packs, stickers, sticker collections, emotions and pack lists in a Room
 * database, turning SQLite rows into the entity objects of the stickers.network packages and back.
 * Reads come in three forms: suspend queries run through CoroutinesRoom.execute, Flows built with
 * CoroutinesRoom.createFlow that query again when a named table changes, and blocking queries run
 * on the caller's thread. Each write whose body is here either binds an entity through an adapter
 * built in the constructor or binds a shared prepared statement, then runs it between
 * beginTransaction and endTransaction. Dates and string lists cross the column boundary through
 * one DataConvertor that getDataConvertor fetches once and caches. The constructor must finish
 * before any method runs, since every adapter, shared statement and query depends on the __db it
 * stores.
 */
package app.packs;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.util.CursorUtil;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.EntityUpsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

import stickers.network.data.DataConvertor;
import stickers.network.data.Emotion;
import stickers.network.data.PackList;
import stickers.network.data.Sticker;
import stickers.network.data.StickerPack;
import stickers.network.maker.models.StickersCollection;

/**
 * The methods follow a few fixed shapes. A suspend read acquires a pooled RoomSQLiteQuery, binds
 * it, and hands a Callable plus a CancellationSignal to CoroutinesRoom.execute with inTransaction
 * false; the inline Callables release the statement in their own finally. A Flow read passes the
 * statement and the table names to CoroutinesRoom.createFlow. A blocking read calls DBUtil.query
 * directly after assertNotSuspendingTransaction. A suspend write passes true to
 * CoroutinesRoom.execute, so its Callable runs inside a Room transaction and its own
 * beginTransaction nests within that one.
 */
public final class StickerDaoImpl implements StickerDao {
   /**
    * Cached converter, null until the first getDataConvertor call fills it. The reads and binds in
    * this class go through getDataConvertor rather than this field, so the lazy fill and the DAO's
    * lock apply to them; the field is public, so code that writes it directly skips both.
    */
   public DataConvertor __dataConvertor;
   /**
    * The one database that every query, adapter and shared statement in this class is tied to. The
    * constructor passes it to each adapter and statement, and the read and write methods hand it
    * to DBUtil.query and to CoroutinesRoom.
    */
   public final RoomDatabase __db;
   /**
    * Used by insertEmotions, which gives it the whole list in one call inside a single
    * transaction.
    */
   public final EmotionInsertionAdapter __insertionAdapterOfEmotion;
   /**
    * Binds 27 StickersCollection fields into an INSERT OR REPLACE. insertStickersCollections
    * passes this DAO to InsertPacksTask instead of calling the adapter in its own body.
    */
   public final EntityInsertionAdapter __insertionAdapterOfStickersCollection;
   /**
    * Shared by insertSticker for one sticker and insertStickers for a list; both call it inside a
    * transaction, so a failed insert leaves the table unchanged.
    */
   public final EntityInsertionAdapter __insertionAdapterOfSticker;
   /**
    * Used by insertStickerPack and insertStickerPacks, the two writers here that run on the
    * caller's thread instead of going through CoroutinesRoom.
    */
   public final EntityInsertionAdapter __insertionAdapterOfStickerPack;
   /**
    * Handed the Sticker by deleteSticker inside a transaction; which columns it matches rows on is
    * set inside StickerDeletionAdapter.
    */
   public final StickerDeletionAdapter __deletionAdapterOfSticker;
   /**
    * Handed the StickerPack by deleteStickerPack inside a transaction.
    */
   public final StickerPackDeletionAdapter __deletionAdapterOfStickerPack;
   /**
    * Rewrites all 32 StickerPack columns of the row whose identifier equals the entity's
    * identifier; updateStickerPack is its caller here.
    */
   public final EntityDeletionOrUpdateAdapter __updateAdapterOfStickerPack;
   /**
    * Shared statements built once in the constructor. The ones acquired in this class are taken as
    * SharedSQLiteStatement: acquire hands out a compiled statement that later calls reuse, so each
    * caller must bind every placeholder itself and call release when done so the next caller can
    * take it.
    */
   public final UpdateStickerTimestampQuery __preparedStmtOfUpdateStickerTimestamp;
   public final UpdatePackFavoriteNowQuery __preparedStmtOfUpdatePackFavoriteNow;
   public final UpdatePackDownloadedNowQuery __preparedStmtOfUpdatePackFavoriteDownloaded;
   public final UpdateStickerFavoriteQuery __preparedStmtOfUpdateDownloadStatus;
   public final UpdateAllPacksStickersCountQuery __preparedStmtOfUpdateAllPacksStickersCount;
   public final UpdatePackImageVersionQuery __preparedStmtOfUpdatePackImageVersion;
   public final DeletePublisherOwnerPacksQuery __preparedStmtOfDeletePublisherOwnerPacks;
   public final UpdatePackListPacksCountQuery __preparedStmtOfUpdatePackListPacksCount;
   public final DeleteAllCollectionsQuery __preparedStmtOfDeleteAllCollections;
   public final DeleteStickersByPackQuery __preparedStmtOfDeleteStickersByPack;
   public final UpdatePackStickersCountQuery __preparedStmtOfUpdatePackStickersCount;
   public final DeletePackByIdentifierQuery __preparedStmtOfDeletePackByIdentifier;
   /**
    * Pairs a PackList insertion adapter with a PackList update adapter. Room's upsert tries the
    * insert first and, when it hits a unique-key conflict, runs the update for that entity
    * instead, so a row is created or overwritten without a separate existence check.
    */
   public final EntityUpsertionAdapter __upsertionAdapter;

   @Override
   public final Object getLastUpdatedSticker(String packId, Continuation $completion) {
      // The 1 is the placeholder count and must match the single ?. Sorting by lastUpdateDate
      // descending with limit 1 leaves the most recently updated sticker of the pack; SQLite sorts
      // NULL below every value, so an undated sticker is returned only when the pack has no dated
      // one.
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT rowid,* FROM Sticker where packId=? order by lastUpdateDate desc limit 1", 1);
      // A null packId binds SQL NULL, and packId=NULL is never true, so the query finds no sticker
      // at all rather than stickers whose packId is missing.
      if (packId == null) {
         _statement.bindNull(1);
      } else {
         _statement.bindString(1, packId);
      }
      // CoroutinesRoom.execute cancels this signal when the calling coroutine is cancelled, so a
      // read that is no longer wanted can be stopped.
      final CancellationSignal _cancellationSignal = new CancellationSignal();
      // LoadStickerTask receives this DAO and the bound statement and is what runs on Room's query
      // executor; what it returns when no row matches is decided there.
      final LoadStickerTask _callable = new LoadStickerTask(this, _statement);
      // false means no transaction is opened for this read; the suspend call resumes with the
      // task's result, or with its exception if the query fails.
      return CoroutinesRoom.execute(__db, false, _cancellationSignal, _callable, $completion);
   }

   @Override
   public final Object getCollections(Continuation<? super List<StickersCollection>> $completion) {
      // No ? in the SQL, so the argument count is 0. Only collections with showInTab=1 are listed,
      // in ascending sorder; collections with equal sorder come back in no fixed order.
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM StickersCollection where showInTab=1   order by sorder", 0);
      final CancellationSignal _cancellationSignal = new CancellationSignal();
      // The Callable captures _statement and runs later on Room's executor, after getCollections
      // has returned. The statement must therefore stay bound and unreleased until call()
      // finishes, which is why release sits in the Callable's finally and not in getCollections.
      final Callable<ArrayList<StickersCollection>> _callable = new Callable<ArrayList<StickersCollection>>() {
         @Override
         public final ArrayList<StickersCollection> call() throws Exception {
            // maybeCopy false returns the live cursor instead of a copy loaded into memory, so the
            // cursor holds database resources until the finally below closes it.
            final Cursor _cursor = DBUtil.query(__db, _statement, false);
            final ArrayList<StickersCollection> _result;
            try {
               // Indexes are looked up once by name before the loop. getColumnIndexOrThrow throws
               // IllegalArgumentException when a name is absent, so renaming a StickersCollection
               // column without changing this list makes the read fail outright instead of
               // returning values under the wrong fields.
               final int _cursorIndexOfStype = CursorUtil.getColumnIndexOrThrow(_cursor, "stype");
               final int _cursorIndexOfActiveType = CursorUtil.getColumnIndexOrThrow(_cursor, "activeType");
               final int _cursorIndexOfStickerType = CursorUtil.getColumnIndexOrThrow(_cursor, "stickerType");
               final int _cursorIndexOfItemPerRow = CursorUtil.getColumnIndexOrThrow(_cursor, "itemPerRow");
               final int _cursorIndexOfStartVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "startVersion");
               final int _cursorIndexOfSorder = CursorUtil.getColumnIndexOrThrow(_cursor, "sorder");
               final int _cursorIndexOfOrderInTab = CursorUtil.getColumnIndexOrThrow(_cursor, "orderInTab");
               final int _cursorIndexOfCount = CursorUtil.getColumnIndexOrThrow(_cursor, "count");
               final int _cursorIndexOfDefaultScale = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultScale");
               final int _cursorIndexOfShowInTab = CursorUtil.getColumnIndexOrThrow(_cursor, "showInTab");
               final int _cursorIndexOfIsDownloaded = CursorUtil.getColumnIndexOrThrow(_cursor, "isDownloaded");
               final int _cursorIndexOfIsLocked = CursorUtil.getColumnIndexOrThrow(_cursor, "isLocked");
               final int _cursorIndexOfUnlockDate = CursorUtil.getColumnIndexOrThrow(_cursor, "unlockDate");
               final int _cursorIndexOfIconURL = CursorUtil.getColumnIndexOrThrow(_cursor, "iconURL");
               final int _cursorIndexOfPackageID = CursorUtil.getColumnIndexOrThrow(_cursor, "packageID");
               final int _cursorIndexOfUnlockIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "unlockIconUrl");
               final int _cursorIndexOfPackageURL = CursorUtil.getColumnIndexOrThrow(_cursor, "packageURL");
               final int _cursorIndexOfHeadImageURL = CursorUtil.getColumnIndexOrThrow(_cursor, "headImageURL");
               final int _cursorIndexOfHeadImageSize = CursorUtil.getColumnIndexOrThrow(_cursor, "headImageSize");
               final int _cursorIndexOfTitleColor = CursorUtil.getColumnIndexOrThrow(_cursor, "titleColor");
               final int _cursorIndexOfPackageSize = CursorUtil.getColumnIndexOrThrow(_cursor, "packageSize");
               final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
               final int _cursorIndexOfSampleImages = CursorUtil.getColumnIndexOrThrow(_cursor, "sampleImages");
               final int _cursorIndexOfSampleImageSizes = CursorUtil.getColumnIndexOrThrow(_cursor, "sampleImageSizes");
               final int _cursorIndexOfItems = CursorUtil.getColumnIndexOrThrow(_cursor, "items");
               final int _cursorIndexOfRootUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "rootUrl");
               final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createDate");
               // getCount sizes the list to the row count up front. With no matching rows the loop
               // never runs and an empty list is returned, never null.
               _result = new ArrayList<>(_cursor.getCount());
               while (_cursor.moveToNext()) {
                  // These columns are read as primitives, so a NULL stored in any of them comes
                  // back from the SQLite cursor as 0 rather than as a missing value.
                  final long _tmpStype = _cursor.getLong(_cursorIndexOfStype);
                  final long _tmpActiveType = _cursor.getLong(_cursorIndexOfActiveType);
                  final long _tmpStickerType = _cursor.getLong(_cursorIndexOfStickerType);
                  final long _tmpItemPerRow = _cursor.getLong(_cursorIndexOfItemPerRow);
                  final long _tmpStartVersion = _cursor.getLong(_cursorIndexOfStartVersion);
                  final long _tmpSorder = _cursor.getLong(_cursorIndexOfSorder);
                  final long _tmpOrderInTab = _cursor.getLong(_cursorIndexOfOrderInTab);
                  final long _tmpCount = _cursor.getLong(_cursorIndexOfCount);
                  // defaultScale is the only floating-point column of the collection; it is read
                  // with getDouble and bound with bindDouble in the insertion adapter.
                  final double _tmpDefaultScale = _cursor.getDouble(_cursorIndexOfDefaultScale);
                  // Flags are stored as integers and any nonzero value counts as true: a stored 2
                  // reads as true here and is written back as 1 by the insertion adapter.
                  final boolean _tmpShowInTab = _cursor.getInt(_cursorIndexOfShowInTab) != 0;
                  final boolean _tmpIsDownloaded = _cursor.getInt(_cursorIndexOfIsDownloaded) != 0;
                  final boolean _tmpIsLocked = _cursor.getInt(_cursorIndexOfIsLocked) != 0;
                  final long _tmpUnlockDate = _cursor.getLong(_cursorIndexOfUnlockDate);
                  // The isNull check keeps a NULL column as Java null instead of depending on what
                  // getString yields for NULL.
                  final String _tmpIconURL = _cursor.isNull(_cursorIndexOfIconURL) ? null : _cursor.getString(_cursorIndexOfIconURL);
                  final String _tmpPackageID = _cursor.isNull(_cursorIndexOfPackageID) ? null : _cursor.getString(_cursorIndexOfPackageID);
                  final String _tmpUnlockIconUrl = _cursor.isNull(_cursorIndexOfUnlockIconUrl) ? null : _cursor.getString(_cursorIndexOfUnlockIconUrl);
                  final String _tmpPackageURL = _cursor.isNull(_cursorIndexOfPackageURL) ? null : _cursor.getString(_cursorIndexOfPackageURL);
                  final String _tmpHeadImageURL = _cursor.isNull(_cursorIndexOfHeadImageURL) ? null : _cursor.getString(_cursorIndexOfHeadImageURL);
                  final String _tmpHeadImageSize = _cursor.isNull(_cursorIndexOfHeadImageSize) ? null : _cursor.getString(_cursorIndexOfHeadImageSize);
                  final String _tmpTitleColor = _cursor.isNull(_cursorIndexOfTitleColor) ? null : _cursor.getString(_cursorIndexOfTitleColor);
                  final String _tmpPackageSize = _cursor.isNull(_cursorIndexOfPackageSize) ? null : _cursor.getString(_cursorIndexOfPackageSize);
                  final String _tmpTitle = _cursor.isNull(_cursorIndexOfTitle) ? null : _cursor.getString(_cursorIndexOfTitle);
                  // sampleImages, sampleImageSizes and items are each stored as one text value and
                  // rebuilt into a List by stringToStringList; a NULL column hands null to the
                  // converter, and the converter's own handling decides the result.
                  final String _tmp = _cursor.isNull(_cursorIndexOfSampleImages) ? null : _cursor.getString(_cursorIndexOfSampleImages);
                  final List<String> _tmpSampleImages = getDataConvertor().stringToStringList(_tmp);
                  final String _tmp_1 = _cursor.isNull(_cursorIndexOfSampleImageSizes) ? null : _cursor.getString(_cursorIndexOfSampleImageSizes);
                  final List<String> _tmpSampleImageSizes = getDataConvertor().stringToStringList(_tmp_1);
                  final String _tmp_2 = _cursor.isNull(_cursorIndexOfItems) ? null : _cursor.getString(_cursorIndexOfItems);
                  final List<String> _tmpItems = getDataConvertor().stringToStringList(_tmp_2);
                  final String _tmpRootUrl = _cursor.isNull(_cursorIndexOfRootUrl) ? null : _cursor.getString(_cursorIndexOfRootUrl);
                  // The date goes through a boxed Long that is set only when the column is not
                  // NULL, because getLong on NULL would yield 0 and fromTimestamp would then
                  // receive a timestamp of 0 instead of null.
                  final Long _tmp_3 = _cursor.isNull(_cursorIndexOfCreateDate) ? null : _cursor.getLong(_cursorIndexOfCreateDate);
                  final Date _tmpCreateDate = getDataConvertor().fromTimestamp(_tmp_3);
                  // The 27 values go in constructor order, which matches the column order of the
                  // StickersCollection insertion adapter. Swapping two values of the same type,
                  // such as sorder and orderInTab, would still compile but put the data under the
                  // wrong field.
                  _result.add(new StickersCollection(_tmpStype, _tmpActiveType, _tmpStickerType, _tmpItemPerRow, _tmpStartVersion, _tmpSorder, _tmpOrderInTab, _tmpCount, _tmpDefaultScale, _tmpShowInTab, _tmpIsDownloaded, _tmpIsLocked, _tmpUnlockDate, _tmpIconURL, _tmpPackageID, _tmpUnlockIconUrl,
                        _tmpPackageURL, _tmpHeadImageURL, _tmpHeadImageSize, _tmpTitleColor, _tmpPackageSize, _tmpTitle, _tmpSampleImages, _tmpSampleImageSizes, _tmpItems, _tmpRootUrl, _tmpCreateDate));
               }
            } finally {
               // Runs even when the mapping throws: the cursor is closed and the statement goes
               // back to RoomSQLiteQuery's pool. Once released, the statement may be handed to
               // another query, so nothing may touch it after this point.
               _cursor.close();
               _statement.release();
            }
            // A failure inside the try propagates out of call(), and CoroutinesRoom.execute
            // rethrows it to the suspended caller of getCollections.
            return _result;
         }
      };
      return CoroutinesRoom.execute(__db, false, _cancellationSignal, _callable, $completion);
   }

   @Override
   public final Object getPackSticker(String packId, String fileName, Continuation $completion) {
      // packId binds at position 1 and fileName at position 2. Nothing in the SQL limits the match
      // to one row, and the trailing space in the text changes nothing.
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT rowid,* FROM Sticker where packId=? and fileName = ? ", 2);
      if (packId == null) {
         _statement.bindNull(1);
      } else {
         _statement.bindString(1, packId);
      }
      // A null fileName binds NULL, and fileName = NULL never holds, so the lookup matches no row
      // even if a sticker of that pack has no file name.
      if (fileName == null) {
         _statement.bindNull(2);
      } else {
         _statement.bindString(2, fileName);
      }
      final CancellationSignal _cancellationSignal = new CancellationSignal();
      // The same task class as getLastUpdatedSticker consumes the statement, so both lookups
      // produce the same kind of result from a Sticker row.
      final LoadStickerTask _callable = new LoadStickerTask(this, _statement);
      return CoroutinesRoom.execute(__db, false, _cancellationSignal, _callable, $completion);
   }

   @Override
   public final Object getStickerPack(String identifier, Continuation $completion) {
      // Same SQL text as observeStickerPack and getStickerPackById; this is the suspend form. No
      // limit is set, so what happens when several rows share one identifier is up to
      // StickerPackByIdQuery.
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM StickerPack   where identifier=?", 1);
      if (identifier == null) {
         // A null identifier binds NULL, and identifier=NULL matches nothing.
         _statement.bindNull(1);
      } else {
         _statement.bindString(1, identifier);
      }
      final CancellationSignal _cancellationSignal = new CancellationSignal();
      // StickerPackByIdQuery receives this DAO and the bound statement and runs on Room's query
      // executor.
      final StickerPackByIdQuery _callable = new StickerPackByIdQuery(this, _statement);
      return CoroutinesRoom.execute(__db, false, _cancellationSignal, _callable, $completion);
   }

   /**
    * Lazily fetches the type converter registered on the database.
    */
   public final synchronized DataConvertor getDataConvertor() {
      // The method is synchronized on this DAO, so the null check and the assignment happen under
      // one lock. After the first call, later calls return the cached instance without asking __db
      // again.
      if (__dataConvertor == null) {
         // getTypeConverter returns the DataConvertor instance that the database holds for that
         // class, so every read mapping and every adapter bind in this DAO share one converter.
         __dataConvertor = (DataConvertor) __db.getTypeConverter(DataConvertor.class);
      }
      // Callers inside the adapters reach this method through StickerDaoImpl.this, so they see the
      // same cached instance as the query methods.
      return __dataConvertor;
   }

   @Override
   public final Object getNewStickerPacks(Continuation<? super List<StickerPack>> $completion) {
      // isNew=1 keeps only new packs. publisherOwner<>'-' drops packs owned by '-' and, because a
      // comparison with NULL is not true, also drops packs whose owner is NULL. Newest createDate
      // first, at most 100 rows.
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(
            "SELECT * FROM StickerPack where publisherOwner<>'-' and isNew=1 order by createDate desc limit 100", 0);
      final CancellationSignal _cancellationSignal = new CancellationSignal();
      final Callable<ArrayList<StickerPack>> _callable = new Callable<ArrayList<StickerPack>>() {
         @Override
         public final ArrayList<StickerPack> call() throws Exception {
            final Cursor _cursor = DBUtil.query(__db, _statement, false);
            final ArrayList<StickerPack> _result;
            try {
               // Thirty-two column indexes, the same columns the StickerPack insertion adapter
               // writes; a missing column name throws before any row is read.
               final int _cursorIndexOfIdentifier = CursorUtil.getColumnIndexOrThrow(_cursor, "identifier");
               final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
               final int _cursorIndexOfPublisher = CursorUtil.getColumnIndexOrThrow(_cursor, "publisher");
               final int _cursorIndexOfPublisherEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "publisherEmail");
               final int _cursorIndexOfPublisherWebsite = CursorUtil.getColumnIndexOrThrow(_cursor, "publisherWebsite");
               final int _cursorIndexOfPrivacyPolicyWebsite = CursorUtil.getColumnIndexOrThrow(_cursor, "privacyPolicyWebsite");
               final int _cursorIndexOfLicenseAgreementWebsite = CursorUtil.getColumnIndexOrThrow(_cursor, "licenseAgreementWebsite");
               final int _cursorIndexOfImageDataVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "imageDataVersion");
               final int _cursorIndexOfAvoidCache = CursorUtil.getColumnIndexOrThrow(_cursor, "avoidCache");
               final int _cursorIndexOfPublisherOwner = CursorUtil.getColumnIndexOrThrow(_cursor, "publisherOwner");
               final int _cursorIndexOfTrayImageFile = CursorUtil.getColumnIndexOrThrow(_cursor, "trayImageFile");
               final int _cursorIndexOfAndroidPlayStoreLink = CursorUtil.getColumnIndexOrThrow(_cursor, "androidPlayStoreLink");
               final int _cursorIndexOfIosAppStoreLink = CursorUtil.getColumnIndexOrThrow(_cursor, "iosAppStoreLink");
               final int _cursorIndexOfIsNew = CursorUtil.getColumnIndexOrThrow(_cursor, "isNew");
               final int _cursorIndexOfIsAnimated = CursorUtil.getColumnIndexOrThrow(_cursor, "isAnimated");
               final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "isFavorite");
               final int _cursorIndexOfListId = CursorUtil.getColumnIndexOrThrow(_cursor, "listId");
               final int _cursorIndexOfDownloads = CursorUtil.getColumnIndexOrThrow(_cursor, "downloads");
               final int _cursorIndexOfStickersCount = CursorUtil.getColumnIndexOrThrow(_cursor, "stickersCount");
               final int _cursorIndexOfDownloadSize = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadSize");
               final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createDate");
               final int _cursorIndexOfLastUpdateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdateDate");
               final int _cursorIndexOfTags = CursorUtil.getColumnIndexOrThrow(_cursor, "tags");
               final int _cursorIndexOfPreviewImages = CursorUtil.getColumnIndexOrThrow(_cursor, "previewImages");
               final int _cursorIndexOfPackUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "packUrl");
               final int _cursorIndexOfShareUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "shareUrl");
               final int _cursorIndexOfTelegramScheme = CursorUtil.getColumnIndexOrThrow(_cursor, "telegramScheme");
               final int _cursorIndexOfIsDownloaded = CursorUtil.getColumnIndexOrThrow(_cursor, "isDownloaded");
               final int _cursorIndexOfIsWhiteListed = CursorUtil.getColumnIndexOrThrow(_cursor, "isWhiteListed");
               final int _cursorIndexOfTrayImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "trayImageUrl");
               final int _cursorIndexOfResourceUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "resourceUrl");
               final int _cursorIndexOfIsUploaded = CursorUtil.getColumnIndexOrThrow(_cursor, "isUploaded");
               _result = new ArrayList<>(_cursor.getCount());
               while (_cursor.moveToNext()) {
                  // Text columns keep NULL as null through the isNull check; the same pattern
                  // repeats for each nullable string below.
                  final String _tmpIdentifier = _cursor.isNull(_cursorIndexOfIdentifier) ? null : _cursor.getString(_cursorIndexOfIdentifier);
                  final String _tmpName = _cursor.isNull(_cursorIndexOfName) ? null : _cursor.getString(_cursorIndexOfName);
                  final String _tmpPublisher = _cursor.isNull(_cursorIndexOfPublisher) ? null : _cursor.getString(_cursorIndexOfPublisher);
                  final String _tmpPublisherEmail = _cursor.isNull(_cursorIndexOfPublisherEmail) ? null : _cursor.getString(_cursorIndexOfPublisherEmail);
                  final String _tmpPublisherWebsite = _cursor.isNull(_cursorIndexOfPublisherWebsite) ? null : _cursor.getString(_cursorIndexOfPublisherWebsite);
                  final String _tmpPrivacyPolicyWebsite = _cursor.isNull(_cursorIndexOfPrivacyPolicyWebsite) ? null : _cursor.getString(_cursorIndexOfPrivacyPolicyWebsite);
                  final String _tmpLicenseAgreementWebsite = _cursor.isNull(_cursorIndexOfLicenseAgreementWebsite) ? null : _cursor.getString(_cursorIndexOfLicenseAgreementWebsite);
                  final String _tmpImageDataVersion = _cursor.isNull(_cursorIndexOfImageDataVersion) ? null : _cursor.getString(_cursorIndexOfImageDataVersion);
                  // avoidCache, like the other pack flags, is an integer column where any nonzero
                  // value reads as true.
                  final boolean _tmpAvoidCache = _cursor.getInt(_cursorIndexOfAvoidCache) != 0;
                  final String _tmpPublisherOwner = _cursor.isNull(_cursorIndexOfPublisherOwner) ? null : _cursor.getString(_cursorIndexOfPublisherOwner);
                  final String _tmpTrayImageFile = _cursor.isNull(_cursorIndexOfTrayImageFile) ? null : _cursor.getString(_cursorIndexOfTrayImageFile);
                  final String _tmpAndroidPlayStoreLink = _cursor.isNull(_cursorIndexOfAndroidPlayStoreLink) ? null : _cursor.getString(_cursorIndexOfAndroidPlayStoreLink);
                  final String _tmpIosAppStoreLink = _cursor.isNull(_cursorIndexOfIosAppStoreLink) ? null : _cursor.getString(_cursorIndexOfIosAppStoreLink);
                  final boolean _tmpIsNew = _cursor.getInt(_cursorIndexOfIsNew) != 0;
                  final boolean _tmpIsAnimated = _cursor.getInt(_cursorIndexOfIsAnimated) != 0;
                  final boolean _tmpIsFavorite = _cursor.getInt(_cursorIndexOfIsFavorite) != 0;
                  final String _tmpListId = _cursor.isNull(_cursorIndexOfListId) ? null : _cursor.getString(_cursorIndexOfListId);
                  // downloads, stickersCount and downloadSize are primitives, so a NULL in any of
                  // them reads as 0.
                  final long _tmpDownloads = _cursor.getLong(_cursorIndexOfDownloads);
                  final long _tmpStickersCount = _cursor.getLong(_cursorIndexOfStickersCount);
                  final long _tmpDownloadSize = _cursor.getLong(_cursorIndexOfDownloadSize);
                  // Both dates take the boxed path so that NULL stays null on its way into
                  // fromTimestamp; getLong alone would report 0.
                  final Long _tmp = _cursor.isNull(_cursorIndexOfCreateDate) ? null : _cursor.getLong(_cursorIndexOfCreateDate);
                  final Date _tmpCreateDate = getDataConvertor().fromTimestamp(_tmp);
                  final Long _tmp_1 = _cursor.isNull(_cursorIndexOfLastUpdateDate) ? null : _cursor.getLong(_cursorIndexOfLastUpdateDate);
                  final Date _tmpLastUpdateDate = getDataConvertor().fromTimestamp(_tmp_1);
                  // tags and previewImages each live in one text column and are split back into
                  // lists by stringToStringList.
                  final String _tmp_2 = _cursor.isNull(_cursorIndexOfTags) ? null : _cursor.getString(_cursorIndexOfTags);
                  final List<String> _tmpTags = getDataConvertor().stringToStringList(_tmp_2);
                  final String _tmp_3 = _cursor.isNull(_cursorIndexOfPreviewImages) ? null : _cursor.getString(_cursorIndexOfPreviewImages);
                  final List<String> _tmpPreviewImages = getDataConvertor().stringToStringList(_tmp_3);
                  final String _tmpPackUrl = _cursor.isNull(_cursorIndexOfPackUrl) ? null : _cursor.getString(_cursorIndexOfPackUrl);
                  final String _tmpShareUrl = _cursor.isNull(_cursorIndexOfShareUrl) ? null : _cursor.getString(_cursorIndexOfShareUrl);
                  final String _tmpTelegramScheme = _cursor.isNull(_cursorIndexOfTelegramScheme) ? null : _cursor.getString(_cursorIndexOfTelegramScheme);
                  final boolean _tmpIsDownloaded = _cursor.getInt(_cursorIndexOfIsDownloaded) != 0;
                  final boolean _tmpIsWhiteListed = _cursor.getInt(_cursorIndexOfIsWhiteListed) != 0;
                  final String _tmpTrayImageUrl = _cursor.isNull(_cursorIndexOfTrayImageUrl) ? null : _cursor.getString(_cursorIndexOfTrayImageUrl);
                  final String _tmpResourceUrl = _cursor.isNull(_cursorIndexOfResourceUrl) ? null : _cursor.getString(_cursorIndexOfResourceUrl);
                  // The constructor takes 31 values; isUploaded is not among them, so it is
                  // applied after construction.
                  final StickerPack _item = new StickerPack(_tmpIdentifier, _tmpName, _tmpPublisher, _tmpPublisherEmail, _tmpPublisherWebsite, _tmpPrivacyPolicyWebsite, _tmpLicenseAgreementWebsite, _tmpImageDataVersion, _tmpAvoidCache, _tmpPublisherOwner, _tmpTrayImageFile, _tmpAndroidPlayStoreLink, _tmpIosAppStoreLink, _tmpIsNew,
                        _tmpIsAnimated, _tmpIsFavorite, _tmpListId, _tmpDownloads, _tmpStickersCount, _tmpDownloadSize, _tmpCreateDate, _tmpLastUpdateDate, _tmpTags, _tmpPreviewImages, _tmpPackUrl, _tmpShareUrl, _tmpTelegramScheme, _tmpIsDownloaded, _tmpIsWhiteListed, _tmpTrayImageUrl, _tmpResourceUrl);
                  // Without this call the pack would carry whatever isUploaded value StickerPack
                  // starts with, not the value stored in the row.
                  _item.setUploaded(_cursor.getInt(_cursorIndexOfIsUploaded) != 0);
                  _result.add(_item);
               }
            } finally {
               // Closing and releasing here, inside call(), ties the statement's life to the query
               // run, not to getNewStickerPacks, which has already returned by the time this runs.
               _cursor.close();
               _statement.release();
            }
            return _result;
         }
      };
      // Suspends until the Callable's list is ready; an exception thrown inside call() reaches the
      // caller.
      return CoroutinesRoom.execute(__db, false, _cancellationSignal, _callable, $completion);
   }

   @Override
   public final void insertStickerPack(StickerPack pack) {
      // Unlike most writers here this runs on the calling thread. __db.setTransactionSuccessful() is reached only when
      // the insert returns normally, while __db.endTransaction() runs on every path, so keep the insert between
      // __db.beginTransaction() and __db.setTransactionSuccessful().
      __db.assertNotSuspendingTransaction();
      __db.beginTransaction();
      try {
         // INSERT OR REPLACE: when the pack collides with an existing row on a primary or unique
         // key, SQLite deletes that row and inserts this one, so no column value is carried over
         // from the old row.
         __insertionAdapterOfStickerPack.insert(pack);
         __db.setTransactionSuccessful();
      } finally {
         __db.endTransaction();
      }
   }

   @Override
   public final Object getAnimatedStickerPacksPage(String name, int stickersCount, Continuation<? super List<StickerPack>> $completion) {
      // Filters are owner exactly '-', stickersCount strictly below the first argument, animated,
      // downloaded, and identifier different from the second argument, newest lastUpdateDate
      // first. IsDownloaded matches the isDownloaded column because SQLite column names are not
      // case-sensitive.
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(
            "SELECT * FROM StickerPack where publisherOwner='-' and stickersCount<? and isAnimated=1 and identifier != ? and IsDownloaded=1 order by lastUpdateDate desc", 2);
      // The int count is widened to long for bindLong and fills position 1, the upper bound on
      // stickersCount.
      _statement.bindLong(1, stickersCount);
      // The parameter called name fills position 2 and is compared with the identifier column, so
      // it leaves out the pack whose identifier equals it.
      if (name == null) {
         _statement.bindNull(2);
      } else {
         _statement.bindString(2, name);
      }
      final CancellationSignal _cancellationSignal = new CancellationSignal();
      final Callable<ArrayList<StickerPack>> _callable = new Callable<ArrayList<StickerPack>>() {
         @Override
         public final ArrayList<StickerPack> call() throws Exception {
            final Cursor _cursor = DBUtil.query(__db, _statement, false);
            final ArrayList<StickerPack> _result;
            try {
               final int _cursorIndexOfIdentifier = CursorUtil.getColumnIndexOrThrow(_cursor, "identifier");
               final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
               final int _cursorIndexOfPublisher = CursorUtil.getColumnIndexOrThrow(_cursor, "publisher");
               final int _cursorIndexOfPublisherEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "publisherEmail");
               final int _cursorIndexOfPublisherWebsite = CursorUtil.getColumnIndexOrThrow(_cursor, "publisherWebsite");
               final int _cursorIndexOfPrivacyPolicyWebsite = CursorUtil.getColumnIndexOrThrow(_cursor, "privacyPolicyWebsite");
               final int _cursorIndexOfLicenseAgreementWebsite = CursorUtil.getColumnIndexOrThrow(_cursor, "licenseAgreementWebsite");
               final int _cursorIndexOfImageDataVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "imageDataVersion");
               final int _cursorIndexOfAvoidCache = CursorUtil.getColumnIndexOrThrow(_cursor, "avoidCache");
               final int _cursorIndexOfPublisherOwner = CursorUtil.getColumnIndexOrThrow(_cursor, "publisherOwner");
               final int _cursorIndexOfTrayImageFile = CursorUtil.getColumnIndexOrThrow(_cursor, "trayImageFile");
               final int _cursorIndexOfAndroidPlayStoreLink = CursorUtil.getColumnIndexOrThrow(_cursor, "androidPlayStoreLink");
               final int _cursorIndexOfIosAppStoreLink = CursorUtil.getColumnIndexOrThrow(_cursor, "iosAppStoreLink");
               final int _cursorIndexOfIsNew = CursorUtil.getColumnIndexOrThrow(_cursor, "isNew");
               final int _cursorIndexOfIsAnimated = CursorUtil.getColumnIndexOrThrow(_cursor, "isAnimated");
               final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "isFavorite");
               final int _cursorIndexOfListId = CursorUtil.getColumnIndexOrThrow(_cursor, "listId");
               final int _cursorIndexOfDownloads = CursorUtil.getColumnIndexOrThrow(_cursor, "downloads");
               final int _cursorIndexOfStickersCount = CursorUtil.getColumnIndexOrThrow(_cursor, "stickersCount");
               final int _cursorIndexOfDownloadSize = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadSize");
               final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createDate");
               final int _cursorIndexOfLastUpdateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdateDate");
               final int _cursorIndexOfTags = CursorUtil.getColumnIndexOrThrow(_cursor, "tags");
               final int _cursorIndexOfPreviewImages = CursorUtil.getColumnIndexOrThrow(_cursor, "previewImages");
               final int _cursorIndexOfPackUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "packUrl");
               final int _cursorIndexOfShareUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "shareUrl");
               final int _cursorIndexOfTelegramScheme = CursorUtil.getColumnIndexOrThrow(_cursor, "telegramScheme");
               final int _cursorIndexOfIsDownloaded = CursorUtil.getColumnIndexOrThrow(_cursor, "isDownloaded");
               final int _cursorIndexOfIsWhiteListed = CursorUtil.getColumnIndexOrThrow(_cursor, "isWhiteListed");
               final int _cursorIndexOfTrayImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "trayImageUrl");
               final int _cursorIndexOfResourceUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "resourceUrl");
               final int _cursorIndexOfIsUploaded = CursorUtil.getColumnIndexOrThrow(_cursor, "isUploaded");
               // With no matching pack the list is empty, not null.
               _result = new ArrayList<>(_cursor.getCount());
               while (_cursor.moveToNext()) {
                  final String _tmpIdentifier = _cursor.isNull(_cursorIndexOfIdentifier) ? null : _cursor.getString(_cursorIndexOfIdentifier);
                  final String _tmpName = _cursor.isNull(_cursorIndexOfName) ? null : _cursor.getString(_cursorIndexOfName);
                  final String _tmpPublisher = _cursor.isNull(_cursorIndexOfPublisher) ? null : _cursor.getString(_cursorIndexOfPublisher);
                  final String _tmpPublisherEmail = _cursor.isNull(_cursorIndexOfPublisherEmail) ? null : _cursor.getString(_cursorIndexOfPublisherEmail);
                  final String _tmpPublisherWebsite = _cursor.isNull(_cursorIndexOfPublisherWebsite) ? null : _cursor.getString(_cursorIndexOfPublisherWebsite);
                  final String _tmpPrivacyPolicyWebsite = _cursor.isNull(_cursorIndexOfPrivacyPolicyWebsite) ? null : _cursor.getString(_cursorIndexOfPrivacyPolicyWebsite);
                  final String _tmpLicenseAgreementWebsite = _cursor.isNull(_cursorIndexOfLicenseAgreementWebsite) ? null : _cursor.getString(_cursorIndexOfLicenseAgreementWebsite);
                  final String _tmpImageDataVersion = _cursor.isNull(_cursorIndexOfImageDataVersion) ? null : _cursor.getString(_cursorIndexOfImageDataVersion);
                  final boolean _tmpAvoidCache = _cursor.getInt(_cursorIndexOfAvoidCache) != 0;
                  final String _tmpPublisherOwner = _cursor.isNull(_cursorIndexOfPublisherOwner) ? null : _cursor.getString(_cursorIndexOfPublisherOwner);
                  final String _tmpTrayImageFile = _cursor.isNull(_cursorIndexOfTrayImageFile) ? null : _cursor.getString(_cursorIndexOfTrayImageFile);
                  final String _tmpAndroidPlayStoreLink = _cursor.isNull(_cursorIndexOfAndroidPlayStoreLink) ? null : _cursor.getString(_cursorIndexOfAndroidPlayStoreLink);
                  final String _tmpIosAppStoreLink = _cursor.isNull(_cursorIndexOfIosAppStoreLink) ? null : _cursor.getString(_cursorIndexOfIosAppStoreLink);
                  final boolean _tmpIsNew = _cursor.getInt(_cursorIndexOfIsNew) != 0;
                  final boolean _tmpIsAnimated = _cursor.getInt(_cursorIndexOfIsAnimated) != 0;
                  final boolean _tmpIsFavorite = _cursor.getInt(_cursorIndexOfIsFavorite) != 0;
                  final String _tmpListId = _cursor.isNull(_cursorIndexOfListId) ? null : _cursor.getString(_cursorIndexOfListId);
                  final long _tmpDownloads = _cursor.getLong(_cursorIndexOfDownloads);
                  final long _tmpStickersCount = _cursor.getLong(_cursorIndexOfStickersCount);
                  final long _tmpDownloadSize = _cursor.getLong(_cursorIndexOfDownloadSize);
                  final Long _tmp = _cursor.isNull(_cursorIndexOfCreateDate) ? null : _cursor.getLong(_cursorIndexOfCreateDate);
                  final Date _tmpCreateDate = getDataConvertor().fromTimestamp(_tmp);
                  final Long _tmp_1 = _cursor.isNull(_cursorIndexOfLastUpdateDate) ? null : _cursor.getLong(_cursorIndexOfLastUpdateDate);
                  final Date _tmpLastUpdateDate = getDataConvertor().fromTimestamp(_tmp_1);
                  final String _tmp_2 = _cursor.isNull(_cursorIndexOfTags) ? null : _cursor.getString(_cursorIndexOfTags);
                  final List<String> _tmpTags = getDataConvertor().stringToStringList(_tmp_2);
                  final String _tmp_3 = _cursor.isNull(_cursorIndexOfPreviewImages) ? null : _cursor.getString(_cursorIndexOfPreviewImages);
                  final List<String> _tmpPreviewImages = getDataConvertor().stringToStringList(_tmp_3);
                  final String _tmpPackUrl = _cursor.isNull(_cursorIndexOfPackUrl) ? null : _cursor.getString(_cursorIndexOfPackUrl);
                  final String _tmpShareUrl = _cursor.isNull(_cursorIndexOfShareUrl) ? null : _cursor.getString(_cursorIndexOfShareUrl);
                  final String _tmpTelegramScheme = _cursor.isNull(_cursorIndexOfTelegramScheme) ? null : _cursor.getString(_cursorIndexOfTelegramScheme);
                  final boolean _tmpIsDownloaded = _cursor.getInt(_cursorIndexOfIsDownloaded) != 0;
                  final boolean _tmpIsWhiteListed = _cursor.getInt(_cursorIndexOfIsWhiteListed) != 0;
                  final String _tmpTrayImageUrl = _cursor.isNull(_cursorIndexOfTrayImageUrl) ? null : _cursor.getString(_cursorIndexOfTrayImageUrl);
                  final String _tmpResourceUrl = _cursor.isNull(_cursorIndexOfResourceUrl) ? null : _cursor.getString(_cursorIndexOfResourceUrl);
                  // Same 31-argument construction as in getNewStickerPacks; any change to
                  // StickerPack's constructor has to be made in each copy of this mapping in the
                  // class.
                  final StickerPack _item = new StickerPack(_tmpIdentifier, _tmpName, _tmpPublisher, _tmpPublisherEmail, _tmpPublisherWebsite, _tmpPrivacyPolicyWebsite, _tmpLicenseAgreementWebsite, _tmpImageDataVersion, _tmpAvoidCache, _tmpPublisherOwner, _tmpTrayImageFile, _tmpAndroidPlayStoreLink, _tmpIosAppStoreLink, _tmpIsNew,
                        _tmpIsAnimated, _tmpIsFavorite, _tmpListId, _tmpDownloads, _tmpStickersCount, _tmpDownloadSize, _tmpCreateDate, _tmpLastUpdateDate, _tmpTags, _tmpPreviewImages, _tmpPackUrl, _tmpShareUrl, _tmpTelegramScheme, _tmpIsDownloaded, _tmpIsWhiteListed, _tmpTrayImageUrl, _tmpResourceUrl);
                  // isUploaded is set separately because the constructor has no parameter for it.
                  _item.setUploaded(_cursor.getInt(_cursorIndexOfIsUploaded) != 0);
                  _result.add(_item);
               }
            } finally {
               // The cursor is closed and the statement returned to the pool whether or not the
               // mapping succeeded.
               _cursor.close();
               _statement.release();
            }
            return _result;
         }
      };
      return CoroutinesRoom.execute(__db, false, _cancellationSignal, _callable, $completion);
   }

   @Override
   public final Object getSticker(String fileName, String packId, Continuation<? super Sticker> $completion) {
      // Only stickers with isFavorite=1 match. Unlike getPackSticker, fileName binds first and
      // packId second here, so the two lookups take their arguments in opposite orders.
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT rowid,* FROM Sticker where isFavorite=1 and fileName=? and packId=?", 2);
      if (fileName == null) {
         _statement.bindNull(1);
      } else {
         _statement.bindString(1, fileName);
      }
      if (packId == null) {
         _statement.bindNull(2);
      } else {
         _statement.bindString(2, packId);
      }
      final CancellationSignal _cancellationSignal = new CancellationSignal();
      final Callable<Sticker> _callable = new Callable<Sticker>() {
         @Override
         public final Sticker call() throws Exception {
            final Cursor _cursor = DBUtil.query(__db, _statement, false);
            Sticker _result;
            try {
               // The sticker's id is taken from the "id" column by name; the extra rowid column
               // that "rowid,*" adds is never read.
               final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
               final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "fileName");
               final int _cursorIndexOfPackName = CursorUtil.getColumnIndexOrThrow(_cursor, "packName");
               final int _cursorIndexOfPackId = CursorUtil.getColumnIndexOrThrow(_cursor, "packId");
               final int _cursorIndexOfFileUri = CursorUtil.getColumnIndexOrThrow(_cursor, "fileUri");
               final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
               final int _cursorIndexOfDownloads = CursorUtil.getColumnIndexOrThrow(_cursor, "downloads");
               final int _cursorIndexOfAnimated = CursorUtil.getColumnIndexOrThrow(_cursor, "animated");
               final int _cursorIndexOfLastUpdateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdateDate");
               final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "isFavorite");
               final int _cursorIndexOfEmojis = CursorUtil.getColumnIndexOrThrow(_cursor, "emojis");
               // Stays null when no row matches, so the suspend call returns null for a sticker
               // that is missing or not favorited.
               _result = null;
               // Only the first row is mapped. The query has no ORDER BY, so if several rows
               // match, which one comes first is not fixed.
               if (_cursor.moveToFirst()) {
                  // id is read with getInt and passed to the Sticker constructor as an int.
                  final int _tmpId = _cursor.getInt(_cursorIndexOfId);
                  final String _tmpFileName = _cursor.isNull(_cursorIndexOfFileName) ? null : _cursor.getString(_cursorIndexOfFileName);
                  final String _tmpPackName = _cursor.isNull(_cursorIndexOfPackName) ? null : _cursor.getString(_cursorIndexOfPackName);
                  final String _tmpPackId = _cursor.isNull(_cursorIndexOfPackId) ? null : _cursor.getString(_cursorIndexOfPackId);
                  final String _tmpFileUri = _cursor.isNull(_cursorIndexOfFileUri) ? null : _cursor.getString(_cursorIndexOfFileUri);
                  // size and downloads are primitives, so a NULL in either reads as 0.
                  final long _tmpSize = _cursor.getLong(_cursorIndexOfSize);
                  final long _tmpDownloads = _cursor.getLong(_cursorIndexOfDownloads);
                  final boolean _tmpAnimated = _cursor.getInt(_cursorIndexOfAnimated) != 0;
                  final Long _tmp = _cursor.isNull(_cursorIndexOfLastUpdateDate) ? null : _cursor.getLong(_cursorIndexOfLastUpdateDate);
                  // fromTimestamp receives null for a NULL lastUpdateDate, not 0.
                  final Date _tmpLastUpdateDate = getDataConvertor().fromTimestamp(_tmp);
                  final boolean _tmpIsFavorite = _cursor.getInt(_cursorIndexOfIsFavorite) != 0;
                  final String _tmp_1 = _cursor.isNull(_cursorIndexOfEmojis) ? null : _cursor.getString(_cursorIndexOfEmojis);
                  // emojis are stored as one text column and rebuilt into a list by the converter.
                  final List<String> _tmpEmojis = getDataConvertor().stringToStringList(_tmp_1);
                  // Eleven values in the same order as the eleven columns of the Sticker insertion
                  // adapter.
                  _result = new Sticker(_tmpId, _tmpFileName, _tmpPackName, _tmpPackId, _tmpFileUri, _tmpSize, _tmpDownloads, _tmpAnimated, _tmpLastUpdateDate, _tmpIsFavorite, _tmpEmojis);
               }
            } finally {
               _cursor.close();
               _statement.release();
            }
            // Null here means nothing matched; a query error is thrown instead of being turned
            // into null.
            return _result;
         }
      };
      return CoroutinesRoom.execute(__db, false, _cancellationSignal, _callable, $completion);
   }

   @Override
   public final Object getAllStickers(Continuation<? super List<Sticker>> $completion) {
      // Same SQL as observerDownloadedStickers; this is the one-shot suspend form. Favorites only,
      // most recently updated first, undated stickers last.
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT rowid,* FROM Sticker where isFavorite=1 order by lastUpdateDate desc", 0);
      final CancellationSignal _cancellationSignal = new CancellationSignal();
      final Callable<ArrayList<Sticker>> _callable = new Callable<ArrayList<Sticker>>() {
         @Override
         public final ArrayList<Sticker> call() throws Exception {
            final Cursor _cursor = DBUtil.query(__db, _statement, false);
            final ArrayList<Sticker> _result;
            try {
               final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
               final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "fileName");
               final int _cursorIndexOfPackName = CursorUtil.getColumnIndexOrThrow(_cursor, "packName");
               final int _cursorIndexOfPackId = CursorUtil.getColumnIndexOrThrow(_cursor, "packId");
               final int _cursorIndexOfFileUri = CursorUtil.getColumnIndexOrThrow(_cursor, "fileUri");
               final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
               final int _cursorIndexOfDownloads = CursorUtil.getColumnIndexOrThrow(_cursor, "downloads");
               final int _cursorIndexOfAnimated = CursorUtil.getColumnIndexOrThrow(_cursor, "animated");
               final int _cursorIndexOfLastUpdateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdateDate");
               final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "isFavorite");
               final int _cursorIndexOfEmojis = CursorUtil.getColumnIndexOrThrow(_cursor, "emojis");
               // With no favorites the loop never runs and the list is empty, not null.
               _result = new ArrayList<>(_cursor.getCount());
               while (_cursor.moveToNext()) {
                  final int _tmpId = _cursor.getInt(_cursorIndexOfId);
                  final String _tmpFileName = _cursor.isNull(_cursorIndexOfFileName) ? null : _cursor.getString(_cursorIndexOfFileName);
                  final String _tmpPackName = _cursor.isNull(_cursorIndexOfPackName) ? null : _cursor.getString(_cursorIndexOfPackName);
                  final String _tmpPackId = _cursor.isNull(_cursorIndexOfPackId) ? null : _cursor.getString(_cursorIndexOfPackId);
                  final String _tmpFileUri = _cursor.isNull(_cursorIndexOfFileUri) ? null : _cursor.getString(_cursorIndexOfFileUri);
                  final long _tmpSize = _cursor.getLong(_cursorIndexOfSize);
                  final long _tmpDownloads = _cursor.getLong(_cursorIndexOfDownloads);
                  final boolean _tmpAnimated = _cursor.getInt(_cursorIndexOfAnimated) != 0;
                  final Long _tmp = _cursor.isNull(_cursorIndexOfLastUpdateDate) ? null : _cursor.getLong(_cursorIndexOfLastUpdateDate);
                  final Date _tmpLastUpdateDate = getDataConvertor().fromTimestamp(_tmp);
                  final boolean _tmpIsFavorite = _cursor.getInt(_cursorIndexOfIsFavorite) != 0;
                  final String _tmp_1 = _cursor.isNull(_cursorIndexOfEmojis) ? null : _cursor.getString(_cursorIndexOfEmojis);
                  final List<String> _tmpEmojis = getDataConvertor().stringToStringList(_tmp_1);
                  // Same eleven-value order as getSticker's mapping, so the two must change
                  // together with the Sticker constructor.
                  _result.add(new Sticker(_tmpId, _tmpFileName, _tmpPackName, _tmpPackId, _tmpFileUri, _tmpSize, _tmpDownloads, _tmpAnimated, _tmpLastUpdateDate, _tmpIsFavorite, _tmpEmojis));
               }
            } finally {
               // Cursor and pooled statement are freed even when a row fails to map.
               _cursor.close();
               _statement.release();
            }
            return _result;
         }
      };
      return CoroutinesRoom.execute(__db, false, _cancellationSignal, _callable, $completion);
   }

   @Override
   public final Object searchStickerPacksPage(Continuation $completion) {
      // Among packs whose owner isn't '-', NULL owners also drop out, and only isNew=0 rows
      // qualify, so this never returns a pack that getNewStickerPacks, which requires isNew=1,
      // would return. random() reshuffles on each call, so two calls can return different samples.
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(
            "SELECT * FROM StickerPack where isNew=0 and publisherOwner<>'-' order by random()  limit ?", 1);
      // The limit is bound as a parameter rather than written into the SQL; at most 100 packs come
      // back, fewer when fewer match.
      _statement.bindLong(1, 100);
      final CancellationSignal _cancellationSignal = new CancellationSignal();
      // StickerPackListQuery receives this DAO and the bound statement and runs on Room's query
      // executor.
      final StickerPackListQuery _callable = new StickerPackListQuery(this, _statement);
      return CoroutinesRoom.execute(__db, false, _cancellationSignal, _callable, $completion);
   }

   @Override
   public final Object getStickerPacksPage(String name, int stickersCount, Continuation<? super List<StickerPack>> $completion) {
      // Same filter as getAnimatedStickerPacksPage except isAnimated=0, so the two lists never share a
      // pack. The strict stickersCount<? and the NULL-identifier case behave the same: 30 keeps up
      // to 29 stickers, and a NULL second placeholder gives an empty list.
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(
            "SELECT * FROM StickerPack where publisherOwner='-' and stickersCount<? and isAnimated=0 and identifier != ? and IsDownloaded=1 order by lastUpdateDate desc", 2);
      // The int bound fills position 1; name fills position 2 below and is compared with
      // identifier.
      _statement.bindLong(1, stickersCount);
      if (name == null) {
         _statement.bindNull(2);
      } else {
         _statement.bindString(2, name);
      }
      final CancellationSignal _cancellationSignal = new CancellationSignal();
      final Callable<ArrayList<StickerPack>> _callable = new Callable<ArrayList<StickerPack>>() {
         @Override
         public final ArrayList<StickerPack> call() throws Exception {
            final Cursor _cursor = DBUtil.query(__db, _statement, false);
            final ArrayList<StickerPack> _result;
            try {
               final int _cursorIndexOfIdentifier = CursorUtil.getColumnIndexOrThrow(_cursor, "identifier");
               final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
               final int _cursorIndexOfPublisher = CursorUtil.getColumnIndexOrThrow(_cursor, "publisher");
               final int _cursorIndexOfPublisherEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "publisherEmail");
               final int _cursorIndexOfPublisherWebsite = CursorUtil.getColumnIndexOrThrow(_cursor, "publisherWebsite");
               final int _cursorIndexOfPrivacyPolicyWebsite = CursorUtil.getColumnIndexOrThrow(_cursor, "privacyPolicyWebsite");
               final int _cursorIndexOfLicenseAgreementWebsite = CursorUtil.getColumnIndexOrThrow(_cursor, "licenseAgreementWebsite");
               final int _cursorIndexOfImageDataVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "imageDataVersion");
               final int _cursorIndexOfAvoidCache = CursorUtil.getColumnIndexOrThrow(_cursor, "avoidCache");
               final int _cursorIndexOfPublisherOwner = CursorUtil.getColumnIndexOrThrow(_cursor, "publisherOwner");
               final int _cursorIndexOfTrayImageFile = CursorUtil.getColumnIndexOrThrow(_cursor, "trayImageFile");
               final int _cursorIndexOfAndroidPlayStoreLink = CursorUtil.getColumnIndexOrThrow(_cursor, "androidPlayStoreLink");
               final int _cursorIndexOfIosAppStoreLink = CursorUtil.getColumnIndexOrThrow(_cursor, "iosAppStoreLink");
               final int _cursorIndexOfIsNew = CursorUtil.getColumnIndexOrThrow(_cursor, "isNew");
               final int _cursorIndexOfIsAnimated = CursorUtil.getColumnIndexOrThrow(_cursor, "isAnimated");
               final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "isFavorite");
               final int _cursorIndexOfListId = CursorUtil.getColumnIndexOrThrow(_cursor, "listId");
               final int _cursorIndexOfDownloads = CursorUtil.getColumnIndexOrThrow(_cursor, "downloads");
               final int _cursorIndexOfStickersCount = CursorUtil.getColumnIndexOrThrow(_cursor, "stickersCount");
               final int _cursorIndexOfDownloadSize = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadSize");
               final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createDate");
               final int _cursorIndexOfLastUpdateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdateDate");
               final int _cursorIndexOfTags = CursorUtil.getColumnIndexOrThrow(_cursor, "tags");
               final int _cursorIndexOfPreviewImages = CursorUtil.getColumnIndexOrThrow(_cursor, "previewImages");
               final int _cursorIndexOfPackUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "packUrl");
               final int _cursorIndexOfShareUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "shareUrl");
               final int _cursorIndexOfTelegramScheme = CursorUtil.getColumnIndexOrThrow(_cursor, "telegramScheme");
               final int _cursorIndexOfIsDownloaded = CursorUtil.getColumnIndexOrThrow(_cursor, "isDownloaded");
               final int _cursorIndexOfIsWhiteListed = CursorUtil.getColumnIndexOrThrow(_cursor, "isWhiteListed");
               final int _cursorIndexOfTrayImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "trayImageUrl");
               final int _cursorIndexOfResourceUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "resourceUrl");
               final int _cursorIndexOfIsUploaded = CursorUtil.getColumnIndexOrThrow(_cursor, "isUploaded");
               // An empty result gives an empty list, not null.
               _result = new ArrayList<>(_cursor.getCount());
               while (_cursor.moveToNext()) {
                  final String _tmpIdentifier = _cursor.isNull(_cursorIndexOfIdentifier) ? null : _cursor.getString(_cursorIndexOfIdentifier);
                  final String _tmpName = _cursor.isNull(_cursorIndexOfName) ? null : _cursor.getString(_cursorIndexOfName);
                  final String _tmpPublisher = _cursor.isNull(_cursorIndexOfPublisher) ? null : _cursor.getString(_cursorIndexOfPublisher);
                  final String _tmpPublisherEmail = _cursor.isNull(_cursorIndexOfPublisherEmail) ? null : _cursor.getString(_cursorIndexOfPublisherEmail);
                  final String _tmpPublisherWebsite = _cursor.isNull(_cursorIndexOfPublisherWebsite) ? null : _cursor.getString(_cursorIndexOfPublisherWebsite);
                  final String _tmpPrivacyPolicyWebsite = _cursor.isNull(_cursorIndexOfPrivacyPolicyWebsite) ? null : _cursor.getString(_cursorIndexOfPrivacyPolicyWebsite);
                  final String _tmpLicenseAgreementWebsite = _cursor.isNull(_cursorIndexOfLicenseAgreementWebsite) ? null : _cursor.getString(_cursorIndexOfLicenseAgreementWebsite);
                  final String _tmpImageDataVersion = _cursor.isNull(_cursorIndexOfImageDataVersion) ? null : _cursor.getString(_cursorIndexOfImageDataVersion);
                  final boolean _tmpAvoidCache = _cursor.getInt(_cursorIndexOfAvoidCache) != 0;
                  final String _tmpPublisherOwner = _cursor.isNull(_cursorIndexOfPublisherOwner) ? null : _cursor.getString(_cursorIndexOfPublisherOwner);
                  final String _tmpTrayImageFile = _cursor.isNull(_cursorIndexOfTrayImageFile) ? null : _cursor.getString(_cursorIndexOfTrayImageFile);
                  final String _tmpAndroidPlayStoreLink = _cursor.isNull(_cursorIndexOfAndroidPlayStoreLink) ? null : _cursor.getString(_cursorIndexOfAndroidPlayStoreLink);
                  final String _tmpIosAppStoreLink = _cursor.isNull(_cursorIndexOfIosAppStoreLink) ? null : _cursor.getString(_cursorIndexOfIosAppStoreLink);
                  final boolean _tmpIsNew = _cursor.getInt(_cursorIndexOfIsNew) != 0;
                  final boolean _tmpIsAnimated = _cursor.getInt(_cursorIndexOfIsAnimated) != 0;
                  final boolean _tmpIsFavorite = _cursor.getInt(_cursorIndexOfIsFavorite) != 0;
                  final String _tmpListId = _cursor.isNull(_cursorIndexOfListId) ? null : _cursor.getString(_cursorIndexOfListId);
                  final long _tmpDownloads = _cursor.getLong(_cursorIndexOfDownloads);
                  final long _tmpStickersCount = _cursor.getLong(_cursorIndexOfStickersCount);
                  final long _tmpDownloadSize = _cursor.getLong(_cursorIndexOfDownloadSize);
                  final Long _tmp = _cursor.isNull(_cursorIndexOfCreateDate) ? null : _cursor.getLong(_cursorIndexOfCreateDate);
                  final Date _tmpCreateDate = getDataConvertor().fromTimestamp(_tmp);
                  final Long _tmp_1 = _cursor.isNull(_cursorIndexOfLastUpdateDate) ? null : _cursor.getLong(_cursorIndexOfLastUpdateDate);
                  final Date _tmpLastUpdateDate = getDataConvertor().fromTimestamp(_tmp_1);
                  final String _tmp_2 = _cursor.isNull(_cursorIndexOfTags) ? null : _cursor.getString(_cursorIndexOfTags);
                  final List<String> _tmpTags = getDataConvertor().stringToStringList(_tmp_2);
                  final String _tmp_3 = _cursor.isNull(_cursorIndexOfPreviewImages) ? null : _cursor.getString(_cursorIndexOfPreviewImages);
                  final List<String> _tmpPreviewImages = getDataConvertor().stringToStringList(_tmp_3);
                  final String _tmpPackUrl = _cursor.isNull(_cursorIndexOfPackUrl) ? null : _cursor.getString(_cursorIndexOfPackUrl);
                  final String _tmpShareUrl = _cursor.isNull(_cursorIndexOfShareUrl) ? null : _cursor.getString(_cursorIndexOfShareUrl);
                  final String _tmpTelegramScheme = _cursor.isNull(_cursorIndexOfTelegramScheme) ? null : _cursor.getString(_cursorIndexOfTelegramScheme);
                  final boolean _tmpIsDownloaded = _cursor.getInt(_cursorIndexOfIsDownloaded) != 0;
                  final boolean _tmpIsWhiteListed = _cursor.getInt(_cursorIndexOfIsWhiteListed) != 0;
                  final String _tmpTrayImageUrl = _cursor.isNull(_cursorIndexOfTrayImageUrl) ? null : _cursor.getString(_cursorIndexOfTrayImageUrl);
                  final String _tmpResourceUrl = _cursor.isNull(_cursorIndexOfResourceUrl) ? null : _cursor.getString(_cursorIndexOfResourceUrl);
                  // The same 31-argument construction as the animated page, with isUploaded
                  // applied afterwards.
                  final StickerPack _item = new StickerPack(_tmpIdentifier, _tmpName, _tmpPublisher, _tmpPublisherEmail, _tmpPublisherWebsite, _tmpPrivacyPolicyWebsite, _tmpLicenseAgreementWebsite, _tmpImageDataVersion, _tmpAvoidCache, _tmpPublisherOwner, _tmpTrayImageFile, _tmpAndroidPlayStoreLink, _tmpIosAppStoreLink, _tmpIsNew,
                        _tmpIsAnimated, _tmpIsFavorite, _tmpListId, _tmpDownloads, _tmpStickersCount, _tmpDownloadSize, _tmpCreateDate, _tmpLastUpdateDate, _tmpTags, _tmpPreviewImages, _tmpPackUrl, _tmpShareUrl, _tmpTelegramScheme, _tmpIsDownloaded, _tmpIsWhiteListed, _tmpTrayImageUrl, _tmpResourceUrl);
                  // Without this the pack keeps StickerPack's starting isUploaded value instead of
                  // the stored one.
                  _item.setUploaded(_cursor.getInt(_cursorIndexOfIsUploaded) != 0);
                  _result.add(_item);
               }
            } finally {
               // Frees the cursor and statement on every path out of call().
               _cursor.close();
               _statement.release();
            }
            return _result;
         }
      };
      return CoroutinesRoom.execute(__db, false, _cancellationSignal, _callable, $completion);
   }

   @Override
   public final Object getPackStickers(String packId, Continuation $completion) {
      // Same SQL as observeRecentPackStickers, as a one-shot read: every sticker of the pack
      // whether favorited or not, newest first.
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT rowid,* FROM Sticker where packId=? order by lastUpdateDate desc", 1);
      // A null packId binds NULL and matches no sticker.
      if (packId == null) {
         _statement.bindNull(1);
      } else {
         _statement.bindString(1, packId);
      }
      final CancellationSignal _cancellationSignal = new CancellationSignal();
      // StickerListReleasingCallable receives this DAO and the bound statement and runs on Room's
      // query executor.
      final StickerListReleasingCallable _callable = new StickerListReleasingCallable(this, _statement);
      return CoroutinesRoom.execute(__db, false, _cancellationSignal, _callable, $completion);
   }

   @Override
   public final void insertStickerPacks(List<StickerPack> packs) {
      // Guard for a blocking call made inside a suspending transaction. beginTransaction below
      // also requires a thread other than the main thread unless the database allows main-thread
      // queries.
      __db.assertNotSuspendingTransaction();
      __db.beginTransaction();
      try {
         // All packs share one __db.beginTransaction() and __db.endTransaction() bracket. If one insert throws, __db.setTransactionSuccessful() is
         // skipped for the whole list.
         __insertionAdapterOfStickerPack.insert(packs);
         // Reached only when every pack in the list was inserted; endTransaction then commits them
         // together.
         __db.setTransactionSuccessful();
      } finally {
         __db.endTransaction();
      }
   }

   @Override
   public final Object getCollection(String packageId, Continuation<? super StickersCollection> $completion) {
      // Looks up one collection by packageID without the showInTab filter that getCollections
      // applies, so collections hidden from tabs are found too.
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM StickersCollection where packageID=?", 1);
      // packageId must be non-null: this bind has no NULL branch, so null fails with an exception
      // instead of binding NULL.
      _statement.bindString(1, packageId);
      final CancellationSignal _cancellationSignal = new CancellationSignal();
      final Callable<StickersCollection> _callable = new Callable<StickersCollection>() {
         @Override
         public final StickersCollection call() throws Exception {
            final Cursor _cursor = DBUtil.query(__db, _statement, false);
            StickersCollection _result;
            try {
               final int _cursorIndexOfStype = CursorUtil.getColumnIndexOrThrow(_cursor, "stype");
               final int _cursorIndexOfActiveType = CursorUtil.getColumnIndexOrThrow(_cursor, "activeType");
               final int _cursorIndexOfStickerType = CursorUtil.getColumnIndexOrThrow(_cursor, "stickerType");
               final int _cursorIndexOfItemPerRow = CursorUtil.getColumnIndexOrThrow(_cursor, "itemPerRow");
               final int _cursorIndexOfStartVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "startVersion");
               final int _cursorIndexOfSorder = CursorUtil.getColumnIndexOrThrow(_cursor, "sorder");
               final int _cursorIndexOfOrderInTab = CursorUtil.getColumnIndexOrThrow(_cursor, "orderInTab");
               final int _cursorIndexOfCount = CursorUtil.getColumnIndexOrThrow(_cursor, "count");
               final int _cursorIndexOfDefaultScale = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultScale");
               final int _cursorIndexOfShowInTab = CursorUtil.getColumnIndexOrThrow(_cursor, "showInTab");
               final int _cursorIndexOfIsDownloaded = CursorUtil.getColumnIndexOrThrow(_cursor, "isDownloaded");
               final int _cursorIndexOfIsLocked = CursorUtil.getColumnIndexOrThrow(_cursor, "isLocked");
               final int _cursorIndexOfUnlockDate = CursorUtil.getColumnIndexOrThrow(_cursor, "unlockDate");
               final int _cursorIndexOfIconURL = CursorUtil.getColumnIndexOrThrow(_cursor, "iconURL");
               final int _cursorIndexOfPackageID = CursorUtil.getColumnIndexOrThrow(_cursor, "packageID");
               final int _cursorIndexOfUnlockIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "unlockIconUrl");
               final int _cursorIndexOfPackageURL = CursorUtil.getColumnIndexOrThrow(_cursor, "packageURL");
               final int _cursorIndexOfHeadImageURL = CursorUtil.getColumnIndexOrThrow(_cursor, "headImageURL");
               final int _cursorIndexOfHeadImageSize = CursorUtil.getColumnIndexOrThrow(_cursor, "headImageSize");
               final int _cursorIndexOfTitleColor = CursorUtil.getColumnIndexOrThrow(_cursor, "titleColor");
               final int _cursorIndexOfPackageSize = CursorUtil.getColumnIndexOrThrow(_cursor, "packageSize");
               final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
               final int _cursorIndexOfSampleImages = CursorUtil.getColumnIndexOrThrow(_cursor, "sampleImages");
               final int _cursorIndexOfSampleImageSizes = CursorUtil.getColumnIndexOrThrow(_cursor, "sampleImageSizes");
               final int _cursorIndexOfItems = CursorUtil.getColumnIndexOrThrow(_cursor, "items");
               final int _cursorIndexOfRootUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "rootUrl");
               final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createDate");
               // Remains null when no collection has that packageID.
               _result = null;
               // Only the first matching row is mapped; the query has no limit or order.
               if (_cursor.moveToFirst()) {
                  final long _tmpStype = _cursor.getLong(_cursorIndexOfStype);
                  final long _tmpActiveType = _cursor.getLong(_cursorIndexOfActiveType);
                  final long _tmpStickerType = _cursor.getLong(_cursorIndexOfStickerType);
                  final long _tmpItemPerRow = _cursor.getLong(_cursorIndexOfItemPerRow);
                  final long _tmpStartVersion = _cursor.getLong(_cursorIndexOfStartVersion);
                  final long _tmpSorder = _cursor.getLong(_cursorIndexOfSorder);
                  final long _tmpOrderInTab = _cursor.getLong(_cursorIndexOfOrderInTab);
                  final long _tmpCount = _cursor.getLong(_cursorIndexOfCount);
                  final double _tmpDefaultScale = _cursor.getDouble(_cursorIndexOfDefaultScale);
                  final boolean _tmpShowInTab = _cursor.getInt(_cursorIndexOfShowInTab) != 0;
                  final boolean _tmpIsDownloaded = _cursor.getInt(_cursorIndexOfIsDownloaded) != 0;
                  final boolean _tmpIsLocked = _cursor.getInt(_cursorIndexOfIsLocked) != 0;
                  final long _tmpUnlockDate = _cursor.getLong(_cursorIndexOfUnlockDate);
                  final String _tmpIconURL = _cursor.isNull(_cursorIndexOfIconURL) ? null : _cursor.getString(_cursorIndexOfIconURL);
                  final String _tmpPackageID = _cursor.isNull(_cursorIndexOfPackageID) ? null : _cursor.getString(_cursorIndexOfPackageID);
                  final String _tmpUnlockIconUrl = _cursor.isNull(_cursorIndexOfUnlockIconUrl) ? null : _cursor.getString(_cursorIndexOfUnlockIconUrl);
                  final String _tmpPackageURL = _cursor.isNull(_cursorIndexOfPackageURL) ? null : _cursor.getString(_cursorIndexOfPackageURL);
                  final String _tmpHeadImageURL = _cursor.isNull(_cursorIndexOfHeadImageURL) ? null : _cursor.getString(_cursorIndexOfHeadImageURL);
                  final String _tmpHeadImageSize = _cursor.isNull(_cursorIndexOfHeadImageSize) ? null : _cursor.getString(_cursorIndexOfHeadImageSize);
                  final String _tmpTitleColor = _cursor.isNull(_cursorIndexOfTitleColor) ? null : _cursor.getString(_cursorIndexOfTitleColor);
                  final String _tmpPackageSize = _cursor.isNull(_cursorIndexOfPackageSize) ? null : _cursor.getString(_cursorIndexOfPackageSize);
                  final String _tmpTitle = _cursor.isNull(_cursorIndexOfTitle) ? null : _cursor.getString(_cursorIndexOfTitle);
                  final String _tmp = _cursor.isNull(_cursorIndexOfSampleImages) ? null : _cursor.getString(_cursorIndexOfSampleImages);
                  final List<String> _tmpSampleImages = getDataConvertor().stringToStringList(_tmp);
                  final String _tmp_1 = _cursor.isNull(_cursorIndexOfSampleImageSizes) ? null : _cursor.getString(_cursorIndexOfSampleImageSizes);
                  final List<String> _tmpSampleImageSizes = getDataConvertor().stringToStringList(_tmp_1);
                  final String _tmp_2 = _cursor.isNull(_cursorIndexOfItems) ? null : _cursor.getString(_cursorIndexOfItems);
                  final List<String> _tmpItems = getDataConvertor().stringToStringList(_tmp_2);
                  final String _tmpRootUrl = _cursor.isNull(_cursorIndexOfRootUrl) ? null : _cursor.getString(_cursorIndexOfRootUrl);
                  final Long _tmp_3 = _cursor.isNull(_cursorIndexOfCreateDate) ? null : _cursor.getLong(_cursorIndexOfCreateDate);
                  final Date _tmpCreateDate = getDataConvertor().fromTimestamp(_tmp_3);
                  // Same 27-value order as getCollections and the collection insertion adapter.
                  _result = new StickersCollection(_tmpStype, _tmpActiveType, _tmpStickerType, _tmpItemPerRow, _tmpStartVersion, _tmpSorder, _tmpOrderInTab, _tmpCount, _tmpDefaultScale, _tmpShowInTab, _tmpIsDownloaded, _tmpIsLocked, _tmpUnlockDate, _tmpIconURL, _tmpPackageID, _tmpUnlockIconUrl, _tmpPackageURL,
                        _tmpHeadImageURL, _tmpHeadImageSize, _tmpTitleColor, _tmpPackageSize, _tmpTitle, _tmpSampleImages, _tmpSampleImageSizes, _tmpItems, _tmpRootUrl, _tmpCreateDate);
               }
            } finally {
               // Cursor closed and statement returned whether or not the row mapped.
               _cursor.close();
               _statement.release();
            }
            return _result;
         }
      };
      return CoroutinesRoom.execute(__db, false, _cancellationSignal, _callable, $completion);
   }

   /**
    * Builds every adapter and shared statement against the given database before any query method
    * can run; the converter is not fetched here but on first use.
    */
   public StickerDaoImpl(RoomDatabase __db) {
      this.__db = __db;
      // The emotion adapter is a named class; the StickersCollection, Sticker and StickerPack
      // adapters below are defined inline.
      this.__insertionAdapterOfEmotion = new EmotionInsertionAdapter(__db);
      // This adapter's bind fills 27 positions in the column order of createQuery below. The two
      // must change together, since a column added to one but not the other shifts every later
      // value into the wrong column.
      this.__insertionAdapterOfStickersCollection = new EntityInsertionAdapter(__db) {
         @Override
         public final void bind(SupportSQLiteStatement stmt, Object entity) {
            StickersCollection collection = (StickersCollection) entity;
            // Positions 1 to 8 take the numeric fields as longs.
            stmt.bindLong(1, collection.getStype());
            stmt.bindLong(2, collection.getActiveType());
            stmt.bindLong(3, collection.getStickerType());
            stmt.bindLong(4, collection.getItemPerRow());
            stmt.bindLong(5, collection.getStartVersion());
            stmt.bindLong(6, collection.getSorder());
            stmt.bindLong(7, collection.getOrderInTab());
            stmt.bindLong(8, collection.getCount());
            // defaultScale is the only value bound as a double.
            stmt.bindDouble(9, collection.getDefaultScale());
            // Flags are stored as 1 or 0; the reads turn any nonzero value back into true.
            stmt.bindLong(10, (long) (collection.getShowInTab() ? 1 : 0));
            stmt.bindLong(11, (long) (collection.isDownloaded() ? 1 : 0));
            stmt.bindLong(12, (long) (collection.isLocked() ? 1 : 0));
            stmt.bindLong(13, collection.getUnlockDate());
            // Each nullable text field binds NULL when absent, since a bound value must be either
            // a string or NULL.
            if (collection.getIconURL() == null) {
               stmt.bindNull(14);
            } else {
               stmt.bindString(14, collection.getIconURL());
            }
            if (collection.getPackageID() == null) {
               stmt.bindNull(15);
            } else {
               stmt.bindString(15, collection.getPackageID());
            }
            if (collection.getUnlockIconUrl() == null) {
               stmt.bindNull(16);
            } else {
               stmt.bindString(16, collection.getUnlockIconUrl());
            }
            if (collection.getPackageURL() == null) {
               stmt.bindNull(17);
            } else {
               stmt.bindString(17, collection.getPackageURL());
            }
            if (collection.getHeadImageURL() == null) {
               stmt.bindNull(18);
            } else {
               stmt.bindString(18, collection.getHeadImageURL());
            }
            if (collection.getHeadImageSize() == null) {
               stmt.bindNull(19);
            } else {
               stmt.bindString(19, collection.getHeadImageSize());
            }
            if (collection.getTitleColor() == null) {
               stmt.bindNull(20);
            } else {
               stmt.bindString(20, collection.getTitleColor());
            }
            if (collection.getPackageSize() == null) {
               stmt.bindNull(21);
            } else {
               stmt.bindString(21, collection.getPackageSize());
            }
            if (collection.getTitle() == null) {
               stmt.bindNull(22);
            } else {
               stmt.bindString(22, collection.getTitle());
            }
            // StickerDaoImpl.this reaches the outer DAO's cached converter from inside the
            // anonymous adapter. Each list is flattened into one string, and a null result binds
            // NULL.
            String _tmp = StickerDaoImpl.this.getDataConvertor().stringListToString(collection.getSampleImages());
            if (_tmp == null) {
               stmt.bindNull(23);
            } else {
               stmt.bindString(23, _tmp);
            }
            String _tmp_1 = StickerDaoImpl.this.getDataConvertor().stringListToString(collection.getSampleImageSizes());
            if (_tmp_1 == null) {
               stmt.bindNull(24);
            } else {
               stmt.bindString(24, _tmp_1);
            }
            String _tmp_2 = StickerDaoImpl.this.getDataConvertor().stringListToString(collection.getItems());
            if (_tmp_2 == null) {
               stmt.bindNull(25);
            } else {
               stmt.bindString(25, _tmp_2);
            }
            if (collection.getRootUrl() == null) {
               stmt.bindNull(26);
            } else {
               stmt.bindString(26, collection.getRootUrl());
            }
            // createDate becomes a Long timestamp; a null from the converter binds NULL, which the
            // reads turn back into a null Date.
            Long _tmp_3 = StickerDaoImpl.this.getDataConvertor().dateToTimestamp(collection.getCreateDate());
            if (_tmp_3 == null) {
               stmt.bindNull(27);
            } else {
               stmt.bindLong(27, _tmp_3);
            }
         }

         @Override
         public final String createQuery() {
            // OR REPLACE overwrites a row that conflicts on a key instead of failing; 27 columns
            // and 27 placeholders in the order bind fills them.
            return "INSERT OR REPLACE INTO `StickersCollection` (`stype`,`activeType`,`stickerType`,`itemPerRow`,`startVersion`,`sorder`,`orderInTab`,`count`,`defaultScale`,`showInTab`,`isDownloaded`,`isLocked`,`unlockDate`,`iconURL`,`packageID`,`unlockIconUrl`,`packageURL`,`headImageURL`,`headImageSize`,`titleColor`,`packageSize`,`title`,`sampleImages`,`sampleImageSizes`,`items`,`rootUrl`,`createDate`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
         }
      };
      // Sticker adapter; its eleven positions match the column order the Sticker read mappings
      // expect.
      this.__insertionAdapterOfSticker = new EntityInsertionAdapter(__db) {
         @Override
         public final void bind(SupportSQLiteStatement stmt, Object entity) {
            Sticker sticker = (Sticker) entity;
            // id binds at position 1 as a long; the SQL below turns 0 into NULL.
            stmt.bindLong(1, sticker.getId());
            if (sticker.getFileName() == null) {
               stmt.bindNull(2);
            } else {
               stmt.bindString(2, sticker.getFileName());
            }
            if (sticker.getPackName() == null) {
               stmt.bindNull(3);
            } else {
               stmt.bindString(3, sticker.getPackName());
            }
            if (sticker.getPackId() == null) {
               stmt.bindNull(4);
            } else {
               stmt.bindString(4, sticker.getPackId());
            }
            if (sticker.getFileUri() == null) {
               stmt.bindNull(5);
            } else {
               stmt.bindString(5, sticker.getFileUri());
            }
            // size and downloads bind as longs.
            stmt.bindLong(6, sticker.getSize());
            stmt.bindLong(7, sticker.getDownloads());
            // animated is stored as 1 or 0.
            stmt.bindLong(8, (long) (sticker.getAnimated() ? 1 : 0));
            // lastUpdateDate becomes a timestamp through the converter; null binds NULL.
            Long _tmp = StickerDaoImpl.this.getDataConvertor().dateToTimestamp(sticker.getLastUpdateDate());
            if (_tmp == null) {
               stmt.bindNull(9);
            } else {
               stmt.bindLong(9, _tmp);
            }
            stmt.bindLong(10, (long) (sticker.isFavorite() ? 1 : 0));
            // emojis are flattened into one text value.
            String _tmp_1 = StickerDaoImpl.this.getDataConvertor().stringListToString(sticker.getEmojis());
            if (_tmp_1 == null) {
               stmt.bindNull(11);
            } else {
               stmt.bindString(11, _tmp_1);
            }
         }

         @Override
         public final String createQuery() {
            // nullif(?, 0) inserts an id of 0 as NULL, so SQLite picks the id through the table's
            // key rule (for an INTEGER PRIMARY KEY, the next rowid), while a nonzero id such as 7
            // is kept and, through OR REPLACE, replaces a conflicting row with id 7.
            return "INSERT OR REPLACE INTO `Sticker` (`id`,`fileName`,`packName`,`packId`,`fileUri`,`size`,`downloads`,`animated`,`lastUpdateDate`,`isFavorite`,`emojis`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
         }
      };
      // StickerPack adapter; bind fills 32 positions in createQuery's column order, identifier
      // first and isUploaded last.
      this.__insertionAdapterOfStickerPack = new EntityInsertionAdapter(__db) {
         @Override
         public final void bind(SupportSQLiteStatement stmt, Object entity) {
            StickerPack pack = (StickerPack) entity;
            // A null identifier binds NULL rather than throwing.
            if (pack.getIdentifier() == null) {
               stmt.bindNull(1);
            } else {
               stmt.bindString(1, pack.getIdentifier());
            }
            if (pack.getName() == null) {
               stmt.bindNull(2);
            } else {
               stmt.bindString(2, pack.getName());
            }
            if (pack.getPublisher() == null) {
               stmt.bindNull(3);
            } else {
               stmt.bindString(3, pack.getPublisher());
            }
            if (pack.getPublisherEmail() == null) {
               stmt.bindNull(4);
            } else {
               stmt.bindString(4, pack.getPublisherEmail());
            }
            if (pack.getPublisherWebsite() == null) {
               stmt.bindNull(5);
            } else {
               stmt.bindString(5, pack.getPublisherWebsite());
            }
            if (pack.getPrivacyPolicyWebsite() == null) {
               stmt.bindNull(6);
            } else {
               stmt.bindString(6, pack.getPrivacyPolicyWebsite());
            }
            if (pack.getLicenseAgreementWebsite() == null) {
               stmt.bindNull(7);
            } else {
               stmt.bindString(7, pack.getLicenseAgreementWebsite());
            }
            if (pack.getImageDataVersion() == null) {
               stmt.bindNull(8);
            } else {
               stmt.bindString(8, pack.getImageDataVersion());
            }
            // avoidCache, at position 9, is the first of the flags stored as 1 or 0.
            stmt.bindLong(9, (long) (pack.getAvoidCache() ? 1 : 0));
            if (pack.getPublisherOwner() == null) {
               stmt.bindNull(10);
            } else {
               stmt.bindString(10, pack.getPublisherOwner());
            }
            if (pack.getTrayImageFile() == null) {
               stmt.bindNull(11);
            } else {
               stmt.bindString(11, pack.getTrayImageFile());
            }
            if (pack.getAndroidPlayStoreLink() == null) {
               stmt.bindNull(12);
            } else {
               stmt.bindString(12, pack.getAndroidPlayStoreLink());
            }
            if (pack.getIosAppStoreLink() == null) {
               stmt.bindNull(13);
            } else {
               stmt.bindString(13, pack.getIosAppStoreLink());
            }
            // isNew, isAnimated and isFavorite take positions 14 to 16.
            stmt.bindLong(14, (long) (pack.isNew() ? 1 : 0));
            stmt.bindLong(15, (long) (pack.isAnimated() ? 1 : 0));
            stmt.bindLong(16, (long) (pack.isFavorite() ? 1 : 0));
            if (pack.getListId() == null) {
               stmt.bindNull(17);
            } else {
               stmt.bindString(17, pack.getListId());
            }
            // downloads, stickersCount and downloadSize bind as longs at positions 18 to 20.
            stmt.bindLong(18, pack.getDownloads());
            stmt.bindLong(19, pack.getStickersCount());
            stmt.bindLong(20, pack.getDownloadSize());
            // Both dates become timestamps through the converter, createDate at 21 and
            // lastUpdateDate at 22.
            Long _tmp = StickerDaoImpl.this.getDataConvertor().dateToTimestamp(pack.getCreateDate());
            if (_tmp == null) {
               stmt.bindNull(21);
            } else {
               stmt.bindLong(21, _tmp);
            }
            Long _tmp_1 = StickerDaoImpl.this.getDataConvertor().dateToTimestamp(pack.getLastUpdateDate());
            if (_tmp_1 == null) {
               stmt.bindNull(22);
            } else {
               stmt.bindLong(22, _tmp_1);
            }
            // tags and previewImages are flattened into single strings at positions 23 and 24.
            String _tmp_2 = StickerDaoImpl.this.getDataConvertor().stringListToString(pack.getTags());
            if (_tmp_2 == null) {
               stmt.bindNull(23);
            } else {
               stmt.bindString(23, _tmp_2);
            }
            String _tmp_3 = StickerDaoImpl.this.getDataConvertor().stringListToString(pack.getPreviewImages());
            if (_tmp_3 == null) {
               stmt.bindNull(24);
            } else {
               stmt.bindString(24, _tmp_3);
            }
            if (pack.getPackUrl() == null) {
               stmt.bindNull(25);
            } else {
               stmt.bindString(25, pack.getPackUrl());
            }
            if (pack.getShareUrl() == null) {
               stmt.bindNull(26);
            } else {
               stmt.bindString(26, pack.getShareUrl());
            }
            if (pack.getTelegramScheme() == null) {
               stmt.bindNull(27);
            } else {
               stmt.bindString(27, pack.getTelegramScheme());
            }
            // isDownloaded and isWhiteListed at positions 28 and 29.
            stmt.bindLong(28, (long) (pack.isDownloaded() ? 1 : 0));
            stmt.bindLong(29, (long) (pack.isWhiteListed() ? 1 : 0));
            if (pack.getTrayImageUrl() == null) {
               stmt.bindNull(30);
            } else {
               stmt.bindString(30, pack.getTrayImageUrl());
            }
            if (pack.getResourceUrl() == null) {
               stmt.bindNull(31);
            } else {
               stmt.bindString(31, pack.getResourceUrl());
            }
            // isUploaded is bound even though the pack constructor doesn't take it, which is why
            // the reads set it back with setUploaded.
            stmt.bindLong(32, (long) (pack.isUploaded() ? 1 : 0));
         }

         @Override
         public final String createQuery() {
            // 32 columns and 32 placeholders in the order bind fills them.
            return "INSERT OR REPLACE INTO `StickerPack` (`identifier`,`name`,`publisher`,`publisherEmail`,`publisherWebsite`,`privacyPolicyWebsite`,`licenseAgreementWebsite`,`imageDataVersion`,`avoidCache`,`publisherOwner`,`trayImageFile`,`androidPlayStoreLink`,`iosAppStoreLink`,`isNew`,`isAnimated`,`isFavorite`,`listId`,`downloads`,`stickersCount`,`downloadSize`,`createDate`,`lastUpdateDate`,`tags`,`previewImages`,`packUrl`,`shareUrl`,`telegramScheme`,`isDownloaded`,`isWhiteListed`,`trayImageUrl`,`resourceUrl`,`isUploaded`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
         }
      };
      this.__deletionAdapterOfSticker = new StickerDeletionAdapter(__db);
      this.__deletionAdapterOfStickerPack = new StickerPackDeletionAdapter(__db);
      // Uses the same 32 bindings as the insertion adapter, plus the identifier again at position
      // 33 for the WHERE clause.
      this.__updateAdapterOfStickerPack = new EntityDeletionOrUpdateAdapter(__db) {
         @Override
         public final void bind(SupportSQLiteStatement stmt, Object entity) {
            StickerPack pack = (StickerPack) entity;
            if (pack.getIdentifier() == null) {
               stmt.bindNull(1);
            } else {
               stmt.bindString(1, pack.getIdentifier());
            }
            if (pack.getName() == null) {
               stmt.bindNull(2);
            } else {
               stmt.bindString(2, pack.getName());
            }
            if (pack.getPublisher() == null) {
               stmt.bindNull(3);
            } else {
               stmt.bindString(3, pack.getPublisher());
            }
            if (pack.getPublisherEmail() == null) {
               stmt.bindNull(4);
            } else {
               stmt.bindString(4, pack.getPublisherEmail());
            }
            if (pack.getPublisherWebsite() == null) {
               stmt.bindNull(5);
            } else {
               stmt.bindString(5, pack.getPublisherWebsite());
            }
            if (pack.getPrivacyPolicyWebsite() == null) {
               stmt.bindNull(6);
            } else {
               stmt.bindString(6, pack.getPrivacyPolicyWebsite());
            }
            if (pack.getLicenseAgreementWebsite() == null) {
               stmt.bindNull(7);
            } else {
               stmt.bindString(7, pack.getLicenseAgreementWebsite());
            }
            if (pack.getImageDataVersion() == null) {
               stmt.bindNull(8);
            } else {
               stmt.bindString(8, pack.getImageDataVersion());
            }
            stmt.bindLong(9, (long) (pack.getAvoidCache() ? 1 : 0));
            if (pack.getPublisherOwner() == null) {
               stmt.bindNull(10);
            } else {
               stmt.bindString(10, pack.getPublisherOwner());
            }
            if (pack.getTrayImageFile() == null) {
               stmt.bindNull(11);
            } else {
               stmt.bindString(11, pack.getTrayImageFile());
            }
            if (pack.getAndroidPlayStoreLink() == null) {
               stmt.bindNull(12);
            } else {
               stmt.bindString(12, pack.getAndroidPlayStoreLink());
            }
            if (pack.getIosAppStoreLink() == null) {
               stmt.bindNull(13);
            } else {
               stmt.bindString(13, pack.getIosAppStoreLink());
            }
            stmt.bindLong(14, (long) (pack.isNew() ? 1 : 0));
            stmt.bindLong(15, (long) (pack.isAnimated() ? 1 : 0));
            stmt.bindLong(16, (long) (pack.isFavorite() ? 1 : 0));
            if (pack.getListId() == null) {
               stmt.bindNull(17);
            } else {
               stmt.bindString(17, pack.getListId());
            }
            stmt.bindLong(18, pack.getDownloads());
            stmt.bindLong(19, pack.getStickersCount());
            stmt.bindLong(20, pack.getDownloadSize());
            Long _tmp = StickerDaoImpl.this.getDataConvertor().dateToTimestamp(pack.getCreateDate());
            if (_tmp == null) {
               stmt.bindNull(21);
            } else {
               stmt.bindLong(21, _tmp);
            }
            Long _tmp_1 = StickerDaoImpl.this.getDataConvertor().dateToTimestamp(pack.getLastUpdateDate());
            if (_tmp_1 == null) {
               stmt.bindNull(22);
            } else {
               stmt.bindLong(22, _tmp_1);
            }
            String _tmp_2 = StickerDaoImpl.this.getDataConvertor().stringListToString(pack.getTags());
            if (_tmp_2 == null) {
               stmt.bindNull(23);
            } else {
               stmt.bindString(23, _tmp_2);
            }
            String _tmp_3 = StickerDaoImpl.this.getDataConvertor().stringListToString(pack.getPreviewImages());
            if (_tmp_3 == null) {
               stmt.bindNull(24);
            } else {
               stmt.bindString(24, _tmp_3);
            }
            if (pack.getPackUrl() == null) {
               stmt.bindNull(25);
            } else {
               stmt.bindString(25, pack.getPackUrl());
            }
            if (pack.getShareUrl() == null) {
               stmt.bindNull(26);
            } else {
               stmt.bindString(26, pack.getShareUrl());
            }
            if (pack.getTelegramScheme() == null) {
               stmt.bindNull(27);
            } else {
               stmt.bindString(27, pack.getTelegramScheme());
            }
            stmt.bindLong(28, (long) (pack.isDownloaded() ? 1 : 0));
            stmt.bindLong(29, (long) (pack.isWhiteListed() ? 1 : 0));
            if (pack.getTrayImageUrl() == null) {
               stmt.bindNull(30);
            } else {
               stmt.bindString(30, pack.getTrayImageUrl());
            }
            if (pack.getResourceUrl() == null) {
               stmt.bindNull(31);
            } else {
               stmt.bindString(31, pack.getResourceUrl());
            }
            stmt.bindLong(32, (long) (pack.isUploaded() ? 1 : 0));
            // Position 33 repeats the identifier for the WHERE clause. Since position 1 sets
            // identifier to the same value, the row's key does not change; a null identifier binds
            // NULL here, and identifier = NULL matches no row.
            if (pack.getIdentifier() == null) {
               stmt.bindNull(33);
            } else {
               stmt.bindString(33, pack.getIdentifier());
            }
         }

         @Override
         public final String createQuery() {
            // OR ABORT: a constraint violation stops this statement and throws. When no row has
            // the identifier, nothing changes and handle reports 0 rows rather than failing.
            return "UPDATE OR ABORT `StickerPack` SET `identifier` = ?,`name` = ?,`publisher` = ?,`publisherEmail` = ?,`publisherWebsite` = ?,`privacyPolicyWebsite` = ?,`licenseAgreementWebsite` = ?,`imageDataVersion` = ?,`avoidCache` = ?,`publisherOwner` = ?,`trayImageFile` = ?,`androidPlayStoreLink` = ?,`iosAppStoreLink` = ?,`isNew` = ?,`isAnimated` = ?,`isFavorite` = ?,`listId` = ?,`downloads` = ?,`stickersCount` = ?,`downloadSize` = ?,`createDate` = ?,`lastUpdateDate` = ?,`tags` = ?,`previewImages` = ?,`packUrl` = ?,`shareUrl` = ?,`telegramScheme` = ?,`isDownloaded` = ?,`isWhiteListed` = ?,`trayImageUrl` = ?,`resourceUrl` = ?,`isUploaded` = ? WHERE `identifier` = ?";
         }
      };
      // Each shared statement compiles its SQL the first time it is acquired, not here.
      this.__preparedStmtOfUpdateStickerTimestamp = new UpdateStickerTimestampQuery(__db);
      this.__preparedStmtOfDeleteStickersByPack = new DeleteStickersByPackQuery(__db);
      this.__preparedStmtOfUpdatePackStickersCount = new UpdatePackStickersCountQuery(__db);
      new UpdatePackListNewCountQuery(__db);
      this.__preparedStmtOfUpdatePackFavoriteNow = new UpdatePackFavoriteNowQuery(__db);
      new ResetStickerPackIsNewQuery(__db);
      new ClearStickerPackIsNewQuery(__db);
      new UpdatePackFavoriteAtQuery(__db);
      this.__preparedStmtOfUpdatePackFavoriteDownloaded = new UpdatePackDownloadedNowQuery(__db);
      new DeleteStickerFileQuery(__db);
      this.__preparedStmtOfUpdateDownloadStatus = new UpdateStickerFavoriteQuery(__db);
      new DeleteStickerByPackAndFileQuery(__db);
      this.__preparedStmtOfUpdateAllPacksStickersCount = new UpdateAllPacksStickersCountQuery(__db);
      new UpdatePackTrayImageUrlQuery(__db);
      this.__preparedStmtOfUpdatePackImageVersion = new UpdatePackImageVersionQuery(__db);
      new UpdatePackUploadedQuery(__db);
      new UpdateCollectionDownloadedQuery(__db);
      new UpdateCollectionShowInTabQuery(__db);
      this.__preparedStmtOfDeletePublisherOwnerPacks = new DeletePublisherOwnerPacksQuery(__db);
      this.__preparedStmtOfDeleteAllCollections = new DeleteAllCollectionsQuery(__db);
      this.__preparedStmtOfUpdatePackListPacksCount = new UpdatePackListPacksCountQuery(__db);
      this.__preparedStmtOfDeletePackByIdentifier = new DeletePackByIdentifierQuery(__db);
      // Both halves are PackList adapters, so an upsert either inserts a PackList row or updates
      // the existing one.
      this.__upsertionAdapter = new EntityUpsertionAdapter(new PackListInsertionAdapter(__db), new PackListUpdateAdapter(__db));
   }

   @Override
   public final Flow observeFavoritePacks() {
      // PackList rows with showList=1 in ascending showOrder.
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM PackList where showList=1  order by showOrder ", 0);
      // Room's invalidation tracker runs the callable again whenever PackList changes, and the
      // Flow emits the new result; changes to other tables do not trigger a re-query.
      final String[] _tables = {"PackList"};
      final PackListLoader _callable = new PackListLoader(this, _statement);
      // The Flow is cold: the first query runs when it is collected, not when this method returns.
      return CoroutinesRoom.createFlow(__db, false, _tables, _callable);
   }

   @Override
   public final Flow observeAllStickers() {
      // Reads StickerPack rows, not Sticker rows: owner not '-' (NULL owners are excluded too),
      // newest createDate first, capped at 50.
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(
            "SELECT * FROM StickerPack where   publisherOwner<>'-' order by createDate desc limit 50", 0);
      // Only StickerPack changes make this Flow emit again.
      final String[] _tables = {"StickerPack"};
      final StickerPackListLoader _callable = new StickerPackListLoader(this, _statement);
      return CoroutinesRoom.createFlow(__db, false, _tables, _callable);
   }

   @Override
   public final Flow observePackStickers(String packId) {
      // Every sticker of the pack, favorited or not, sorted by fileName ascending; a NULL fileName
      // sorts first.
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT rowid,* FROM Sticker where packId=? order by fileName", 1);
      if (packId == null) {
         _statement.bindNull(1);
      } else {
         _statement.bindString(1, packId);
      }
      // Re-emits whenever the Sticker table changes, including changes to other packs' stickers.
      final String[] _tables = {"Sticker"};
      final StickerListCallable _callable = new StickerListCallable(this, _statement);
      return CoroutinesRoom.createFlow(__db, false, _tables, _callable);
   }

   @Override
   public final Object setFavorite(String identifier, Continuation $completion) {
      // SetPackFavoriteTask receives this DAO and the identifier.
      final SetPackFavoriteTask _callable = new SetPackFavoriteTask(this, identifier);
      // true runs the task inside a Room transaction on the transaction executor.
      return CoroutinesRoom.execute(__db, true, _callable, $completion);
   }

   @Override
   public final Object deletePublisherOwnerPacks(String publisherOwner, Continuation $completion) {
      final Callable<Unit> _callable = new Callable<Unit>() {
         @Override
         public final Unit call() throws Exception {
            // The shared statement is taken from the field rather than compiled per call.
            final SharedSQLiteStatement _sharedStatement = __preparedStmtOfDeletePublisherOwnerPacks;
            // Acquired before beginTransaction so that release in the finally always has a
            // statement to return.
            final SupportSQLiteStatement _stmt = _sharedStatement.acquire();
            __db.beginTransaction();
            try {
               // executeUpdateDelete returns the number of rows deleted; the count is not used.
               _stmt.executeUpdateDelete();
               __db.setTransactionSuccessful();
               return Unit.INSTANCE;
            } finally {
               // endTransaction runs first, then release, both in the finally, so the statement is
               // returned even when the delete throws.
               __db.endTransaction();
               _sharedStatement.release(_stmt);
            }
         }
      };
      // true wraps the Callable in a Room transaction; its own beginTransaction nests inside that
      // one.
      return CoroutinesRoom.execute(__db, true, _callable, $completion);
   }

   @Override
   public final Object updateStickersListId(String packId, String emojiPackId, Continuation $completion) {
      // UpdateStickerTimestampTask receives this DAO, packId and emojiPackId and runs inside a
      // Room transaction.
      final UpdateStickerTimestampTask _callable = new UpdateStickerTimestampTask(this, packId, emojiPackId);
      return CoroutinesRoom.execute(__db, true, _callable, $completion);
   }

   @Override
   public final Flow observeAllCollections() {
      // Reads StickerPack rows despite the method's name: favorites only, newest lastUpdateDate
      // first. Same SQL as the blocking getFavoritePacks.
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT rowid,* FROM StickerPack where isFavorite=1 order by lastUpdateDate desc", 0);
      final String[] _tables = {"StickerPack"};
      // Re-emits on every change to StickerPack.
      final StickerPackListQuery2 _callable = new StickerPackListQuery2(this, _statement);
      return CoroutinesRoom.createFlow(__db, false, _tables, _callable);
   }

   @Override
   public final Object updateAllPacksStickersCount(Continuation $completion) {
      // ExecuteDaoUpdateTask receives only this DAO and runs inside a Room transaction.
      final ExecuteDaoUpdateTask _callable = new ExecuteDaoUpdateTask(this);
      return CoroutinesRoom.execute(__db, true, _callable, $completion);
   }

   @Override
   public final Object upsertPackLists(List<PackList> stickerPacks, Continuation<? super Unit> $completion) {
      // DeletePacksTask receives this DAO and the list and runs inside a Room transaction.
      final DeletePacksTask _callable = new DeletePacksTask(this, stickerPacks);
      return CoroutinesRoom.execute(__db, true, _callable, $completion);
   }

   @Override
   public final Flow observerDownloadedStickers() {
      // Same SQL as getAllStickers; this form re-emits whenever Sticker changes.
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT rowid,* FROM Sticker where isFavorite=1 order by lastUpdateDate desc", 0);
      final String[] _tables = {"Sticker"};
      final StickerListSnapshotCallable _callable = new StickerListSnapshotCallable(this, _statement);
      return CoroutinesRoom.createFlow(__db, false, _tables, _callable);
   }

   @Override
   public final int getStickersCount() {
      // Counts every Sticker row, favorited or not, unlike getAllStickersIdsCount, which counts
      // favorites only.
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT count(rowid) FROM Sticker", 0);
      // Blocking read; besides this guard, DBUtil.query rejects the main thread unless the
      // database allows main-thread queries.
      __db.assertNotSuspendingTransaction();
      final Cursor _cursor = DBUtil.query(__db, _statement, false);
      try {
         // A count query yields exactly one row, so moveToFirst succeeds and getInt(0) reads the
         // count; an empty table gives 0 from the count itself, and the : 0 branch only covers a
         // cursor with no row.
         return _cursor.moveToFirst() ? _cursor.getInt(0) : 0;
      } finally {
         _cursor.close();
         _statement.release();
      }
   }

   @Override
   public final Flow observePackSticker(String packId, String fileName) {
      // Flow form of getPackSticker, with packId first and fileName second.
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT rowid,* FROM Sticker where packId=? and fileName = ? ", 2);
      if (packId == null) {
         _statement.bindNull(1);
      } else {
         _statement.bindString(1, packId);
      }
      if (fileName == null) {
         _statement.bindNull(2);
      } else {
         _statement.bindString(2, fileName);
      }
      final String[] _tables = {"Sticker"};
      // LoadFirstStickerTask receives this DAO and the bound statement; the Flow re-runs it
      // whenever Sticker changes.
      final LoadFirstStickerTask _callable = new LoadFirstStickerTask(this, _statement);
      return CoroutinesRoom.createFlow(__db, false, _tables, _callable);
   }

   @Override
   public final ArrayList getFavoritePacksByListId(String listId) {
      // Favorited packs of one list, newest lastUpdateDate first.
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(
            "SELECT rowid,* FROM StickerPack where isFavorite=1 and listId=? order by lastUpdateDate desc", 1);
      // A null listId binds NULL and matches no pack, giving an empty list.
      if (listId == null) {
         _statement.bindNull(1);
      } else {
         _statement.bindString(1, listId);
      }
      // Blocking read on the caller's thread; main-thread use is rejected unless the database
      // allows it.
      __db.assertNotSuspendingTransaction();
      final Cursor _cursor = DBUtil.query(__db, _statement, false);
      final ArrayList<StickerPack> _result;
      try {
         final int _cursorIndexOfIdentifier = CursorUtil.getColumnIndexOrThrow(_cursor, "identifier");
         final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
         final int _cursorIndexOfPublisher = CursorUtil.getColumnIndexOrThrow(_cursor, "publisher");
         final int _cursorIndexOfPublisherEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "publisherEmail");
         final int _cursorIndexOfPublisherWebsite = CursorUtil.getColumnIndexOrThrow(_cursor, "publisherWebsite");
         final int _cursorIndexOfPrivacyPolicyWebsite = CursorUtil.getColumnIndexOrThrow(_cursor, "privacyPolicyWebsite");
         final int _cursorIndexOfLicenseAgreementWebsite = CursorUtil.getColumnIndexOrThrow(_cursor, "licenseAgreementWebsite");
         final int _cursorIndexOfImageDataVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "imageDataVersion");
         final int _cursorIndexOfAvoidCache = CursorUtil.getColumnIndexOrThrow(_cursor, "avoidCache");
         final int _cursorIndexOfPublisherOwner = CursorUtil.getColumnIndexOrThrow(_cursor, "publisherOwner");
         final int _cursorIndexOfTrayImageFile = CursorUtil.getColumnIndexOrThrow(_cursor, "trayImageFile");
         final int _cursorIndexOfAndroidPlayStoreLink = CursorUtil.getColumnIndexOrThrow(_cursor, "androidPlayStoreLink");
         final int _cursorIndexOfIosAppStoreLink = CursorUtil.getColumnIndexOrThrow(_cursor, "iosAppStoreLink");
         final int _cursorIndexOfIsNew = CursorUtil.getColumnIndexOrThrow(_cursor, "isNew");
         final int _cursorIndexOfIsAnimated = CursorUtil.getColumnIndexOrThrow(_cursor, "isAnimated");
         final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "isFavorite");
         final int _cursorIndexOfListId = CursorUtil.getColumnIndexOrThrow(_cursor, "listId");
         final int _cursorIndexOfDownloads = CursorUtil.getColumnIndexOrThrow(_cursor, "downloads");
         final int _cursorIndexOfStickersCount = CursorUtil.getColumnIndexOrThrow(_cursor, "stickersCount");
         final int _cursorIndexOfDownloadSize = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadSize");
         final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createDate");
         final int _cursorIndexOfLastUpdateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdateDate");
         final int _cursorIndexOfTags = CursorUtil.getColumnIndexOrThrow(_cursor, "tags");
         final int _cursorIndexOfPreviewImages = CursorUtil.getColumnIndexOrThrow(_cursor, "previewImages");
         final int _cursorIndexOfPackUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "packUrl");
         final int _cursorIndexOfShareUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "shareUrl");
         final int _cursorIndexOfTelegramScheme = CursorUtil.getColumnIndexOrThrow(_cursor, "telegramScheme");
         final int _cursorIndexOfIsDownloaded = CursorUtil.getColumnIndexOrThrow(_cursor, "isDownloaded");
         final int _cursorIndexOfIsWhiteListed = CursorUtil.getColumnIndexOrThrow(_cursor, "isWhiteListed");
         final int _cursorIndexOfTrayImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "trayImageUrl");
         final int _cursorIndexOfResourceUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "resourceUrl");
         final int _cursorIndexOfIsUploaded = CursorUtil.getColumnIndexOrThrow(_cursor, "isUploaded");
         // With no match the list is empty, not null.
         _result = new ArrayList<>(_cursor.getCount());
         while (_cursor.moveToNext()) {
            final String _tmpIdentifier = _cursor.isNull(_cursorIndexOfIdentifier) ? null : _cursor.getString(_cursorIndexOfIdentifier);
            final String _tmpName = _cursor.isNull(_cursorIndexOfName) ? null : _cursor.getString(_cursorIndexOfName);
            final String _tmpPublisher = _cursor.isNull(_cursorIndexOfPublisher) ? null : _cursor.getString(_cursorIndexOfPublisher);
            final String _tmpPublisherEmail = _cursor.isNull(_cursorIndexOfPublisherEmail) ? null : _cursor.getString(_cursorIndexOfPublisherEmail);
            final String _tmpPublisherWebsite = _cursor.isNull(_cursorIndexOfPublisherWebsite) ? null : _cursor.getString(_cursorIndexOfPublisherWebsite);
            final String _tmpPrivacyPolicyWebsite = _cursor.isNull(_cursorIndexOfPrivacyPolicyWebsite) ? null : _cursor.getString(_cursorIndexOfPrivacyPolicyWebsite);
            final String _tmpLicenseAgreementWebsite = _cursor.isNull(_cursorIndexOfLicenseAgreementWebsite) ? null : _cursor.getString(_cursorIndexOfLicenseAgreementWebsite);
            final String _tmpImageDataVersion = _cursor.isNull(_cursorIndexOfImageDataVersion) ? null : _cursor.getString(_cursorIndexOfImageDataVersion);
            final boolean _tmpAvoidCache = _cursor.getInt(_cursorIndexOfAvoidCache) != 0;
            final String _tmpPublisherOwner = _cursor.isNull(_cursorIndexOfPublisherOwner) ? null : _cursor.getString(_cursorIndexOfPublisherOwner);
            final String _tmpTrayImageFile = _cursor.isNull(_cursorIndexOfTrayImageFile) ? null : _cursor.getString(_cursorIndexOfTrayImageFile);
            final String _tmpAndroidPlayStoreLink = _cursor.isNull(_cursorIndexOfAndroidPlayStoreLink) ? null : _cursor.getString(_cursorIndexOfAndroidPlayStoreLink);
            final String _tmpIosAppStoreLink = _cursor.isNull(_cursorIndexOfIosAppStoreLink) ? null : _cursor.getString(_cursorIndexOfIosAppStoreLink);
            final boolean _tmpIsNew = _cursor.getInt(_cursorIndexOfIsNew) != 0;
            final boolean _tmpIsAnimated = _cursor.getInt(_cursorIndexOfIsAnimated) != 0;
            final boolean _tmpIsFavorite = _cursor.getInt(_cursorIndexOfIsFavorite) != 0;
            final String _tmpListId = _cursor.isNull(_cursorIndexOfListId) ? null : _cursor.getString(_cursorIndexOfListId);
            final long _tmpDownloads = _cursor.getLong(_cursorIndexOfDownloads);
            final long _tmpStickersCount = _cursor.getLong(_cursorIndexOfStickersCount);
            final long _tmpDownloadSize = _cursor.getLong(_cursorIndexOfDownloadSize);
            final Long _tmp = _cursor.isNull(_cursorIndexOfCreateDate) ? null : _cursor.getLong(_cursorIndexOfCreateDate);
            final Date _tmpCreateDate = getDataConvertor().fromTimestamp(_tmp);
            final Long _tmp_1 = _cursor.isNull(_cursorIndexOfLastUpdateDate) ? null : _cursor.getLong(_cursorIndexOfLastUpdateDate);
            final Date _tmpLastUpdateDate = getDataConvertor().fromTimestamp(_tmp_1);
            final String _tmp_2 = _cursor.isNull(_cursorIndexOfTags) ? null : _cursor.getString(_cursorIndexOfTags);
            final List<String> _tmpTags = getDataConvertor().stringToStringList(_tmp_2);
            final String _tmp_3 = _cursor.isNull(_cursorIndexOfPreviewImages) ? null : _cursor.getString(_cursorIndexOfPreviewImages);
            final List<String> _tmpPreviewImages = getDataConvertor().stringToStringList(_tmp_3);
            final String _tmpPackUrl = _cursor.isNull(_cursorIndexOfPackUrl) ? null : _cursor.getString(_cursorIndexOfPackUrl);
            final String _tmpShareUrl = _cursor.isNull(_cursorIndexOfShareUrl) ? null : _cursor.getString(_cursorIndexOfShareUrl);
            final String _tmpTelegramScheme = _cursor.isNull(_cursorIndexOfTelegramScheme) ? null : _cursor.getString(_cursorIndexOfTelegramScheme);
            final boolean _tmpIsDownloaded = _cursor.getInt(_cursorIndexOfIsDownloaded) != 0;
            final boolean _tmpIsWhiteListed = _cursor.getInt(_cursorIndexOfIsWhiteListed) != 0;
            final String _tmpTrayImageUrl = _cursor.isNull(_cursorIndexOfTrayImageUrl) ? null : _cursor.getString(_cursorIndexOfTrayImageUrl);
            final String _tmpResourceUrl = _cursor.isNull(_cursorIndexOfResourceUrl) ? null : _cursor.getString(_cursorIndexOfResourceUrl);
            final StickerPack _item = new StickerPack(_tmpIdentifier, _tmpName, _tmpPublisher, _tmpPublisherEmail, _tmpPublisherWebsite, _tmpPrivacyPolicyWebsite, _tmpLicenseAgreementWebsite, _tmpImageDataVersion, _tmpAvoidCache, _tmpPublisherOwner, _tmpTrayImageFile, _tmpAndroidPlayStoreLink, _tmpIosAppStoreLink, _tmpIsNew, _tmpIsAnimated, _tmpIsFavorite,
                  _tmpListId, _tmpDownloads, _tmpStickersCount, _tmpDownloadSize, _tmpCreateDate, _tmpLastUpdateDate, _tmpTags, _tmpPreviewImages, _tmpPackUrl, _tmpShareUrl, _tmpTelegramScheme, _tmpIsDownloaded, _tmpIsWhiteListed, _tmpTrayImageUrl, _tmpResourceUrl);
            // isUploaded is restored separately because the constructor has no parameter for it.
            _item.setUploaded(_cursor.getInt(_cursorIndexOfIsUploaded) != 0);
            _result.add(_item);
         }
      } finally {
         // Cursor closed and statement returned before the list leaves the method.
         _cursor.close();
         _statement.release();
      }
      return _result;
   }

   @Override
   public final Flow getListIds() {
      // The query yields one number, the count of favorited StickerPack rows, despite the method's
      // name.
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT count( rowid) FROM StickerPack where isFavorite=1", 0);
      final String[] _tables = {"StickerPack"};
      // FirstIntQuery turns that count into the emitted value; a new value comes each time
      // StickerPack changes.
      final FirstIntQuery _callable = new FirstIntQuery(this, _statement);
      return CoroutinesRoom.createFlow(__db, false, _tables, _callable);
   }

   @Override
   public final Object insertEmotions(List<Emotion> emotions, Continuation<? super Unit> $completion) {
      final Callable<Unit> _callable = new Callable<Unit>() {
         @Override
         public final Unit call() throws Exception {
            // All emotions are inserted between one __db.beginTransaction() and __db.endTransaction() pair. One failing insert
            // skips __db.setTransactionSuccessful() for the whole batch.
            __db.beginTransaction();
            try {
               __insertionAdapterOfEmotion.insert(emotions);
               __db.setTransactionSuccessful();
               return Unit.INSTANCE;
            } finally {
               __db.endTransaction();
            }
         }
      };
      // true wraps the Callable in a Room transaction; a failure inside call() marks that outer
      // transaction failed as well, so nothing from this batch is kept.
      return CoroutinesRoom.execute(__db, true, _callable, $completion);
   }

   @Override
   public final Object updatePackStickersCount(String identifier, Continuation $completion) {
      // UpdatePackStickersCountTask receives this DAO and the identifier and runs inside a Room
      // transaction.
      final UpdatePackStickersCountTask _callable = new UpdatePackStickersCountTask(this, identifier);
      return CoroutinesRoom.execute(__db, true, _callable, $completion);
   }

   @Override
   public final Flow observeStickerPack(String identifier) {
      // Identifier lookup as a Flow; same query as getStickerPack and getStickerPackById.
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM StickerPack   where identifier=?", 1);
      if (identifier == null) {
         _statement.bindNull(1);
      } else {
         _statement.bindString(1, identifier);
      }
      // Re-emits whenever any StickerPack row changes, not only the one with this identifier.
      final String[] _tables = {"StickerPack"};
      final StickerPackLoader _callable = new StickerPackLoader(this, _statement);
      return CoroutinesRoom.createFlow(__db, false, _tables, _callable);
   }

   @Override
   public final Flow observeRecentPackStickers(String packId) {
      // Same SQL as getPackStickers, as a Flow that re-emits on Sticker changes.
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT rowid,* FROM Sticker where packId=? order by lastUpdateDate desc", 1);
      if (packId == null) {
         _statement.bindNull(1);
      } else {
         _statement.bindString(1, packId);
      }
      final String[] _tables = {"Sticker"};
      // StickerQuery receives this DAO and the bound statement.
      final StickerQuery _callable = new StickerQuery(this, _statement);
      return CoroutinesRoom.createFlow(__db, false, _tables, _callable);
   }

   @Override
   public final Flow observeStickerPacks() {
      // Every '-'-owned pack, without the animation, download or count filters of the page
      // queries, newest lastUpdateDate first.
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM StickerPack where publisherOwner='-' order by lastUpdateDate desc", 0);
      final String[] _tables = {"StickerPack"};
      final StickerPackListQueryCopy _callable = new StickerPackListQueryCopy(this, _statement);
      return CoroutinesRoom.createFlow(__db, false, _tables, _callable);
   }

   @Override
   public final Flow getAllStickersIdsCount() {
      // Counts favorited Sticker rows only; getStickersCount counts them all.
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT count(rowid) FROM Sticker where isFavorite=1", 0);
      final String[] _tables = {"Sticker"};
      // FirstIntValueQuery turns the single count into the emitted value on each Sticker change.
      final FirstIntValueQuery _callable = new FirstIntValueQuery(this, _statement);
      return CoroutinesRoom.createFlow(__db, false, _tables, _callable);
   }

   @Override
   public final Object deleteStickersByPack(String packId, Continuation $completion) {
      final Callable<Unit> _callable = new Callable<Unit>() {
         @Override
         public final Unit call() throws Exception {
            final SharedSQLiteStatement _sharedStatement = __preparedStmtOfDeleteStickersByPack;
            final SupportSQLiteStatement _stmt = _sharedStatement.acquire();
            // Position 1 gets packId, or NULL when packId is null; what NULL deletes depends on
            // the SQL inside DeleteStickersByPackQuery.
            if (packId == null) {
               _stmt.bindNull(1);
            } else {
               _stmt.bindString(1, packId);
            }
            // Binding happens before the transaction opens; only the execute runs inside it.
            __db.beginTransaction();
            try {
               _stmt.executeUpdateDelete();
               __db.setTransactionSuccessful();
               return Unit.INSTANCE;
            } finally {
               // endTransaction then release, on every path out of call().
               __db.endTransaction();
               _sharedStatement.release(_stmt);
            }
         }
      };
      return CoroutinesRoom.execute(__db, true, _callable, $completion);
   }

   @Override
   public final StickerPack getStickerPackById(String identifier) {
      // Same SQL as getStickerPack and observeStickerPack; this one blocks the caller's thread.
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM StickerPack   where identifier=?", 1);
      if (identifier == null) {
         _statement.bindNull(1);
      } else {
         _statement.bindString(1, identifier);
      }
      // Guard for blocking calls made inside a suspending transaction.
      __db.assertNotSuspendingTransaction();
      final Cursor _cursor = DBUtil.query(__db, _statement, false);
      StickerPack _result;
      try {
         final int _cursorIndexOfIdentifier = CursorUtil.getColumnIndexOrThrow(_cursor, "identifier");
         final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
         final int _cursorIndexOfPublisher = CursorUtil.getColumnIndexOrThrow(_cursor, "publisher");
         final int _cursorIndexOfPublisherEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "publisherEmail");
         final int _cursorIndexOfPublisherWebsite = CursorUtil.getColumnIndexOrThrow(_cursor, "publisherWebsite");
         final int _cursorIndexOfPrivacyPolicyWebsite = CursorUtil.getColumnIndexOrThrow(_cursor, "privacyPolicyWebsite");
         final int _cursorIndexOfLicenseAgreementWebsite = CursorUtil.getColumnIndexOrThrow(_cursor, "licenseAgreementWebsite");
         final int _cursorIndexOfImageDataVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "imageDataVersion");
         final int _cursorIndexOfAvoidCache = CursorUtil.getColumnIndexOrThrow(_cursor, "avoidCache");
         final int _cursorIndexOfPublisherOwner = CursorUtil.getColumnIndexOrThrow(_cursor, "publisherOwner");
         final int _cursorIndexOfTrayImageFile = CursorUtil.getColumnIndexOrThrow(_cursor, "trayImageFile");
         final int _cursorIndexOfAndroidPlayStoreLink = CursorUtil.getColumnIndexOrThrow(_cursor, "androidPlayStoreLink");
         final int _cursorIndexOfIosAppStoreLink = CursorUtil.getColumnIndexOrThrow(_cursor, "iosAppStoreLink");
         final int _cursorIndexOfIsNew = CursorUtil.getColumnIndexOrThrow(_cursor, "isNew");
         final int _cursorIndexOfIsAnimated = CursorUtil.getColumnIndexOrThrow(_cursor, "isAnimated");
         final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "isFavorite");
         final int _cursorIndexOfListId = CursorUtil.getColumnIndexOrThrow(_cursor, "listId");
         final int _cursorIndexOfDownloads = CursorUtil.getColumnIndexOrThrow(_cursor, "downloads");
         final int _cursorIndexOfStickersCount = CursorUtil.getColumnIndexOrThrow(_cursor, "stickersCount");
         final int _cursorIndexOfDownloadSize = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadSize");
         final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createDate");
         final int _cursorIndexOfLastUpdateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdateDate");
         final int _cursorIndexOfTags = CursorUtil.getColumnIndexOrThrow(_cursor, "tags");
         final int _cursorIndexOfPreviewImages = CursorUtil.getColumnIndexOrThrow(_cursor, "previewImages");
         final int _cursorIndexOfPackUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "packUrl");
         final int _cursorIndexOfShareUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "shareUrl");
         final int _cursorIndexOfTelegramScheme = CursorUtil.getColumnIndexOrThrow(_cursor, "telegramScheme");
         final int _cursorIndexOfIsDownloaded = CursorUtil.getColumnIndexOrThrow(_cursor, "isDownloaded");
         final int _cursorIndexOfIsWhiteListed = CursorUtil.getColumnIndexOrThrow(_cursor, "isWhiteListed");
         final int _cursorIndexOfTrayImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "trayImageUrl");
         final int _cursorIndexOfResourceUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "resourceUrl");
         final int _cursorIndexOfIsUploaded = CursorUtil.getColumnIndexOrThrow(_cursor, "isUploaded");
         // Remains null when no pack has the identifier, including when identifier is null.
         _result = null;
         // Only the first matching row is mapped.
         if (_cursor.moveToFirst()) {
            final String _tmpIdentifier = _cursor.isNull(_cursorIndexOfIdentifier) ? null : _cursor.getString(_cursorIndexOfIdentifier);
            final String _tmpName = _cursor.isNull(_cursorIndexOfName) ? null : _cursor.getString(_cursorIndexOfName);
            final String _tmpPublisher = _cursor.isNull(_cursorIndexOfPublisher) ? null : _cursor.getString(_cursorIndexOfPublisher);
            final String _tmpPublisherEmail = _cursor.isNull(_cursorIndexOfPublisherEmail) ? null : _cursor.getString(_cursorIndexOfPublisherEmail);
            final String _tmpPublisherWebsite = _cursor.isNull(_cursorIndexOfPublisherWebsite) ? null : _cursor.getString(_cursorIndexOfPublisherWebsite);
            final String _tmpPrivacyPolicyWebsite = _cursor.isNull(_cursorIndexOfPrivacyPolicyWebsite) ? null : _cursor.getString(_cursorIndexOfPrivacyPolicyWebsite);
            final String _tmpLicenseAgreementWebsite = _cursor.isNull(_cursorIndexOfLicenseAgreementWebsite) ? null : _cursor.getString(_cursorIndexOfLicenseAgreementWebsite);
            final String _tmpImageDataVersion = _cursor.isNull(_cursorIndexOfImageDataVersion) ? null : _cursor.getString(_cursorIndexOfImageDataVersion);
            final boolean _tmpAvoidCache = _cursor.getInt(_cursorIndexOfAvoidCache) != 0;
            final String _tmpPublisherOwner = _cursor.isNull(_cursorIndexOfPublisherOwner) ? null : _cursor.getString(_cursorIndexOfPublisherOwner);
            final String _tmpTrayImageFile = _cursor.isNull(_cursorIndexOfTrayImageFile) ? null : _cursor.getString(_cursorIndexOfTrayImageFile);
            final String _tmpAndroidPlayStoreLink = _cursor.isNull(_cursorIndexOfAndroidPlayStoreLink) ? null : _cursor.getString(_cursorIndexOfAndroidPlayStoreLink);
            final String _tmpIosAppStoreLink = _cursor.isNull(_cursorIndexOfIosAppStoreLink) ? null : _cursor.getString(_cursorIndexOfIosAppStoreLink);
            final boolean _tmpIsNew = _cursor.getInt(_cursorIndexOfIsNew) != 0;
            final boolean _tmpIsAnimated = _cursor.getInt(_cursorIndexOfIsAnimated) != 0;
            final boolean _tmpIsFavorite = _cursor.getInt(_cursorIndexOfIsFavorite) != 0;
            final String _tmpListId = _cursor.isNull(_cursorIndexOfListId) ? null : _cursor.getString(_cursorIndexOfListId);
            final long _tmpDownloads = _cursor.getLong(_cursorIndexOfDownloads);
            final long _tmpStickersCount = _cursor.getLong(_cursorIndexOfStickersCount);
            final long _tmpDownloadSize = _cursor.getLong(_cursorIndexOfDownloadSize);
            final Long _tmp = _cursor.isNull(_cursorIndexOfCreateDate) ? null : _cursor.getLong(_cursorIndexOfCreateDate);
            final Date _tmpCreateDate = getDataConvertor().fromTimestamp(_tmp);
            final Long _tmp_1 = _cursor.isNull(_cursorIndexOfLastUpdateDate) ? null : _cursor.getLong(_cursorIndexOfLastUpdateDate);
            final Date _tmpLastUpdateDate = getDataConvertor().fromTimestamp(_tmp_1);
            final String _tmp_2 = _cursor.isNull(_cursorIndexOfTags) ? null : _cursor.getString(_cursorIndexOfTags);
            final List<String> _tmpTags = getDataConvertor().stringToStringList(_tmp_2);
            final String _tmp_3 = _cursor.isNull(_cursorIndexOfPreviewImages) ? null : _cursor.getString(_cursorIndexOfPreviewImages);
            final List<String> _tmpPreviewImages = getDataConvertor().stringToStringList(_tmp_3);
            final String _tmpPackUrl = _cursor.isNull(_cursorIndexOfPackUrl) ? null : _cursor.getString(_cursorIndexOfPackUrl);
            final String _tmpShareUrl = _cursor.isNull(_cursorIndexOfShareUrl) ? null : _cursor.getString(_cursorIndexOfShareUrl);
            final String _tmpTelegramScheme = _cursor.isNull(_cursorIndexOfTelegramScheme) ? null : _cursor.getString(_cursorIndexOfTelegramScheme);
            final boolean _tmpIsDownloaded = _cursor.getInt(_cursorIndexOfIsDownloaded) != 0;
            final boolean _tmpIsWhiteListed = _cursor.getInt(_cursorIndexOfIsWhiteListed) != 0;
            final String _tmpTrayImageUrl = _cursor.isNull(_cursorIndexOfTrayImageUrl) ? null : _cursor.getString(_cursorIndexOfTrayImageUrl);
            final String _tmpResourceUrl = _cursor.isNull(_cursorIndexOfResourceUrl) ? null : _cursor.getString(_cursorIndexOfResourceUrl);
            _result = new StickerPack(_tmpIdentifier, _tmpName, _tmpPublisher, _tmpPublisherEmail, _tmpPublisherWebsite, _tmpPrivacyPolicyWebsite, _tmpLicenseAgreementWebsite, _tmpImageDataVersion, _tmpAvoidCache, _tmpPublisherOwner, _tmpTrayImageFile, _tmpAndroidPlayStoreLink, _tmpIosAppStoreLink, _tmpIsNew, _tmpIsAnimated, _tmpIsFavorite,
                  _tmpListId, _tmpDownloads, _tmpStickersCount, _tmpDownloadSize, _tmpCreateDate, _tmpLastUpdateDate, _tmpTags, _tmpPreviewImages, _tmpPackUrl, _tmpShareUrl, _tmpTelegramScheme, _tmpIsDownloaded, _tmpIsWhiteListed, _tmpTrayImageUrl, _tmpResourceUrl);
            // isUploaded is set after construction, as in the list mappings.
            _result.setUploaded(_cursor.getInt(_cursorIndexOfIsUploaded) != 0);
         }
      } finally {
         _cursor.close();
         _statement.release();
      }
      // Null means no such pack; query errors are thrown rather than returned as null.
      return _result;
   }

   @Override
   public final Object deleteSticker(Sticker sticker, Continuation<? super Unit> $completion) {
      final Callable<Unit> _callable = new Callable<Unit>() {
         @Override
         public final Unit call() throws Exception {
            __db.beginTransaction();
            try {
               // handle returns how many rows were deleted; the count is discarded, so deleting a
               // sticker that isn't stored succeeds silently.
               __deletionAdapterOfSticker.handle(sticker);
               __db.setTransactionSuccessful();
               return Unit.INSTANCE;
            } finally {
               __db.endTransaction();
            }
         }
      };
      return CoroutinesRoom.execute(__db, true, _callable, $completion);
   }

   @Override
   public final Object updatePackFavorite(boolean isFavorite, String identifier, Continuation<? super Unit> $completion) {
      final Callable<Unit> _callable = new Callable<Unit>() {
         @Override
         public final Unit call() throws Exception {
            // Bound before __db.beginTransaction(): position 1 is the flag as 1 or 0, position 2 the identifier.
            // _sharedStatement.release(_stmt) sits in the finally, after __db.endTransaction(), so it runs even when
            // the update throws.
            final SharedSQLiteStatement _sharedStatement = __preparedStmtOfUpdatePackFavoriteNow;
            final SupportSQLiteStatement _stmt = _sharedStatement.acquire();
            _stmt.bindLong(1, (long) (isFavorite ? 1 : 0));
            if (identifier == null) {
               _stmt.bindNull(2);
            } else {
               _stmt.bindString(2, identifier);
            }
            __db.beginTransaction();
            try {
               _stmt.executeUpdateDelete();
               __db.setTransactionSuccessful();
               return Unit.INSTANCE;
            } finally {
               __db.endTransaction();
               _sharedStatement.release(_stmt);
            }
         }
      };
      // true wraps the Callable in a Room transaction, so the update commits only when call()
      // returns normally.
      return CoroutinesRoom.execute(__db, true, _callable, $completion);
   }

   @Override
   public final Object insertStickersCollections(List<StickersCollection> packs, Continuation<? super Unit> $completion) {
      // InsertPacksTask receives this DAO and the list of collections and runs inside a Room
      // transaction.
      final InsertPacksTask _callable = new InsertPacksTask(this, packs);
      return CoroutinesRoom.execute(__db, true, _callable, $completion);
   }

   @Override
   public final Object deleteStickerPack(StickerPack pack, Continuation<? super Unit> $completion) {
      final Callable<Unit> _callable = new Callable<Unit>() {
         @Override
         public final Unit call() throws Exception {
            __db.beginTransaction();
            try {
               // handle returns the number of deleted rows; it is not used.
               __deletionAdapterOfStickerPack.handle(pack);
               __db.setTransactionSuccessful();
               return Unit.INSTANCE;
            } finally {
               __db.endTransaction();
            }
         }
      };
      return CoroutinesRoom.execute(__db, true, _callable, $completion);
   }

   @Override
   public final Object insertStickers(List<Sticker> stickers, Continuation<? super Unit> $completion) {
      final Callable<Unit> _callable = new Callable<Unit>() {
         @Override
         public final Unit call() throws Exception {
            __db.beginTransaction();
            try {
               // The whole list goes in under one __db.beginTransaction() and __db.endTransaction() pair; a failure partway
               // skips __db.setTransactionSuccessful() for every sticker.
               __insertionAdapterOfSticker.insert(stickers);
               __db.setTransactionSuccessful();
               return Unit.INSTANCE;
            } finally {
               __db.endTransaction();
            }
         }
      };
      return CoroutinesRoom.execute(__db, true, _callable, $completion);
   }

   @Override
   public final Flow observeEmotions() {
      // ShowOrder > 0 drops rows with 0, negative or NULL ShowOrder; the rest come in ascending
      // ShowOrder.
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM Emotion where ShowOrder > 0   order by ShowOrder", 0);
      final String[] _tables = {"Emotion"};
      final LoadEmotionsTask _callable = new LoadEmotionsTask(this, _statement);
      return CoroutinesRoom.createFlow(__db, false, _tables, _callable);
   }

   @Override
   public final Object updateStickerPack(StickerPack pack, Continuation<? super Unit> $completion) {
      final Callable<Unit> _callable = new Callable<Unit>() {
         @Override
         public final Unit call() throws Exception {
            __db.beginTransaction();
            try {
               // When no row has the pack's identifier, handle changes nothing and no exception is
               // thrown.
               __updateAdapterOfStickerPack.handle(pack);
               __db.setTransactionSuccessful();
               return Unit.INSTANCE;
            } finally {
               __db.endTransaction();
            }
         }
      };
      return CoroutinesRoom.execute(__db, true, _callable, $completion);
   }

   @Override
   public final Object deletePackByIdentifier(String identifier, Continuation<? super Unit> $completion) {
      final Callable<Unit> _callable = new Callable<Unit>() {
         @Override
         public final Unit call() throws Exception {
            // Bound before __db.beginTransaction(); release(_stmt) runs on every path, after __db.endTransaction().
            final SharedSQLiteStatement _sharedStatement = __preparedStmtOfDeletePackByIdentifier;
            final SupportSQLiteStatement _stmt = _sharedStatement.acquire();
            if (identifier == null) {
               _stmt.bindNull(1);
            } else {
               _stmt.bindString(1, identifier);
            }
            __db.beginTransaction();
            try {
               // The rows-affected count is discarded.
               _stmt.executeUpdateDelete();
               __db.setTransactionSuccessful();
               return Unit.INSTANCE;
            } finally {
               __db.endTransaction();
               _sharedStatement.release(_stmt);
            }
         }
      };
      return CoroutinesRoom.execute(__db, true, _callable, $completion);
   }

   @Override
   public final Flow observePacksByListId(String listId) {
      // Every pack in the list, favorited or not, newest createDate first; a null listId matches
      // nothing.
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT rowid,* FROM StickerPack where listId=? order by createDate desc", 1);
      if (listId == null) {
         _statement.bindNull(1);
      } else {
         _statement.bindString(1, listId);
      }
      final String[] _tables = {"StickerPack"};
      // StickerPackQuery receives this DAO and the bound statement and re-runs on StickerPack
      // changes.
      final StickerPackQuery _callable = new StickerPackQuery(this, _statement);
      return CoroutinesRoom.createFlow(__db, false, _tables, _callable);
   }

   @Override
   public final Object insertSticker(Sticker sticker, Continuation<? super Unit> $completion) {
      final Callable<Unit> _callable = new Callable<Unit>() {
         @Override
         public final Unit call() throws Exception {
            __db.beginTransaction();
            try {
               // A sticker with id 0 gets a new id through the nullif in the adapter's SQL; a
               // nonzero id replaces a conflicting row.
               __insertionAdapterOfSticker.insert(sticker);
               __db.setTransactionSuccessful();
               return Unit.INSTANCE;
            } finally {
               __db.endTransaction();
            }
         }
      };
      return CoroutinesRoom.execute(__db, true, _callable, $completion);
   }

   @Override
   public final Object setFavorite(boolean isFavorite, String packId, String fileName, Date lastUpdateDate, Continuation<? super Unit> $completion) {
      final Callable<Unit> _callable = new Callable<Unit>() {
         @Override
         public final Unit call() throws Exception {
            final SharedSQLiteStatement _sharedStatement = __preparedStmtOfUpdateDownloadStatus;
            // Bind order is 1 the flag as 1 or 0, 2 the timestamp, 3 the packId and 4 the
            // fileName. The SQL inside UpdateStickerFavoriteQuery must list its placeholders
            // in this same order.
            final SupportSQLiteStatement _stmt = _sharedStatement.acquire();
            _stmt.bindLong(1, (long) (isFavorite ? 1 : 0));
            // lastUpdateDate goes through the same converter as the adapters; a null from the
            // converter binds NULL.
            final Long _tmp = getDataConvertor().dateToTimestamp(lastUpdateDate);
            if (_tmp == null) {
               _stmt.bindNull(2);
            } else {
               _stmt.bindLong(2, _tmp);
            }
            // A null packId binds NULL at position 3 instead of throwing.
            if (packId == null) {
               _stmt.bindNull(3);
            } else {
               _stmt.bindString(3, packId);
            }
            if (fileName == null) {
               _stmt.bindNull(4);
            } else {
               _stmt.bindString(4, fileName);
            }
            __db.beginTransaction();
            try {
               // Rows affected are not counted, so no matching sticker is not an error.
               _stmt.executeUpdateDelete();
               __db.setTransactionSuccessful();
               return Unit.INSTANCE;
            } finally {
               __db.endTransaction();
               _sharedStatement.release(_stmt);
            }
         }
      };
      return CoroutinesRoom.execute(__db, true, _callable, $completion);
   }

   @Override
   public final Object deleteAllStickersCollections(Continuation<? super Unit> $completion) {
      final Callable<Unit> _callable = new Callable<Unit>() {
         @Override
         public final Unit call() throws Exception {
            final SharedSQLiteStatement _sharedStatement = __preparedStmtOfDeleteAllCollections;
            // This statement has no placeholders, so nothing is bound before executing.
            final SupportSQLiteStatement _stmt = _sharedStatement.acquire();
            __db.beginTransaction();
            try {
               _stmt.executeUpdateDelete();
               __db.setTransactionSuccessful();
               return Unit.INSTANCE;
            } finally {
               __db.endTransaction();
               _sharedStatement.release(_stmt);
            }
         }
      };
      return CoroutinesRoom.execute(__db, true, _callable, $completion);
   }

   @Override
   public final Object updatePackListsPacksCount(Continuation<? super Unit> $completion) {
      final Callable<Unit> _callable = new Callable<Unit>() {
         @Override
         public final Unit call() throws Exception {
            final SharedSQLiteStatement _sharedStatement = __preparedStmtOfUpdatePackListPacksCount;
            // No placeholders; acquire then execute inside a transaction.
            final SupportSQLiteStatement _stmt = _sharedStatement.acquire();
            __db.beginTransaction();
            try {
               // executeUpdateDelete returns a row count that is not used.
               _stmt.executeUpdateDelete();
               __db.setTransactionSuccessful();
               return Unit.INSTANCE;
            } finally {
               __db.endTransaction();
               _sharedStatement.release(_stmt);
            }
         }
      };
      return CoroutinesRoom.execute(__db, true, _callable, $completion);
   }

   @Override
   public final ArrayList getFavoritePacks() {
      // Same SQL as observeAllCollections; this one returns a single snapshot on the caller's
      // thread.
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT rowid,* FROM StickerPack where isFavorite=1 order by lastUpdateDate desc", 0);
      // Blocking read; main-thread use is rejected unless the database allows it.
      __db.assertNotSuspendingTransaction();
      final Cursor _cursor = DBUtil.query(__db, _statement, false);
      final ArrayList<StickerPack> _result;
      try {
         final int _cursorIndexOfIdentifier = CursorUtil.getColumnIndexOrThrow(_cursor, "identifier");
         final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
         final int _cursorIndexOfPublisher = CursorUtil.getColumnIndexOrThrow(_cursor, "publisher");
         final int _cursorIndexOfPublisherEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "publisherEmail");
         final int _cursorIndexOfPublisherWebsite = CursorUtil.getColumnIndexOrThrow(_cursor, "publisherWebsite");
         final int _cursorIndexOfPrivacyPolicyWebsite = CursorUtil.getColumnIndexOrThrow(_cursor, "privacyPolicyWebsite");
         final int _cursorIndexOfLicenseAgreementWebsite = CursorUtil.getColumnIndexOrThrow(_cursor, "licenseAgreementWebsite");
         final int _cursorIndexOfImageDataVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "imageDataVersion");
         final int _cursorIndexOfAvoidCache = CursorUtil.getColumnIndexOrThrow(_cursor, "avoidCache");
         final int _cursorIndexOfPublisherOwner = CursorUtil.getColumnIndexOrThrow(_cursor, "publisherOwner");
         final int _cursorIndexOfTrayImageFile = CursorUtil.getColumnIndexOrThrow(_cursor, "trayImageFile");
         final int _cursorIndexOfAndroidPlayStoreLink = CursorUtil.getColumnIndexOrThrow(_cursor, "androidPlayStoreLink");
         final int _cursorIndexOfIosAppStoreLink = CursorUtil.getColumnIndexOrThrow(_cursor, "iosAppStoreLink");
         final int _cursorIndexOfIsNew = CursorUtil.getColumnIndexOrThrow(_cursor, "isNew");
         final int _cursorIndexOfIsAnimated = CursorUtil.getColumnIndexOrThrow(_cursor, "isAnimated");
         final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "isFavorite");
         final int _cursorIndexOfListId = CursorUtil.getColumnIndexOrThrow(_cursor, "listId");
         final int _cursorIndexOfDownloads = CursorUtil.getColumnIndexOrThrow(_cursor, "downloads");
         final int _cursorIndexOfStickersCount = CursorUtil.getColumnIndexOrThrow(_cursor, "stickersCount");
         final int _cursorIndexOfDownloadSize = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadSize");
         final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createDate");
         final int _cursorIndexOfLastUpdateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdateDate");
         final int _cursorIndexOfTags = CursorUtil.getColumnIndexOrThrow(_cursor, "tags");
         final int _cursorIndexOfPreviewImages = CursorUtil.getColumnIndexOrThrow(_cursor, "previewImages");
         final int _cursorIndexOfPackUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "packUrl");
         final int _cursorIndexOfShareUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "shareUrl");
         final int _cursorIndexOfTelegramScheme = CursorUtil.getColumnIndexOrThrow(_cursor, "telegramScheme");
         final int _cursorIndexOfIsDownloaded = CursorUtil.getColumnIndexOrThrow(_cursor, "isDownloaded");
         final int _cursorIndexOfIsWhiteListed = CursorUtil.getColumnIndexOrThrow(_cursor, "isWhiteListed");
         final int _cursorIndexOfTrayImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "trayImageUrl");
         final int _cursorIndexOfResourceUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "resourceUrl");
         final int _cursorIndexOfIsUploaded = CursorUtil.getColumnIndexOrThrow(_cursor, "isUploaded");
         // Sized to the row count; an empty result gives an empty list.
         _result = new ArrayList<>(_cursor.getCount());
         while (_cursor.moveToNext()) {
            final String _tmpIdentifier = _cursor.isNull(_cursorIndexOfIdentifier) ? null : _cursor.getString(_cursorIndexOfIdentifier);
            final String _tmpName = _cursor.isNull(_cursorIndexOfName) ? null : _cursor.getString(_cursorIndexOfName);
            final String _tmpPublisher = _cursor.isNull(_cursorIndexOfPublisher) ? null : _cursor.getString(_cursorIndexOfPublisher);
            final String _tmpPublisherEmail = _cursor.isNull(_cursorIndexOfPublisherEmail) ? null : _cursor.getString(_cursorIndexOfPublisherEmail);
            final String _tmpPublisherWebsite = _cursor.isNull(_cursorIndexOfPublisherWebsite) ? null : _cursor.getString(_cursorIndexOfPublisherWebsite);
            final String _tmpPrivacyPolicyWebsite = _cursor.isNull(_cursorIndexOfPrivacyPolicyWebsite) ? null : _cursor.getString(_cursorIndexOfPrivacyPolicyWebsite);
            final String _tmpLicenseAgreementWebsite = _cursor.isNull(_cursorIndexOfLicenseAgreementWebsite) ? null : _cursor.getString(_cursorIndexOfLicenseAgreementWebsite);
            final String _tmpImageDataVersion = _cursor.isNull(_cursorIndexOfImageDataVersion) ? null : _cursor.getString(_cursorIndexOfImageDataVersion);
            final boolean _tmpAvoidCache = _cursor.getInt(_cursorIndexOfAvoidCache) != 0;
            final String _tmpPublisherOwner = _cursor.isNull(_cursorIndexOfPublisherOwner) ? null : _cursor.getString(_cursorIndexOfPublisherOwner);
            final String _tmpTrayImageFile = _cursor.isNull(_cursorIndexOfTrayImageFile) ? null : _cursor.getString(_cursorIndexOfTrayImageFile);
            final String _tmpAndroidPlayStoreLink = _cursor.isNull(_cursorIndexOfAndroidPlayStoreLink) ? null : _cursor.getString(_cursorIndexOfAndroidPlayStoreLink);
            final String _tmpIosAppStoreLink = _cursor.isNull(_cursorIndexOfIosAppStoreLink) ? null : _cursor.getString(_cursorIndexOfIosAppStoreLink);
            final boolean _tmpIsNew = _cursor.getInt(_cursorIndexOfIsNew) != 0;
            final boolean _tmpIsAnimated = _cursor.getInt(_cursorIndexOfIsAnimated) != 0;
            final boolean _tmpIsFavorite = _cursor.getInt(_cursorIndexOfIsFavorite) != 0;
            final String _tmpListId = _cursor.isNull(_cursorIndexOfListId) ? null : _cursor.getString(_cursorIndexOfListId);
            final long _tmpDownloads = _cursor.getLong(_cursorIndexOfDownloads);
            final long _tmpStickersCount = _cursor.getLong(_cursorIndexOfStickersCount);
            final long _tmpDownloadSize = _cursor.getLong(_cursorIndexOfDownloadSize);
            final Long _tmp = _cursor.isNull(_cursorIndexOfCreateDate) ? null : _cursor.getLong(_cursorIndexOfCreateDate);
            final Date _tmpCreateDate = getDataConvertor().fromTimestamp(_tmp);
            final Long _tmp_1 = _cursor.isNull(_cursorIndexOfLastUpdateDate) ? null : _cursor.getLong(_cursorIndexOfLastUpdateDate);
            final Date _tmpLastUpdateDate = getDataConvertor().fromTimestamp(_tmp_1);
            final String _tmp_2 = _cursor.isNull(_cursorIndexOfTags) ? null : _cursor.getString(_cursorIndexOfTags);
            final List<String> _tmpTags = getDataConvertor().stringToStringList(_tmp_2);
            final String _tmp_3 = _cursor.isNull(_cursorIndexOfPreviewImages) ? null : _cursor.getString(_cursorIndexOfPreviewImages);
            final List<String> _tmpPreviewImages = getDataConvertor().stringToStringList(_tmp_3);
            final String _tmpPackUrl = _cursor.isNull(_cursorIndexOfPackUrl) ? null : _cursor.getString(_cursorIndexOfPackUrl);
            final String _tmpShareUrl = _cursor.isNull(_cursorIndexOfShareUrl) ? null : _cursor.getString(_cursorIndexOfShareUrl);
            final String _tmpTelegramScheme = _cursor.isNull(_cursorIndexOfTelegramScheme) ? null : _cursor.getString(_cursorIndexOfTelegramScheme);
            final boolean _tmpIsDownloaded = _cursor.getInt(_cursorIndexOfIsDownloaded) != 0;
            final boolean _tmpIsWhiteListed = _cursor.getInt(_cursorIndexOfIsWhiteListed) != 0;
            final String _tmpTrayImageUrl = _cursor.isNull(_cursorIndexOfTrayImageUrl) ? null : _cursor.getString(_cursorIndexOfTrayImageUrl);
            final String _tmpResourceUrl = _cursor.isNull(_cursorIndexOfResourceUrl) ? null : _cursor.getString(_cursorIndexOfResourceUrl);
            final StickerPack _item = new StickerPack(_tmpIdentifier, _tmpName, _tmpPublisher, _tmpPublisherEmail, _tmpPublisherWebsite, _tmpPrivacyPolicyWebsite, _tmpLicenseAgreementWebsite, _tmpImageDataVersion, _tmpAvoidCache, _tmpPublisherOwner, _tmpTrayImageFile, _tmpAndroidPlayStoreLink, _tmpIosAppStoreLink, _tmpIsNew, _tmpIsAnimated, _tmpIsFavorite,
                  _tmpListId, _tmpDownloads, _tmpStickersCount, _tmpDownloadSize, _tmpCreateDate, _tmpLastUpdateDate, _tmpTags, _tmpPreviewImages, _tmpPackUrl, _tmpShareUrl, _tmpTelegramScheme, _tmpIsDownloaded, _tmpIsWhiteListed, _tmpTrayImageUrl, _tmpResourceUrl);
            // isUploaded comes from its own column after construction.
            _item.setUploaded(_cursor.getInt(_cursorIndexOfIsUploaded) != 0);
            _result.add(_item);
         }
      } finally {
         _cursor.close();
         _statement.release();
      }
      // Returned only after the cursor is closed and the statement released.
      return _result;
   }
}
