/*
 * Drives the pack details screen inside a Robolectric HomeActivity. Each test builds a StickerPack
 * from a pack.json under stubs/data/packs and navigates the home NavController to the details
 * destination with it as the "pack" argument. It then checks the sticker grid, the toolbar menu
 * actions, the started intents and the files written under filesDir. The StubServer and the
 * stickers.storage property are set up in start and undone in stop, and the database is closed
 * there too, so no test sees another's state. Background work is awaited by waitFor polls and
 * main-looper idles. The link test also uses one fixed sleep.
 */
package stickers.network.frg

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavController
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import app.stickers.ui.DownloadPackFragment
import app.stickers.ui.PackLinkFetchJob
import com.google.gson.JsonParser
import config.Constants
import java.io.File
import java.util.Date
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
import server.StubServer
import stickers.network.R
import stickers.network.activities.HomeActivity
import stickers.network.data.StickerPack
import stickers.network.db.StickersAppDatabase
import stickers.network.net.StickerInfo
import testing.FirebaseTestApp
import testing.waitFor

/** Pack details, its share screen, the download dialog and the dynamic-link entry, with packs from the replacement server. */
@RunWith(RobolectricTestRunner::class)
class PackDetailsFragmentTest {
    /**
     * A new folder for each test. start publishes its path as stickers.storage, and
     * testing.storeZip writes pack zips under it.
     */
    @get:Rule val storage = TemporaryFolder()
    private val app = RuntimeEnvironment.getApplication()
    /**
     * A getter, not a stored value: each read calls StickersAppDatabase.getInstance again, so no
     * instance is kept in a field across the closeDatabase call in stop.
     */
    private val dao get() = StickersAppDatabase.getInstance(app).stickerDao()
    private lateinit var server: StubServer

    @Before
    fun start() {
        // Started before anything else, so the server is up before any activity is built.
        server = StubServer.start()
        System.setProperty("stickers.storage", storage.root.path)
        FirebaseTestApp.start(app)
    }

    @After
    fun stop() {
        // Teardown undoes start: it stops the server, clears the property and closes the database
        // for the next test.
        server.stop()
        System.clearProperty("stickers.storage")
        testing.closeDatabase()
    }

    /**
     * Runs the tasks already due on the main looper, so navigation and fragment transactions
     * posted by clicks take effect before the next assertion.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()


    /** A pack of the server's catalogue as the list screens turn it into a StickerPack. */
    private fun pack(id: String): StickerPack {
        // Reads the catalogue entry straight from the stubs tree, relative to the test run's
        // working directory. Only name, publisherName, stickers and dynamicLink are taken from it.
        val json = JsonParser.parseString(File("stubs/data/packs/$id/pack.json").readText()).asJsonObject
        // Every per-pack URL below is this prefix plus a file name, such as base + pack.zip and
        // base + tray.webp.
        val base = "https://packs.example/packs/$id/"
        // The Long argument after the zero is the length of the stickers array, 4 for cats. The
        // other positional arguments are empty strings, false, zeros, empty lists and the current
        // Date.
        return StickerPack(id, json["name"].asString, json["publisherName"].asString, "", "", "", "", "1", false, "",
            "tray.webp", "", "", false, false, false, "", 0, json["stickers"].asJsonArray.size().toLong(), 0, Date(), Date(),
            listOf(), listOf(), base + "pack.zip", json["dynamicLink"].asString, "", false, false, base + "tray.webp", base)
    }


    /**
     * Launches HomeActivity with the package's launcher intent and idles so its startup settles.
     * It then takes the global action to the details screen and idles again, so the fragment
     * exists before the caller looks it up.
     */
    private fun openDetails(pack: StickerPack): Pair<HomeActivity, NavController> {
        val activity = Robolectric.buildActivity(HomeActivity::class.java,
            app.packageManager.getLaunchIntentForPackage(app.packageName)!!).setup().get().also { idle() }
        val nav = activity.findNavController(R.id.nav_host_fragment_activity_home2)
        nav.navigate(R.id.action_global_packDetailsFragment, bundleOf("pack" to pack))
        idle()
        return activity to nav
    }

