/*
 * Runs a prepared Room query and maps every returned row into a StickerPack, collecting them in an
 * ArrayList. When no rows match, the list is empty rather than null. Column indexes are resolved
 * once before the row loop, and each row is decoded field by field with NULL-aware reads.
 * Timestamps and list columns pass through the DAO's data convertor, and the uploaded flag is set
 * on each pack after construction. Each call closes only its own cursor, and the held query is
 * released in finalize, so the same instance can run call more than once.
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
 * Raw Callable, so the list that call builds reaches callers typed as Object and must be cast.
 */
public final class StickerPackListQuery2 implements Callable {
    /**
     * Held for the life of this object and reused by every call; only finalize releases it.
     */
    public final RoomSQLiteQuery query;
    /**
     * DAO giving access to the RoomDatabase (__db) and to the data convertor for dates and string
     * lists.
     */
    public final StickerDaoImpl database;

    /**
     * Stores references only; the query runs afresh each time call is invoked.
     */
    public StickerPackListQuery2(StickerDaoImpl stickerDaoImpl, RoomSQLiteQuery roomSQLiteQuery) {
        this.database = stickerDaoImpl;
        this.query = roomSQLiteQuery;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() throws Exception {
        ArrayList arrayList;
        StickerPackListQuery2 stickerPackListQuery2 = this;
        // Each call opens a new cursor from the same held query object.
        Cursor cursor = DBUtil.query(stickerPackListQuery2.database.__db, stickerPackListQuery2.query, false);
        try {
            // Indexes are looked up once so the per-row code reuses them; a missing column makes
            // getColumnIndexOrThrow throw IllegalArgumentException before any row is read, and the
            // finally block still closes the cursor.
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
            // Presized to the row count, so 12 rows reserve 12 slots up front; a count of 0 yields
            // an empty list that is returned as is.
            arrayList = new ArrayList(cursor.getCount());
            // A new cursor sits before the first row, so moveToNext visits every row in order,
            // starting with the first, and returns false after the last.
            while (cursor.moveToNext()) {
                String identifier = cursor.isNull(identifierIndex) ? null : cursor.getString(identifierIndex);
                String name = cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex);
                String publisher = cursor.isNull(publisherIndex) ? null : cursor.getString(publisherIndex);
                String publisherEmail = cursor.isNull(publisherEmailIndex) ? null : cursor.getString(publisherEmailIndex);
                String publisherWebsite = cursor.isNull(publisherWebsiteIndex) ? null : cursor.getString(publisherWebsiteIndex);
                String privacyPolicyWebsite = cursor.isNull(privacyPolicyWebsiteIndex) ? null : cursor.getString(privacyPolicyWebsiteIndex);
                String licenseAgreementWebsite = cursor.isNull(licenseAgreementWebsiteIndex) ? null : cursor.getString(licenseAgreementWebsiteIndex);
                String imageDataVersion = cursor.isNull(imageDataVersionIndex) ? null : cursor.getString(imageDataVersionIndex);
                // Declared inside the loop so it resets to false for each row; otherwise one
                // uploaded row would mark every later pack uploaded too.
                boolean uploaded = false;
                // Any nonzero integer maps to true, so 1 and 2 both give true and only 0 gives
                // false.
                boolean avoidCache = cursor.getInt(avoidCacheIndex) != 0;
                String publisherOwner = cursor.isNull(publisherOwnerIndex) ? null : cursor.getString(publisherOwnerIndex);
                String trayImageFile = cursor.isNull(trayImageFileIndex) ? null : cursor.getString(trayImageFileIndex);
                String androidPlayStoreLink = cursor.isNull(androidPlayStoreLinkIndex) ? null : cursor.getString(androidPlayStoreLinkIndex);
                String iosAppStoreLink;
                // A NULL column becomes null; any other value, an empty string included, is kept
                // as read.
                if (cursor.isNull(iosAppStoreLinkIndex)) {
                    iosAppStoreLink = null;
                } else {
                    iosAppStoreLink = cursor.getString(iosAppStoreLinkIndex);
                }
                boolean isNew;
                if (cursor.getInt(isNewIndex) != 0) {
                    isNew = true;
                } else {
                    isNew = false;
                }
                boolean isAnimated;
                if (cursor.getInt(isAnimatedIndex) != 0) {
                    isAnimated = true;
                } else {
                    isAnimated = false;
                }
                boolean isFavorite;
                // Tested with == 0 instead of != 0, but the mapping matches the other flags: 0
                // gives false, any other value true.
                if (cursor.getInt(isFavoriteIndex) == 0) {
                    isFavorite = false;
                } else {
                    isFavorite = true;
                }
                String listId = cursor.isNull(listIdIndex) ? null : cursor.getString(listIdIndex);
                // Counts use getLong with no isNull check and go straight into primitive longs.
                long downloads = cursor.getLong(downloadsIndex);
                long stickersCount = cursor.getLong(stickersCountIndex);
                long downloadSize = cursor.getLong(downloadSizeIndex);
                Long createTimestamp;
                // Boxed so a NULL date column reaches fromTimestamp as null; a stored 1000 becomes
                // Long 1000 first.
                if (cursor.isNull(createDateIndex)) {
                    createTimestamp = null;
                } else {
                    createTimestamp = Long.valueOf(cursor.getLong(createDateIndex));
                }
                Date createDate = stickerPackListQuery2.database.getDataConvertor().fromTimestamp(createTimestamp);
                Long lastUpdateTimestamp;
                if (cursor.isNull(lastUpdateDateIndex)) {
                    lastUpdateTimestamp = null;
                } else {
                    lastUpdateTimestamp = Long.valueOf(cursor.getLong(lastUpdateDateIndex));
                }
                Date lastUpdateDate = stickerPackListQuery2.database.getDataConvertor().fromTimestamp(lastUpdateTimestamp);
                String tagsValue;
                // Tags live in one text column that stringToStringList expands into a List; a NULL
                // column passes null to the convertor.
                if (cursor.isNull(tagsIndex)) {
                    tagsValue = null;
                } else {
                    tagsValue = cursor.getString(tagsIndex);
                }
                List<String> tags = stickerPackListQuery2.database.getDataConvertor().stringToStringList(tagsValue);
                String previewImagesValue;
                if (cursor.isNull(previewImagesIndex)) {
                    previewImagesValue = null;
                } else {
                    previewImagesValue = cursor.getString(previewImagesIndex);
                }
                List<String> previewImages = stickerPackListQuery2.database.getDataConvertor().stringToStringList(previewImagesValue);
                String packUrl;
                if (cursor.isNull(packUrlIndex)) {
                    packUrl = null;
                } else {
                    packUrl = cursor.getString(packUrlIndex);
                }
                String shareUrl = cursor.isNull(shareUrlIndex) ? null : cursor.getString(shareUrlIndex);
                String telegramScheme = cursor.isNull(telegramSchemeIndex) ? null : cursor.getString(telegramSchemeIndex);
                boolean isDownloaded = cursor.getInt(isDownloadedIndex) != 0;
                boolean isWhiteListed = cursor.getInt(isWhiteListedIndex) != 0;
                String trayImageUrl = cursor.isNull(trayImageUrlIndex) ? null : cursor.getString(trayImageUrlIndex);
                String resourceUrl = cursor.isNull(resourceUrlIndex) ? null : cursor.getString(resourceUrlIndex);
                // Arguments are positional and must follow the StickerPack constructor's parameter
                // order; reordering two String arguments still compiles but misplaces their
                // values.
                StickerPack stickerPack = new StickerPack(identifier, name, publisher, publisherEmail, publisherWebsite, privacyPolicyWebsite, licenseAgreementWebsite, imageDataVersion, avoidCache, publisherOwner, trayImageFile, androidPlayStoreLink, iosAppStoreLink, isNew, isAnimated, isFavorite, listId, downloads, stickersCount, downloadSize, createDate, lastUpdateDate, tags, previewImages, packUrl, shareUrl, telegramScheme, isDownloaded, isWhiteListed, trayImageUrl, resourceUrl);
                // isUploaded has no constructor parameter, so it is set afterwards through
                // setUploaded.
                if (cursor.getInt(isUploadedIndex) != 0) {
                    uploaded = true;
                }
                stickerPack.setUploaded(uploaded);
                // Packs are appended in cursor order, so the list keeps whatever ordering the SQL
                // imposes.
                arrayList.add(stickerPack);
            }
            return arrayList;
        } finally {
            // Runs on every exit, including exceptions; only the cursor is closed, and the query
            // object stays usable for the next call.
            cursor.close();
        }
    }

    // The query is released only when this callable is collected, since the cursor is read on each call.
    @Override // java.lang.Object
    public final void finalize() {
        this.query.release();
    }
}
