/*
 * Loads three pages of the "animals" list through PacksPagingSource against the stub server and
 * checks that each next key is the requested key plus the number of packs on that page, and that
 * an empty page has no next key.
 */
package paging

import androidx.paging.PagingSource.LoadParams
import androidx.paging.PagingSource.LoadResult
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import server.StubServer
import stickers.network.net.StickersApiService

@RunWith(RobolectricTestRunner::class)
class PacksPagingSourceTest {
    @Test
    fun nextKeyCountsThePacksLoadedAndAnEmptyPageEndsTheList() {
        val server = StubServer.start()
        try {
            val source = PacksPagingSource(PacksRepository(StickersApiService.create("en", RuntimeEnvironment.getApplication())), "animals", "0")
            val first = runBlocking { source.load(LoadParams.Refresh(0.0, 10, false)) } as LoadResult.Page
            assertEquals(listOf("cats", "dogs"), first.data.map { it.id })
            // Key 0 plus the two packs loaded gives next key 2.
            assertEquals(2.0, first.nextKey)
            val second = runBlocking { source.load(LoadParams.Append(1.0, 10, false)) } as LoadResult.Page
            assertEquals(listOf("dogs"), second.data.map { it.id })
            // From key 1 only dogs comes back, so 1 + 1 again gives 2.
            assertEquals(2.0, second.nextKey)
            val end = runBlocking { source.load(LoadParams.Append(2.0, 10, false)) } as LoadResult.Page
            assertEquals(0, end.data.size)
            // An empty page ends the list with a null next key.
            assertNull(end.nextKey)
        } finally {
            // Stopped in finally so the stub server shuts down even when an assertion fails.
            server.stop()
        }
    }
}
