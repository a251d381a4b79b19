/*
 * Turns the rows of a Room query into a list of StickerPack objects when called, so the work runs
 * on whichever executor invokes the Callable. call opens a cursor on the DAO's database and looks
 * up each column index by name once. It then walks the rows, turning integer flags into booleans
 * and nullable text into null, and passes timestamp and list columns through the DAO's data
 * convertor. The query stays held until finalize releases it, so call can run more than once,
 * while the cursor is closed on every exit from call, exceptions included.
 */
package app.packs;

import android.database.Cursor;

import androidx.room.util.CursorUtil;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import stickers.network.data.StickerPack;

public final class StickerPackQuery implements Callable {
    /**
     * The bound query handed in by the caller; call reads it but never releases it.
     */
    public final RoomSQLiteQuery query;
    /**
     * DAO that supplies both the underlying Room database (__db) and the data convertor used for
     * dates and string lists.
     */
    public final StickerDaoImpl database;

    public StickerPackQuery(StickerDaoImpl stickersDatabase, RoomSQLiteQuery query) {
        this.database = stickersDatabase;
        this.query = query;
    }

    // Releases the query once this callable is collected.
    @Override
    public final void finalize() {
        // Releasing here instead of at the end of call lets each call rerun the same bound query;
        // once released it must not be used again.
        this.query.release();
    }

