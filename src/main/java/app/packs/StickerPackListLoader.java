/*
 * Runs a Room query when call() is invoked and maps each result row to a StickerPack, collecting
 * them in cursor order into a List that is returned as an Object. Thirty-two columns are located
 * by name up front. Each row's text, flag, count, date and list columns are then read and passed
 * to the StickerPack constructor, and isUploaded is applied afterwards through setUploaded. The
 * date and list columns go through the DAO's getDataConvertor(), so the DAO field is used both for
 * its database and for its converters. The cursor is closed at the end of every call, but the
 * query is released only from finalize(), not by call().
 */
package app.packs;

import android.database.Cursor;

import androidx.room.util.CursorUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import stickers.network.data.StickerPack;

public final class StickerPackListLoader implements Callable {
    /**
     * Query executed by each call(). call() closes only its cursor, so this query is still
     * unreleased after call() returns.
     */
    public final RoomSQLiteQuery query;
    /**
     * Source of both __db, the database the cursor is opened on, and getDataConvertor(), which
     * turns the date and list columns into objects.
     */
    public final StickerDaoImpl database;
    public StickerPackListLoader(StickerDaoImpl database, RoomSQLiteQuery query) {
        this.database = database;
        this.query = query;
    }

    // The query is released only once this loader is garbage collected.
    @Override
    public final void finalize() {
        query.release();
    }

