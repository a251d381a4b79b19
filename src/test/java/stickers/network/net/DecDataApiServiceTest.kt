package stickers.network.net

import com.google.gson.JsonParser
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import server.StubServer

@RunWith(RobolectricTestRunner::class)
class DecDataApiServiceTest {
    private val server = StubServer.start()

    @After
    fun stop() = server.stop()

    @Test
    fun collectionsComeFromTheDataFolder() = runBlocking {
        val body = DecDataApiService.create("https://packs.example/").getStickersCollections().body()!!
        val file = JsonParser.parseString(File("stubs/data/collections.json").readText()).asJsonObject
        // Both sides are lists, so order counts as well as the ids themselves.
        assertEquals(file["items"].asJsonArray.map { it.asJsonObject["packageID"].asString }, body.items.map { it.packageID })
        assertEquals(listOf("01.webp", "02.webp"), body.items[0].items)
    }
}
