/*
 * Runs a prepared Room query and maps at most one row of it into a StickerPack, returning null
 * when the query yields no rows. All column indexes are resolved before the cursor moves, and only
 * the first row is decoded. The two timestamp columns and the two list columns pass through the
 * DAO's data convertor, and the uploaded flag is applied after construction. The cursor is closed
 * and the query released in a finally block, so the query must not be used again and each instance
 * is good for one call.
 */
package app.packs;

import android.database.Cursor;

import androidx.room.util.CursorUtil;

import java.util.Date;
import java.util.concurrent.Callable;

import androidx.room.util.DBUtil;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RoomDatabase;
import stickers.network.data.StickerPack;

/**
 * Raw Callable, so the StickerPack or null that call produces reaches callers typed as Object and
 * needs a cast.
 */
public final class StickerPackByIdQuery implements Callable {
    /**
     * Prepared query executed by call; this object takes it over, since call releases it when
     * finished.
     */
    public final RoomSQLiteQuery query;
    /**
     * DAO supplying both the RoomDatabase (__db) that the query runs against and the data
     * convertor used for dates and string lists.
     */
    public final StickerDaoImpl database;

    /**
     * Only stores the two references; no database work happens until call is invoked.
     */
    public StickerPackByIdQuery(StickerDaoImpl stickerDaoImpl, RoomSQLiteQuery roomSQLiteQuery) {
        this.database = stickerDaoImpl;
        this.query = roomSQLiteQuery;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() throws Exception {
        StickerPack stickerPack;
        RoomDatabase supportDatabase = this.database.__db;
        RoomSQLiteQuery roomSQLiteQuery = this.query;
        // Starts false and is only ever switched to true, so an isUploaded value of 0 leaves the
        // pack marked not uploaded.
        boolean uploaded = false;
        // Executes the query at once; false is Room's maybeCopy argument, so the cursor comes back
        // without being copied first.
        Cursor cursor = DBUtil.query(supportDatabase, roomSQLiteQuery, false);
        try {
            // All 32 lookups run before any row is read, so a result missing any named column
            // throws IllegalArgumentException even when it has no rows, and the finally block
            // still closes the cursor and releases the query.
            int identifierIndex = CursorUtil.getColumnIndexOrThrow(cursor, "identifier");
            int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            int publisherIndex = CursorUtil.getColumnIndexOrThrow(cursor, "publisher");
            int publisherEmailIndex = CursorUtil.getColumnIndexOrThrow(cursor, "publisherEmail");
            int publisherWebsiteIndex = CursorUtil.getColumnIndexOrThrow(cursor, "publisherWebsite");
            int privacyPolicyWebsiteIndex = CursorUtil.getColumnIndexOrThrow(cursor, "privacyPolicyWebsite");
            int licenseAgreementWebsiteIndex = CursorUtil.getColumnIndexOrThrow(cursor, "licenseAgreementWebsite");
            int imageDataVersionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "imageDataVersion");
            int avoidCacheIndex = CursorUtil.getColumnIndexOrThrow(cursor, "avoidCache");
            int publisherOwnerIndex = CursorUtil.getColumnIndexOrThrow(cursor, "publisherOwner");
            int trayImageFileIndex = CursorUtil.getColumnIndexOrThrow(cursor, "trayImageFile");
            int androidPlayStoreLinkIndex = CursorUtil.getColumnIndexOrThrow(cursor, "androidPlayStoreLink");
            int iosAppStoreLinkIndex = CursorUtil.getColumnIndexOrThrow(cursor, "iosAppStoreLink");
            int isNewIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isNew");
            int isAnimatedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isAnimated");
            int isFavoriteIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isFavorite");
            int listIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "listId");
            int downloadsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "downloads");
            int stickersCountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "stickersCount");
            int downloadSizeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "downloadSize");
            int createDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "createDate");
            int lastUpdateDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lastUpdateDate");
            int tagsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "tags");
            int previewImagesIndex = CursorUtil.getColumnIndexOrThrow(cursor, "previewImages");
            int packUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "packUrl");
            int shareUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "shareUrl");
            int telegramSchemeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "telegramScheme");
            int isDownloadedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isDownloaded");
            int isWhiteListedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isWhiteListed");
            int trayImageUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "trayImageUrl");
            int resourceUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "resourceUrl");
            int isUploadedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isUploaded");
            // Only the first row is mapped and any further rows are ignored; an empty result takes
            // the else branch and returns null.
            if (cursor.moveToFirst()) {
                // Each text column is checked with isNull first so that SQL NULL becomes Java null
                // explicitly.
                String identifier = cursor.isNull(identifierIndex) ? null : cursor.getString(identifierIndex);
                String name = cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex);
                String publisher = cursor.isNull(publisherIndex) ? null : cursor.getString(publisherIndex);
                String publisherEmail = cursor.isNull(publisherEmailIndex) ? null : cursor.getString(publisherEmailIndex);
                String publisherWebsite = cursor.isNull(publisherWebsiteIndex) ? null : cursor.getString(publisherWebsiteIndex);
                String privacyPolicyWebsite = cursor.isNull(privacyPolicyWebsiteIndex) ? null : cursor.getString(privacyPolicyWebsiteIndex);
                String licenseAgreementWebsite = cursor.isNull(licenseAgreementWebsiteIndex) ? null : cursor.getString(licenseAgreementWebsiteIndex);
                String imageDataVersion = cursor.isNull(imageDataVersionIndex) ? null : cursor.getString(imageDataVersionIndex);
                // Integer flags map to true for any nonzero value: 1 gives true, 0 gives false,
                // and a stored 2 would also give true.
                boolean avoidCache = cursor.getInt(avoidCacheIndex) != 0;
                String publisherOwner = cursor.isNull(publisherOwnerIndex) ? null : cursor.getString(publisherOwnerIndex);
                String trayImageFile = cursor.isNull(trayImageFileIndex) ? null : cursor.getString(trayImageFileIndex);
                String androidPlayStoreLink = cursor.isNull(androidPlayStoreLinkIndex) ? null : cursor.getString(androidPlayStoreLinkIndex);
                String iosAppStoreLink = cursor.isNull(iosAppStoreLinkIndex) ? null : cursor.getString(iosAppStoreLinkIndex);
                boolean isNew = cursor.getInt(isNewIndex) != 0;
                boolean isAnimated = cursor.getInt(isAnimatedIndex) != 0;
                boolean isFavorite = cursor.getInt(isFavoriteIndex) != 0;
                String listId = cursor.isNull(listIdIndex) ? null : cursor.getString(listIdIndex);
                // The three counts are read with getLong and no isNull check, straight into
                // primitive longs.
                long downloads = cursor.getLong(downloadsIndex);
                long stickersCount = cursor.getLong(stickersCountIndex);
                long downloadSize = cursor.getLong(downloadSizeIndex);
                // Boxed so that a NULL column reaches the convertor as null; a stored 1000 becomes
                // Long 1000 before fromTimestamp turns it into a Date.
                Long createTimestamp = cursor.isNull(createDateIndex) ? null : Long.valueOf(cursor.getLong(createDateIndex));
                Date createDate = this.database.getDataConvertor().fromTimestamp(createTimestamp);
                Long lastUpdateTimestamp = cursor.isNull(lastUpdateDateIndex) ? null : Long.valueOf(cursor.getLong(lastUpdateDateIndex));
                // Arguments are positional and must follow the StickerPack constructor's order;
                // most are Strings, so swapping two of them still compiles but stores values in
                // the wrong fields. Tags and preview images are each one text column, expanded
                // into lists by stringToStringList.
                stickerPack = new StickerPack(identifier, name, publisher, publisherEmail, publisherWebsite, privacyPolicyWebsite, licenseAgreementWebsite, imageDataVersion, avoidCache, publisherOwner, trayImageFile, androidPlayStoreLink, iosAppStoreLink, isNew, isAnimated, isFavorite, listId, downloads, stickersCount, downloadSize, createDate, this.database.getDataConvertor().fromTimestamp(lastUpdateTimestamp), this.database.getDataConvertor().stringToStringList(cursor.isNull(tagsIndex) ? null : cursor.getString(tagsIndex)), this.database.getDataConvertor().stringToStringList(cursor.isNull(previewImagesIndex) ? null : cursor.getString(previewImagesIndex)), cursor.isNull(packUrlIndex) ? null : cursor.getString(packUrlIndex), cursor.isNull(shareUrlIndex) ? null : cursor.getString(shareUrlIndex), cursor.isNull(telegramSchemeIndex) ? null : cursor.getString(telegramSchemeIndex), cursor.getInt(isDownloadedIndex) != 0, cursor.getInt(isWhiteListedIndex) != 0, cursor.isNull(trayImageUrlIndex) ? null : cursor.getString(trayImageUrlIndex), cursor.isNull(resourceUrlIndex) ? null : cursor.getString(resourceUrlIndex));
                // isUploaded is not a constructor parameter, so it is applied after construction
                // through setUploaded.
                if (cursor.getInt(isUploadedIndex) != 0) {
                    uploaded = true;
                }
                stickerPack.setUploaded(uploaded);
            } else {
                stickerPack = null;
            }
            // Either the mapped pack or null, so callers must handle null for an empty result.
            return stickerPack;
        } finally {
            // Runs on every exit path, including exceptions from column lookup or conversion; the
            // cursor is closed before the query is released.
            cursor.close();
            roomSQLiteQuery.release();
        }
    }
}
