/*
 * Declares the storage calls for packs, stickers, pack lists, collections and emotions. Suspending
 * calls give a single result. The calls that return a Flow hand the caller a stream to collect.
 * StickerPackRepository reaches these calls through its stickerDao. It first finds a row by pack
 * and file name with getPackSticker, then passes that row to deleteSticker, or copies its id
 * before insertSticker, so one row is removed or rewritten and no second row is added.
 */
package app.packs

import java.util.Date

import kotlinx.coroutines.flow.Flow

import stickers.network.data.Emotion
import stickers.network.data.PackList
import stickers.network.data.Sticker
import stickers.network.data.StickerPack
import stickers.network.maker.models.StickersCollection

/**
 * Functions that neither suspend nor return a Flow return their result directly and run on the
 * calling thread. StickerDaoImpl holds the SQL of each.
 */
interface StickerDao {

    /** Recounts each list's packsCount from the StickerPack rows of that list. */
    suspend fun updatePackListsPacksCount()

    suspend fun getLastUpdatedSticker(packId: String): Sticker?

    suspend fun getCollections(): List<StickersCollection>

    /**
     * A null result is read by StickerPackRepository as no stored sticker: removeSticker then does
     * nothing, and keepStoredId sets the id to 0.
     */
    suspend fun getPackSticker(packId: String, fileName: String): Sticker?

    suspend fun getStickerPack(identifier: String): StickerPack

    suspend fun getNewStickerPacks(): List<StickerPack>

    fun insertStickerPack(pack: StickerPack)

    // The user's own animated packs. The defaults are the identifier "0" and the count 30.
    suspend fun getAnimatedStickerPacksPage(identifier: String = "0", itemCount: Int = 30): List<StickerPack>

    // Same defaults as getAnimatedStickerPacksPage, for the user's own static packs.
    suspend fun getStickerPacksPage(identifier: String = "0", itemCount: Int = 30): List<StickerPack>

    /**
     * Takes fileName before packId, the reverse of getPackSticker; both are Strings, so swapped
     * arguments still compile and query the wrong pair.
     */
    suspend fun getSticker(fileName: String, packId: String): Sticker?

    suspend fun getAllStickers(): List<Sticker>

    suspend fun searchStickerPacksPage(): List<StickerPack>

    suspend fun getPackStickers(packId: String): List<Sticker>

    fun insertStickerPacks(packs: List<StickerPack>)

    suspend fun getCollection(packageId: String): StickersCollection?

    fun observeFavoritePacks(): Flow<List<PackList>>

    fun observeAllStickers(): Flow<List<StickerPack>>

    fun observePackStickers(packId: String): Flow<List<Sticker>>

    suspend fun setFavorite(identifier: String)

    suspend fun deletePublisherOwnerPacks(publisherOwner: String)

    suspend fun updateStickersListId(packId: String, emojiPackId: String)

    fun observeAllCollections(): Flow<List<StickerPack>>

    suspend fun updateAllPacksStickersCount()

    suspend fun upsertPackLists(packLists: List<PackList>)

    fun observerDownloadedStickers(): Flow<List<Sticker>>

    fun getStickersCount(): Int

    fun observePackSticker(packId: String, fileName: String): Flow<Sticker?>

    fun getFavoritePacksByListId(listId: String): List<StickerPack>

    fun getListIds(): Flow<Int?>

    suspend fun insertEmotions(emotions: List<Emotion>)

    suspend fun updatePackStickersCount(identifier: String)

    fun observeStickerPack(identifier: String): Flow<StickerPack?>

    fun observeRecentPackStickers(packId: String): Flow<List<Sticker>>

    fun observeStickerPacks(): Flow<List<StickerPack>>

    fun getAllStickersIdsCount(): Flow<Int?>

    suspend fun deleteStickersByPack(packId: String)

    fun getStickerPackById(identifier: String): StickerPack

    /**
     * Takes a whole Sticker, not keys, so callers holding only a pack id and file name fetch the
     * row first, as removeSticker does.
     */
    suspend fun deleteSticker(sticker: Sticker)

    suspend fun updatePackFavorite(isFavorite: Boolean, identifier: String)

    suspend fun insertStickersCollections(collections: List<StickersCollection>)

    suspend fun deleteStickerPack(pack: StickerPack)

    suspend fun insertStickers(stickers: List<Sticker>)

    fun observeEmotions(): Flow<List<Emotion>>

    suspend fun updateStickerPack(pack: StickerPack)

    suspend fun deletePackByIdentifier(identifier: String)

    fun observePacksByListId(listId: String): Flow<List<StickerPack>>

    /**
     * StickerPackRepository.updateSticker calls this only after keepStoredId, so a sticker already
     * stored is written under its existing id.
     */
    suspend fun insertSticker(sticker: Sticker)

    /**
     * The overload of setFavorite(identifier) is chosen by its four arguments; the caller supplies
     * lastUpdateDate.
     */
    suspend fun setFavorite(isFavorite: Boolean, packId: String, fileName: String, lastUpdateDate: Date)

    fun getFavoritePacks(): List<StickerPack>

    suspend fun deleteAllStickersCollections()
}
