/*
 * Reads a list of StickerPack values for one RoomSQLiteQuery. call() opens a cursor on the DAO's
 * RoomDatabase, resolves 32 column positions by name, converts each row's columns into Java values
 * and builds one pack per row. Dates and string lists become objects through the DAO's
 * getDataConvertor(), and the isUploaded flag is set on each pack after it is constructed. The
 * cursor and the query are both finished with inside the single call() that uses them. The result
 * is returned as a plain Object, which the caller casts to the list.
 */
package app.packs;

import android.database.Cursor;

import androidx.room.util.CursorUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.RoomSQLiteQuery;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import stickers.network.data.StickerPack;

/**
 * Maps every row of the query result to a StickerPack, in cursor order. It has no finalize();
 * query.release() runs in the finally block at the end of each call instead.
 */
public final class StickerPackListQuery implements Callable {
    /**
     * SQL and bound arguments for the read. call() both runs and releases it, so whoever passes it
     * to the constructor gives up its ownership.
     */
    public final RoomSQLiteQuery query;

    /**
     * Provides __db for opening the cursor and getDataConvertor() for converting the date and list
     * columns.
     */
    public final StickerDaoImpl database;

    public StickerPackListQuery(StickerDaoImpl database, RoomSQLiteQuery query) {
        this.database = database;
        this.query = query;
    }

    @Override
    public final Object call() throws Exception {
        List<StickerPack> _result = null;
        // The DAO's database is read once into a local, and that object is the one the cursor is
        // opened on.
        RoomDatabase _db = this.database.__db;

        // If DBUtil.query throws, the exception leaves call() before the try block, so the finally
        // block below does not run for that call.
        Cursor _cursor = DBUtil.query(_db, query, false);
        try {
            // Every index is looked up before the first row is read, and getColumnIndexOrThrow
            // throws for a column the result lacks. In that case no pack is built, and the finally
            // block still closes the cursor and releases the query.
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

            // Capacity is the row count: 5 matching rows give a list of capacity 5 that never
            // grows. 0 rows give an empty list, which is returned as such rather than null.
            _result = new ArrayList<>(_cursor.getCount());
            // Each moveToNext advances one row, starting from before the first. The loop builds
            // one pack per row and exits once the last row has been passed.
            while (_cursor.moveToNext()) {
                String _tmpIdentifier;
                // Text columns are null-checked before getString, so a SQL NULL becomes a Java
                // null in the pack. Every String field below follows this pattern.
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
                // Flags are stored as numbers and become true for any nonzero value, so 1 and 4
                // both give true while 0 gives false. None of the flag columns is null-checked.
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
                // downloads, stickersCount and downloadSize are read as primitive longs without an
                // isNull check, so the pack always receives a number for them.
                long _tmpDownloads;
                _tmpDownloads = _cursor.getLong(_cursorIndexOfDownloads);
                long _tmpStickersCount;
                _tmpStickersCount = _cursor.getLong(_cursorIndexOfStickersCount);
                long _tmpDownloadSize;
                _tmpDownloadSize = _cursor.getLong(_cursorIndexOfDownloadSize);
                // The boxed Long keeps a NULL createDate as null rather than as a number, leaving
                // the choice of Date for that case to the converter.
                Long _tmpCreateDateTimestamp;
                if (_cursor.isNull(_cursorIndexOfCreateDate)) {
                    _tmpCreateDateTimestamp = null;
                } else {
                    _tmpCreateDateTimestamp = _cursor.getLong(_cursorIndexOfCreateDate);
                }
                Date _tmpCreateDate;
                // fromTimestamp maps the raw value to a Date. A stored 1000 reaches it as 1000L
                // and a stored NULL as null; lastUpdateDate follows the same path.
                _tmpCreateDate = this.database.getDataConvertor().fromTimestamp(_tmpCreateDateTimestamp);
                Long _tmpLastUpdateDateTimestamp;
                if (_cursor.isNull(_cursorIndexOfLastUpdateDate)) {
                    _tmpLastUpdateDateTimestamp = null;
                } else {
                    _tmpLastUpdateDateTimestamp = _cursor.getLong(_cursorIndexOfLastUpdateDate);
                }
                Date _tmpLastUpdateDate;
                _tmpLastUpdateDate = this.database.getDataConvertor().fromTimestamp(_tmpLastUpdateDateTimestamp);
                // The tags column holds a single string that stringToStringList expands into a
                // List<String>. previewImages goes through the same converter just below.
                String _tmpTagsString;
                if (_cursor.isNull(_cursorIndexOfTags)) {
                    _tmpTagsString = null;
                } else {
                    _tmpTagsString = _cursor.getString(_cursorIndexOfTags);
                }
                List<String> _tmpTags;
                _tmpTags = this.database.getDataConvertor().stringToStringList(_tmpTagsString);
                String _tmpPreviewImagesString;
                if (_cursor.isNull(_cursorIndexOfPreviewImages)) {
                    _tmpPreviewImagesString = null;
                } else {
                    _tmpPreviewImagesString = _cursor.getString(_cursorIndexOfPreviewImages);
                }
                List<String> _tmpPreviewImages;
                _tmpPreviewImages = this.database.getDataConvertor().stringToStringList(_tmpPreviewImagesString);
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
                // isDownloaded and isWhiteListed use the same nonzero test as the earlier flags.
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
                // The argument order must match the StickerPack constructor. Eight String
                // parameters sit next to each other from identifier to imageDataVersion, so a
                // swapped pair would compile and misplace data without any error.
                StickerPack _item = new StickerPack(_tmpIdentifier,_tmpName,_tmpPublisher,_tmpPublisherEmail,_tmpPublisherWebsite,_tmpPrivacyPolicyWebsite,_tmpLicenseAgreementWebsite,_tmpImageDataVersion,_tmpAvoidCache,_tmpPublisherOwner,_tmpTrayImageFile,_tmpAndroidPlayStoreLink,_tmpIosAppStoreLink,_tmpIsNew,_tmpIsAnimated,_tmpIsFavorite,_tmpListId,_tmpDownloads,_tmpStickersCount,_tmpDownloadSize,_tmpCreateDate,_tmpLastUpdateDate,_tmpTags,_tmpPreviewImages,_tmpPackUrl,_tmpShareUrl,_tmpTelegramScheme,_tmpIsDownloaded,_tmpIsWhiteListed,_tmpTrayImageUrl,_tmpResourceUrl);
                final boolean _tmpIsUploaded;
                final int _tmpIsUploadedValue;
                // isUploaded has no constructor parameter, so it is read separately and applied
                // through setUploaded once the pack exists. Nonzero gives true.
                _tmpIsUploadedValue = _cursor.getInt(_cursorIndexOfIsUploaded);
                _tmpIsUploaded = _tmpIsUploadedValue != 0;
                _item.setUploaded(_tmpIsUploaded);
                // Appending in cursor order means the list mirrors whatever ordering the query
                // itself specifies.
                _result.add(_item);
            }
        } finally {
            // Closing the cursor comes before query.release(); both run on success and on an exception,
            // so p() runs once per call.
            _cursor.close();
            query.release();
        }
        // _result always holds a list here, because it is assigned before the loop and any earlier
        // failure exits through an exception.
        return _result;
    }
}