    /**
     * Returns whatever testing.currentScreen reports. Callers cast the result, so a failing cast
     * means another screen is showing.
     */
    private fun details(activity: FragmentActivity) =
        testing.currentScreen(activity)

    @Test
    fun showsTheServersStickersStoresTheFavouriteAndShares() {
        val (activity, nav) = openDetails(pack("cats"))
        val grid = activity.findViewById<RecyclerView>(R.id.pack_details_recyclerview)
        // The adapter holds 5 items for cats, but only positions 0 to 3 are read as StickerInfo
        // below. The fifth item is not checked.
        waitFor("stickers") { grid.adapter!!.itemCount == 5 }
        val fragment = details(activity) as PackDetailsFragment
        assertEquals(listOf("01.webp", "02.webp", "03.webp", "04.webp"), (0 until 4).map { (fragment.adapter.getItem(it) as StickerInfo).fileName })
        // The expectation goes through the same Constants.url call, so it matches however that
        // function rewrites the address.
        assertEquals(Constants.url("https://packs.example/packs/cats/01.webp"), (fragment.adapter.getItem(0) as StickerInfo).resourceUrl)
        assertEquals("4 stickers", activity.findViewById<TextView>(R.id.item_text).text)

        val menu = activity.findViewById<androidx.appcompat.widget.Toolbar>(R.id.packs_details_toolbar).menu
        // The first tap stores the favourite. The poll wraps the DAO read in runCatching with
        // false as the default, so a read that throws before the row exists counts as "not yet".
        menu.performIdentifierAction(R.id.fav_item, 0)
        waitFor("favourite stored") { runCatching { runBlocking { dao.getStickerPack("cats") }.isFavorite }.getOrDefault(false) }
        // The second tap toggles the flag back. The row exists by now, so this poll reads without
        // runCatching.
        menu.performIdentifierAction(R.id.fav_item, 0)
        waitFor("favourite removed") { !runBlocking { dao.getStickerPack("cats") }.isFavorite }

        // The share item navigates to packShareFragment. The idle lets that navigation finish
        // before the destination and the name are asserted.
        menu.performIdentifierAction(R.id.share_pack_item, 0)
        idle()
        assertEquals(R.id.packShareFragment, nav.currentDestination!!.id)
        assertEquals("Cats", activity.findViewById<TextView>(R.id.pack_name_text).text)
        activity.findViewById<View>(R.id.share_button).performClick()
        // The started activity wraps the real share intent under EXTRA_INTENT. Only the end of its
        // text is checked, so any prefix in the message may change.
        val share = shadowOf(activity).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith("https://stickers-app.example/c/cats"))
    }

    @Test
    fun addToWhatsAppDownloadsThePackFirst() {
        // Places the cats zip under storage.root before the screen opens. The test then expects
        // the unpacked files under filesDir/stickerpacks/cats.
        testing.storeZip(app, storage.root, "cats")
        val (activity, _) = openDetails(pack("cats"))
        waitFor("stickers") { activity.findViewById<RecyclerView>(R.id.pack_details_recyclerview).adapter!!.itemCount == 5 }
        activity.findViewById<View>(R.id.add_to_whatsapp_button2).performClick()
        // The add button downloads first, so the intent only appears after that work. The poll
        // uses peek so the intent stays queued for the read further down.
        waitFor("add intent") { shadowOf(activity).peekNextStartedActivityForResult() != null }

        val dir = File(app.filesDir, "stickerpacks/cats")
        for (file in listOf("tray.webp", "01.webp", "04.webp"))
            // Each sampled file must match its stubs source in byte length only. Content is not
            // compared.
            assertEquals(File("stubs/data/packs/cats/$file").length(), File(dir, file).length())
        // contents.json holds a sticker_packs array, and only its first entry is read.
        val contents = JsonParser.parseString(File(dir, "contents.json").readText()).asJsonObject["sticker_packs"].asJsonArray[0].asJsonObject
        assertEquals(listOf("01.webp", "02.webp", "03.webp", "04.webp"), contents["stickers"].asJsonArray.map { it.asJsonObject["image_file"].asString })
        assertEquals("2", contents["image_data_version"].asString)

        // nextStartedActivityForResult takes the intent that the peek above left in place. The add
        // request sits under EXTRA_INTENT.
        val add = shadowOf(activity).nextStartedActivityForResult.intent.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("com.whatsapp.intent.action.ENABLE_STICKER_PACK", add.action)
        // The extras are compared as one list in key order: id, authority, name.
        assertEquals(listOf("cats", "stickers.network.stickercontentprovider", "Cats"),
            listOf("sticker_pack_id", "sticker_pack_authority", "sticker_pack_name").map { add.getStringExtra(it) })

        // downloaded now: the details read the pack from the device and add it without the dialog
        activity.onBackPressedDispatcher.onBackPressed()
        openDetails(pack("cats")).first.let { again ->
            waitFor("local stickers") { (details(again) as PackDetailsFragment).adapter.itemCount == 5 }
            assertTrue((details(again) as PackDetailsFragment).adapter.currentList.take(4).all { (it as StickerInfo).resourceUrl.startsWith("content://") })
        }
    }

    @Test
    fun failedDownloadSendsFalseWithThePackUnderTheReadersKey() {
        // A bare FragmentActivity with an empty host Fragment: no HomeActivity or navigation is
        // involved, only the dialog and its fragment result.
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val host = Fragment().also { activity.supportFragmentManager.beginTransaction().add(it, null).commitNow() }
        var result: android.os.Bundle? = null
        // The result key and the dialog's tag are the same string, download_tag, and the listener
        // is bound to host's lifecycle.
        host.parentFragmentManager.setFragmentResultListener("download_tag", host) { _, bundle -> result = bundle }
        // No zip is stored for dogs in this test, unlike the cats tests, and the test expects a
        // failure result.
        val pack = pack("dogs")
        DownloadPackFragment(pack).show(host.parentFragmentManager, "download_tag")
        waitFor("result") { result != null }
        // getBoolean defaults to true here, so a missing key fails the assertion instead of
        // passing as false.
        assertFalse(result!!.getBoolean("camera_result_key", true))
        assertEquals("dogs", (result!!.getSerializable("PACK") as StickerPack).identifier)
        // host was added to the activity's manager, so this checks that the dialog removed itself
        // there after sending its result.
        assertTrue(activity.supportFragmentManager.findFragmentByTag("download_tag") == null)
    }

    @Test
    fun linkEntryTakesItsFailurePathAndItsPackIdOpensTheDetails() {
        val activity = Robolectric.buildActivity(HomeActivity::class.java,
            app.packageManager.getLaunchIntentForPackage(app.packageName)!!).setup().get().also { idle() }
        val nav = activity.findNavController(R.id.nav_host_fragment_activity_home2)
        // Goes straight to the link destination with no arguments, the way an incoming link with
        // nothing resolvable would.
        nav.navigate(R.id.packDetailsLinkFragment)
        // A real 200 ms sleep followed by an idle gives work on other threads time to post back
        // before the destination is checked.
        Thread.sleep(200)
        idle()
        // Dynamic Links is not available here (as without Play services): no link, the screen stays
        assertEquals(R.id.packDetailsLinkFragment, nav.currentDestination!!.id)

        // Calls the job's run directly on the test thread with the current link fragment and the
        // pack id hello. The test expects that call to move the NavController to the details.
        PackLinkFetchJob(details(activity) as PackDetailsLinkFragment, "hello").run()
        waitFor("pack details") { nav.currentDestination!!.id == R.id.packDetailsFragment }
        val fragment = details(activity) as PackDetailsFragment
        assertEquals(listOf("hello", "Hello"), listOf(fragment.args.pack.identifier, fragment.args.pack.name))
        // Waits for 2 adapter items for the hello pack.
        waitFor("sticker") { fragment.adapter.itemCount == 2 }
    }
}
