package app.packs;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.lifecycle.g1_2;

import b2.e0_2;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import kotlinx.coroutines.flow.Flow;

import stickers.network.data.DataConvertor;
import stickers.network.data.Emotion;
import stickers.network.data.Sticker;
import stickers.network.data.StickerPack;
import stickers.network.maker.models.StickersCollection;

/**
 * Reads and writes the Sticker, StickerPack, StickersCollection, Emotion and PackList tables
 * behind StickerDao. Queries build a fresh statement on every call, while the write helpers are
 * built once in the constructor and kept. Booleans are written as 1 or 0 and read back as
 * "non-zero is true": a stored 2 would read as true here, yet the =1 filters in the SQL would skip
 * it. Dates travel as the Long from DataConvertor, and string lists as one string.
 */
public final class StickerDaoImpl implements StickerDao {
   public DataConvertor __dataConvertor;
   public final b2.y_2 __db;
   public final EmotionInsertionAdapter __insertionAdapterOfEmotion;
   public final b2.j_2 __insertionAdapterOfStickersCollection;
   public final b2.j_2 __insertionAdapterOfSticker;
   public final b2.j_2 __insertionAdapterOfStickerPack;
   public final StickerDeletionAdapter __deletionAdapterOfSticker;
   public final StickerPackDeletionAdapter __deletionAdapterOfStickerPack;
   public final b2.j_2 __updateAdapterOfStickerPack;
   public final UpdateStickerTimestampStatement __preparedStmtOfUpdateStickerTimestamp;
   public final UpdatePackFavoriteNowStatement __preparedStmtOfUpdatePackFavoriteNow;
   public final UpdatePackFavoriteDownloadedStatement __preparedStmtOfUpdatePackFavoriteDownloaded;
   public final UpdateDownloadStatusStatement __preparedStmtOfUpdateDownloadStatus;
   public final UpdateAllPacksStickersCountStatement __preparedStmtOfUpdateAllPacksStickersCount;
   public final UpdatePackImageVersionStatement __preparedStmtOfUpdatePackImageVersion;
   public final DeletePublisherOwnerPacksStatement __preparedStmtOfDeletePublisherOwnerPacks;
   public final DeletePackStickersStatement __preparedStmtOfDeletePackStickers;
   public final DeletePackByIdentifierStatement __preparedStmtOfDeletePackByIdentifier;
   public final b2.k_2 __upsertionAdapter;

   @Override
   public final Object getLastUpdatedSticker(String packId, sf.d_2 $completion) {
      // limit 1 keeps only the newest sticker by lastUpdateDate. Stickers with a NULL date sort
      // after all dated ones under desc, so one of them comes back only when no sticker of the
      // pack has a date. Among equal dates the SQL fixes no order.
      final b2.a0_2 _statement = b2.a0_2.m(1, "SELECT rowid,* FROM Sticker where packId=? order by lastUpdateDate desc limit 1");
      if (packId == null) {
         _statement.q0(1);
      } else {
         _statement.u(1, packId);
      }
      final CancellationSignal _cancellationSignal = new CancellationSignal();
      final LastUpdatedStickerCallable _callable = new LastUpdatedStickerCallable(this, _statement);
      // A new CancellationSignal is created for every call, so no two queries ever share one.
      return f5.c_2.e(__db, _cancellationSignal, _callable, $completion);
   }

   @Override
   public final Object getCollections(sf.d_2<? super List<StickersCollection>> $completion) {
      final b2.a0_2 _statement = b2.a0_2.m(0, "SELECT * FROM StickersCollection where showInTab=1   order by sorder");
      final CancellationSignal _cancellationSignal = new CancellationSignal();
      final Callable<ArrayList<StickersCollection>> _callable = new Callable<ArrayList<StickersCollection>>() {
         @Override
         public final ArrayList<StickersCollection> call() throws Exception {
            final Cursor _cursor = b8.e_2.e(__db, _statement, false);
            final ArrayList<StickersCollection> _result;
            try {
               // Every index comes from a column name, once, before the row loop. Columns added to
               // the table or reordered do not shift these reads.
               final int _cursorIndexOfStype = g1_2.H(_cursor, "stype");
               final int _cursorIndexOfActiveType = g1_2.H(_cursor, "activeType");
               final int _cursorIndexOfStickerType = g1_2.H(_cursor, "stickerType");
               final int _cursorIndexOfItemPerRow = g1_2.H(_cursor, "itemPerRow");
               final int _cursorIndexOfStartVersion = g1_2.H(_cursor, "startVersion");
               final int _cursorIndexOfSorder = g1_2.H(_cursor, "sorder");
               final int _cursorIndexOfOrderInTab = g1_2.H(_cursor, "orderInTab");
               final int _cursorIndexOfCount = g1_2.H(_cursor, "count");
               final int _cursorIndexOfDefaultScale = g1_2.H(_cursor, "defaultScale");
               final int _cursorIndexOfShowInTab = g1_2.H(_cursor, "showInTab");
               final int _cursorIndexOfIsDownloaded = g1_2.H(_cursor, "isDownloaded");
               final int _cursorIndexOfIsLocked = g1_2.H(_cursor, "isLocked");
               final int _cursorIndexOfUnlockDate = g1_2.H(_cursor, "unlockDate");
               final int _cursorIndexOfIconURL = g1_2.H(_cursor, "iconURL");
               final int _cursorIndexOfPackageID = g1_2.H(_cursor, "packageID");
               final int _cursorIndexOfUnlockIconUrl = g1_2.H(_cursor, "unlockIconUrl");
               final int _cursorIndexOfPackageURL = g1_2.H(_cursor, "packageURL");
               final int _cursorIndexOfHeadImageURL = g1_2.H(_cursor, "headImageURL");
               final int _cursorIndexOfHeadImageSize = g1_2.H(_cursor, "headImageSize");
               final int _cursorIndexOfTitleColor = g1_2.H(_cursor, "titleColor");
               final int _cursorIndexOfPackageSize = g1_2.H(_cursor, "packageSize");
               final int _cursorIndexOfTitle = g1_2.H(_cursor, "title");
               final int _cursorIndexOfSampleImages = g1_2.H(_cursor, "sampleImages");
               final int _cursorIndexOfSampleImageSizes = g1_2.H(_cursor, "sampleImageSizes");
               final int _cursorIndexOfItems = g1_2.H(_cursor, "items");
               final int _cursorIndexOfRootUrl = g1_2.H(_cursor, "rootUrl");
               final int _cursorIndexOfCreateDate = g1_2.H(_cursor, "createDate");
               // Sized from getCount so the list need not regrow. An empty result yields an empty
               // list, never null.
               _result = new ArrayList<>(_cursor.getCount());
               while (_cursor.moveToNext()) {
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
                  // Text columns check isNull first so that NULL becomes null in the entity. The
                  // getLong, getDouble and getInt reads above have no such check and cannot tell
                  // NULL apart from a stored value.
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
                  // Whatever the insert adapter wrote through stringListToString is what
                  // stringToStringList receives here. The two must stay inverses, or saved lists
                  // read back changed.
                  final String _tmp_2 = _cursor.isNull(_cursorIndexOfItems) ? null : _cursor.getString(_cursorIndexOfItems);
                  final List<String> _tmpItems = getDataConvertor().stringToStringList(_tmp_2);
                  final String _tmpRootUrl = _cursor.isNull(_cursorIndexOfRootUrl) ? null : _cursor.getString(_cursorIndexOfRootUrl);
                  // Read as a boxed Long after an isNull check, so a NULL date reaches
                  // fromTimestamp as null. A stored 0 is passed on as 0, a real timestamp.
                  final Long _tmp_3 = _cursor.isNull(_cursorIndexOfCreateDate) ? null : _cursor.getLong(_cursorIndexOfCreateDate);
                  final Date _tmpCreateDate = getDataConvertor().fromTimestamp(_tmp_3);
                  // The 27 arguments follow StickersCollection's constructor order, which is also
                  // the column order of the insert statement in the constructor below.
                  _result.add(new StickersCollection(_tmpStype, _tmpActiveType, _tmpStickerType, _tmpItemPerRow, _tmpStartVersion, _tmpSorder, _tmpOrderInTab, _tmpCount, _tmpDefaultScale, _tmpShowInTab, _tmpIsDownloaded, _tmpIsLocked, _tmpUnlockDate, _tmpIconURL, _tmpPackageID, _tmpUnlockIconUrl,
                        _tmpPackageURL, _tmpHeadImageURL, _tmpHeadImageSize, _tmpTitleColor, _tmpPackageSize, _tmpTitle, _tmpSampleImages, _tmpSampleImageSizes, _tmpItems, _tmpRootUrl, _tmpCreateDate));
               }
            } finally {
               // Runs even when a converter throws partway through a row. The cursor is closed and
               // the partial list is dropped as the exception propagates.
               _cursor.close();
               _statement.p();
            }
            return _result;
         }
      };
      return f5.c_2.e(__db, _cancellationSignal, _callable, $completion);
   }

   @Override
   public final Object getPackSticker(String packId, String fileName, sf.d_2 $completion) {
      // The SQL gives no order, so if a pack holds the same fileName twice, the order of those
      // rows is not fixed.
      final b2.a0_2 _statement = b2.a0_2.m(2, "SELECT rowid,* FROM Sticker where packId=? and fileName = ? ");
      if (packId == null) {
         _statement.q0(1);
      } else {
         _statement.u(1, packId);
      }
      if (fileName == null) {
         _statement.q0(2);
      } else {
         _statement.u(2, fileName);
      }
      final CancellationSignal _cancellationSignal = new CancellationSignal();
      final PackStickerCallable _callable = new PackStickerCallable(this, _statement);
      return f5.c_2.e(__db, _cancellationSignal, _callable, $completion);
   }

   @Override
   public final Object getStickerPack(String identifier, uf.c_2 $completion) {
      // Exact identifier match. The query does not pick among duplicates; that is left to the
      // callable.
      final b2.a0_2 _statement = b2.a0_2.m(1, "SELECT * FROM StickerPack   where identifier=?");
      if (identifier == null) {
         _statement.q0(1);
      } else {
         _statement.u(1, identifier);
      }
      final CancellationSignal _cancellationSignal = new CancellationSignal();
      final StickerPackCallable _callable = new StickerPackCallable(this, _statement);
      return f5.c_2.e(__db, _cancellationSignal, _callable, $completion);
   }

   /**
    * Lazily fetches the type converter registered on the database.
    */
   public final synchronized DataConvertor getDataConvertor() {
      // Synchronized so concurrent callers end up sharing one converter instance. A null lookup
      // result is not cached; every call repeats the lookup until a non-null converter is found.
      if (__dataConvertor == null) {
         __dataConvertor = (DataConvertor) __db.l.get(DataConvertor.class);
      }
      return __dataConvertor;
   }

