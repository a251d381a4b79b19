/*
 * Drives HomeActivity end to end against a local stub server. The categories load from the server,
 * and a pack added from a category or from a home row is downloaded under a temporary storage
 * root. The test then queries the sticker content provider the way WhatsApp reads it. The Before
 * hook starts the server, points the stickers.storage property at the temporary folder, and starts
 * the Firebase test app and the process's providers; the After hook undoes each of these. Checks
 * go through waitFor and main-looper idling because downloads and database writes finish off the
 * main thread.
 */
package stickers.network.frg

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import java.io.File
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import server.StubServer
import stickers.network.R
import stickers.network.activities.HomeActivity
import stickers.network.data.StickerPack
import stickers.network.db.StickersAppDatabase
import stickers.network.wa.StickerContentProvider
import testing.FirebaseTestApp
import testing.waitFor

/** Catalogue packs from the launcher to WhatsApp's reads of the provider; the categories' counts; try again. */
@RunWith(RobolectricTestRunner::class)
class CatalogueToWhatsAppTest {
    @get:Rule val storage = TemporaryFolder()
    private val app = RuntimeEnvironment.getApplication()
    /**
     * A getter, so each use calls getInstance again instead of holding one instance for the test's
     * life.
     */
    private val dao get() = StickersAppDatabase.getInstance(app).stickerDao()
    private lateinit var server: StubServer

    @Before
    fun start() {
        server = StubServer.start()
        System.setProperty("stickers.storage", storage.root.path)
        FirebaseTestApp.start(app)
        // the manifest's providers: WhatsApp's, and WorkManager's start (the WhatsApp button schedules the pack's download)
        testing.startProcess(app)
    }

    @After
    fun stop() {
        // runCatching keeps a failing stop from failing the teardown. The try-again test stops the
        // server and replaces it during the test.
        runCatching { server.stop() }
        // Only the try-again test sets stickers.server; clearing it here keeps the property from
        // reaching later tests.
        System.clearProperty("stickers.server")
        System.clearProperty("stickers.storage")
        testing.closeDatabase()
    }

    /**
     * Runs every task queued on the main looper, so clicks and posted work take effect before the
     * next check.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Starts HomeActivity from the real launcher intent and takes it through setup, then drains
     * the main looper.
     */
    private fun launch(): HomeActivity = Robolectric.buildActivity(HomeActivity::class.java,
        app.packageManager.getLaunchIntentForPackage(app.packageName)!!).setup().get().also { idle() }

    /**
     * Returns the categories list once both of the stub server's categories are bound.
     */
    private fun categories(activity: HomeActivity) =
        activity.findViewById<RecyclerView>(R.id.cats_recycler_view).also { list -> waitFor("categories") { list.childCount == 2 } }

    /** Taps the category at [position] and waits for [count] pack rows. */
    private fun openCategory(activity: HomeActivity, position: Int, count: Int): RecyclerView {
        // The click only queues navigation; idle runs it before the packs list is looked up.
        categories(activity).getChildAt(position).performClick()
        idle()
        return activity.findViewById<RecyclerView>(R.id.recyclerview).also { list -> waitFor("packs") { list.childCount == count } }
    }

    /** What WhatsApp reads from the provider at [path]. */
    private fun provider(path: String) =
        app.contentResolver.query(Uri.parse("content://${StickerContentProvider.AUTHORITY}/$path"), null, null, null, null)!!.use { c ->
            List(c.count) { i -> c.moveToPosition(i); List(c.columnCount) { c.getString(it) } }
        }

    /**
     * Each row holds a sticker file name and its emojis joined with commas, as 02.webp with two
     * emojis shows.
     */
    private val catsEmojis = listOf(listOf("01.webp", "😺"), listOf("02.webp", "😻,❤️"), listOf("03.webp", "😿"), listOf("04.webp", "😸"))

    @Test
    fun packAddedFromACategoryReachesWhatsAppWithItsOwnEmojis() {
        // The cats zip is stored under the temporary root before launch, because the provider
        // query at the end needs the pack's downloaded stickers.
        testing.storeZip(app, storage.root, "cats")
        val activity = launch()
        // Opens the first category, which holds two packs, and taps add to WhatsApp on its first
        // row.
        openCategory(activity, 0, 2).getChildAt(0).findViewById<View>(R.id.add_to_whatsapp_button3).performClick()
        // The request to WhatsApp is started for a result; the test waits for it before reading
        // the provider.
        waitFor("add intent") { shadowOf(activity).peekNextStartedActivityForResult() != null }
        // the stickers only: no tray, no contents.json, each with the emojis the server gives it
        assertEquals(catsEmojis, provider("stickers/cats").sortedBy { it[0] })
    }

