/*
 * Tests the packs list that loads in one call, inside HomeActivity. openPacks navigates straight
 * to packsFragment with the listId and listTitle arguments. Each test then waits for rows from the
 * StubServer and taps a row, its heart or its add button. It checks the navigation, the database
 * favourite flag, the files under filesDir, the error dialog text or the started intent. Setup
 * matches the details test, but stop also clears stickers.server, which the server-down test sets,
 * and wraps server.stop in runCatching because that test has already stopped the server.
 */
package stickers.network.frg

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import androidx.navigation.NavController
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import java.io.File
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import server.StubServer
import stickers.network.R
import stickers.network.activities.HomeActivity
import stickers.network.db.StickersAppDatabase
import testing.FirebaseTestApp
import testing.waitFor

/**
 * The packs of one category from one API call. The app has no route to this destination, so the
 * tests navigate the activity's NavController to it with a category of the replacement server.
 */
@RunWith(RobolectricTestRunner::class)
class PacksFragmentTest {
    /**
     * A new folder for each test. Its path goes out as stickers.storage, and testing.storeZip
     * places pack zips under it.
     */
    @get:Rule val storage = TemporaryFolder()
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Each read calls getInstance again, so no database is held in a field across
     * testing.closeDatabase.
     */
    private val dao get() = StickersAppDatabase.getInstance(app).stickerDao()
    private lateinit var server: StubServer

    @Before
    fun start() {
        server = StubServer.start()
        System.setProperty("stickers.storage", storage.root.path)
        FirebaseTestApp.start(app)
    }

    @After
    fun stop() {
        runCatching { server.stop() }
        System.clearProperty("stickers.server")
        System.clearProperty("stickers.storage")
        testing.closeDatabase()
    }

    /**
     * Runs the main-looper tasks that are already due, such as navigation and fragment
     * transactions posted by clicks.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * The tests rely on animals listing Cats then Dogs, and on text listing one pack, whose id is
     * hello.
     */
    private fun openPacks(listId: String, title: String): Pair<HomeActivity, NavController> {
        val activity = Robolectric.buildActivity(HomeActivity::class.java,
            app.packageManager.getLaunchIntentForPackage(app.packageName)!!).setup().get().also { idle() }
        val nav = activity.findNavController(R.id.nav_host_fragment_activity_home2)
        // Navigates by destination id instead of an action. Both arguments are read by the screen:
        // the title shows in packsToolbar.
        nav.navigate(R.id.packsFragment, bundleOf("listId" to listId, "listTitle" to title))
        idle()
        return activity to nav
    }

    /**
     * Looked up again on every call, so it returns whichever view with this id the activity holds
     * at that moment.
     */
    private fun rows(activity: HomeActivity) = activity.findViewById<RecyclerView>(R.id.recyclerview)

