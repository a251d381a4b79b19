/*
 * Tests StickerContentProvider as a client sees it through the application's ContentResolver. A
 * pack is stored in StickersAppDatabase and its zip is fetched by DownloadPackWorker; then its
 * metadata, sticker rows and asset streams are read back by content URI. setUp creates the
 * manifest's providers before any query, and tearDown stops the server and drops the database
 * singleton that Robolectric would carry into the next test. download and idleUntil drive
 * WorkManager by idling the main looper and sleeping until the work finishes. Other tests cover
 * the add-to-WhatsApp chooser intent and the reminder that a metadata query can schedule.
 */
package stickers.network.wa

import android.Manifest
import android.app.NotificationManager
import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.workDataOf
import com.applovin.exoplayer2.actions.c_2
import com.google.gson.JsonParser
import java.io.File
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.StubServer
import stickers.network.R
import stickers.network.activities.HomeActivity
import stickers.network.data.Sticker
import stickers.network.data.StickerPack
import stickers.network.db.StickersAppDatabase
import stickers.network.util2.PrefsHelper
import stickers.network.wrk.DownloadPackWorker
import stickers.network.wrk.NotifyWork

/** WhatsApp's side: packs the app downloaded, read through a ContentResolver. */
@RunWith(RobolectricTestRunner::class)
class StickerContentProviderTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Started as the instance is built, before setUp; JUnit makes one instance per test, so each
     * test has its own server, stopped in tearDown.
     */
    private val server = StubServer.start()
    private val resolver = app.contentResolver

    @Before
    fun setUp() {
        // Creates the manifest's content providers, so the resolver has one to answer the URIs
        // below.
        testing.startProcess(app)
    }

    @After
    fun tearDown() {
        server.stop()
        testing.closeDatabase()
    }

    private fun uri(path: String) = Uri.parse("content://${StickerContentProvider.AUTHORITY}/$path")

    /**
     * Reads every cell as a string, row by row, so two rows of two columns give [[a, b], [c, d]];
     * the !! fails on a null cursor, so tests that expect null query the resolver directly.
     */
    private fun rows(path: String) = resolver.query(uri(path), null, null, null, null)!!.use { c ->
        List(c.count) { i -> c.moveToPosition(i); List(c.columnCount) { c.getString(it) } }
    }

    /**
     * At most 400 rounds of idling the main looper and then sleeping 25 ms, about ten seconds,
     * because background work needs real time while what it posts to the main looper runs only
     * when idled; the first non-null value is returned, and null means not yet.
     */
    private fun <T> idleUntil(value: () -> T?): T {
        repeat(400) {
            shadowOf(Looper.getMainLooper()).idle()
            value()?.let { return it }
            Thread.sleep(25)
        }
        throw AssertionError("work did not finish")
    }

    /** The pack of stubs/data as the catalogue stores it, then its zip fetched by the worker as AddToWhatsAppSetupCoroutine asks. */
    private fun download(id: String): WorkInfo {
        val json = JsonParser.parseString(File("stubs/data/packs/$id/pack.json").readText()).asJsonObject
        val name = json["name"].asString
        // Only the id, name, publisher, Play Store link and zip URL come from pack.json; image
        // data version is fixed at "1", which the metadata assertion later expects served as "2".
        val pack = StickerPack(id, name, json["publisherName"].asString, "", "", "", "", "1", false, "", "tray.webp",
            json["androidPlayStoreLink"].asString, "", false, false, false, "", 0, 0, 0, Date(), Date(), listOf(), listOf(),
            "https://packs.example/packs/$id/pack.zip", "", "", false, false, "", "")
        val dao = StickersAppDatabase.getInstance(app).stickerDao()
        // The pack row is inserted before its stickers, each built from the JSON's fileName and
        // emojis.
        runBlocking {
            withContext(Dispatchers.IO) { dao.insertStickerPack(pack) }
            dao.insertStickers(json["stickers"].asJsonArray.map { it.asJsonObject }.map { s ->
                Sticker(0, s["fileName"].asString, name, id, "", 0, 0, false, Date(), false, s["emojis"].asJsonArray.map { it.asString })
            })
        }
        // PACK_ID and PACK_URL are the input keys under which the worker is given the pack.
        val request = OneTimeWorkRequest.Builder(DownloadPackWorker::class.java)
            .setInputData(workDataOf("PACK_ID" to id, "PACK_URL" to pack.packUrl)).build()
        val workManager = WorkManager.getInstance(app)
        workManager.enqueue(request)
        // Returns once the state is finished, whether succeeded, failed or cancelled, so callers
        // check the state themselves.
        return idleUntil { workManager.getWorkInfoById(request.id).get().takeIf { it.state.isFinished } }
    }

    @Test
    fun downloadedPackIsListedWithItsStickersAndFiles() {
        val work = download("cats")
        assertEquals(WorkInfo.State.SUCCEEDED, work.state)
        // TOTAL_NEW is 5 for cats, one more than the four sticker rows the provider lists below.
        assertEquals(5, work.outputData.getInt("TOTAL_NEW", 0))

        // the stored image_data_version 1 goes out as 2
        assertEquals(listOf(listOf("cats", "Cats", "Stickers Network", "tray.webp", "stickers.network", "", "", "", "", "", "2", "0", "0")),
            rows("metadata/cats"))
        // Row order is not asserted, so the rows are sorted by file name; a sticker's emojis come
        // joined by commas, as 02.webp's two show.
        assertEquals(listOf(listOf("01.webp", "😺"), listOf("02.webp", "😻,❤️"), listOf("03.webp", "😿"), listOf("04.webp", "😸")),
            rows("stickers/cats").sortedBy { it[0] })
        // Only the tray and one sticker are compared byte for byte with the source files.
        for (file in listOf("tray.webp", "02.webp"))
            assertArrayEquals(File("stubs/data/packs/cats/$file").readBytes(),
                resolver.openInputStream(uri("stickers_asset/cats/$file"))!!.use { it.readBytes() })
        // a name the pack does not list is not served
        assertNull(resolver.openInputStream(uri("stickers_asset/cats/pack.json")))

        // a pack of one sticker is padded to three rows
        download("hello")
        assertEquals(listOf("01.webp", "packsticker1.webp", "packsticker2.webp"), rows("stickers/hello").map { it[0] })
    }

    @Test
    fun unknownPackOrUriGivesWhatTheProviderGives() {
        // Pins what each case gives: a bare metadata URI gives null, an unknown pack's metadata an
        // empty cursor, an unknown pack's stickers an UninitializedPropertyAccessException, and an
        // unmatched path IllegalArgumentException; changing any of these fails this test.
        assertNull(resolver.query(uri("metadata"), null, null, null, null))
        assertEquals(listOf<List<String>>(), rows("metadata/nope"))
        assertThrows(UninitializedPropertyAccessException::class.java) { rows("stickers/nope") }
        assertThrows(IllegalArgumentException::class.java) { rows("other") }
    }

    @Test
    fun addIntentCarriesThePackIdAuthorityAndName() {
        // A set-up FragmentActivity hosts a bare Fragment because c_2 takes a fragment; whatever
        // it starts for a result is read from the activity's shadow.
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = Fragment().also { activity.supportFragmentManager.beginTransaction().add(it, null).commitNow() }
        val pack = StickerPack("cats", "Cats", "", "", "", "", "", "1", false, "", "tray.webp", "", "", false, false, false, "",
            0, 0, 0, Date(), Date(), listOf(), listOf(), "", "", "", true, false, "", "")
        c_2(pack, 2, fragment).run()

        // The started intent is a chooser titled add_to_whatsapp, with the ENABLE_STICKER_PACK
        // intent inside it as EXTRA_INTENT.
        val chooser = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(app.getString(R.string.add_to_whatsapp), chooser.getCharSequenceExtra(Intent.EXTRA_TITLE))
        val add = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("com.whatsapp.intent.action.ENABLE_STICKER_PACK", add.action)
        assertEquals(listOf("cats", StickerContentProvider.AUTHORITY, "Cats"),
            listOf("sticker_pack_id", "sticker_pack_authority", "sticker_pack_name").map { add.getStringExtra(it) })
    }

    @Test
    fun reminderIsPostedWhenDueAndNotBefore() {
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val workManager = WorkManager.getInstance(app)
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))

        // Before the due time is stored, this query enqueues no work tagged with NotifyWork's
        // class name, although the same URI returns a null cursor.
        resolver.query(uri("metadata"), null, null, null, null)
        assertEquals(0, workManager.getWorkInfosByTag(NotifyWork::class.java.name).get().size)

        // One millisecond in the past makes the reminder due; commit() writes before returning, so
        // the next query already sees it.
        PrefsHelper.getPreferences(app).edit().putLong("show_wa_notification", System.currentTimeMillis() - 1).commit()
        resolver.query(uri("metadata"), null, null, null, null)
        idleUntil { workManager.getWorkInfosByTag(NotifyWork::class.java.name).get().singleOrNull()?.takeIf { it.state.isFinished } }

        val posted = notifications.allNotifications.single()
        assertEquals(app.getString(R.string.notify_show_first_title), shadowOf(posted).contentTitle)
        // Tapping the notification opens HomeActivity with the action MOVE.
        val opens = shadowOf(posted.contentIntent).savedIntent
        assertEquals(listOf(HomeActivity::class.java.name, "MOVE"), listOf(opens.component!!.className, opens.action))
        // the next reminder is days away
        assertTrue(PrefsHelper.getPreferences(app).getLong("show_wa_notification", 0) > System.currentTimeMillis() + 24 * 3600 * 1000L)
    }
}
