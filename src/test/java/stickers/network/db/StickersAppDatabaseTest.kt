/*
 * Exercises the sticker DAO under Robolectric by writing packs, stickers and collections and
 * reading them back through the same queries, flows and counters the screens use. JUnit builds a
 * new test object for each test, so the dao field is taken from whatever instance getInstance
 * returns when that test starts. The After hook closes that instance and clears the singleton
 * before the next test. Blocking DAO calls go through the io helper on Dispatchers.IO, while
 * suspend calls run directly inside runBlocking.
 */
package stickers.network.db

import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stickers.network.data.Sticker
import stickers.network.data.StickerPack
import stickers.network.maker.models.StickersCollection

@RunWith(RobolectricTestRunner::class)
class StickersAppDatabaseTest {
    private val dao = StickersAppDatabase.getInstance(RuntimeEnvironment.getApplication()).stickerDao()

    @After
    fun close() {
        // The instance is closed first and the singleton reference is then cleared, so the next
        // test's getInstance call does not hand back this closed database.
        StickersAppDatabase.INSTANCE.close()
        StickersAppDatabase.INSTANCE = null
    }

    /**
     * Every other field is fixed, including the single tag "tag" and the two dates, so the tests
     * vary only owner, animated, favorite, downloaded and listId.
     */
    private fun pack(id: String, owner: String = "pub", animated: Boolean = false, favorite: Boolean = false, downloaded: Boolean = true, listId: String = "cat") =
        StickerPack(id, "Pack $id", "Publisher", "", "", "", "", "1", false, owner, "tray.webp", "", "", false, animated, favorite,
            listId, 0, 0, 0, Date(1000), Date(2000), listOf("tag"), listOf(), "", "", "", downloaded, false, "", "")

    /**
     * Every sticker is built with id 0, yet two stickers of one pack are still kept as separate
     * rows, as the count of 2 for pack a shows below.
     */
    private fun sticker(packId: String, fileName: String, favorite: Boolean = false) =
        Sticker(0, fileName, "Pack $packId", packId, "file://$fileName", 10, 0, false, Date(3000), favorite, listOf("😀"))

    // Blocking DAO functions refuse Robolectric's main thread, as on a device.
    private suspend fun <T> io(block: () -> T): T = withContext(Dispatchers.IO) { block() }

    @Test
    fun storesPacksWithStickersAndReadsThemBackLikeTheScreens() = runBlocking {
        // Pack a is a favourite in list cat. Pack mine is owned by "-" and animated, so the
        // animated page lists it.
        io { dao.insertStickerPacks(listOf(pack("a", favorite = true), pack("mine", owner = "-", animated = true))) }
        dao.insertStickers(listOf(sticker("a", "1.webp", favorite = true), sticker("a", "2.webp")))
        // The stickersCount assertion below depends on this refresh running after the sticker
        // inserts.
        dao.updatePackStickersCount("a")

        val a = dao.getStickerPack("a")
        // The stickers are attached from getPackStickers before the list and its emojis are read.
        a.stickers = dao.getPackStickers("a")
        assertEquals(listOf("tag"), a.tags)
        assertEquals(2L, a.stickersCount)
        assertEquals(setOf("1.webp", "2.webp"), a.stickers.map { it.fileName }.toSet())
        assertEquals(listOf("😀"), a.stickers[0].emojis)
        // Only 1.webp comes back, the one sticker flagged favourite.
        assertEquals(listOf("1.webp"), dao.getAllStickers().map { it.fileName })
        assertEquals(listOf("a"), dao.observeAllCollections().first().map { it.identifier })
        assertEquals(listOf("a"), io { dao.getFavoritePacksByListId("cat") }.map { it.identifier })
        assertEquals(listOf("mine"), dao.getAnimatedStickerPacksPage().map { it.identifier })
        // Neither inserted pack appears in the plain packs page.
        assertEquals(listOf<StickerPack>(), dao.getStickerPacksPage())
    }

    @Test
    fun stickersCountFollowsTheStickerRows() = runBlocking {
        io { dao.insertStickerPacks(listOf(pack("a"), pack("b"))) }
        dao.insertStickers(listOf(sticker("a", "1.webp"), sticker("a", "2.webp"), sticker("b", "1.webp")))
        // One call refreshes every pack, so the three rows give a 2 and b 1.
        dao.updateAllPacksStickersCount()
        assertEquals(listOf(2L, 1L), listOf("a", "b").map { dao.getStickerPack(it).stickersCount })
        // Only a's rows are deleted and only a is refreshed, so a reads 0 while b's single sticker
        // keeps the table count at 1.
        dao.deleteStickersByPack("a")
        dao.updatePackStickersCount("a")
        assertEquals(0L, io { dao.getStickerPackById("a") }.stickersCount)
        assertEquals(1, io { dao.getStickersCount() })
    }

    @Test
    fun favouriteFiltersFollowTheFlags() = runBlocking {
        io { dao.insertStickerPack(pack("a")) }
        dao.insertSticker(sticker("a", "1.webp", favorite = true))
        // The pack is flagged by id alone, after which getListIds is expected to emit 1.
        dao.setFavorite("a")
        assertEquals(1, dao.getListIds().first())
        // Once the sticker's flag is cleared, getSticker finds nothing for 1.webp and the
        // favourite sticker count drops from 1 to 0.
        dao.setFavorite(false, "a", "1.webp", Date())
        assertNull(dao.getSticker("1.webp", "a"))
        assertEquals(0, dao.getAllStickersIdsCount().first())
        dao.updatePackFavorite(false, "a")
        assertEquals(listOf<StickerPack>(), io { dao.getFavoritePacks() })
    }

    @Test
    fun deletePublisherOwnerPacksKeepsDownloadedAndCataloguePacks() = runBlocking {
        // Only draft has owner "-" and is not downloaded, so it is the one pack removed. The
        // downloaded own pack and the catalogue pack stay.
        io { dao.insertStickerPacks(listOf(pack("draft", owner = "-", downloaded = false), pack("mine", owner = "-"), pack("shop", downloaded = false))) }
        dao.deletePublisherOwnerPacks("-")
        assertNull(dao.observeStickerPack("draft").first())
        // observeStickerPacks lists mine but not shop, although shop is still stored.
        assertEquals(listOf("mine"), dao.observeStickerPacks().first().map { it.identifier })
        assertEquals("shop", dao.getStickerPack("shop").identifier)
    }

    @Test
    fun collectionsAreReplacedAndOnlyTabsAreListed() = runBlocking {
        // Builds a collection whose packageID is id and whose only item is x.png. The tests vary
        // only order and tab.
        fun c(id: String, order: Long, tab: Boolean = true) = StickersCollection(1, 1, 1, 3, 1, order, 1, 5, 1.5, tab, false, false, 0,
            "", id, "", "", "", "", "", "", "T$id", listOf(), listOf(), listOf("x.png"), "", Date())
        dao.insertStickersCollections(listOf(c("old", 1)))
        // Deleting before the second insert replaces the whole table, so old is gone afterwards.
        dao.deleteAllStickersCollections()
        dao.insertStickersCollections(listOf(c("b", 2), c("a", 1), c("hidden", 0, tab = false)))
        // The non-tab collection is skipped and the rest are sorted by order, so a (order 1) comes
        // before b (order 2) although b was inserted first.
        assertEquals(listOf("a", "b"), dao.getCollections().map { it.packageID })
        // A collection that is not a tab is still found by id, together with its items list.
        assertEquals(listOf("x.png"), dao.getCollection("hidden")!!.items)
        assertNull(dao.getCollection("old"))
    }
}