    /**
     * Reads the titles of the child views that are laid out, so it reflects the visible rows, not
     * the adapter's full count.
     */
    private fun names(list: RecyclerView) =
        (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.sticker_pack_title).text.toString() }

    @Test
    fun showsTheCategorysPacksAndOpensTheTappedOne() {
        val (activity, nav) = openPacks("animals", "Animals")
        assertEquals("Animals", activity.findViewById<Toolbar>(R.id.packsToolbar).title)
        val list = rows(activity)
        // childCount counts views, so the wait ends only once both rows are laid out and bound.
        waitFor("packs") { list.childCount == 2 }
        assertEquals(listOf("Cats", "Dogs"), names(list))
        assertFalse(activity.findViewById<View>(R.id.progressBar4).isShown)

        // Moves the main looper's clock forward one second before the tap, so the row is not
        // clicked right after it was bound.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        list.getChildAt(1).performClick()
        idle()
        assertEquals(R.id.packDetailsFragment, nav.currentDestination!!.id)
        val details = testing.currentScreen(activity)
        // The tapped row is index 1, Dogs, and the details screen must receive the pack with the
        // id dogs.
        assertEquals("dogs", (details as PackDetailsFragment).args.pack.identifier)
    }

    @Test
    fun heartStoresTheFavouriteAndASecondTapClearsIt() {
        val (activity, _) = openPacks("text", "Text")
        val list = rows(activity)
        waitFor("packs") { list.childCount == 1 }
        // A lambda, so each call looks up the heart in whatever view row 0 holds at that moment,
        // even if the row was rebound after the first tap.
        val heart = { list.getChildAt(0).findViewById<View>(R.id.likePack) }
        heart().performClick()
        // runCatching with a false default treats a read that throws before the pack row exists as
        // "not stored yet".
        waitFor("favourite stored") { runCatching { runBlocking { dao.getStickerPack("hello") }.isFavorite }.getOrDefault(false) }
        heart().performClick()
        waitFor("favourite cleared") { !runBlocking { dao.getStickerPack("hello") }.isFavorite }
    }

    @Test
    fun addToWhatsAppDownloadsThePackThenAsksWhatsApp() {
        // The cats zip must be in place before the tap, because the add button downloads the pack
        // before it starts the intent.
        testing.storeZip(app, storage.root, "cats")
        val (activity, _) = openPacks("animals", "Animals")
        val list = rows(activity)
        waitFor("packs") { list.childCount == 2 }
        list.getChildAt(0).findViewById<View>(R.id.add_to_whatsapp_button3).performClick()
        // the download dialog may come and go within one idle: its work shows in the pack's files below
        waitFor("add intent") { shadowOf(activity).peekNextStartedActivityForResult() != null }

        // Only the presence of contents.json is checked here. The details test compares the
        // unpacked files.
        assertTrue(File(app.filesDir, "stickerpacks/cats/contents.json").isFile)
        // This takes the intent that the peek left queued. The add request is wrapped under
        // EXTRA_INTENT.
        val add = shadowOf(activity).nextStartedActivityForResult.intent.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("com.whatsapp.intent.action.ENABLE_STICKER_PACK", add.action)
        assertEquals(listOf("cats", "stickers.network.stickercontentprovider", "Cats"),
            listOf("sticker_pack_id", "sticker_pack_authority", "sticker_pack_name").map { add.getStringExtra(it) })
    }

    @Test
    fun failedDownloadShowsTheErrorAndNoIntent() {
        val (activity, _) = openPacks("animals", "Animals")
        val list = rows(activity)
        waitFor("packs") { list.childCount == 2 }
        // Row 1 is Dogs, and no zip is stored for it in this test.
        list.getChildAt(1).findViewById<View>(R.id.add_to_whatsapp_button3).performClick()
        waitFor("error toast") { ShadowDialog.getLatestDialog()?.findViewById<TextView>(R.id.t2)?.text == app.getString(R.string.error_downloading_pack) }
        // Uses peek, not next, so asserting null consumes nothing.
        assertEquals(null, shadowOf(activity).peekNextStartedActivityForResult())
    }

    @Test
    fun aPackZipThatBreaksOffShowsTheErrorAndClosesTheDialog() {
        testing.storeZip(app, storage.root, "cats")
        // Cuts the stored pack.zip to the first half of its bytes, for example 1000 bytes down to
        // 500, so the archive ends early. single() fails if storeZip wrote anything other than
        // exactly one pack.zip.
        storage.root.walk().single { it.name == "pack.zip" }.let { it.writeBytes(it.readBytes().copyOf(it.length().toInt() / 2)) }
        val (activity, _) = openPacks("animals", "Animals")
        val list = rows(activity)
        waitFor("packs") { list.childCount == 2 }
        list.getChildAt(0).findViewById<View>(R.id.add_to_whatsapp_button3).performClick()
        waitFor("error toast") { ShadowDialog.getLatestDialog()?.findViewById<TextView>(R.id.t2)?.text == app.getString(R.string.error_downloading_pack) }
        // the download dialog is gone
        assertEquals(null, activity.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.findFragmentByTag("download_tag"))
        assertEquals(null, shadowOf(activity).peekNextStartedActivityForResult())
    }

    @Test
    fun serverDownShowsTryAgainWhichBringsBackTheProgress() {
        // The url is read while the server still runs.
        val url = server.url
        server.stop()
        System.setProperty("stickers.server", url)  // nothing answers there now
        val (activity, _) = openPacks("animals", "Animals")
        val panel = activity.findViewById<View>(R.id.packsTryAgainPanel)
        waitFor("try again") { panel.visibility == View.VISIBLE }
        // With the panel shown, the progress bar is GONE. The click is asserted with no idle in
        // between, so the swap back must happen inside the click itself.
        assertEquals(View.GONE, activity.findViewById<View>(R.id.progressBar4).visibility)
        panel.performClick()
        assertEquals(View.GONE, panel.visibility)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.progressBar4).visibility)
    }
}
