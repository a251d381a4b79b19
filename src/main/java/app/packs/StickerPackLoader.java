/*
 * Loads at most one StickerPack. call() runs the stored query on the DAO's RoomDatabase, moves to
 * the first row if there is one, and maps its 32 columns into a pack, using the DAO's
 * getDataConvertor() for the two dates and the two string lists. An empty result gives null
 * instead of an exception, and any rows after the first are never read. The cursor is closed in a
 * finally block on every path out of call(), while the query is released from finalize(). The
 * return type is Object, so callers cast it to StickerPack and handle the null case.
 */
package app.packs;

import android.database.Cursor;

import androidx.room.util.CursorUtil;

import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import stickers.network.data.StickerPack;

public final class StickerPackLoader implements Callable {
    /**
     * Run on every call(). call() does not release it, so the same query object serves repeated
     * calls.
     */
    public final RoomSQLiteQuery query;

    /**
     * Supplies __db for the cursor and getDataConvertor() for the date and list columns.
     */
    public final StickerDaoImpl database;

    public StickerPackLoader(StickerDaoImpl database, RoomSQLiteQuery query) {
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
        // If this throws, there is no cursor, and control never reaches the try/finally below.
        Cursor _cursor = DBUtil.query(database.__db, query, false);
        try {
            // Indexes are resolved before moveToFirst, so a missing column throws even when the
            // query matches no rows. The finally block still closes the cursor in that case.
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

            // The variable is final and assigned on exactly one branch, so the compiler guarantees
            // it holds either a pack or null before the return.
            final StickerPack _result;
            // moveToFirst returns false on an empty cursor, which sends control to the null
            // branch. With two matching rows, only the first is mapped and the second is left
            // unread.
            if (_cursor.moveToFirst()) {
                final String _tmpIdentifier;
                // Text columns are checked with isNull before getString, so a SQL NULL reaches the
                // pack as a Java null. Every String field below repeats this.
                if (_cursor.isNull(_cursorIndexOfIdentifier)) {
                    _tmpIdentifier = null;
                } else {
                    _tmpIdentifier = _cursor.getString(_cursorIndexOfIdentifier);
                }
                final String _tmpName;
                if (_cursor.isNull(_cursorIndexOfName)) {
                    _tmpName = null;
                } else {
                    _tmpName = _cursor.getString(_cursorIndexOfName);
                }
                final String _tmpPublisher;
                if (_cursor.isNull(_cursorIndexOfPublisher)) {
                    _tmpPublisher = null;
                } else {
                    _tmpPublisher = _cursor.getString(_cursorIndexOfPublisher);
                }
                final String _tmpPublisherEmail;
                if (_cursor.isNull(_cursorIndexOfPublisherEmail)) {
                    _tmpPublisherEmail = null;
                } else {
                    _tmpPublisherEmail = _cursor.getString(_cursorIndexOfPublisherEmail);
                }
                final String _tmpPublisherWebsite;
                if (_cursor.isNull(_cursorIndexOfPublisherWebsite)) {
                    _tmpPublisherWebsite = null;
                } else {
                    _tmpPublisherWebsite = _cursor.getString(_cursorIndexOfPublisherWebsite);
                }
                final String _tmpPrivacyPolicyWebsite;
                if (_cursor.isNull(_cursorIndexOfPrivacyPolicyWebsite)) {
                    _tmpPrivacyPolicyWebsite = null;
                } else {
                    _tmpPrivacyPolicyWebsite = _cursor.getString(_cursorIndexOfPrivacyPolicyWebsite);
                }
                final String _tmpLicenseAgreementWebsite;
                if (_cursor.isNull(_cursorIndexOfLicenseAgreementWebsite)) {
                    _tmpLicenseAgreementWebsite = null;
                } else {
                    _tmpLicenseAgreementWebsite = _cursor.getString(_cursorIndexOfLicenseAgreementWebsite);
                }
                final String _tmpImageDataVersion;
                if (_cursor.isNull(_cursorIndexOfImageDataVersion)) {
                    _tmpImageDataVersion = null;
                } else {
                    _tmpImageDataVersion = _cursor.getString(_cursorIndexOfImageDataVersion);
                }
                final boolean _tmpAvoidCache;
                // _tmp holds the raw stored number. avoidCache is true for any nonzero value such
                // as 1 or 5, and false for 0. The column is not null-checked.
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfAvoidCache);
                _tmpAvoidCache = _tmp != 0;
                final String _tmpPublisherOwner;
                if (_cursor.isNull(_cursorIndexOfPublisherOwner)) {
                    _tmpPublisherOwner = null;
                } else {
                    _tmpPublisherOwner = _cursor.getString(_cursorIndexOfPublisherOwner);
                }
                final String _tmpTrayImageFile;
                if (_cursor.isNull(_cursorIndexOfTrayImageFile)) {
                    _tmpTrayImageFile = null;
                } else {
                    _tmpTrayImageFile = _cursor.getString(_cursorIndexOfTrayImageFile);
                }
                final String _tmpAndroidPlayStoreLink;
                if (_cursor.isNull(_cursorIndexOfAndroidPlayStoreLink)) {
                    _tmpAndroidPlayStoreLink = null;
                } else {
                    _tmpAndroidPlayStoreLink = _cursor.getString(_cursorIndexOfAndroidPlayStoreLink);
                }
                final String _tmpIosAppStoreLink;
                if (_cursor.isNull(_cursorIndexOfIosAppStoreLink)) {
                    _tmpIosAppStoreLink = null;
                } else {
                    _tmpIosAppStoreLink = _cursor.getString(_cursorIndexOfIosAppStoreLink);
                }
                final boolean _tmpIsNew;
                // isNew, isAnimated and isFavorite each keep the raw int in a separate local, then
                // apply the same nonzero-means-true test.
                final int _tmpIsNewValue;
                _tmpIsNewValue = _cursor.getInt(_cursorIndexOfIsNew);
                _tmpIsNew = _tmpIsNewValue != 0;
                final boolean _tmpIsAnimated;
                final int _tmpIsAnimatedValue;
                _tmpIsAnimatedValue = _cursor.getInt(_cursorIndexOfIsAnimated);
                _tmpIsAnimated = _tmpIsAnimatedValue != 0;
                final boolean _tmpIsFavorite;
                final int _tmpIsFavoriteValue;
                _tmpIsFavoriteValue = _cursor.getInt(_cursorIndexOfIsFavorite);
                _tmpIsFavorite = _tmpIsFavoriteValue != 0;
                final String _tmpListId;
                if (_cursor.isNull(_cursorIndexOfListId)) {
                    _tmpListId = null;
                } else {
                    _tmpListId = _cursor.getString(_cursorIndexOfListId);
                }
                // downloads, stickersCount and downloadSize are read as primitive longs with no
                // isNull check, so these fields always carry a number.
                final long _tmpDownloads;
                _tmpDownloads = _cursor.getLong(_cursorIndexOfDownloads);
                final long _tmpStickersCount;
                _tmpStickersCount = _cursor.getLong(_cursorIndexOfStickersCount);
                final long _tmpDownloadSize;
                _tmpDownloadSize = _cursor.getLong(_cursorIndexOfDownloadSize);
                // The boxed Long lets a NULL createDate reach the converter as null instead of as
                // a number.
                final Long _tmpCreateDateTimestamp;
                if (_cursor.isNull(_cursorIndexOfCreateDate)) {
                    _tmpCreateDateTimestamp = null;
                } else {
                    _tmpCreateDateTimestamp = _cursor.getLong(_cursorIndexOfCreateDate);
                }
                final Date _tmpCreateDate;
                // fromTimestamp turns the stored value into the Date for the pack. A stored 1000
                // arrives as 1000L, and a stored NULL arrives as null; lastUpdateDate is converted
                // the same way.
                _tmpCreateDate = database.getDataConvertor().fromTimestamp(_tmpCreateDateTimestamp);
                final Long _tmpLastUpdateDateTimestamp;
                if (_cursor.isNull(_cursorIndexOfLastUpdateDate)) {
                    _tmpLastUpdateDateTimestamp = null;
                } else {
                    _tmpLastUpdateDateTimestamp = _cursor.getLong(_cursorIndexOfLastUpdateDate);
                }
                final Date _tmpLastUpdateDate;
                _tmpLastUpdateDate = database.getDataConvertor().fromTimestamp(_tmpLastUpdateDateTimestamp);
                // tags is one stored string that stringToStringList expands into a List<String>.
                // previewImages uses the same converter.
                final String _tmpTagsString;
                if (_cursor.isNull(_cursorIndexOfTags)) {
                    _tmpTagsString = null;
                } else {
                    _tmpTagsString = _cursor.getString(_cursorIndexOfTags);
                }
                final List<String> _tmpTags;
                _tmpTags = database.getDataConvertor().stringToStringList(_tmpTagsString);
                final String _tmpPreviewImagesString;
                if (_cursor.isNull(_cursorIndexOfPreviewImages)) {
                    _tmpPreviewImagesString = null;
                } else {
                    _tmpPreviewImagesString = _cursor.getString(_cursorIndexOfPreviewImages);
                }
                final List<String> _tmpPreviewImages;
                _tmpPreviewImages = database.getDataConvertor().stringToStringList(_tmpPreviewImagesString);
                final String _tmpPackUrl;
                if (_cursor.isNull(_cursorIndexOfPackUrl)) {
                    _tmpPackUrl = null;
                } else {
                    _tmpPackUrl = _cursor.getString(_cursorIndexOfPackUrl);
                }
                final String _tmpShareUrl;
                if (_cursor.isNull(_cursorIndexOfShareUrl)) {
                    _tmpShareUrl = null;
                } else {
                    _tmpShareUrl = _cursor.getString(_cursorIndexOfShareUrl);
                }
                final String _tmpTelegramScheme;
                if (_cursor.isNull(_cursorIndexOfTelegramScheme)) {
                    _tmpTelegramScheme = null;
                } else {
                    _tmpTelegramScheme = _cursor.getString(_cursorIndexOfTelegramScheme);
                }
                final boolean _tmpIsDownloaded;
                // isDownloaded and isWhiteListed use the same raw-int-then-nonzero pattern as the
                // other flags.
                final int _tmpIsDownloadedValue;
                _tmpIsDownloadedValue = _cursor.getInt(_cursorIndexOfIsDownloaded);
                _tmpIsDownloaded = _tmpIsDownloadedValue != 0;
                final boolean _tmpIsWhiteListed;
                final int _tmpIsWhiteListedValue;
                _tmpIsWhiteListedValue = _cursor.getInt(_cursorIndexOfIsWhiteListed);
                _tmpIsWhiteListed = _tmpIsWhiteListedValue != 0;
                final String _tmpTrayImageUrl;
                if (_cursor.isNull(_cursorIndexOfTrayImageUrl)) {
                    _tmpTrayImageUrl = null;
                } else {
                    _tmpTrayImageUrl = _cursor.getString(_cursorIndexOfTrayImageUrl);
                }
                final String _tmpResourceUrl;
                if (_cursor.isNull(_cursorIndexOfResourceUrl)) {
                    _tmpResourceUrl = null;
                } else {
                    _tmpResourceUrl = _cursor.getString(_cursorIndexOfResourceUrl);
                }
                // The arguments must follow the constructor's parameter order. The eight
                // consecutive Strings from identifier to imageDataVersion share a type, so a
                // swapped pair would compile and put values in the wrong fields.
                _result = new StickerPack(_tmpIdentifier,_tmpName,_tmpPublisher,_tmpPublisherEmail,_tmpPublisherWebsite,_tmpPrivacyPolicyWebsite,_tmpLicenseAgreementWebsite,_tmpImageDataVersion,_tmpAvoidCache,_tmpPublisherOwner,_tmpTrayImageFile,_tmpAndroidPlayStoreLink,_tmpIosAppStoreLink,_tmpIsNew,_tmpIsAnimated,_tmpIsFavorite,_tmpListId,_tmpDownloads,_tmpStickersCount,_tmpDownloadSize,_tmpCreateDate,_tmpLastUpdateDate,_tmpTags,_tmpPreviewImages,_tmpPackUrl,_tmpShareUrl,_tmpTelegramScheme,_tmpIsDownloaded,_tmpIsWhiteListed,_tmpTrayImageUrl,_tmpResourceUrl);
                final boolean _tmpIsUploaded;
                final int _tmpIsUploadedValue;
                // isUploaded is outside the constructor, so it is read after construction and
                // applied with setUploaded. A nonzero value means true.
                _tmpIsUploadedValue = _cursor.getInt(_cursorIndexOfIsUploaded);
                _tmpIsUploaded = _tmpIsUploadedValue != 0;
                _result.setUploaded(_tmpIsUploaded);
            } else {
                // No row matched, so the caller gets null rather than an exception.
                _result = null;
            }
            // Returning from inside try still runs the finally block, so the cursor is closed
            // before the caller receives the pack or null.
            return _result;
        } finally {
            // This runs on the pack path, the null path and the exception path alike. It closes
            // only the cursor; the query is left to finalize().
            _cursor.close();
        }
    }
}