    @Test
    fun whatsAppRefusingTheAddShowsTheError() {
        testing.storeZip(app, storage.root, "cats")
        val activity = launch()
        openCategory(activity, 0, 2).getChildAt(0).findViewById<View>(R.id.add_to_whatsapp_button3).performClick()
        waitFor("add intent") { shadowOf(activity).peekNextStartedActivityForResult() != null }
        // Replays WhatsApp's answer as RESULT_CANCELED with a validation_error extra, which the
        // app turns into the toast checked below.
        shadowOf(activity).receiveResult(shadowOf(activity).nextStartedActivityForResult.intent, Activity.RESULT_CANCELED,
            Intent().putExtra("validation_error", "sticker pack has too few stickers"))
        idle()
        assertEquals("Error adding stickers, please try again later", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun packAddedFromAHomeRowIsListedByTheProvider() {
        // base supplies the pack's zip URL, its tray URL and its folder URL.
        val base = "https://packs.example/packs/cats/"
        runBlocking(Dispatchers.IO) {
            // The row is stored with an empty publisher owner and isDownloaded false, so the add
            // button has to download the pack first.
            dao.insertStickerPack(StickerPack("cats", "Cats", "Stickers Network", "", "", "", "", "1", false, "", "tray.webp", "", "",
                false, false, false, "animals", 0, 4, 0, Date(), Date(), listOf(), listOf(), base + "pack.zip", "", "", false, false,
                base + "tray.webp", base))
        }
        val activity = launch()
        val nav = activity.findNavController(R.id.nav_host_fragment_activity_home2)
        // the app has no route to the home screen; the graph holds it
        nav.navigate(R.id.homeFragment)
        idle()
        val rows = (testing.currentScreen(activity) as HomeFragment).binding!!.catsRecyclerView
        waitFor("home rows") { rows.childCount == 1 }
        rows.getChildAt(0).findViewById<View>(R.id.add_to_whatsapp_button3).performClick()
        waitFor("add intent") { shadowOf(activity).peekNextStartedActivityForResult() != null }

        // Compares the metadata row's first, second and fourth columns: the identifier, the name
        // and the tray file.
        assertEquals(listOf("cats", "Cats", "tray.webp"), provider("metadata/cats").single().let { listOf(it[0], it[1], it[3]) })
        assertEquals(catsEmojis, provider("stickers/cats").sortedBy { it[0] })
    }

    @Test
    fun categoryShowsHowManyOfItsPacksAreStored() {
        val first = launch()
        openCategory(first, 0, 2).getChildAt(0).findViewById<View>(R.id.likePack).performClick()
        // runCatching covers the time before the row exists, so the wait keeps polling instead of
        // failing.
        waitFor("favourite stored") { runCatching { runBlocking { dao.getStickerPack("cats") }.isFavorite }.getOrDefault(false) }

        // the next start counts it
        val cats = categories(launch())
        // Reads each category's count text in row order.
        val counts = { (0 until cats.childCount).map { cats.getChildAt(it).findViewById<TextView>(R.id.cat_count).text.toString() } }
        // The first category counts the one stored favourite and the second counts none, both
        // formatted through packs_count.
        waitFor("counts") { counts() == listOf(app.getString(R.string.packs_count, 1), app.getString(R.string.packs_count, 0)) }
    }

    @Test
    fun tryAgainBringsThePacksBackOnceTheServerAnswers() {
        val activity = launch()
        categories(activity)
        val url = server.url
        // Stopping the server while stickers.server still names its URL makes the category's packs
        // request fail, which shows the try-again panel.
        server.stop()
        System.setProperty("stickers.server", url)  // nothing answers there now
        categories(activity).getChildAt(0).performClick()
        idle()
        val panel = activity.findViewById<View>(R.id.packsTryAgainPanel)
        waitFor("try again") { panel.visibility == View.VISIBLE }
        // The panel's first child is the TextView carrying the packs_try_again text.
        assertEquals(app.getString(R.string.packs_try_again), (panel as android.view.ViewGroup).getChildAt(0).let { (it as TextView).text })

        // The new server serves stubs/data on the old port, taken from the URL's text after its
        // last colon, so the saved URL reaches it again.
        server = StubServer(File("stubs/data"), url.substringAfterLast(':').toInt())
        System.setProperty("stickers.server", url)
        // Tapping the panel repeats the request, and the category's two packs then fill the list.
        panel.performClick()
        val list = activity.findViewById<RecyclerView>(R.id.recyclerview)
        waitFor("packs after try again") { list.childCount == 2 }
    }
}