    @Override
    public final Object call() throws Exception {
        List<StickerPack> _result = null;

        // If DBUtil.query throws, no cursor exists yet and the try/finally below is never entered.
        Cursor _cursor = DBUtil.query(database.__db, query, false);
        try {
            // All 32 indexes are resolved before the first row is read. A renamed or missing
            // column makes getColumnIndexOrThrow throw here, before any StickerPack is built, and
            // the finally block still closes the cursor. The indexes are then reused for every
            // row.
            int _cursorIndexOfIdentifier = CursorUtil.getColumnIndexOrThrow(_cursor, "identifier");
            int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            int _cursorIndexOfPublisher = CursorUtil.getColumnIndexOrThrow(_cursor, "publisher");
            int _cursorIndexOfPublisherEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "publisherEmail");
            int _cursorIndexOfPublisherWebsite = CursorUtil.getColumnIndexOrThrow(_cursor, "publisherWebsite");
            int _cursorIndexOfPrivacyPolicyWebsite = CursorUtil.getColumnIndexOrThrow(_cursor, "privacyPolicyWebsite");
            int _cursorIndexOfLicenseAgreementWebsite = CursorUtil.getColumnIndexOrThrow(_cursor, "licenseAgreementWebsite");
            int _cursorIndexOfImageDataVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "imageDataVersion");
            int _cursorIndexOfAvoidCache = CursorUtil.getColumnIndexOrThrow(_cursor, "avoidCache");
            int _cursorIndexOfPublisherOwner = CursorUtil.getColumnIndexOrThrow(_cursor, "publisherOwner");
            int _cursorIndexOfTrayImageFile = CursorUtil.getColumnIndexOrThrow(_cursor, "trayImageFile");
            int _cursorIndexOfAndroidPlayStoreLink = CursorUtil.getColumnIndexOrThrow(_cursor, "androidPlayStoreLink");
            int _cursorIndexOfIosAppStoreLink = CursorUtil.getColumnIndexOrThrow(_cursor, "iosAppStoreLink");
            int _cursorIndexOfIsNew = CursorUtil.getColumnIndexOrThrow(_cursor, "isNew");
            int _cursorIndexOfIsAnimated = CursorUtil.getColumnIndexOrThrow(_cursor, "isAnimated");
            int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "isFavorite");
            int _cursorIndexOfListId = CursorUtil.getColumnIndexOrThrow(_cursor, "listId");
            int _cursorIndexOfDownloads = CursorUtil.getColumnIndexOrThrow(_cursor, "downloads");
            int _cursorIndexOfStickersCount = CursorUtil.getColumnIndexOrThrow(_cursor, "stickersCount");
            int _cursorIndexOfDownloadSize = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadSize");
            int _cursorIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createDate");
            int _cursorIndexOfLastUpdateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdateDate");
            int _cursorIndexOfTags = CursorUtil.getColumnIndexOrThrow(_cursor, "tags");
            int _cursorIndexOfPreviewImages = CursorUtil.getColumnIndexOrThrow(_cursor, "previewImages");
            int _cursorIndexOfPackUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "packUrl");
            int _cursorIndexOfShareUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "shareUrl");
            int _cursorIndexOfTelegramScheme = CursorUtil.getColumnIndexOrThrow(_cursor, "telegramScheme");
            int _cursorIndexOfIsDownloaded = CursorUtil.getColumnIndexOrThrow(_cursor, "isDownloaded");
            int _cursorIndexOfIsWhiteListed = CursorUtil.getColumnIndexOrThrow(_cursor, "isWhiteListed");
            int _cursorIndexOfTrayImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "trayImageUrl");
            int _cursorIndexOfResourceUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "resourceUrl");
            int _cursorIndexOfIsUploaded = CursorUtil.getColumnIndexOrThrow(_cursor, "isUploaded");

            // Sized to the row count: with 4 matching rows the list starts with capacity 4 and
            // ends holding 4 packs in cursor order. With 0 rows the loop never runs and call()
            // returns an empty list rather than null.
            _result = new ArrayList<>(_cursor.getCount());
            // The cursor starts before the first row, so the first moveToNext lands on row 0. The
            // loop stops after the last row, and each pass builds exactly one pack.
            while (_cursor.moveToNext()) {
                String _tmpIdentifier;
                // Each text column is checked with isNull before getString, so a SQL NULL reaches
                // StickerPack as a Java null. The same pattern repeats for every String field
                // below.
                if (_cursor.isNull(_cursorIndexOfIdentifier)) {
                    _tmpIdentifier = null;
                } else {
                    _tmpIdentifier = _cursor.getString(_cursorIndexOfIdentifier);
                }
                String _tmpName;
                if (_cursor.isNull(_cursorIndexOfName)) {
                    _tmpName = null;
                } else {
                    _tmpName = _cursor.getString(_cursorIndexOfName);
                }
                String _tmpPublisher;
                if (_cursor.isNull(_cursorIndexOfPublisher)) {
                    _tmpPublisher = null;
                } else {
                    _tmpPublisher = _cursor.getString(_cursorIndexOfPublisher);
                }
                String _tmpPublisherEmail;
                if (_cursor.isNull(_cursorIndexOfPublisherEmail)) {
                    _tmpPublisherEmail = null;
                } else {
                    _tmpPublisherEmail = _cursor.getString(_cursorIndexOfPublisherEmail);
                }
                String _tmpPublisherWebsite;
                if (_cursor.isNull(_cursorIndexOfPublisherWebsite)) {
                    _tmpPublisherWebsite = null;
                } else {
                    _tmpPublisherWebsite = _cursor.getString(_cursorIndexOfPublisherWebsite);
                }
                String _tmpPrivacyPolicyWebsite;
                if (_cursor.isNull(_cursorIndexOfPrivacyPolicyWebsite)) {
                    _tmpPrivacyPolicyWebsite = null;
                } else {
                    _tmpPrivacyPolicyWebsite = _cursor.getString(_cursorIndexOfPrivacyPolicyWebsite);
                }
                String _tmpLicenseAgreementWebsite;
                if (_cursor.isNull(_cursorIndexOfLicenseAgreementWebsite)) {
                    _tmpLicenseAgreementWebsite = null;
                } else {
                    _tmpLicenseAgreementWebsite = _cursor.getString(_cursorIndexOfLicenseAgreementWebsite);
                }
                String _tmpImageDataVersion;
                if (_cursor.isNull(_cursorIndexOfImageDataVersion)) {
                    _tmpImageDataVersion = null;
                } else {
                    _tmpImageDataVersion = _cursor.getString(_cursorIndexOfImageDataVersion);
                }
                boolean _tmpAvoidCache;
                // avoidCache is stored as a number and becomes true for any nonzero value; 0 gives
                // false. Like the other flags, it is read without an isNull check.
                _tmpAvoidCache = _cursor.getInt(_cursorIndexOfAvoidCache) != 0;
                String _tmpPublisherOwner;
                if (_cursor.isNull(_cursorIndexOfPublisherOwner)) {
                    _tmpPublisherOwner = null;
                } else {
                    _tmpPublisherOwner = _cursor.getString(_cursorIndexOfPublisherOwner);
                }
                String _tmpTrayImageFile;
                if (_cursor.isNull(_cursorIndexOfTrayImageFile)) {
                    _tmpTrayImageFile = null;
                } else {
                    _tmpTrayImageFile = _cursor.getString(_cursorIndexOfTrayImageFile);
                }
                String _tmpAndroidPlayStoreLink;
                if (_cursor.isNull(_cursorIndexOfAndroidPlayStoreLink)) {
                    _tmpAndroidPlayStoreLink = null;
                } else {
                    _tmpAndroidPlayStoreLink = _cursor.getString(_cursorIndexOfAndroidPlayStoreLink);
                }
                String _tmpIosAppStoreLink;
                if (_cursor.isNull(_cursorIndexOfIosAppStoreLink)) {
                    _tmpIosAppStoreLink = null;
                } else {
                    _tmpIosAppStoreLink = _cursor.getString(_cursorIndexOfIosAppStoreLink);
                }
                boolean _tmpIsNew;
                // isNew, isAnimated and isFavorite follow the same nonzero rule: stored values 0,
                // 1 and 3 read as false, true and true.
                _tmpIsNew = _cursor.getInt(_cursorIndexOfIsNew) != 0;
                boolean _tmpIsAnimated;
                _tmpIsAnimated = _cursor.getInt(_cursorIndexOfIsAnimated) != 0;
                boolean _tmpIsFavorite;
                _tmpIsFavorite = _cursor.getInt(_cursorIndexOfIsFavorite) != 0;
                String _tmpListId;
                if (_cursor.isNull(_cursorIndexOfListId)) {
                    _tmpListId = null;
                } else {
                    _tmpListId = _cursor.getString(_cursorIndexOfListId);
                }
                // downloads, stickersCount and downloadSize are read as primitive longs with no
                // isNull check, so these three pack fields always hold a number.
                long _tmpDownloads;
                _tmpDownloads = _cursor.getLong(_cursorIndexOfDownloads);
                long _tmpStickersCount;
                _tmpStickersCount = _cursor.getLong(_cursorIndexOfStickersCount);
                long _tmpDownloadSize;
                _tmpDownloadSize = _cursor.getLong(_cursorIndexOfDownloadSize);
                // The timestamp is kept as a boxed Long, so a NULL column is passed on as null,
                // distinct from any stored number. The converter then decides what Date that
                // yields.
                Long _tmpCreateDateTimestamp;
                if (_cursor.isNull(_cursorIndexOfCreateDate)) {
                    _tmpCreateDateTimestamp = null;
                } else {
                    _tmpCreateDateTimestamp = _cursor.getLong(_cursorIndexOfCreateDate);
                }
                Date _tmpCreateDate;
                // fromTimestamp turns the stored value into the Date handed to the constructor. A
                // row holding 1000 reaches it as 1000L, and a row holding NULL reaches it as null.
                // lastUpdateDate below takes the same route.
                _tmpCreateDate = database.getDataConvertor().fromTimestamp(_tmpCreateDateTimestamp);
                Long _tmpLastUpdateDateTimestamp;
                if (_cursor.isNull(_cursorIndexOfLastUpdateDate)) {
                    _tmpLastUpdateDateTimestamp = null;
                } else {
                    _tmpLastUpdateDateTimestamp = _cursor.getLong(_cursorIndexOfLastUpdateDate);
                }
                Date _tmpLastUpdateDate;
                _tmpLastUpdateDate = database.getDataConvertor().fromTimestamp(_tmpLastUpdateDateTimestamp);
                // tags is stored as a single string column and expanded into a List<String> by
                // stringToStringList. previewImages is handled the same way just below.
                String _tmpTagsString;
                if (_cursor.isNull(_cursorIndexOfTags)) {
                    _tmpTagsString = null;
                } else {
                    _tmpTagsString = _cursor.getString(_cursorIndexOfTags);
                }
                List<String> _tmpTags;
                _tmpTags = database.getDataConvertor().stringToStringList(_tmpTagsString);
                String _tmpPreviewImagesString;
                if (_cursor.isNull(_cursorIndexOfPreviewImages)) {
                    _tmpPreviewImagesString = null;
                } else {
                    _tmpPreviewImagesString = _cursor.getString(_cursorIndexOfPreviewImages);
                }
                List<String> _tmpPreviewImages;
                _tmpPreviewImages = database.getDataConvertor().stringToStringList(_tmpPreviewImagesString);
                String _tmpPackUrl;
                if (_cursor.isNull(_cursorIndexOfPackUrl)) {
                    _tmpPackUrl = null;
                } else {
                    _tmpPackUrl = _cursor.getString(_cursorIndexOfPackUrl);
                }
                String _tmpShareUrl;
                if (_cursor.isNull(_cursorIndexOfShareUrl)) {
                    _tmpShareUrl = null;
                } else {
                    _tmpShareUrl = _cursor.getString(_cursorIndexOfShareUrl);
                }
                String _tmpTelegramScheme;
                if (_cursor.isNull(_cursorIndexOfTelegramScheme)) {
                    _tmpTelegramScheme = null;
                } else {
                    _tmpTelegramScheme = _cursor.getString(_cursorIndexOfTelegramScheme);
                }
                boolean _tmpIsDownloaded;
                // isDownloaded and isWhiteListed use the same nonzero-means-true test as the other
                // flags.
                _tmpIsDownloaded = _cursor.getInt(_cursorIndexOfIsDownloaded) != 0;
                boolean _tmpIsWhiteListed;
                _tmpIsWhiteListed = _cursor.getInt(_cursorIndexOfIsWhiteListed) != 0;
                String _tmpTrayImageUrl;
                if (_cursor.isNull(_cursorIndexOfTrayImageUrl)) {
                    _tmpTrayImageUrl = null;
                } else {
                    _tmpTrayImageUrl = _cursor.getString(_cursorIndexOfTrayImageUrl);
                }
                String _tmpResourceUrl;
                if (_cursor.isNull(_cursorIndexOfResourceUrl)) {
                    _tmpResourceUrl = null;
                } else {
                    _tmpResourceUrl = _cursor.getString(_cursorIndexOfResourceUrl);
                }
                // Arguments must follow the StickerPack constructor's parameter order. The eight
                // Strings from identifier to imageDataVersion share one type, so swapping two of
                // them would still compile but put values in the wrong fields.
                StickerPack _item = new StickerPack(_tmpIdentifier,_tmpName,_tmpPublisher,_tmpPublisherEmail,_tmpPublisherWebsite,_tmpPrivacyPolicyWebsite,_tmpLicenseAgreementWebsite,_tmpImageDataVersion,_tmpAvoidCache,_tmpPublisherOwner,_tmpTrayImageFile,_tmpAndroidPlayStoreLink,_tmpIosAppStoreLink,_tmpIsNew,_tmpIsAnimated,_tmpIsFavorite,_tmpListId,_tmpDownloads,_tmpStickersCount,_tmpDownloadSize,_tmpCreateDate,_tmpLastUpdateDate,_tmpTags,_tmpPreviewImages,_tmpPackUrl,_tmpShareUrl,_tmpTelegramScheme,_tmpIsDownloaded,_tmpIsWhiteListed,_tmpTrayImageUrl,_tmpResourceUrl);
                final boolean _tmpIsUploaded;
                final int _tmpIsUploadedValue;
                // isUploaded is not among the constructor arguments, so it is read after the pack
                // is built and applied with setUploaded. A nonzero value means true.
                _tmpIsUploadedValue = _cursor.getInt(_cursorIndexOfIsUploaded);
                _tmpIsUploaded = _tmpIsUploadedValue != 0;
                _item.setUploaded(_tmpIsUploaded);
                // Packs are appended in the order the cursor yields rows, so any ORDER BY in the
                // query carries through to the list.
                _result.add(_item);
            }
        } finally {
            // Only the cursor is closed here; query.release() runs from finalize(), not at the end of
            // call().
            _cursor.close();
        }
        // _result is never null at this point: it is assigned before the loop, and every earlier
        // failure leaves call() through an exception.
        return _result;
    }
}
