package app.packs;

import android.database.Cursor;

import androidx.lifecycle.g1_2;

import java.util.Date;
import java.util.concurrent.Callable;

import dbutil.DatabaseQueries;
import room.RoomSQLiteQuery;
import room.SupportDatabase;
import stickers.network.data.StickerPack;

/**
 * Reads at most one sticker pack row for the bound query and maps it to a StickerPack. The query
 * is released in the finally block, so each instance is meant for a single call.
 */
public final class StickerPackByIdQuery implements Callable {
    public final RoomSQLiteQuery query;
    public final StickerDaoImpl database;

    public StickerPackByIdQuery(StickerDaoImpl stickerDaoImpl, RoomSQLiteQuery roomSQLiteQuery) {
        this.database = stickerDaoImpl;
        this.query = roomSQLiteQuery;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() throws Exception {
        StickerPack stickerPack;
        SupportDatabase supportDatabase = this.database.database;
        RoomSQLiteQuery roomSQLiteQuery = this.query;
        // Kept outside the constructor arguments, because StickerPack receives the upload state
        // only through setUploaded after it is built.
        boolean uploaded = false;
        // Every read below sits inside the try, so the cursor is closed and the query released on
        // every path, including a failed read.
        Cursor cursor = DatabaseQueries.query(supportDatabase, roomSQLiteQuery, false);
        try {
            int identifierIndex = g1_2.H(cursor, "identifier");
            int nameIndex = g1_2.H(cursor, "name");
            int publisherIndex = g1_2.H(cursor, "publisher");
            int publisherEmailIndex = g1_2.H(cursor, "publisherEmail");
            int publisherWebsiteIndex = g1_2.H(cursor, "publisherWebsite");
            int privacyPolicyWebsiteIndex = g1_2.H(cursor, "privacyPolicyWebsite");
            int licenseAgreementWebsiteIndex = g1_2.H(cursor, "licenseAgreementWebsite");
            int imageDataVersionIndex = g1_2.H(cursor, "imageDataVersion");
            int avoidCacheIndex = g1_2.H(cursor, "avoidCache");
            int publisherOwnerIndex = g1_2.H(cursor, "publisherOwner");
            int trayImageFileIndex = g1_2.H(cursor, "trayImageFile");
            int androidPlayStoreLinkIndex = g1_2.H(cursor, "androidPlayStoreLink");
            int iosAppStoreLinkIndex = g1_2.H(cursor, "iosAppStoreLink");
            int isNewIndex = g1_2.H(cursor, "isNew");
            int isAnimatedIndex = g1_2.H(cursor, "isAnimated");
            int isFavoriteIndex = g1_2.H(cursor, "isFavorite");
            int listIdIndex = g1_2.H(cursor, "listId");
            int downloadsIndex = g1_2.H(cursor, "downloads");
            int stickersCountIndex = g1_2.H(cursor, "stickersCount");
            int downloadSizeIndex = g1_2.H(cursor, "downloadSize");
            int createDateIndex = g1_2.H(cursor, "createDate");
            int lastUpdateDateIndex = g1_2.H(cursor, "lastUpdateDate");
            int tagsIndex = g1_2.H(cursor, "tags");
            int previewImagesIndex = g1_2.H(cursor, "previewImages");
            int packUrlIndex = g1_2.H(cursor, "packUrl");
            int shareUrlIndex = g1_2.H(cursor, "shareUrl");
            int telegramSchemeIndex = g1_2.H(cursor, "telegramScheme");
            int isDownloadedIndex = g1_2.H(cursor, "isDownloaded");
            int isWhiteListedIndex = g1_2.H(cursor, "isWhiteListed");
            int trayImageUrlIndex = g1_2.H(cursor, "trayImageUrl");
            int resourceUrlIndex = g1_2.H(cursor, "resourceUrl");
            int isUploadedIndex = g1_2.H(cursor, "isUploaded");
            // Only the first row is read and any further rows are ignored. An empty result returns
            // null rather than throwing.
            if (cursor.moveToFirst()) {
                // Each text column is checked with isNull first, so a NULL column becomes a null
                // field instead of going through getString.
                String identifier = cursor.isNull(identifierIndex) ? null : cursor.getString(identifierIndex);
                String name = cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex);
                String publisher = cursor.isNull(publisherIndex) ? null : cursor.getString(publisherIndex);
                String publisherEmail = cursor.isNull(publisherEmailIndex) ? null : cursor.getString(publisherEmailIndex);
                String publisherWebsite = cursor.isNull(publisherWebsiteIndex) ? null : cursor.getString(publisherWebsiteIndex);
                String privacyPolicyWebsite = cursor.isNull(privacyPolicyWebsiteIndex) ? null : cursor.getString(privacyPolicyWebsiteIndex);
                String licenseAgreementWebsite = cursor.isNull(licenseAgreementWebsiteIndex) ? null : cursor.getString(licenseAgreementWebsiteIndex);
                String imageDataVersion = cursor.isNull(imageDataVersionIndex) ? null : cursor.getString(imageDataVersionIndex);
                // Flags are stored as integers. Any nonzero value reads as true: 1 or 5 give true,
                // 0 gives false.
                boolean avoidCache = cursor.getInt(avoidCacheIndex) != 0;
                String publisherOwner = cursor.isNull(publisherOwnerIndex) ? null : cursor.getString(publisherOwnerIndex);
                String trayImageFile = cursor.isNull(trayImageFileIndex) ? null : cursor.getString(trayImageFileIndex);
                String androidPlayStoreLink = cursor.isNull(androidPlayStoreLinkIndex) ? null : cursor.getString(androidPlayStoreLinkIndex);
                String iosAppStoreLink = cursor.isNull(iosAppStoreLinkIndex) ? null : cursor.getString(iosAppStoreLinkIndex);
                boolean isNew = cursor.getInt(isNewIndex) != 0;
                boolean isAnimated = cursor.getInt(isAnimatedIndex) != 0;
                boolean isFavorite = cursor.getInt(isFavoriteIndex) != 0;
                String listId = cursor.isNull(listIdIndex) ? null : cursor.getString(listIdIndex);
                // Counts and sizes are read with no null check, unlike the text and timestamp
                // columns.
                long downloads = cursor.getLong(downloadsIndex);
                long stickersCount = cursor.getLong(stickersCountIndex);
                long downloadSize = cursor.getLong(downloadSizeIndex);
                // A NULL timestamp is passed on as a null Long, and the data convertor decides
                // what Date that becomes.
                Long createTimestamp = cursor.isNull(createDateIndex) ? null : Long.valueOf(cursor.getLong(createDateIndex));
                Date createDate = this.database.getDataConvertor().fromTimestamp(createTimestamp);
                Long lastUpdateTimestamp = cursor.isNull(lastUpdateDateIndex) ? null : Long.valueOf(cursor.getLong(lastUpdateDateIndex));
                // Arguments are positional and many share the type String, so swapping two of them
                // still compiles. Keep this order in step with the StickerPack constructor. Tags
                // and preview images each come from one text column that the convertor splits into
                // a list.
                stickerPack = new StickerPack(identifier, name, publisher, publisherEmail, publisherWebsite, privacyPolicyWebsite, licenseAgreementWebsite, imageDataVersion, avoidCache, publisherOwner, trayImageFile, androidPlayStoreLink, iosAppStoreLink, isNew, isAnimated, isFavorite, listId, downloads, stickersCount, downloadSize, createDate, this.database.getDataConvertor().fromTimestamp(lastUpdateTimestamp), this.database.getDataConvertor().stringToStringList(cursor.isNull(tagsIndex) ? null : cursor.getString(tagsIndex)), this.database.getDataConvertor().stringToStringList(cursor.isNull(previewImagesIndex) ? null : cursor.getString(previewImagesIndex)), cursor.isNull(packUrlIndex) ? null : cursor.getString(packUrlIndex), cursor.isNull(shareUrlIndex) ? null : cursor.getString(shareUrlIndex), cursor.isNull(telegramSchemeIndex) ? null : cursor.getString(telegramSchemeIndex), cursor.getInt(isDownloadedIndex) != 0, cursor.getInt(isWhiteListedIndex) != 0, cursor.isNull(trayImageUrlIndex) ? null : cursor.getString(trayImageUrlIndex), cursor.isNull(resourceUrlIndex) ? null : cursor.getString(resourceUrlIndex));
                if (cursor.getInt(isUploadedIndex) != 0) {
                    uploaded = true;
                }
                stickerPack.setUploaded(uploaded);
            } else {
                stickerPack = null;
            }
            return stickerPack;
        } finally {
            // Runs after a found row, after an empty result and after any exception thrown while
            // reading.
            cursor.close();
            roomSQLiteQuery.release();
        }
    }
}