    @Override
    public final Object call() throws Exception {
        // These boxed locals are reassigned for every row, and each is set on both branches before
        // use, so no value carries over from the previous row.
        Boolean avoidCache;
        Boolean isNew;
        Boolean isAnimated;
        String listId;
        String tags;
        Long createTimestamp;
        Long lastUpdateTimestamp;
        String previewImages;
        // Runs the query immediately; the returned cursor sits before the first row.
        Cursor cursor = DBUtil.query(this.database.__db, this.query, false);
        try {
            // Indices are resolved once before the loop; a column name absent from the result
            // throws IllegalArgumentException here, before any row is read, and the finally block
            // still closes the cursor.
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
            // The row count only sizes the list; an empty result skips the loop and returns an
            // empty list, never null.
            ArrayList packs = new ArrayList(cursor.getCount());
            // From the initial position, the first moveToNext lands on the first row, so no row is
            // skipped.
            while (cursor.moveToNext()) {
                String identifier = cursor.isNull(identifierIndex) ? null : cursor.getString(identifierIndex);
                String name = cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex);
                String publisher = cursor.isNull(publisherIndex) ? null : cursor.getString(publisherIndex);
                String publisherEmail = cursor.isNull(publisherEmailIndex) ? null : cursor.getString(publisherEmailIndex);
                String publisherWebsite = cursor.isNull(publisherWebsiteIndex) ? null : cursor.getString(publisherWebsiteIndex);
                String privacyPolicyWebsite = cursor.isNull(privacyPolicyWebsiteIndex) ? null : cursor.getString(privacyPolicyWebsiteIndex);
                String licenseAgreementWebsite = cursor.isNull(licenseAgreementWebsiteIndex) ? null : cursor.getString(licenseAgreementWebsiteIndex);
                String imageDataVersion = cursor.isNull(imageDataVersionIndex) ? null : cursor.getString(imageDataVersionIndex);
                // isFavorite starts true and is cleared only when its column reads 0, so a stored
                // 2 still counts as true; avoidCache, isNew and isAnimated use the same nonzero
                // test.
                boolean isFavorite = true;
                if (cursor.getInt(avoidCacheIndex) != 0) {
                    avoidCache = true;
                } else {
                    avoidCache = false;
                }
                String publisherOwner = cursor.isNull(publisherOwnerIndex) ? null : cursor.getString(publisherOwnerIndex);
                String trayImageFile = cursor.isNull(trayImageFileIndex) ? null : cursor.getString(trayImageFileIndex);
                String androidPlayStoreLink = cursor.isNull(androidPlayStoreLinkIndex) ? null : cursor.getString(androidPlayStoreLinkIndex);
                String iosAppStoreLink = cursor.isNull(iosAppStoreLinkIndex) ? null : cursor.getString(iosAppStoreLinkIndex);
                if (cursor.getInt(isNewIndex) != 0) {
                    isNew = true;
                } else {
                    isNew = false;
                }
                if (cursor.getInt(isAnimatedIndex) != 0) {
                    isAnimated = true;
                } else {
                    isAnimated = false;
                }
                if (cursor.getInt(isFavoriteIndex) == 0) {
                    isFavorite = false;
                }
                if (cursor.isNull(listIdIndex)) {
                    listId = null;
                } else {
                    listId = cursor.getString(listIdIndex);
                }
                // Counts and sizes are read as plain longs, with no null check.
                long downloads = cursor.getLong(downloadsIndex);
                long stickersCount = cursor.getLong(stickersCountIndex);
                long downloadSize = cursor.getLong(downloadSizeIndex);
                // Checking for NULL first lets a missing date reach the convertor as null instead
                // of being read as timestamp 0.
                if (cursor.isNull(createDateIndex)) {
                    createTimestamp = null;
                } else {
                    createTimestamp = Long.valueOf(cursor.getLong(createDateIndex));
                }
                Date createDate = this.database.getDataConvertor().fromTimestamp(createTimestamp);
                if (cursor.isNull(lastUpdateDateIndex)) {
                    lastUpdateTimestamp = null;
                } else {
                    lastUpdateTimestamp = Long.valueOf(cursor.getLong(lastUpdateDateIndex));
                }
                Date lastUpdateDate = this.database.getDataConvertor().fromTimestamp(lastUpdateTimestamp);
                if (cursor.isNull(tagsIndex)) {
                    tags = null;
                } else {
                    tags = cursor.getString(tagsIndex);
                }
                // tags and previewImages are each stored as one string and expanded into a list by
                // the data convertor, which also decides what a null string becomes.
                List<String> tagList = this.database.getDataConvertor().stringToStringList(tags);
                if (cursor.isNull(previewImagesIndex)) {
                    previewImages = null;
                } else {
                    previewImages = cursor.getString(previewImagesIndex);
                }
                // The 31 arguments must match StickerPack's parameter order exactly; the remaining
                // text columns and the isDownloaded and isWhiteListed flags are read inline here,
                // for example an isDownloaded of 1 passes true.
                StickerPack stickerPack = new StickerPack(identifier, name, publisher, publisherEmail, publisherWebsite, privacyPolicyWebsite, licenseAgreementWebsite, imageDataVersion, avoidCache.booleanValue(), publisherOwner, trayImageFile, androidPlayStoreLink, iosAppStoreLink, isNew.booleanValue(), isAnimated.booleanValue(), isFavorite, listId, downloads, stickersCount, downloadSize, createDate, lastUpdateDate, tagList, this.database.getDataConvertor().stringToStringList(previewImages), cursor.isNull(packUrlIndex) ? null : cursor.getString(packUrlIndex), cursor.isNull(shareUrlIndex) ? null : cursor.getString(shareUrlIndex), cursor.isNull(telegramSchemeIndex) ? null : cursor.getString(telegramSchemeIndex), cursor.getInt(isDownloadedIndex) != 0, cursor.getInt(isWhiteListedIndex) != 0, cursor.isNull(trayImageUrlIndex) ? null : cursor.getString(trayImageUrlIndex), cursor.isNull(resourceUrlIndex) ? null : cursor.getString(resourceUrlIndex));
                // isUploaded is not a constructor argument, so it is applied through setUploaded
                // after construction; a 0 column leaves the pack marked not uploaded.
                boolean isUploaded = true;
                if (cursor.getInt(isUploadedIndex) == 0) {
                    isUploaded = false;
                }
                stickerPack.setUploaded(isUploaded);
                packs.add(stickerPack);
            }
            // The finally block closes the cursor after this list is built, so the returned packs
            // hold only copied values.
            return packs;
        } finally {
            cursor.close();
        }
    }
}