   @Override
   public final Object getNewStickerPacks(sf.d_2<? super List<StickerPack>> $completion) {
      // publisherOwner<>'-' drops packs owned by '-' and also rows whose publisherOwner is NULL,
      // since a comparison with NULL is never true. At most 100 rows are returned, newest
      // createDate first. Rows with NULL createDate sort after every dated row under desc.
      final b2.a0_2 _statement = b2.a0_2.m(0,
            "SELECT * FROM StickerPack where publisherOwner<>'-' and isNew=1 order by createDate desc limit 100");
      final CancellationSignal _cancellationSignal = new CancellationSignal();
      final Callable<ArrayList<StickerPack>> _callable = new Callable<ArrayList<StickerPack>>() {
         @Override
         public final ArrayList<StickerPack> call() throws Exception {
            final Cursor _cursor = b8.e_2.e(__db, _statement, false);
            final ArrayList<StickerPack> _result;
            try {
               final int _cursorIndexOfIdentifier = g1_2.H(_cursor, "identifier");
               final int _cursorIndexOfName = g1_2.H(_cursor, "name");
               final int _cursorIndexOfPublisher = g1_2.H(_cursor, "publisher");
               final int _cursorIndexOfPublisherEmail = g1_2.H(_cursor, "publisherEmail");
               final int _cursorIndexOfPublisherWebsite = g1_2.H(_cursor, "publisherWebsite");
               final int _cursorIndexOfPrivacyPolicyWebsite = g1_2.H(_cursor, "privacyPolicyWebsite");
               final int _cursorIndexOfLicenseAgreementWebsite = g1_2.H(_cursor, "licenseAgreementWebsite");
               final int _cursorIndexOfImageDataVersion = g1_2.H(_cursor, "imageDataVersion");
               final int _cursorIndexOfAvoidCache = g1_2.H(_cursor, "avoidCache");
               final int _cursorIndexOfPublisherOwner = g1_2.H(_cursor, "publisherOwner");
               final int _cursorIndexOfTrayImageFile = g1_2.H(_cursor, "trayImageFile");
               final int _cursorIndexOfAndroidPlayStoreLink = g1_2.H(_cursor, "androidPlayStoreLink");
               final int _cursorIndexOfIosAppStoreLink = g1_2.H(_cursor, "iosAppStoreLink");
               final int _cursorIndexOfIsNew = g1_2.H(_cursor, "isNew");
               final int _cursorIndexOfIsAnimated = g1_2.H(_cursor, "isAnimated");
               final int _cursorIndexOfIsFavorite = g1_2.H(_cursor, "isFavorite");
               final int _cursorIndexOfListId = g1_2.H(_cursor, "listId");
               final int _cursorIndexOfDownloads = g1_2.H(_cursor, "downloads");
               final int _cursorIndexOfStickersCount = g1_2.H(_cursor, "stickersCount");
               final int _cursorIndexOfDownloadSize = g1_2.H(_cursor, "downloadSize");
               final int _cursorIndexOfCreateDate = g1_2.H(_cursor, "createDate");
               final int _cursorIndexOfLastUpdateDate = g1_2.H(_cursor, "lastUpdateDate");
               final int _cursorIndexOfTags = g1_2.H(_cursor, "tags");
               final int _cursorIndexOfPreviewImages = g1_2.H(_cursor, "previewImages");
               final int _cursorIndexOfPackUrl = g1_2.H(_cursor, "packUrl");
               final int _cursorIndexOfShareUrl = g1_2.H(_cursor, "shareUrl");
               final int _cursorIndexOfTelegramScheme = g1_2.H(_cursor, "telegramScheme");
               final int _cursorIndexOfIsDownloaded = g1_2.H(_cursor, "isDownloaded");
               final int _cursorIndexOfIsWhiteListed = g1_2.H(_cursor, "isWhiteListed");
               final int _cursorIndexOfTrayImageUrl = g1_2.H(_cursor, "trayImageUrl");
               final int _cursorIndexOfResourceUrl = g1_2.H(_cursor, "resourceUrl");
               final int _cursorIndexOfIsUploaded = g1_2.H(_cursor, "isUploaded");
               // Same row mapping as getNewStickerPacks; an empty result gives an empty list.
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
                  // StickerPack's constructor takes 31 values and isUploaded is not one of them.
                  // Dropping the setUploaded call would leave isUploaded at whatever the
                  // constructor sets.
                  final StickerPack _item = new StickerPack(_tmpIdentifier, _tmpName, _tmpPublisher, _tmpPublisherEmail, _tmpPublisherWebsite, _tmpPrivacyPolicyWebsite, _tmpLicenseAgreementWebsite, _tmpImageDataVersion, _tmpAvoidCache, _tmpPublisherOwner, _tmpTrayImageFile, _tmpAndroidPlayStoreLink, _tmpIosAppStoreLink, _tmpIsNew,
                        _tmpIsAnimated, _tmpIsFavorite, _tmpListId, _tmpDownloads, _tmpStickersCount, _tmpDownloadSize, _tmpCreateDate, _tmpLastUpdateDate, _tmpTags, _tmpPreviewImages, _tmpPackUrl, _tmpShareUrl, _tmpTelegramScheme, _tmpIsDownloaded, _tmpIsWhiteListed, _tmpTrayImageUrl, _tmpResourceUrl);
                  _item.setUploaded(_cursor.getInt(_cursorIndexOfIsUploaded) != 0);
                  _result.add(_item);
               }
            } finally {
               _cursor.close();
               _statement.p();
            }
            return _result;
         }
      };
      return f5.c_2.e(__db, _cancellationSignal, _callable, $completion);
   }

   @Override
   public final void insertStickerPack(StickerPack pack) {
      // Unlike most writers here this runs on the calling thread. __db.p() is reached only when
      // the insert returns normally, while __db.k() runs on every path, so keep the insert between
      // __db.c() and __db.p().
      __db.b();
      __db.c();
      try {
         // INSERT OR REPLACE: a pack colliding on a unique key replaces the stored row entirely.
         // isFavorite, isDownloaded and isUploaded then take the passed object's values, not the
         // old ones.
         __insertionAdapterOfStickerPack.h(pack);
         __db.p();
      } finally {
         __db.k();
      }
   }

   @Override
   public final Object getStickerPacksPage(String name, int stickersCount, sf.d_2<? super List<StickerPack>> $completion) {
      // Only packs owned by '-' that are animated and have IsDownloaded=1 are kept. SQLite matches
      // column names without regard to case, so IsDownloaded still finds isDownloaded.
      // stickersCount<? is strict: binding 30 keeps packs of up to 29 stickers. identifier != ?
      // drops the one pack whose identifier equals name. When that placeholder holds NULL the
      // comparison is never true, so the list comes back empty.
      final b2.a0_2 _statement = b2.a0_2.m(2,
            "SELECT * FROM StickerPack where publisherOwner='-' and stickersCount<? and isAnimated=1 and identifier != ? and IsDownloaded=1 order by lastUpdateDate desc");
      _statement.W(1, stickersCount);
      if (name == null) {
         _statement.q0(2);
      } else {
         _statement.u(2, name);
      }
      final CancellationSignal _cancellationSignal = new CancellationSignal();
      final Callable<ArrayList<StickerPack>> _callable = new Callable<ArrayList<StickerPack>>() {
         @Override
         public final ArrayList<StickerPack> call() throws Exception {
            final Cursor _cursor = b8.e_2.e(__db, _statement, false);
            final ArrayList<StickerPack> _result;
            try {
               final int _cursorIndexOfIdentifier = g1_2.H(_cursor, "identifier");
               final int _cursorIndexOfName = g1_2.H(_cursor, "name");
               final int _cursorIndexOfPublisher = g1_2.H(_cursor, "publisher");
               final int _cursorIndexOfPublisherEmail = g1_2.H(_cursor, "publisherEmail");
               final int _cursorIndexOfPublisherWebsite = g1_2.H(_cursor, "publisherWebsite");
               final int _cursorIndexOfPrivacyPolicyWebsite = g1_2.H(_cursor, "privacyPolicyWebsite");
               final int _cursorIndexOfLicenseAgreementWebsite = g1_2.H(_cursor, "licenseAgreementWebsite");
               final int _cursorIndexOfImageDataVersion = g1_2.H(_cursor, "imageDataVersion");
               final int _cursorIndexOfAvoidCache = g1_2.H(_cursor, "avoidCache");
               final int _cursorIndexOfPublisherOwner = g1_2.H(_cursor, "publisherOwner");
               final int _cursorIndexOfTrayImageFile = g1_2.H(_cursor, "trayImageFile");
               final int _cursorIndexOfAndroidPlayStoreLink = g1_2.H(_cursor, "androidPlayStoreLink");
               final int _cursorIndexOfIosAppStoreLink = g1_2.H(_cursor, "iosAppStoreLink");
               final int _cursorIndexOfIsNew = g1_2.H(_cursor, "isNew");
               final int _cursorIndexOfIsAnimated = g1_2.H(_cursor, "isAnimated");
               final int _cursorIndexOfIsFavorite = g1_2.H(_cursor, "isFavorite");
               final int _cursorIndexOfListId = g1_2.H(_cursor, "listId");
               final int _cursorIndexOfDownloads = g1_2.H(_cursor, "downloads");
               final int _cursorIndexOfStickersCount = g1_2.H(_cursor, "stickersCount");
               final int _cursorIndexOfDownloadSize = g1_2.H(_cursor, "downloadSize");
               final int _cursorIndexOfCreateDate = g1_2.H(_cursor, "createDate");
               final int _cursorIndexOfLastUpdateDate = g1_2.H(_cursor, "lastUpdateDate");
               final int _cursorIndexOfTags = g1_2.H(_cursor, "tags");
               final int _cursorIndexOfPreviewImages = g1_2.H(_cursor, "previewImages");
               final int _cursorIndexOfPackUrl = g1_2.H(_cursor, "packUrl");
               final int _cursorIndexOfShareUrl = g1_2.H(_cursor, "shareUrl");
               final int _cursorIndexOfTelegramScheme = g1_2.H(_cursor, "telegramScheme");
               final int _cursorIndexOfIsDownloaded = g1_2.H(_cursor, "isDownloaded");
               final int _cursorIndexOfIsWhiteListed = g1_2.H(_cursor, "isWhiteListed");
               final int _cursorIndexOfTrayImageUrl = g1_2.H(_cursor, "trayImageUrl");
               final int _cursorIndexOfResourceUrl = g1_2.H(_cursor, "resourceUrl");
               final int _cursorIndexOfIsUploaded = g1_2.H(_cursor, "isUploaded");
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
                  final StickerPack _item = new StickerPack(_tmpIdentifier, _tmpName, _tmpPublisher, _tmpPublisherEmail, _tmpPublisherWebsite, _tmpPrivacyPolicyWebsite, _tmpLicenseAgreementWebsite, _tmpImageDataVersion, _tmpAvoidCache, _tmpPublisherOwner, _tmpTrayImageFile, _tmpAndroidPlayStoreLink, _tmpIosAppStoreLink, _tmpIsNew,
                        _tmpIsAnimated, _tmpIsFavorite, _tmpListId, _tmpDownloads, _tmpStickersCount, _tmpDownloadSize, _tmpCreateDate, _tmpLastUpdateDate, _tmpTags, _tmpPreviewImages, _tmpPackUrl, _tmpShareUrl, _tmpTelegramScheme, _tmpIsDownloaded, _tmpIsWhiteListed, _tmpTrayImageUrl, _tmpResourceUrl);
                  _item.setUploaded(_cursor.getInt(_cursorIndexOfIsUploaded) != 0);
                  _result.add(_item);
               }
            } finally {
               _cursor.close();
               _statement.p();
            }
            return _result;
         }
      };
      return f5.c_2.e(__db, _cancellationSignal, _callable, $completion);
   }

   @Override
   public final Object getSticker(String fileName, String packId, sf.d_2<? super Sticker> $completion) {
      // Only favorite stickers match, so a non-favorite sticker with the same fileName and packId
      // yields null. There is no order by, so among duplicates the first row SQLite returns is
      // taken.
      final b2.a0_2 _statement = b2.a0_2.m(2, "SELECT rowid,* FROM Sticker where isFavorite=1 and fileName=? and packId=?");
      if (fileName == null) {
         _statement.q0(1);
      } else {
         _statement.u(1, fileName);
      }
      if (packId == null) {
         _statement.q0(2);
      } else {
         _statement.u(2, packId);
      }
      final CancellationSignal _cancellationSignal = new CancellationSignal();
      final Callable<Sticker> _callable = new Callable<Sticker>() {
         @Override
         public final Sticker call() throws Exception {
            final Cursor _cursor = b8.e_2.e(__db, _statement, false);
            Sticker _result;
            try {
               final int _cursorIndexOfId = g1_2.H(_cursor, "id");
               final int _cursorIndexOfFileName = g1_2.H(_cursor, "fileName");
               final int _cursorIndexOfPackName = g1_2.H(_cursor, "packName");
               final int _cursorIndexOfPackId = g1_2.H(_cursor, "packId");
               final int _cursorIndexOfFileUri = g1_2.H(_cursor, "fileUri");
               final int _cursorIndexOfSize = g1_2.H(_cursor, "size");
               final int _cursorIndexOfDownloads = g1_2.H(_cursor, "downloads");
               final int _cursorIndexOfAnimated = g1_2.H(_cursor, "animated");
               final int _cursorIndexOfLastUpdateDate = g1_2.H(_cursor, "lastUpdateDate");
               final int _cursorIndexOfIsFavorite = g1_2.H(_cursor, "isFavorite");
               final int _cursorIndexOfEmojis = g1_2.H(_cursor, "emojis");
               _result = null;
               // On an empty result moveToFirst is false and _result stays null. A missing sticker
               // reaches the caller as null, not as an exception.
               if (_cursor.moveToFirst()) {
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
                  _result = new Sticker(_tmpId, _tmpFileName, _tmpPackName, _tmpPackId, _tmpFileUri, _tmpSize, _tmpDownloads, _tmpAnimated, _tmpLastUpdateDate, _tmpIsFavorite, _tmpEmojis);
               }
            } finally {
               _cursor.close();
               _statement.p();
            }
            return _result;
         }
      };
      return f5.c_2.e(__db, _cancellationSignal, _callable, $completion);
   }

   @Override
   public final Object getAllStickers(sf.d_2<? super List<Sticker>> $completion) {
      final b2.a0_2 _statement = b2.a0_2.m(0, "SELECT rowid,* FROM Sticker where isFavorite=1 order by lastUpdateDate desc");
      final CancellationSignal _cancellationSignal = new CancellationSignal();
      final Callable<ArrayList<Sticker>> _callable = new Callable<ArrayList<Sticker>>() {
         @Override
         public final ArrayList<Sticker> call() throws Exception {
            final Cursor _cursor = b8.e_2.e(__db, _statement, false);
            final ArrayList<Sticker> _result;
            try {
               final int _cursorIndexOfId = g1_2.H(_cursor, "id");
               final int _cursorIndexOfFileName = g1_2.H(_cursor, "fileName");
               final int _cursorIndexOfPackName = g1_2.H(_cursor, "packName");
               final int _cursorIndexOfPackId = g1_2.H(_cursor, "packId");
               final int _cursorIndexOfFileUri = g1_2.H(_cursor, "fileUri");
               final int _cursorIndexOfSize = g1_2.H(_cursor, "size");
               final int _cursorIndexOfDownloads = g1_2.H(_cursor, "downloads");
               final int _cursorIndexOfAnimated = g1_2.H(_cursor, "animated");
               final int _cursorIndexOfLastUpdateDate = g1_2.H(_cursor, "lastUpdateDate");
               final int _cursorIndexOfIsFavorite = g1_2.H(_cursor, "isFavorite");
               final int _cursorIndexOfEmojis = g1_2.H(_cursor, "emojis");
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
                  _result.add(new Sticker(_tmpId, _tmpFileName, _tmpPackName, _tmpPackId, _tmpFileUri, _tmpSize, _tmpDownloads, _tmpAnimated, _tmpLastUpdateDate, _tmpIsFavorite, _tmpEmojis));
               }
            } finally {
               _cursor.close();
               _statement.p();
            }
            return _result;
         }
      };
      return f5.c_2.e(__db, _cancellationSignal, _callable, $completion);
   }

   @Override
   public final Object searchStickerPacksPage(sf.d_2 $completion) {
      // random() reshuffles on every run, so two calls seldom return the same packs in the same
      // order. isNew=0 keeps this set disjoint from getNewStickerPacks, which takes isNew=1. As
      // there, NULL owners are dropped along with '-'.
      final b2.a0_2 _statement = b2.a0_2.m(1,
            "SELECT * FROM StickerPack where isNew=0 and publisherOwner<>'-' order by random()  limit ?");
      // The row cap comes from this bound value, not from the SQL text; 100 here matches the
      // literal limit used by getNewStickerPacks.
      _statement.W(1, 100);
      final CancellationSignal _cancellationSignal = new CancellationSignal();
      final RandomStickerPacksCallable _callable = new RandomStickerPacksCallable(this, _statement);
      return f5.c_2.e(__db, _cancellationSignal, _callable, $completion);
   }

   @Override
   public final Object searchStickerPacksPage(String name, int stickersCount, sf.d_2<? super List<StickerPack>> $completion) {
      // Same filter as getStickerPacksPage except isAnimated=0, so the two lists never share a
      // pack. The strict stickersCount<? and the NULL-identifier case behave the same: 30 keeps up
      // to 29 stickers, and a NULL second placeholder gives an empty list.
      final b2.a0_2 _statement = b2.a0_2.m(2,
            "SELECT * FROM StickerPack where publisherOwner='-' and stickersCount<? and isAnimated=0 and identifier != ? and IsDownloaded=1 order by lastUpdateDate desc");
      _statement.W(1, stickersCount);
      if (name == null) {
         _statement.q0(2);
      } else {
         _statement.u(2, name);
      }
      final CancellationSignal _cancellationSignal = new CancellationSignal();
      final Callable<ArrayList<StickerPack>> _callable = new Callable<ArrayList<StickerPack>>() {
         @Override
         public final ArrayList<StickerPack> call() throws Exception {
            final Cursor _cursor = b8.e_2.e(__db, _statement, false);
            final ArrayList<StickerPack> _result;
            try {
               final int _cursorIndexOfIdentifier = g1_2.H(_cursor, "identifier");
               final int _cursorIndexOfName = g1_2.H(_cursor, "name");
               final int _cursorIndexOfPublisher = g1_2.H(_cursor, "publisher");
               final int _cursorIndexOfPublisherEmail = g1_2.H(_cursor, "publisherEmail");
               final int _cursorIndexOfPublisherWebsite = g1_2.H(_cursor, "publisherWebsite");
               final int _cursorIndexOfPrivacyPolicyWebsite = g1_2.H(_cursor, "privacyPolicyWebsite");
               final int _cursorIndexOfLicenseAgreementWebsite = g1_2.H(_cursor, "licenseAgreementWebsite");
               final int _cursorIndexOfImageDataVersion = g1_2.H(_cursor, "imageDataVersion");
               final int _cursorIndexOfAvoidCache = g1_2.H(_cursor, "avoidCache");
               final int _cursorIndexOfPublisherOwner = g1_2.H(_cursor, "publisherOwner");
               final int _cursorIndexOfTrayImageFile = g1_2.H(_cursor, "trayImageFile");
               final int _cursorIndexOfAndroidPlayStoreLink = g1_2.H(_cursor, "androidPlayStoreLink");
               final int _cursorIndexOfIosAppStoreLink = g1_2.H(_cursor, "iosAppStoreLink");
               final int _cursorIndexOfIsNew = g1_2.H(_cursor, "isNew");
               final int _cursorIndexOfIsAnimated = g1_2.H(_cursor, "isAnimated");
               final int _cursorIndexOfIsFavorite = g1_2.H(_cursor, "isFavorite");
               final int _cursorIndexOfListId = g1_2.H(_cursor, "listId");
               final int _cursorIndexOfDownloads = g1_2.H(_cursor, "downloads");
               final int _cursorIndexOfStickersCount = g1_2.H(_cursor, "stickersCount");
               final int _cursorIndexOfDownloadSize = g1_2.H(_cursor, "downloadSize");
               final int _cursorIndexOfCreateDate = g1_2.H(_cursor, "createDate");
               final int _cursorIndexOfLastUpdateDate = g1_2.H(_cursor, "lastUpdateDate");
               final int _cursorIndexOfTags = g1_2.H(_cursor, "tags");
               final int _cursorIndexOfPreviewImages = g1_2.H(_cursor, "previewImages");
               final int _cursorIndexOfPackUrl = g1_2.H(_cursor, "packUrl");
               final int _cursorIndexOfShareUrl = g1_2.H(_cursor, "shareUrl");
               final int _cursorIndexOfTelegramScheme = g1_2.H(_cursor, "telegramScheme");
               final int _cursorIndexOfIsDownloaded = g1_2.H(_cursor, "isDownloaded");
               final int _cursorIndexOfIsWhiteListed = g1_2.H(_cursor, "isWhiteListed");
               final int _cursorIndexOfTrayImageUrl = g1_2.H(_cursor, "trayImageUrl");
               final int _cursorIndexOfResourceUrl = g1_2.H(_cursor, "resourceUrl");
               final int _cursorIndexOfIsUploaded = g1_2.H(_cursor, "isUploaded");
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
                  final StickerPack _item = new StickerPack(_tmpIdentifier, _tmpName, _tmpPublisher, _tmpPublisherEmail, _tmpPublisherWebsite, _tmpPrivacyPolicyWebsite, _tmpLicenseAgreementWebsite, _tmpImageDataVersion, _tmpAvoidCache, _tmpPublisherOwner, _tmpTrayImageFile, _tmpAndroidPlayStoreLink, _tmpIosAppStoreLink, _tmpIsNew,
                        _tmpIsAnimated, _tmpIsFavorite, _tmpListId, _tmpDownloads, _tmpStickersCount, _tmpDownloadSize, _tmpCreateDate, _tmpLastUpdateDate, _tmpTags, _tmpPreviewImages, _tmpPackUrl, _tmpShareUrl, _tmpTelegramScheme, _tmpIsDownloaded, _tmpIsWhiteListed, _tmpTrayImageUrl, _tmpResourceUrl);
                  _item.setUploaded(_cursor.getInt(_cursorIndexOfIsUploaded) != 0);
                  _result.add(_item);
               }
            } finally {
               _cursor.close();
               _statement.p();
            }
            return _result;
         }
      };
      return f5.c_2.e(__db, _cancellationSignal, _callable, $completion);
   }

   @Override
   public final Object getPackStickers(String packId, uf.c_2 $completion) {
      // All stickers of one pack, newest first. A NULL packId matches none, since packId=NULL is
      // never true.
      final b2.a0_2 _statement = b2.a0_2.m(1, "SELECT rowid,* FROM Sticker where packId=? order by lastUpdateDate desc");
      if (packId == null) {
         _statement.q0(1);
      } else {
         _statement.u(1, packId);
      }
      final CancellationSignal _cancellationSignal = new CancellationSignal();
      final PackStickersCallable _callable = new PackStickersCallable(this, _statement);
      return f5.c_2.e(__db, _cancellationSignal, _callable, $completion);
   }

   @Override
   public final void insertStickerPacks(List<StickerPack> packs) {
      __db.b();
      __db.c();
      try {
         // All packs share one __db.c() and __db.k() bracket. If one insert throws, __db.p() is
         // skipped for the whole list.
         __insertionAdapterOfStickerPack.g(packs);
         __db.p();
      } finally {
         __db.k();
      }
   }

   @Override
   public final Object getCollection(String packageId, sf.d_2<? super StickersCollection> $completion) {
      // packageID=? is an exact match; unlike the other lookups, this argument goes straight to
      // the bind with no null branch.
      final b2.a0_2 _statement = b2.a0_2.m(1, "SELECT * FROM StickersCollection where packageID=?");
      _statement.u(1, packageId);
      final CancellationSignal _cancellationSignal = new CancellationSignal();
      final Callable<StickersCollection> _callable = new Callable<StickersCollection>() {
         @Override
         public final StickersCollection call() throws Exception {
            final Cursor _cursor = b8.e_2.e(__db, _statement, false);
            StickersCollection _result;
            try {
               final int _cursorIndexOfStype = g1_2.H(_cursor, "stype");
               final int _cursorIndexOfActiveType = g1_2.H(_cursor, "activeType");
               final int _cursorIndexOfStickerType = g1_2.H(_cursor, "stickerType");
               final int _cursorIndexOfItemPerRow = g1_2.H(_cursor, "itemPerRow");
               final int _cursorIndexOfStartVersion = g1_2.H(_cursor, "startVersion");
               final int _cursorIndexOfSorder = g1_2.H(_cursor, "sorder");
               final int _cursorIndexOfOrderInTab = g1_2.H(_cursor, "orderInTab");
               final int _cursorIndexOfCount = g1_2.H(_cursor, "count");
               final int _cursorIndexOfDefaultScale = g1_2.H(_cursor, "defaultScale");
               final int _cursorIndexOfShowInTab = g1_2.H(_cursor, "showInTab");
               final int _cursorIndexOfIsDownloaded = g1_2.H(_cursor, "isDownloaded");
               final int _cursorIndexOfIsLocked = g1_2.H(_cursor, "isLocked");
               final int _cursorIndexOfUnlockDate = g1_2.H(_cursor, "unlockDate");
               final int _cursorIndexOfIconURL = g1_2.H(_cursor, "iconURL");
               final int _cursorIndexOfPackageID = g1_2.H(_cursor, "packageID");
               final int _cursorIndexOfUnlockIconUrl = g1_2.H(_cursor, "unlockIconUrl");
               final int _cursorIndexOfPackageURL = g1_2.H(_cursor, "packageURL");
               final int _cursorIndexOfHeadImageURL = g1_2.H(_cursor, "headImageURL");
               final int _cursorIndexOfHeadImageSize = g1_2.H(_cursor, "headImageSize");
               final int _cursorIndexOfTitleColor = g1_2.H(_cursor, "titleColor");
               final int _cursorIndexOfPackageSize = g1_2.H(_cursor, "packageSize");
               final int _cursorIndexOfTitle = g1_2.H(_cursor, "title");
               final int _cursorIndexOfSampleImages = g1_2.H(_cursor, "sampleImages");
               final int _cursorIndexOfSampleImageSizes = g1_2.H(_cursor, "sampleImageSizes");
               final int _cursorIndexOfItems = g1_2.H(_cursor, "items");
               final int _cursorIndexOfRootUrl = g1_2.H(_cursor, "rootUrl");
               final int _cursorIndexOfCreateDate = g1_2.H(_cursor, "createDate");
               _result = null;
               // Null when no collection has that packageID. If several have it, only the first
               // row returned is mapped and the rest are ignored.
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
                  _result = new StickersCollection(_tmpStype, _tmpActiveType, _tmpStickerType, _tmpItemPerRow, _tmpStartVersion, _tmpSorder, _tmpOrderInTab, _tmpCount, _tmpDefaultScale, _tmpShowInTab, _tmpIsDownloaded, _tmpIsLocked, _tmpUnlockDate, _tmpIconURL, _tmpPackageID, _tmpUnlockIconUrl, _tmpPackageURL,
                        _tmpHeadImageURL, _tmpHeadImageSize, _tmpTitleColor, _tmpPackageSize, _tmpTitle, _tmpSampleImages, _tmpSampleImageSizes, _tmpItems, _tmpRootUrl, _tmpCreateDate);
               }
            } finally {
               _cursor.close();
               _statement.p();
            }
            return _result;
         }
      };
      return f5.c_2.e(__db, _cancellationSignal, _callable, $completion);
   }

   public StickerDaoImpl(b2.y_2 __db) {
      this.__db = __db;
      this.__insertionAdapterOfEmotion = new EmotionInsertionAdapter(__db);
      this.__insertionAdapterOfStickersCollection = new b2.j_2(__db, 1) {
         @Override
         public final void e(f2.f_2 stmt, Object entity) {
            StickersCollection collection = (StickersCollection) entity;
            // Positions 1 to 27 follow the column list in c(). A new column needs a placeholder
            // there and a bind here at the same position.
            stmt.W(1, collection.getStype());
            stmt.W(2, collection.getActiveType());
            stmt.W(3, collection.getStickerType());
            stmt.W(4, collection.getItemPerRow());
            stmt.W(5, collection.getStartVersion());
            stmt.W(6, collection.getSorder());
            stmt.W(7, collection.getOrderInTab());
            stmt.W(8, collection.getCount());
            // Unlike the W and u calls around it, this call takes the value first and the position
            // second.
            stmt.m0(collection.getDefaultScale(), 9);
            // Written as exactly 1 or 0 so the showInTab=1 filter in getCollections matches what
            // is written here.
            stmt.W(10, (long) (collection.getShowInTab() ? 1 : 0));
            stmt.W(11, (long) (collection.isDownloaded() ? 1 : 0));
            stmt.W(12, (long) (collection.isLocked() ? 1 : 0));
            stmt.W(13, collection.getUnlockDate());
            if (collection.getIconURL() == null) {
               stmt.q0(14);
            } else {
               stmt.u(14, collection.getIconURL());
            }
            if (collection.getPackageID() == null) {
               stmt.q0(15);
            } else {
               stmt.u(15, collection.getPackageID());
            }
            if (collection.getUnlockIconUrl() == null) {
               stmt.q0(16);
            } else {
               stmt.u(16, collection.getUnlockIconUrl());
            }
            if (collection.getPackageURL() == null) {
               stmt.q0(17);
            } else {
               stmt.u(17, collection.getPackageURL());
            }
            if (collection.getHeadImageURL() == null) {
               stmt.q0(18);
            } else {
               stmt.u(18, collection.getHeadImageURL());
            }
            if (collection.getHeadImageSize() == null) {
               stmt.q0(19);
            } else {
               stmt.u(19, collection.getHeadImageSize());
            }
            if (collection.getTitleColor() == null) {
               stmt.q0(20);
            } else {
               stmt.u(20, collection.getTitleColor());
            }
            if (collection.getPackageSize() == null) {
               stmt.q0(21);
            } else {
               stmt.u(21, collection.getPackageSize());
            }
            if (collection.getTitle() == null) {
               stmt.q0(22);
            } else {
               stmt.u(22, collection.getTitle());
            }
            // The three list columns go through stringListToString. The read side relies on
            // stringToStringList undoing it exactly.
            String _tmp = StickerDaoImpl.this.getDataConvertor().stringListToString(collection.getSampleImages());
            if (_tmp == null) {
               stmt.q0(23);
            } else {
               stmt.u(23, _tmp);
            }
            String _tmp_1 = StickerDaoImpl.this.getDataConvertor().stringListToString(collection.getSampleImageSizes());
            if (_tmp_1 == null) {
               stmt.q0(24);
            } else {
               stmt.u(24, _tmp_1);
            }
            String _tmp_2 = StickerDaoImpl.this.getDataConvertor().stringListToString(collection.getItems());
            if (_tmp_2 == null) {
               stmt.q0(25);
            } else {
               stmt.u(25, _tmp_2);
            }
            if (collection.getRootUrl() == null) {
               stmt.q0(26);
            } else {
               stmt.u(26, collection.getRootUrl());
            }
            // dateToTimestamp here and fromTimestamp on read must stay inverses. A null Date takes
            // the null branch, like a null string.
            Long _tmp_3 = StickerDaoImpl.this.getDataConvertor().dateToTimestamp(collection.getCreateDate());
            if (_tmp_3 == null) {
               stmt.q0(27);
            } else {
               stmt.W(27, _tmp_3);
            }
         }

         @Override
         public final String c() {
            return "INSERT OR REPLACE INTO `StickersCollection` (`stype`,`activeType`,`stickerType`,`itemPerRow`,`startVersion`,`sorder`,`orderInTab`,`count`,`defaultScale`,`showInTab`,`isDownloaded`,`isLocked`,`unlockDate`,`iconURL`,`packageID`,`unlockIconUrl`,`packageURL`,`headImageURL`,`headImageSize`,`titleColor`,`packageSize`,`title`,`sampleImages`,`sampleImageSizes`,`items`,`rootUrl`,`createDate`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
         }
      };
      this.__insertionAdapterOfSticker = new b2.j_2(__db, 1) {
         @Override
         public final void e(f2.f_2 stmt, Object entity) {
            Sticker sticker = (Sticker) entity;
            // Positions 1 to 11 follow c(). Position 1 is the id that nullif turns from 0 into
            // NULL.
            stmt.W(1, sticker.getId());
            if (sticker.getFileName() == null) {
               stmt.q0(2);
            } else {
               stmt.u(2, sticker.getFileName());
            }
            if (sticker.getPackName() == null) {
               stmt.q0(3);
            } else {
               stmt.u(3, sticker.getPackName());
            }
            if (sticker.getPackId() == null) {
               stmt.q0(4);
            } else {
               stmt.u(4, sticker.getPackId());
            }
            if (sticker.getFileUri() == null) {
               stmt.q0(5);
            } else {
               stmt.u(5, sticker.getFileUri());
            }
            stmt.W(6, sticker.getSize());
            stmt.W(7, sticker.getDownloads());
            stmt.W(8, (long) (sticker.getAnimated() ? 1 : 0));
            Long _tmp = StickerDaoImpl.this.getDataConvertor().dateToTimestamp(sticker.getLastUpdateDate());
            if (_tmp == null) {
               stmt.q0(9);
            } else {
               stmt.W(9, _tmp);
            }
            stmt.W(10, (long) (sticker.isFavorite() ? 1 : 0));
            String _tmp_1 = StickerDaoImpl.this.getDataConvertor().stringListToString(sticker.getEmojis());
            if (_tmp_1 == null) {
               stmt.q0(11);
            } else {
               stmt.u(11, _tmp_1);
            }
         }

         @Override
         public final String c() {
            // nullif(?, 0) stores an id of 0 as NULL, so 0 works as "no id yet" and never collides
            // with a row whose id is 0. Any other id falls under OR REPLACE, where a colliding row
            // is replaced whole, old column values included.
            return "INSERT OR REPLACE INTO `Sticker` (`id`,`fileName`,`packName`,`packId`,`fileUri`,`size`,`downloads`,`animated`,`lastUpdateDate`,`isFavorite`,`emojis`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
         }
      };
      this.__insertionAdapterOfStickerPack = new b2.j_2(__db, 1) {
         @Override
         public final void e(f2.f_2 stmt, Object entity) {
            StickerPack pack = (StickerPack) entity;
            // Positions 1 to 32 follow the column list in c(). Position 32, isUploaded, is read
            // back separately through setUploaded, not through the constructor.
            if (pack.getIdentifier() == null) {
               stmt.q0(1);
            } else {
               stmt.u(1, pack.getIdentifier());
            }
            if (pack.getName() == null) {
               stmt.q0(2);
            } else {
               stmt.u(2, pack.getName());
            }
            if (pack.getPublisher() == null) {
               stmt.q0(3);
            } else {
               stmt.u(3, pack.getPublisher());
            }
            if (pack.getPublisherEmail() == null) {
               stmt.q0(4);
            } else {
               stmt.u(4, pack.getPublisherEmail());
            }
            if (pack.getPublisherWebsite() == null) {
               stmt.q0(5);
            } else {
               stmt.u(5, pack.getPublisherWebsite());
            }
            if (pack.getPrivacyPolicyWebsite() == null) {
               stmt.q0(6);
            } else {
               stmt.u(6, pack.getPrivacyPolicyWebsite());
            }
            if (pack.getLicenseAgreementWebsite() == null) {
               stmt.q0(7);
            } else {
               stmt.u(7, pack.getLicenseAgreementWebsite());
            }
            if (pack.getImageDataVersion() == null) {
               stmt.q0(8);
            } else {
               stmt.u(8, pack.getImageDataVersion());
            }
            stmt.W(9, (long) (pack.getAvoidCache() ? 1 : 0));
            if (pack.getPublisherOwner() == null) {
               stmt.q0(10);
            } else {
               stmt.u(10, pack.getPublisherOwner());
            }
            if (pack.getTrayImageFile() == null) {
               stmt.q0(11);
            } else {
               stmt.u(11, pack.getTrayImageFile());
            }
            if (pack.getAndroidPlayStoreLink() == null) {
               stmt.q0(12);
            } else {
               stmt.u(12, pack.getAndroidPlayStoreLink());
            }
            if (pack.getIosAppStoreLink() == null) {
               stmt.q0(13);
            } else {
               stmt.u(13, pack.getIosAppStoreLink());
            }
            stmt.W(14, (long) (pack.isNew() ? 1 : 0));
            stmt.W(15, (long) (pack.isAnimated() ? 1 : 0));
            stmt.W(16, (long) (pack.isFavorite() ? 1 : 0));
            if (pack.getListId() == null) {
               stmt.q0(17);
            } else {
               stmt.u(17, pack.getListId());
            }
            stmt.W(18, pack.getDownloads());
            stmt.W(19, pack.getStickersCount());
            stmt.W(20, pack.getDownloadSize());
            Long _tmp = StickerDaoImpl.this.getDataConvertor().dateToTimestamp(pack.getCreateDate());
            if (_tmp == null) {
               stmt.q0(21);
            } else {
               stmt.W(21, _tmp);
            }
            Long _tmp_1 = StickerDaoImpl.this.getDataConvertor().dateToTimestamp(pack.getLastUpdateDate());
            if (_tmp_1 == null) {
               stmt.q0(22);
            } else {
               stmt.W(22, _tmp_1);
            }
            String _tmp_2 = StickerDaoImpl.this.getDataConvertor().stringListToString(pack.getTags());
            if (_tmp_2 == null) {
               stmt.q0(23);
            } else {
               stmt.u(23, _tmp_2);
            }
            String _tmp_3 = StickerDaoImpl.this.getDataConvertor().stringListToString(pack.getPreviewImages());
            if (_tmp_3 == null) {
               stmt.q0(24);
            } else {
               stmt.u(24, _tmp_3);
            }
            if (pack.getPackUrl() == null) {
               stmt.q0(25);
            } else {
               stmt.u(25, pack.getPackUrl());
            }
            if (pack.getShareUrl() == null) {
               stmt.q0(26);
            } else {
               stmt.u(26, pack.getShareUrl());
            }
            if (pack.getTelegramScheme() == null) {
               stmt.q0(27);
            } else {
               stmt.u(27, pack.getTelegramScheme());
            }
            stmt.W(28, (long) (pack.isDownloaded() ? 1 : 0));
            stmt.W(29, (long) (pack.isWhiteListed() ? 1 : 0));
            if (pack.getTrayImageUrl() == null) {
               stmt.q0(30);
            } else {
               stmt.u(30, pack.getTrayImageUrl());
            }
            if (pack.getResourceUrl() == null) {
               stmt.q0(31);
            } else {
               stmt.u(31, pack.getResourceUrl());
            }
            stmt.W(32, (long) (pack.isUploaded() ? 1 : 0));
         }

         @Override
         public final String c() {
            return "INSERT OR REPLACE INTO `StickerPack` (`identifier`,`name`,`publisher`,`publisherEmail`,`publisherWebsite`,`privacyPolicyWebsite`,`licenseAgreementWebsite`,`imageDataVersion`,`avoidCache`,`publisherOwner`,`trayImageFile`,`androidPlayStoreLink`,`iosAppStoreLink`,`isNew`,`isAnimated`,`isFavorite`,`listId`,`downloads`,`stickersCount`,`downloadSize`,`createDate`,`lastUpdateDate`,`tags`,`previewImages`,`packUrl`,`shareUrl`,`telegramScheme`,`isDownloaded`,`isWhiteListed`,`trayImageUrl`,`resourceUrl`,`isUploaded`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
         }
      };
      this.__deletionAdapterOfSticker = new StickerDeletionAdapter(__db);
      this.__deletionAdapterOfStickerPack = new StickerPackDeletionAdapter(__db);
      this.__updateAdapterOfStickerPack = new b2.j_2(__db, 0) {
         @Override
         public final void e(f2.f_2 stmt, Object entity) {
            StickerPack pack = (StickerPack) entity;
            // Positions 1 to 32 match the insert adapter above and the SET list in c(). Position
            // 33 feeds only the WHERE.
            if (pack.getIdentifier() == null) {
               stmt.q0(1);
            } else {
               stmt.u(1, pack.getIdentifier());
            }
            if (pack.getName() == null) {
               stmt.q0(2);
            } else {
               stmt.u(2, pack.getName());
            }
            if (pack.getPublisher() == null) {
               stmt.q0(3);
            } else {
               stmt.u(3, pack.getPublisher());
            }
            if (pack.getPublisherEmail() == null) {
               stmt.q0(4);
            } else {
               stmt.u(4, pack.getPublisherEmail());
            }
            if (pack.getPublisherWebsite() == null) {
               stmt.q0(5);
            } else {
               stmt.u(5, pack.getPublisherWebsite());
            }
            if (pack.getPrivacyPolicyWebsite() == null) {
               stmt.q0(6);
            } else {
               stmt.u(6, pack.getPrivacyPolicyWebsite());
            }
            if (pack.getLicenseAgreementWebsite() == null) {
               stmt.q0(7);
            } else {
               stmt.u(7, pack.getLicenseAgreementWebsite());
            }
            if (pack.getImageDataVersion() == null) {
               stmt.q0(8);
            } else {
               stmt.u(8, pack.getImageDataVersion());
            }
            stmt.W(9, (long) (pack.getAvoidCache() ? 1 : 0));
            if (pack.getPublisherOwner() == null) {
               stmt.q0(10);
            } else {
               stmt.u(10, pack.getPublisherOwner());
            }
            if (pack.getTrayImageFile() == null) {
               stmt.q0(11);
            } else {
               stmt.u(11, pack.getTrayImageFile());
            }
            if (pack.getAndroidPlayStoreLink() == null) {
               stmt.q0(12);
            } else {
               stmt.u(12, pack.getAndroidPlayStoreLink());
            }
            if (pack.getIosAppStoreLink() == null) {
               stmt.q0(13);
            } else {
               stmt.u(13, pack.getIosAppStoreLink());
            }
            stmt.W(14, (long) (pack.isNew() ? 1 : 0));
            stmt.W(15, (long) (pack.isAnimated() ? 1 : 0));
            stmt.W(16, (long) (pack.isFavorite() ? 1 : 0));
            if (pack.getListId() == null) {
               stmt.q0(17);
            } else {
               stmt.u(17, pack.getListId());
            }
            stmt.W(18, pack.getDownloads());
            stmt.W(19, pack.getStickersCount());
            stmt.W(20, pack.getDownloadSize());
            Long _tmp = StickerDaoImpl.this.getDataConvertor().dateToTimestamp(pack.getCreateDate());
            if (_tmp == null) {
               stmt.q0(21);
            } else {
               stmt.W(21, _tmp);
            }
            Long _tmp_1 = StickerDaoImpl.this.getDataConvertor().dateToTimestamp(pack.getLastUpdateDate());
            if (_tmp_1 == null) {
               stmt.q0(22);
            } else {
               stmt.W(22, _tmp_1);
            }
            String _tmp_2 = StickerDaoImpl.this.getDataConvertor().stringListToString(pack.getTags());
            if (_tmp_2 == null) {
               stmt.q0(23);
            } else {
               stmt.u(23, _tmp_2);
            }
            String _tmp_3 = StickerDaoImpl.this.getDataConvertor().stringListToString(pack.getPreviewImages());
            if (_tmp_3 == null) {
               stmt.q0(24);
            } else {
               stmt.u(24, _tmp_3);
            }
            if (pack.getPackUrl() == null) {
               stmt.q0(25);
            } else {
               stmt.u(25, pack.getPackUrl());
            }
            if (pack.getShareUrl() == null) {
               stmt.q0(26);
            } else {
               stmt.u(26, pack.getShareUrl());
            }
            if (pack.getTelegramScheme() == null) {
               stmt.q0(27);
            } else {
               stmt.u(27, pack.getTelegramScheme());
            }
            stmt.W(28, (long) (pack.isDownloaded() ? 1 : 0));
            stmt.W(29, (long) (pack.isWhiteListed() ? 1 : 0));
            if (pack.getTrayImageUrl() == null) {
               stmt.q0(30);
            } else {
               stmt.u(30, pack.getTrayImageUrl());
            }
            if (pack.getResourceUrl() == null) {
               stmt.q0(31);
            } else {
               stmt.u(31, pack.getResourceUrl());
            }
            stmt.W(32, (long) (pack.isUploaded() ? 1 : 0));
            // Taken from the same getter as position 1, so the WHERE always targets the identifier
            // being written.
            if (pack.getIdentifier() == null) {
               stmt.q0(33);
            } else {
               stmt.u(33, pack.getIdentifier());
            }
         }

         @Override
         public final String c() {
            // The identifier is bound twice, as the new value at position 1 and in the WHERE at
            // position 33, both from the same getter. So this update rewrites every other column
            // but can never move a pack to a new identifier. If no row has that identifier,
            // nothing changes and nothing is inserted. OR ABORT makes a constraint conflict fail
            // the statement rather than replace a row.
            return "UPDATE OR ABORT `StickerPack` SET `identifier` = ?,`name` = ?,`publisher` = ?,`publisherEmail` = ?,`publisherWebsite` = ?,`privacyPolicyWebsite` = ?,`licenseAgreementWebsite` = ?,`imageDataVersion` = ?,`avoidCache` = ?,`publisherOwner` = ?,`trayImageFile` = ?,`androidPlayStoreLink` = ?,`iosAppStoreLink` = ?,`isNew` = ?,`isAnimated` = ?,`isFavorite` = ?,`listId` = ?,`downloads` = ?,`stickersCount` = ?,`downloadSize` = ?,`createDate` = ?,`lastUpdateDate` = ?,`tags` = ?,`previewImages` = ?,`packUrl` = ?,`shareUrl` = ?,`telegramScheme` = ?,`isDownloaded` = ?,`isWhiteListed` = ?,`trayImageUrl` = ?,`resourceUrl` = ?,`isUploaded` = ? WHERE `identifier` = ?";
         }
      };
      this.__preparedStmtOfUpdateStickerTimestamp = new UpdateStickerTimestampStatement(__db);
      new DeleteStickersByPackStatement(__db);
      new UpdatePackStickersCountStatement(__db);
      new UpdatePackListNewCountStatement(__db);
      this.__preparedStmtOfUpdatePackFavoriteNow = new UpdatePackFavoriteNowStatement(__db);
      new ResetStickerPackIsNewStatement(__db);
      new ClearStickerPackIsNewStatement(__db);
      new UpdateStickerTimestampForEmojiStatement(__db);
      this.__preparedStmtOfUpdatePackFavoriteDownloaded = new UpdatePackFavoriteDownloadedStatement(__db);
      new UpdateStickerFavoriteAndCountStatement(__db);
      this.__preparedStmtOfUpdateDownloadStatus = new UpdateDownloadStatusStatement(__db);
      new DeleteStickerByEmojiStatement(__db);
      this.__preparedStmtOfUpdateAllPacksStickersCount = new UpdateAllPacksStickersCountStatement(__db);
      new UpdatePackTitleStatement(__db);
      this.__preparedStmtOfUpdatePackImageVersion = new UpdatePackImageVersionStatement(__db);
      new AddStickerWithoutOverwriteStatement(__db);
      new UpdateCollectionToDownloadedStatement(__db);
      new UpdateCollectionShowInTabStatement(__db);
      this.__preparedStmtOfDeletePublisherOwnerPacks = new DeletePublisherOwnerPacksStatement(__db);
      this.__preparedStmtOfDeletePackStickers = new DeletePackStickersStatement(__db);
      new UpdatePackListOrderStatement(__db);
      this.__preparedStmtOfDeletePackByIdentifier = new DeletePackByIdentifierStatement(__db);
      this.__upsertionAdapter = new b2.k_2(new UpsertionInsertAdapter(__db), new UpsertionUpdateAdapter(__db));
   }

   @Override
   public final Flow observeFavoritePacks() {
      // Reads PackList rows with showList=1 in showOrder; no StickerPack row is involved despite
      // the method name.
      final b2.a0_2 _statement = b2.a0_2.m(0, "SELECT * FROM PackList where showList=1  order by showOrder ");
      // Names the table the SQL above reads. Keep the two in step whenever the query changes.
      final String[] _tables = {"PackList"};
      final PackListsCallable _callable = new PackListsCallable(this, _statement);
      return f5.c_2.d(__db, _tables, _callable);
   }

   @Override
   public final Flow observeAllStickers() {
      // The 50 newest packs by createDate. Packs owned by '-' and those with a NULL publisherOwner
      // are excluded.
      final b2.a0_2 _statement = b2.a0_2.m(0,
            "SELECT * FROM StickerPack where   publisherOwner<>'-' order by createDate desc limit 50");
      final String[] _tables = {"StickerPack"};
      final RecentStickerPacksCallable _callable = new RecentStickerPacksCallable(this, _statement);
      return f5.c_2.d(__db, _tables, _callable);
   }

   @Override
   public final Flow observePackStickers(String packId) {
      // Ordered by fileName, while observeRecentPackStickers returns the same pack's stickers by
      // lastUpdateDate.
      final b2.a0_2 _statement = b2.a0_2.m(1, "SELECT rowid,* FROM Sticker where packId=? order by fileName");
      if (packId == null) {
         _statement.q0(1);
      } else {
         _statement.u(1, packId);
      }
      final String[] _tables = {"Sticker"};
      final PackStickersByFileNameCallable _callable = new PackStickersByFileNameCallable(this, _statement);
      return f5.c_2.d(__db, _tables, _callable);
   }

   @Override
   public final Object setFavorite(String identifier, sf.d_2 $completion) {
      final SetFavoriteCallable _callable = new SetFavoriteCallable(this, identifier);
      return f5.c_2.f(__db, _callable, $completion);
   }

   @Override
   public final Object deletePublisherOwnerPacks(String publisherOwner, sf.d_2 $completion) {
      final DeletePublisherOwnerPacksCallable _callable = new DeletePublisherOwnerPacksCallable(this, publisherOwner);
      return f5.c_2.f(__db, _callable, $completion);
   }

   @Override
   public final Object updateStickersListId(String packId, String emojiPackId, sf.d_2 $completion) {
      final UpdateStickersListIdCallable _callable = new UpdateStickersListIdCallable(this, packId, emojiPackId);
      return f5.c_2.f(__db, _callable, $completion);
   }

   @Override
   public final Flow observeAllCollections() {
      // Despite the name, this reads favorite StickerPack rows, newest lastUpdateDate first, not
      // StickersCollection.
      final b2.a0_2 _statement = b2.a0_2.m(0, "SELECT rowid,* FROM StickerPack where isFavorite=1 order by lastUpdateDate desc");
      final String[] _tables = {"StickerPack"};
      final FavoriteStickerPacksCallable _callable = new FavoriteStickerPacksCallable(this, _statement);
      return f5.c_2.d(__db, _tables, _callable);
   }

   @Override
   public final Object updateAllPacksStickersCount(sf.d_2 $completion) {
      final UpdateAllPacksStickersCountCallable _callable = new UpdateAllPacksStickersCountCallable(this);
      return f5.c_2.f(__db, _callable, $completion);
   }

   @Override
   public final Object setFavorite(ArrayList stickerPacks, sf.d_2 $completion) {
      final SetFavoriteListCallable _callable = new SetFavoriteListCallable(this, stickerPacks);
      return f5.c_2.f(__db, _callable, $completion);
   }

   @Override
   public final Flow observerDownloadedStickers() {
      // Same query as getAllStickers, but observed rather than read once.
      final b2.a0_2 _statement = b2.a0_2.m(0, "SELECT rowid,* FROM Sticker where isFavorite=1 order by lastUpdateDate desc");
      final String[] _tables = {"Sticker"};
      final FavoriteStickersCallable _callable = new FavoriteStickersCallable(this, _statement);
      return f5.c_2.d(__db, _tables, _callable);
   }

   @Override
   public final int getStickersCount() {
      // count(rowid) counts every sticker, favorite or not. Runs on the calling thread.
      final b2.a0_2 _statement = b2.a0_2.m(0, "SELECT count(rowid) FROM Sticker");
      __db.b();
      final Cursor _cursor = b8.e_2.e(__db, _statement, false);
      try {
         // An aggregate always yields one row, so the 0 fallback covers only a cursor that cannot
         // move. An empty table already counts 0.
         return _cursor.moveToFirst() ? _cursor.getInt(0) : 0;
      } finally {
         _cursor.close();
         _statement.p();
      }
   }

   @Override
   public final Flow observePackSticker(String packId, String fileName) {
      // Same lookup as getPackSticker, observed instead of read once. Duplicate fileNames within a
      // pack come back in no fixed order.
      final b2.a0_2 _statement = b2.a0_2.m(2, "SELECT rowid,* FROM Sticker where packId=? and fileName = ? ");
      if (packId == null) {
         _statement.q0(1);
      } else {
         _statement.u(1, packId);
      }
      if (fileName == null) {
         _statement.q0(2);
      } else {
         _statement.u(2, fileName);
      }
      final String[] _tables = {"Sticker"};
      final PackStickerFlowCallable _callable = new PackStickerFlowCallable(this, _statement);
      return f5.c_2.d(__db, _tables, _callable);
   }

   @Override
   public final ArrayList getFavoritePacksByListId(String listId) {
      // Runs on the calling thread. A NULL listId matches nothing, since listId=NULL is never
      // true, so the list comes back empty.
      final b2.a0_2 _statement = b2.a0_2.m(1,
            "SELECT rowid,* FROM StickerPack where isFavorite=1 and listId=? order by lastUpdateDate desc");
      if (listId == null) {
         _statement.q0(1);
      } else {
         _statement.u(1, listId);
      }
      __db.b();
      final Cursor _cursor = b8.e_2.e(__db, _statement, false);
      final ArrayList<StickerPack> _result;
      try {
         final int _cursorIndexOfIdentifier = g1_2.H(_cursor, "identifier");
         final int _cursorIndexOfName = g1_2.H(_cursor, "name");
         final int _cursorIndexOfPublisher = g1_2.H(_cursor, "publisher");
         final int _cursorIndexOfPublisherEmail = g1_2.H(_cursor, "publisherEmail");
         final int _cursorIndexOfPublisherWebsite = g1_2.H(_cursor, "publisherWebsite");
         final int _cursorIndexOfPrivacyPolicyWebsite = g1_2.H(_cursor, "privacyPolicyWebsite");
         final int _cursorIndexOfLicenseAgreementWebsite = g1_2.H(_cursor, "licenseAgreementWebsite");
         final int _cursorIndexOfImageDataVersion = g1_2.H(_cursor, "imageDataVersion");
         final int _cursorIndexOfAvoidCache = g1_2.H(_cursor, "avoidCache");
         final int _cursorIndexOfPublisherOwner = g1_2.H(_cursor, "publisherOwner");
         final int _cursorIndexOfTrayImageFile = g1_2.H(_cursor, "trayImageFile");
         final int _cursorIndexOfAndroidPlayStoreLink = g1_2.H(_cursor, "androidPlayStoreLink");
         final int _cursorIndexOfIosAppStoreLink = g1_2.H(_cursor, "iosAppStoreLink");
         final int _cursorIndexOfIsNew = g1_2.H(_cursor, "isNew");
         final int _cursorIndexOfIsAnimated = g1_2.H(_cursor, "isAnimated");
         final int _cursorIndexOfIsFavorite = g1_2.H(_cursor, "isFavorite");
         final int _cursorIndexOfListId = g1_2.H(_cursor, "listId");
         final int _cursorIndexOfDownloads = g1_2.H(_cursor, "downloads");
         final int _cursorIndexOfStickersCount = g1_2.H(_cursor, "stickersCount");
         final int _cursorIndexOfDownloadSize = g1_2.H(_cursor, "downloadSize");
         final int _cursorIndexOfCreateDate = g1_2.H(_cursor, "createDate");
         final int _cursorIndexOfLastUpdateDate = g1_2.H(_cursor, "lastUpdateDate");
         final int _cursorIndexOfTags = g1_2.H(_cursor, "tags");
         final int _cursorIndexOfPreviewImages = g1_2.H(_cursor, "previewImages");
         final int _cursorIndexOfPackUrl = g1_2.H(_cursor, "packUrl");
         final int _cursorIndexOfShareUrl = g1_2.H(_cursor, "shareUrl");
         final int _cursorIndexOfTelegramScheme = g1_2.H(_cursor, "telegramScheme");
         final int _cursorIndexOfIsDownloaded = g1_2.H(_cursor, "isDownloaded");
         final int _cursorIndexOfIsWhiteListed = g1_2.H(_cursor, "isWhiteListed");
         final int _cursorIndexOfTrayImageUrl = g1_2.H(_cursor, "trayImageUrl");
         final int _cursorIndexOfResourceUrl = g1_2.H(_cursor, "resourceUrl");
         final int _cursorIndexOfIsUploaded = g1_2.H(_cursor, "isUploaded");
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
            _item.setUploaded(_cursor.getInt(_cursorIndexOfIsUploaded) != 0);
            _result.add(_item);
         }
      } finally {
         _cursor.close();
         _statement.p();
      }
      return _result;
   }

   @Override
   public final Flow getListIds() {
      // Returns the number of favorite packs, not a set of list ids.
      final b2.a0_2 _statement = b2.a0_2.m(0, "SELECT count( rowid) FROM StickerPack where isFavorite=1");
      final String[] _tables = {"StickerPack"};
      final FavoritePacksCountCallable _callable = new FavoritePacksCountCallable(this, _statement);
      return f5.c_2.d(__db, _tables, _callable);
   }

   @Override
   public final Object insertEmotions(List<Emotion> emotions, sf.d_2<? super of.n_2> $completion) {
      final Callable<of.n_2> _callable = new Callable<of.n_2>() {
         @Override
         public final of.n_2 call() throws Exception {
            // All emotions are inserted between one __db.c() and __db.k() pair. One failing insert
            // skips __db.p() for the whole batch.
            __db.c();
            try {
               __insertionAdapterOfEmotion.g(emotions);
               __db.p();
               return of.n_2.a;
            } finally {
               __db.k();
            }
         }
      };
      return f5.c_2.f(__db, _callable, $completion);
   }

   @Override
   public final Object updatePackStickersCount(String identifier, sf.d_2 $completion) {
      final UpdatePackStickersCountCallable _callable = new UpdatePackStickersCountCallable(this, identifier);
      return f5.c_2.f(__db, _callable, $completion);
   }

   @Override
   public final Flow observeStickerPack(String identifier) {
      // Identifier lookup as a Flow; same query as getStickerPack and findStickerPack.
      final b2.a0_2 _statement = b2.a0_2.m(1, "SELECT * FROM StickerPack   where identifier=?");
      if (identifier == null) {
         _statement.q0(1);
      } else {
         _statement.u(1, identifier);
      }
      final String[] _tables = {"StickerPack"};
      final StickerPackFlowCallable _callable = new StickerPackFlowCallable(this, _statement);
      return f5.c_2.d(__db, _tables, _callable);
   }

   @Override
   public final Flow observeRecentPackStickers(String packId) {
      // Same query as getPackStickers, observed. Stickers with a NULL lastUpdateDate come last.
      final b2.a0_2 _statement = b2.a0_2.m(1, "SELECT rowid,* FROM Sticker where packId=? order by lastUpdateDate desc");
      if (packId == null) {
         _statement.q0(1);
      } else {
         _statement.u(1, packId);
      }
      final String[] _tables = {"Sticker"};
      final RecentPackStickersCallable _callable = new RecentPackStickersCallable(this, _statement);
      return f5.c_2.d(__db, _tables, _callable);
   }

   @Override
   public final Flow observeStickerPacks() {
      // Only packs owned by '-', newest lastUpdateDate first; this is the complement of the <>'-'
      // queries, leaving aside rows with a NULL owner.
      final b2.a0_2 _statement = b2.a0_2.m(0, "SELECT * FROM StickerPack where publisherOwner='-' order by lastUpdateDate desc");
      final String[] _tables = {"StickerPack"};
      final OwnStickerPacksCallable _callable = new OwnStickerPacksCallable(this, _statement);
      return f5.c_2.d(__db, _tables, _callable);
   }

   @Override
   public final Flow getAllStickersIdsCount() {
      // Counts favorite stickers only; getStickersCount counts all of them.
      final b2.a0_2 _statement = b2.a0_2.m(0, "SELECT count(rowid) FROM Sticker where isFavorite=1");
      final String[] _tables = {"Sticker"};
      final FavoriteStickersCountCallable _callable = new FavoriteStickersCountCallable(this, _statement);
      return f5.c_2.d(__db, _tables, _callable);
   }

   @Override
   public final Object deleteStickersByPack(String packId, uf.c_2 $completion) {
      final DeleteStickersByPackCallable _callable = new DeleteStickersByPackCallable(this, packId);
      return f5.c_2.f(__db, _callable, $completion);
   }

   @Override
   public final StickerPack findStickerPack(String identifier) {
      // Runs on the calling thread. Returns null when no pack has that identifier; with
      // duplicates, only the first row is mapped.
      final b2.a0_2 _statement = b2.a0_2.m(1, "SELECT * FROM StickerPack   where identifier=?");
      if (identifier == null) {
         _statement.q0(1);
      } else {
         _statement.u(1, identifier);
      }
      __db.b();
      final Cursor _cursor = b8.e_2.e(__db, _statement, false);
      StickerPack _result;
      try {
         final int _cursorIndexOfIdentifier = g1_2.H(_cursor, "identifier");
         final int _cursorIndexOfName = g1_2.H(_cursor, "name");
         final int _cursorIndexOfPublisher = g1_2.H(_cursor, "publisher");
         final int _cursorIndexOfPublisherEmail = g1_2.H(_cursor, "publisherEmail");
         final int _cursorIndexOfPublisherWebsite = g1_2.H(_cursor, "publisherWebsite");
         final int _cursorIndexOfPrivacyPolicyWebsite = g1_2.H(_cursor, "privacyPolicyWebsite");
         final int _cursorIndexOfLicenseAgreementWebsite = g1_2.H(_cursor, "licenseAgreementWebsite");
         final int _cursorIndexOfImageDataVersion = g1_2.H(_cursor, "imageDataVersion");
         final int _cursorIndexOfAvoidCache = g1_2.H(_cursor, "avoidCache");
         final int _cursorIndexOfPublisherOwner = g1_2.H(_cursor, "publisherOwner");
         final int _cursorIndexOfTrayImageFile = g1_2.H(_cursor, "trayImageFile");
         final int _cursorIndexOfAndroidPlayStoreLink = g1_2.H(_cursor, "androidPlayStoreLink");
         final int _cursorIndexOfIosAppStoreLink = g1_2.H(_cursor, "iosAppStoreLink");
         final int _cursorIndexOfIsNew = g1_2.H(_cursor, "isNew");
         final int _cursorIndexOfIsAnimated = g1_2.H(_cursor, "isAnimated");
         final int _cursorIndexOfIsFavorite = g1_2.H(_cursor, "isFavorite");
         final int _cursorIndexOfListId = g1_2.H(_cursor, "listId");
         final int _cursorIndexOfDownloads = g1_2.H(_cursor, "downloads");
         final int _cursorIndexOfStickersCount = g1_2.H(_cursor, "stickersCount");
         final int _cursorIndexOfDownloadSize = g1_2.H(_cursor, "downloadSize");
         final int _cursorIndexOfCreateDate = g1_2.H(_cursor, "createDate");
         final int _cursorIndexOfLastUpdateDate = g1_2.H(_cursor, "lastUpdateDate");
         final int _cursorIndexOfTags = g1_2.H(_cursor, "tags");
         final int _cursorIndexOfPreviewImages = g1_2.H(_cursor, "previewImages");
         final int _cursorIndexOfPackUrl = g1_2.H(_cursor, "packUrl");
         final int _cursorIndexOfShareUrl = g1_2.H(_cursor, "shareUrl");
         final int _cursorIndexOfTelegramScheme = g1_2.H(_cursor, "telegramScheme");
         final int _cursorIndexOfIsDownloaded = g1_2.H(_cursor, "isDownloaded");
         final int _cursorIndexOfIsWhiteListed = g1_2.H(_cursor, "isWhiteListed");
         final int _cursorIndexOfTrayImageUrl = g1_2.H(_cursor, "trayImageUrl");
         final int _cursorIndexOfResourceUrl = g1_2.H(_cursor, "resourceUrl");
         final int _cursorIndexOfIsUploaded = g1_2.H(_cursor, "isUploaded");
         _result = null;
         // An empty result leaves _result null; setUploaded runs only once a pack was built.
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
            _result.setUploaded(_cursor.getInt(_cursorIndexOfIsUploaded) != 0);
         }
      } finally {
         _cursor.close();
         _statement.p();
      }
      return _result;
   }

   @Override
   public final Object deleteSticker(Sticker sticker, sf.d_2<? super of.n_2> $completion) {
      final Callable<of.n_2> _callable = new Callable<of.n_2>() {
         @Override
         public final of.n_2 call() throws Exception {
            __db.c();
            try {
               // Deletes by the passed entity, so the sticker's key fields, not its other values,
               // decide which row goes.
               __deletionAdapterOfSticker.f(sticker);
               __db.p();
               return of.n_2.a;
            } finally {
               __db.k();
            }
         }
      };
      return f5.c_2.f(__db, _callable, $completion);
   }

   @Override
   public final Object updatePackFavorite(boolean isFavorite, String identifier, sf.d_2<? super of.n_2> $completion) {
      final Callable<of.n_2> _callable = new Callable<of.n_2>() {
         @Override
         public final of.n_2 call() throws Exception {
            // Bound before __db.c(): position 1 is the flag as 1 or 0, position 2 the identifier.
            // _sharedStatement.d(_stmt) sits in the finally, after __db.k(), so it runs even when
            // the update throws.
            final e0_2 _sharedStatement = __preparedStmtOfUpdatePackFavoriteNow;
            final f2.f_2 _stmt = _sharedStatement.a();
            _stmt.W(1, (long) (isFavorite ? 1 : 0));
            if (identifier == null) {
               _stmt.q0(2);
            } else {
               _stmt.u(2, identifier);
            }
            __db.c();
            try {
               _stmt.y();
               __db.p();
               return of.n_2.a;
            } finally {
               __db.k();
               _sharedStatement.d(_stmt);
            }
         }
      };
      return f5.c_2.f(__db, _callable, $completion);
   }

   @Override
   public final Object addStickerPacksWithoutOverwrite(ArrayList packs, sf.d_2 $completion) {
      final AddStickerPacksCallable _callable = new AddStickerPacksCallable(this, packs);
      return f5.c_2.f(__db, _callable, $completion);
   }

   @Override
   public final Object deleteStickerPack(StickerPack pack, sf.d_2<? super of.n_2> $completion) {
      final Callable<of.n_2> _callable = new Callable<of.n_2>() {
         @Override
         public final of.n_2 call() throws Exception {
            __db.c();
            try {
               // As with stickers, the pack's key decides the row removed. Stickers with that
               // packId are not touched by this call.
               __deletionAdapterOfStickerPack.f(pack);
               __db.p();
               return of.n_2.a;
            } finally {
               __db.k();
            }
         }
      };
      return f5.c_2.f(__db, _callable, $completion);
   }

   @Override
   public final Object insertStickers(List<Sticker> stickers, sf.d_2<? super of.n_2> $completion) {
      final Callable<of.n_2> _callable = new Callable<of.n_2>() {
         @Override
         public final of.n_2 call() throws Exception {
            __db.c();
            try {
               // The whole list goes in under one __db.c() and __db.k() pair; a failure partway
               // skips __db.p() for every sticker.
               __insertionAdapterOfSticker.g(stickers);
               __db.p();
               return of.n_2.a;
            } finally {
               __db.k();
            }
         }
      };
      return f5.c_2.f(__db, _callable, $completion);
   }

   @Override
   public final Flow observeEmotions() {
      // Emotions whose ShowOrder is zero, negative or NULL are never listed.
      final b2.a0_2 _statement = b2.a0_2.m(0, "SELECT * FROM Emotion where ShowOrder > 0   order by ShowOrder");
      final String[] _tables = {"Emotion"};
      final EmotionsCallable _callable = new EmotionsCallable(this, _statement);
      return f5.c_2.d(__db, _tables, _callable);
   }

   @Override
   public final Object updateStickerPack(StickerPack pack, sf.d_2<? super of.n_2> $completion) {
      final Callable<of.n_2> _callable = new Callable<of.n_2>() {
         @Override
         public final of.n_2 call() throws Exception {
            __db.c();
            try {
               // An update for an identifier with no stored row changes nothing and raises no
               // error.
               __updateAdapterOfStickerPack.f(pack);
               __db.p();
               return of.n_2.a;
            } finally {
               __db.k();
            }
         }
      };
      return f5.c_2.f(__db, _callable, $completion);
   }

   @Override
   public final Object deletePackByIdentifier(String identifier, sf.d_2<? super of.n_2> $completion) {
      final Callable<of.n_2> _callable = new Callable<of.n_2>() {
         @Override
         public final of.n_2 call() throws Exception {
            // Bound before __db.c(); d(_stmt) runs on every path, after __db.k().
            final e0_2 _sharedStatement = __preparedStmtOfDeletePackByIdentifier;
            final f2.f_2 _stmt = _sharedStatement.a();
            if (identifier == null) {
               _stmt.q0(1);
            } else {
               _stmt.u(1, identifier);
            }
            __db.c();
            try {
               _stmt.y();
               __db.p();
               return of.n_2.a;
            } finally {
               __db.k();
               _sharedStatement.d(_stmt);
            }
         }
      };
      return f5.c_2.f(__db, _callable, $completion);
   }

   @Override
   public final Flow observePacksByListId(String listId) {
      // A NULL listId gives no rows; otherwise the newest createDate comes first.
      final b2.a0_2 _statement = b2.a0_2.m(1, "SELECT rowid,* FROM StickerPack where listId=? order by createDate desc");
      if (listId == null) {
         _statement.q0(1);
      } else {
         _statement.u(1, listId);
      }
      final String[] _tables = {"StickerPack"};
      final ListStickerPacksCallable _callable = new ListStickerPacksCallable(this, _statement);
      return f5.c_2.d(__db, _tables, _callable);
   }

   @Override
   public final Object insertSticker(Sticker sticker, sf.d_2<? super of.n_2> $completion) {
      final Callable<of.n_2> _callable = new Callable<of.n_2>() {
         @Override
         public final of.n_2 call() throws Exception {
            __db.c();
            try {
               // A single sticker follows the same OR REPLACE and nullif(id) rules as
               // insertStickers.
               __insertionAdapterOfSticker.h(sticker);
               __db.p();
               return of.n_2.a;
            } finally {
               __db.k();
            }
         }
      };
      return f5.c_2.f(__db, _callable, $completion);
   }

   @Override
   public final Object updateDownloadStatus(boolean downloaded, String identifier, String resourceUrl, Date lastUpdateDate, sf.d_2<? super of.n_2> $completion) {
      final Callable<of.n_2> _callable = new Callable<of.n_2>() {
         @Override
         public final of.n_2 call() throws Exception {
            final e0_2 _sharedStatement = __preparedStmtOfUpdateDownloadStatus;
            // Bind order is 1 the flag as 1 or 0, 2 the timestamp, 3 the identifier and 4 the
            // resourceUrl. The SQL inside UpdateDownloadStatusStatement must list its placeholders
            // in this same order.
            final f2.f_2 _stmt = _sharedStatement.a();
            _stmt.W(1, (long) (downloaded ? 1 : 0));
            // A null lastUpdateDate, or a converter that returns null, takes the null branch at
            // position 2.
            final Long _tmp = getDataConvertor().dateToTimestamp(lastUpdateDate);
            if (_tmp == null) {
               _stmt.q0(2);
            } else {
               _stmt.W(2, _tmp);
            }
            if (identifier == null) {
               _stmt.q0(3);
            } else {
               _stmt.u(3, identifier);
            }
            if (resourceUrl == null) {
               _stmt.q0(4);
            } else {
               _stmt.u(4, resourceUrl);
            }
            __db.c();
            try {
               _stmt.y();
               __db.p();
               return of.n_2.a;
            } finally {
               __db.k();
               _sharedStatement.d(_stmt);
            }
         }
      };
      return f5.c_2.f(__db, _callable, $completion);
   }

   @Override
   public final ArrayList getFavoritePacks() {
      // Runs on the calling thread; a one-shot version of the observeAllCollections query. No
      // favorites gives an empty list, not null.
      final b2.a0_2 _statement = b2.a0_2.m(0, "SELECT rowid,* FROM StickerPack where isFavorite=1 order by lastUpdateDate desc");
      __db.b();
      final Cursor _cursor = b8.e_2.e(__db, _statement, false);
      final ArrayList<StickerPack> _result;
      try {
         final int _cursorIndexOfIdentifier = g1_2.H(_cursor, "identifier");
         final int _cursorIndexOfName = g1_2.H(_cursor, "name");
         final int _cursorIndexOfPublisher = g1_2.H(_cursor, "publisher");
         final int _cursorIndexOfPublisherEmail = g1_2.H(_cursor, "publisherEmail");
         final int _cursorIndexOfPublisherWebsite = g1_2.H(_cursor, "publisherWebsite");
         final int _cursorIndexOfPrivacyPolicyWebsite = g1_2.H(_cursor, "privacyPolicyWebsite");
         final int _cursorIndexOfLicenseAgreementWebsite = g1_2.H(_cursor, "licenseAgreementWebsite");
         final int _cursorIndexOfImageDataVersion = g1_2.H(_cursor, "imageDataVersion");
         final int _cursorIndexOfAvoidCache = g1_2.H(_cursor, "avoidCache");
         final int _cursorIndexOfPublisherOwner = g1_2.H(_cursor, "publisherOwner");
         final int _cursorIndexOfTrayImageFile = g1_2.H(_cursor, "trayImageFile");
         final int _cursorIndexOfAndroidPlayStoreLink = g1_2.H(_cursor, "androidPlayStoreLink");
         final int _cursorIndexOfIosAppStoreLink = g1_2.H(_cursor, "iosAppStoreLink");
         final int _cursorIndexOfIsNew = g1_2.H(_cursor, "isNew");
         final int _cursorIndexOfIsAnimated = g1_2.H(_cursor, "isAnimated");
         final int _cursorIndexOfIsFavorite = g1_2.H(_cursor, "isFavorite");
         final int _cursorIndexOfListId = g1_2.H(_cursor, "listId");
         final int _cursorIndexOfDownloads = g1_2.H(_cursor, "downloads");
         final int _cursorIndexOfStickersCount = g1_2.H(_cursor, "stickersCount");
         final int _cursorIndexOfDownloadSize = g1_2.H(_cursor, "downloadSize");
         final int _cursorIndexOfCreateDate = g1_2.H(_cursor, "createDate");
         final int _cursorIndexOfLastUpdateDate = g1_2.H(_cursor, "lastUpdateDate");
         final int _cursorIndexOfTags = g1_2.H(_cursor, "tags");
         final int _cursorIndexOfPreviewImages = g1_2.H(_cursor, "previewImages");
         final int _cursorIndexOfPackUrl = g1_2.H(_cursor, "packUrl");
         final int _cursorIndexOfShareUrl = g1_2.H(_cursor, "shareUrl");
         final int _cursorIndexOfTelegramScheme = g1_2.H(_cursor, "telegramScheme");
         final int _cursorIndexOfIsDownloaded = g1_2.H(_cursor, "isDownloaded");
         final int _cursorIndexOfIsWhiteListed = g1_2.H(_cursor, "isWhiteListed");
         final int _cursorIndexOfTrayImageUrl = g1_2.H(_cursor, "trayImageUrl");
         final int _cursorIndexOfResourceUrl = g1_2.H(_cursor, "resourceUrl");
         final int _cursorIndexOfIsUploaded = g1_2.H(_cursor, "isUploaded");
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
            _item.setUploaded(_cursor.getInt(_cursorIndexOfIsUploaded) != 0);
            _result.add(_item);
         }
      } finally {
         _cursor.close();
         _statement.p();
      }
      return _result;
   }
}
