/*
 * Declares the sticker storage operations over packs, stickers, emotions and collections. Methods
 * that take a Continuation2 return Object, and their result type is given by the continuation's
 * type argument. A few methods return values directly. The observe methods return j0_2 streams.
 * DefaultImpls supplies default offset and page-size arguments for the two paging methods.
 */
package app.packs;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import kotlinx.coroutines.flow.j0_2;

import core.Unit;

import continuations.Continuation2;

import stickers.network.data.Emotion;
import stickers.network.data.Sticker;
import stickers.network.data.StickerPack;
import stickers.network.maker.models.StickersCollection;

import app.continuations.ReadDecsContinuation;

import callbacks.Callback;

import app.stickers.ui.MyPacksReadData;

public interface StickerDao {

    /**
     * Static helpers for callers that leave arguments out: the caller passes a bit mask naming the
     * omitted parameters, and the helper fills them in before delegating to the interface method.
     */
    final class DefaultImpls {
        // bit 0 of the mask selects the default offset "0", bit 1 the default page size 30
        public static Object getStickerPacksPage$default(StickerDao stickerDao, String str, int i, Continuation2 continuation2, int i2) {
            // With mask 3, the call becomes getStickerPacksPage("0", 30, continuation2). With mask
            // 2, the caller's offset is kept and only the page size becomes 30.
            if ((i2 & 1) != 0) {
                str = "0";
            }
            if ((i2 & 2) != 0) {
                i = 30;
            }
            return stickerDao.getStickerPacksPage(str, i, continuation2);
        }

        /**
         * Uses the same mask rule as the paging helper above. Bit 0 replaces str with "0" and bit
         * 1 replaces the page size with 30.
         */
        public static Object searchStickerPacksPage$default(StickerDao stickerDao, String str, int i, Continuation2 continuation2, int i2) {
            if ((i2 & 1) != 0) {
                str = "0";
            }
            if ((i2 & 2) != 0) {
                i = 30;
            }
            return stickerDao.searchStickerPacksPage(str, i, continuation2);
        }
    }

    /**
     * Unlike most deletes, this one declares a raw Continuation2 with no result type argument.
     */
    Object deleteAllStickers(Continuation2 continuation2);

    Object deleteCollectionByName(String str, Continuation2<? super Unit> continuation2);

    Object deleteSticker(Sticker sticker, Continuation2<? super Unit> continuation2);

    Object deleteStickerPack(StickerPack stickerPack, Continuation2<? super Unit> continuation2);

    Object deleteStickerPackById(String str, Continuation2 continuation2);

    Object deleteStickers(ArrayList arrayList, Continuation2 continuation2);

    /**
     * Reports completion through a Callback instead of a Continuation2.
     */
    Object deleteStickersByPack(String str, Callback callback);

    Object getAllStickerPacks(Continuation2<? super List<StickerPack>> continuation2);

    /**
     * The result is a List<Sticker>, as given by the continuation's type argument.
     */
    Object getAllStickers(Continuation2<? super List<Sticker>> continuation2);

    Object getCollectionById(String str, Continuation2<? super StickersCollection> continuation2);

    Object getCollections(Continuation2<? super List<StickersCollection>> continuation2);

    Object getPackByIdentifier(String str, Continuation2 continuation2);

    Object getStickerByFileName(String str, String str2, Continuation2<? super Sticker> continuation2);

    /**
     * This and the next three methods return their results directly instead of through a
     * continuation.
     */
    ArrayList getStickerFileNames();

    ArrayList getStickerIds(String str);

    int getStickerPackCount();

    StickerPack getStickerPackById(String str);

    Object getStickerPackDetails(String str, Continuation2 continuation2);

    /**
     * str is the page offset and i is the page size. Callers that omit them go through
     * DefaultImpls.getStickerPacksPage$default.
     */
    Object getStickerPacksPage(String str, int i, Continuation2<? super List<StickerPack>> continuation2);

    Object insertEmotionList(List<Emotion> list, Continuation2<? super Unit> continuation2);

    /**
     * Takes a ReadDecsContinuation where insertEmotionList takes a generic Continuation2.
     */
    Object insertEmotions(ArrayList arrayList, ReadDecsContinuation readDecsContinuation);

    void insertStickerPack(StickerPack stickerPack);

    void insertStickerPacks(List<StickerPack> list);

    Object insertStickers(List<Sticker> list, Continuation2<? super Unit> continuation2);

    /**
     * The observe methods take no continuation and return a j0_2 value right away.
     */
    j0_2 observeAllCollections();

    j0_2 observeAllStickerPacks();

    j0_2 observeAllStickers();

    j0_2 observeDownloadedStickers();

    j0_2 observeFavoritePacks();

    j0_2 observeRecentPacks();

    j0_2 observeSticker(String packId);

    j0_2 observeStickerPack(String packId);

    j0_2 observeStickerPackIds();

    j0_2 observeStickerPacks();

    j0_2 observeStickersByEmoji(String emoji);

    /**
     * Filters by both the pack identifier and an emoji, where observeStickersInPack takes the pack
     * alone.
     */
    j0_2 observeStickersByPack(String packId, String emoji);

    j0_2 observeStickersInPack(String packId);

    Object saveStickerPack(ReadDecsContinuation readDecsContinuation);

    Object searchStickerPacksPage(String str, int i, Continuation2<? super List<StickerPack>> continuation2);

    Object setFavorite(String str, Callback callback);

    /**
     * The boolean, the two strings and the date are all passed in one update call.
     */
    Object updateDownloadStatus(boolean z, String str, String str2, Date date, Continuation2<? super Unit> continuation2);

    Object updateFavorite(String str, Callback callback);

    Object updatePackFavorite(boolean z, String str, Continuation2<? super Unit> continuation2);

    Object updatePackStatus(String str, final MyPacksReadData myPacksReadData);

    /**
     * Takes a StickerUpdate as its last argument where most write methods take a continuation.
     */
    Object updateSticker(String str, String str2, StickerUpdate stickerUpdate);

    /**
     * Takes a StickerFileUpdate, keyed by pack identifier and file name.
     */
    Object updateStickerFile(String packId, String file, StickerFileUpdate updates);

    Object updateStickerPack(StickerPack stickerPack, Continuation2<? super Unit> continuation2);

    Object updateStickerRecord(Sticker sticker, Continuation2<? super Unit> continuation2);
}
