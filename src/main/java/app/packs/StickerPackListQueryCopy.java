/*
 * Runs a prepared Room query and turns each result row into a StickerPack, returning them in an
 * ArrayList that is empty rather than null when nothing matches. Column indexes are resolved once,
 * then a loop reads each row with NULL-aware text reads, nonzero-is-true flags and raw longs for
 * counts. Date and list columns go through the DAO's data convertor, and the uploaded flag is set
 * after each pack is built. The cursor is closed in a finally block on every call, and the query
 * is held until finalize, so one instance can serve repeated calls.
 */
package app.packs;

import android.database.Cursor;

import androidx.room.util.CursorUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.util.DBUtil;
import androidx.room.RoomSQLiteQuery;
import stickers.network.data.StickerPack;

/**
 * Raw Callable, so the resulting list is typed as Object for callers and needs a cast.
 */
public final class StickerPackListQueryCopy implements Callable {
    /**
     * Shared by every call and released only in finalize, so it must stay valid for the object's
     * whole life.
     */
    public final RoomSQLiteQuery query;
    /**
     * DAO holding the RoomDatabase (__db) the query runs on and the data convertor for dates and
     * string lists.
     */
    public final StickerDaoImpl database;

    /**
     * Stores both references; the database is not touched until call runs.
     */
    public StickerPackListQueryCopy(StickerDaoImpl stickerDaoImpl, RoomSQLiteQuery roomSQLiteQuery) {
        this.database = stickerDaoImpl;
        this.query = roomSQLiteQuery;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() throws Exception {
        ArrayList arrayList;
        // Opens a new cursor from the held query on each call.
        Cursor cursor = DBUtil.query(this.database.__db, this.query, false);
        try {
            // All 32 index lookups happen before iteration; a missing column throws
            // IllegalArgumentException before any row is read, and the finally block still closes
            // the cursor.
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
            // Sized from the row count, e.g. 5 rows reserve 5 slots; zero rows give an empty list
            // returned unchanged.
            arrayList = new ArrayList(cursor.getCount());
            // The cursor starts before the first row, so moveToNext reaches every row, the first
            // included, and ends after the last.
            while (cursor.moveToNext()) {
                String identifier = cursor.isNull(identifierIndex) ? null : cursor.getString(identifierIndex);
                String name = cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex);
                String publisher = cursor.isNull(publisherIndex) ? null : cursor.getString(publisherIndex);
                String publisherEmail = cursor.isNull(publisherEmailIndex) ? null : cursor.getString(publisherEmailIndex);
                String publisherWebsite = cursor.isNull(publisherWebsiteIndex) ? null : cursor.getString(publisherWebsiteIndex);
                String privacyPolicyWebsite = cursor.isNull(privacyPolicyWebsiteIndex) ? null : cursor.getString(privacyPolicyWebsiteIndex);
                String licenseAgreementWebsite = cursor.isNull(licenseAgreementWebsiteIndex) ? null : cursor.getString(licenseAgreementWebsiteIndex);
                String imageDataVersion = cursor.isNull(imageDataVersionIndex) ? null : cursor.getString(imageDataVersionIndex);
                // Reset to false on every iteration so one row's uploaded state cannot carry over
                // to the next pack.
                boolean uploaded = false;
                // Flags treat any nonzero integer as true, so 0 gives false while 1 or 2 give
                // true.
                boolean avoidCache = cursor.getInt(avoidCacheIndex) != 0;
                String publisherOwner = cursor.isNull(publisherOwnerIndex) ? null : cursor.getString(publisherOwnerIndex);
                String trayImageFile = cursor.isNull(trayImageFileIndex) ? null : cursor.getString(trayImageFileIndex);
                String androidPlayStoreLink = cursor.isNull(androidPlayStoreLinkIndex) ? null : cursor.getString(androidPlayStoreLinkIndex);
                String iosAppStoreLink = cursor.isNull(iosAppStoreLinkIndex) ? null : cursor.getString(iosAppStoreLinkIndex);
                boolean isNew = cursor.getInt(isNewIndex) != 0;
                boolean isAnimated = cursor.getInt(isAnimatedIndex) != 0;
                boolean isFavorite = cursor.getInt(isFavoriteIndex) != 0;
                String listId = cursor.isNull(listIdIndex) ? null : cursor.getString(listIdIndex);
                // Counts are read without an isNull check into primitive longs.
                long downloads = cursor.getLong(downloadsIndex);
                long stickersCount = cursor.getLong(stickersCountIndex);
                long downloadSize = cursor.getLong(downloadSizeIndex);
                // Starts null and is replaced only when the column holds a value, so a NULL
                // lastUpdateDate reaches fromTimestamp as null.
                Long lastUpdateTimestamp = null;
                // A stored 1000 is boxed to Long 1000 before fromTimestamp builds a Date; a NULL
                // column stays null.
                Long createTimestamp = cursor.isNull(createDateIndex) ? null : Long.valueOf(cursor.getLong(createDateIndex));
                Date createDate = this.database.getDataConvertor().fromTimestamp(createTimestamp);
                if (!cursor.isNull(lastUpdateDateIndex)) {
                    lastUpdateTimestamp = Long.valueOf(cursor.getLong(lastUpdateDateIndex));
                }
                Date lastUpdateDate = this.database.getDataConvertor().fromTimestamp(lastUpdateTimestamp);
                // Tags and preview images are each one text column that stringToStringList expands
                // into a List; NULL passes null to the convertor.
                List<String> tags = this.database.getDataConvertor().stringToStringList(cursor.isNull(tagsIndex) ? null : cursor.getString(tagsIndex));
                String previewImagesValue;
                if (cursor.isNull(previewImagesIndex)) {
                    previewImagesValue = null;
                } else {
                    previewImagesValue = cursor.getString(previewImagesIndex);
                }
                List<String> previewImages = this.database.getDataConvertor().stringToStringList(previewImagesValue);

                String packUrl = cursor.isNull(packUrlIndex) ? null : cursor.getString(packUrlIndex);
                String shareUrl = cursor.isNull(shareUrlIndex) ? null : cursor.getString(shareUrlIndex);
                String telegramScheme = cursor.isNull(telegramSchemeIndex) ? null : cursor.getString(telegramSchemeIndex);
                boolean isDownloaded = cursor.getInt(isDownloadedIndex) != 0;
                boolean isWhiteListed = cursor.getInt(isWhiteListedIndex) != 0;
                String trayImageUrl = cursor.isNull(trayImageUrlIndex) ? null : cursor.getString(trayImageUrlIndex);
                String resourceUrl;
                if (cursor.isNull(resourceUrlIndex)) {
                    resourceUrl = null;
                } else {
                    resourceUrl = cursor.getString(resourceUrlIndex);
                }
                // Positional arguments must match the StickerPack constructor's order; many are
                // Strings, so a swap compiles but stores values in the wrong fields.
                StickerPack stickerPack = new StickerPack(identifier, name, publisher, publisherEmail, publisherWebsite, privacyPolicyWebsite, licenseAgreementWebsite, imageDataVersion, avoidCache, publisherOwner, trayImageFile, androidPlayStoreLink, iosAppStoreLink, isNew, isAnimated, isFavorite, listId, downloads, stickersCount, downloadSize, createDate, lastUpdateDate, tags, previewImages, packUrl, shareUrl, telegramScheme, isDownloaded, isWhiteListed, trayImageUrl, resourceUrl);

                // isUploaded is not among the constructor arguments, so it is applied afterwards
                // via setUploaded.
                if (cursor.getInt(isUploadedIndex) != 0) {
                    uploaded = true;
                }
                stickerPack.setUploaded(uploaded);
                // Appended in cursor order, so the list follows the ordering of the query's SQL.
                arrayList.add(stickerPack);
            }
            return arrayList;
        } finally {
            // Closes only the cursor, on every exit path including exceptions, and leaves the held
            // query for later calls.
            cursor.close();
        }
    }

    // The query is released only when this callable is collected, since the cursor is read on each call.
    @Override // java.lang.Object
    public final void finalize() {
        this.query.release();
    }
}
