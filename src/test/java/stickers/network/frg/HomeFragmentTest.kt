/*
 * Tests the home screen, reached by navigating HomeActivity's graph to homeFragment. It covers
 * which stored packs the screen lists and in what order, the favourites card and its count, the
 * pack heart, and add to WhatsApp from a row, including a pack the stub server lacks. Packs are
 * written straight into the database before the activity starts, built from the stub's pack.json
 * so their names and sticker counts match what the server serves. Each test starts the stub
 * server, the Firebase test app and the process's providers, and closes the database afterwards.
 */
package stickers.network.frg

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.navigation.NavController
import androidx.navigation.findNavController
import androidx.work.WorkManager
import com.google.gson.JsonParser
import java.io.File
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import server.StubServer
import stickers.network.R
import stickers.network.activities.HomeActivity
import stickers.network.data.Sticker
import stickers.network.data.StickerPack
import stickers.network.db.StickersAppDatabase
import stickers.network.maker.models.StickersCollection
import testing.FirebaseTestApp
import testing.waitFor

/** The home screen: the stored packs, the favourites card and add to WhatsApp from a row. */
@RunWith(RobolectricTestRunner::class)
class HomeFragmentTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * A getter, so each use calls getInstance again.
     */
    private val dao get() = StickersAppDatabase.getInstance(app).stickerDao()
    private lateinit var server: StubServer

    @Before
    fun start() {
        server = StubServer.start()
        FirebaseTestApp.start(app)
        testing.startProcess(app)
    }

    @After
    fun stop() {
        server.stop()
        testing.closeDatabase()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** A pack of the server's catalogue as the list screens store it. */
    private fun pack(id: String, created: Long): StickerPack {
        // Reads the name, publisherName, dynamicLink and stickers array from the stub's pack.json.
        val json = JsonParser.parseString(File("stubs/data/packs/$id/pack.json").readText()).asJsonObject
        val base = "https://packs.example/packs/$id/"
        // created sets both dates, which the listing test orders newest first. stickersCount is
        // the size of the JSON stickers array, isDownloaded is false and the owner is empty.
        return StickerPack(id, json["name"].asString, json["publisherName"].asString, "", "", "", "", "1", false, "",
            "tray.webp", "", "", false, false, false, "", 0, json["stickers"].asJsonArray.size().toLong(), 0, Date(created), Date(created),
            listOf(), listOf(), base + "pack.zip", json["dynamicLink"].asString, "", false, false, base + "tray.webp", base)
    }

    private fun openHome(): Pair<HomeActivity, NavController> {
        val activity = Robolectric.buildActivity(HomeActivity::class.java,
            app.packageManager.getLaunchIntentForPackage(app.packageName)!!).setup().get().also { idle() }
        // The controller belongs to the activity's nav host and is returned so the tests can check
        // destinations.
        val nav = activity.findNavController(R.id.nav_host_fragment_activity_home2)
        // the app has no route to the home screen; the graph holds it
        nav.navigate(R.id.homeFragment)
        idle()
        return activity to nav
    }

    private fun home(activity: HomeActivity) =
        testing.currentScreen(activity) as HomeFragment

    /**
     * Inserts the packs one by one off the main thread and returns only once all of them are
     * written.
     */
    private fun store(vararg packs: StickerPack) = runBlocking(Dispatchers.IO) { packs.forEach { dao.insertStickerPack(it) } }

    @Test
    fun showsTheStoredPacksNewestFirstAndOpensOne() {
        // the user's own packs (publisher owner "-") are not listed
        store(pack("cats", 1000), pack("dogs", 2000), pack("hello", 3000).apply { publisherOwner = "-" })
        val (activity, nav) = openHome()
        val fragment = home(activity)
        val list = fragment.binding!!.catsRecyclerView
        // Waits for the adapter's items and for a bound row, because the title is read from the
        // first child.
        waitFor("packs") { fragment.packsAdapter.itemCount == 2 && list.childCount > 0 }
        assertEquals(listOf("Dogs", "Cats"), fragment.packsAdapter.currentList.map { (it as StickerPack).name })
        assertEquals("Dogs", list.getChildAt(0).findViewById<TextView>(R.id.sticker_pack_title).text)
        // The content view is visible once packs are listed.
        assertEquals(View.VISIBLE, fragment.binding!!.contentView.visibility)

        // a row takes clicks from one second after the clock's start (its double-click guard)
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        // The first row is dogs, so the details screen should open on dogs.
        list.getChildAt(0).performClick()
        idle()
        assertEquals(R.id.packDetailsFragment, nav.currentDestination!!.id)
        val details = testing.currentScreen(activity)
        // The details screen receives the tapped pack through its navigation args.
        assertEquals("dogs", (details as PackDetailsFragment).args.pack.identifier)
    }

    @Test
    fun favouritesCardCountsTheFavouriteStickersWhichSurviveTheLoadAndOpensTheFavourites() {
        store(pack("cats", 1000))
        // One favourite sticker of cats, so the card should count 1.
        runBlocking { dao.insertSticker(Sticker(0, "01.webp", "Cats", "cats", "", 0, 0, false, Date(), true, listOf("❤️"))) }
        // A collection named deco that the home load is expected to remove.
        runBlocking { dao.insertStickersCollections(listOf(StickersCollection(0, 0, 0, 4, 0, 0, 0, 1, 1.0, true, false, false, 0,
            null, "deco", null, null, null, null, null, null, "Deco", listOf(), listOf(), listOf(), null, Date()))) }
        val (activity, nav) = openHome()
        val fragment = home(activity)
        val binding = fragment.binding!!
        waitFor("packs") { binding.catsRecyclerView.childCount == 1 }
        waitFor("favourites count") { fragment.savedItemCount == 1 }
        // the load empties the collections table only: the favourite sticker stays
        // (the start's version check may already have stored the server's collections again)
        waitFor("collections emptied") { runBlocking(Dispatchers.IO) { dao.getCollections() }.none { it.packageID == "deco" } }
        // The favourite sticker still counts one after the collections are emptied.
        assertEquals(1, runBlocking(Dispatchers.IO) { dao.getAllStickersIdsCount().first() })

        val hint = binding.favCatsHint
        // Tapping the favourites section hides the hint and navigates to favCatsFragment.
        binding.favSection.performClick()
        idle()
        assertEquals(View.GONE, hint.visibility)
        assertEquals(R.id.favCatsFragment, nav.currentDestination!!.id)
    }

    @Test
    fun aSecondTapOnTheHeartBeforeTheFirstIsStoredTakesTheFavouriteBack() {
        store(pack("cats", 1000))
        val (activity, _) = openHome()
        val fragment = home(activity)
        waitFor("packs") { fragment.binding!!.catsRecyclerView.childCount == 1 }
        val heart = fragment.binding!!.catsRecyclerView.getChildAt(0).findViewById<View>(R.id.likePack)
        // Two quick taps queue two writes: one that sets the favourite and one that takes it back.
        heart.performClick()
        heart.performClick()
        // the database's writes run one after another: once a task queued after both has run, both are stored
        java.util.concurrent.CountDownLatch(1).apply { StickersAppDatabase.getInstance(app).transactionExecutor.execute { countDown() } }.await()
        idle()
        // The adapter's copy and the stored row both end up not favourite, so the second tap's
        // write was applied last.
        assertEquals(false, (fragment.packsAdapter.currentList[0] as StickerPack).isFavorite)
        assertEquals(false, runBlocking { dao.getStickerPack("cats") }.isFavorite)
    }

    @Test
    fun addToWhatsAppFromARowDownloadsThePackAndAsksWhatsApp() {
        store(pack("cats", 1000))
        val (activity, nav) = openHome()
        val fragment = home(activity)
        waitFor("packs") { fragment.binding!!.catsRecyclerView.childCount == 1 }
        fragment.binding!!.catsRecyclerView.getChildAt(0).findViewById<View>(R.id.add_to_whatsapp_button3).performClick()
        idle()
        // The add goes through addToWhatsAppFragment, which downloads the pack before asking
        // WhatsApp.
        assertEquals(R.id.addToWhatsAppFragment, nav.currentDestination!!.id)
        waitFor("add intent") { shadowOf(activity).peekNextStartedActivityForResult() != null }
        // The stub's 01.webp and the copy under filesDir/stickerpacks/cats have equal lengths, so
        // the sticker was stored there before the request.
        assertEquals(File("stubs/data/packs/cats/01.webp").length(), File(app.filesDir, "stickerpacks/cats/01.webp").length())
        // The activity started for a result carries the WhatsApp request inside EXTRA_INTENT.
        val add = shadowOf(activity).nextStartedActivityForResult.intent.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("com.whatsapp.intent.action.ENABLE_STICKER_PACK", add.action)
        // The request names the pack id, the content provider authority and the pack name.
        assertEquals(listOf("cats", "stickers.network.stickercontentprovider", "Cats"),
            listOf("sticker_pack_id", "sticker_pack_authority", "sticker_pack_name").map { add.getStringExtra(it) })
    }

    @Test
    fun aPackTheServerLacksShowsTheErrorAndGoesBack() {
        // The same pack data under the id gone, with a zip URL that the stub has no folder for, so
        // the download fails.
        store(pack("cats", 1000).apply { identifier = "gone"; packUrl = "https://packs.example/packs/gone/pack.zip" })
        val (activity, nav) = openHome()
        val fragment = home(activity)
        waitFor("packs") { fragment.binding!!.catsRecyclerView.childCount == 1 }
        fragment.binding!!.catsRecyclerView.getChildAt(0).findViewById<View>(R.id.add_to_whatsapp_button3).performClick()
        // After the failed download the app returns home, shows error_downloading_pack and starts
        // no request to WhatsApp.
        waitFor("back home") { nav.currentDestination!!.id == R.id.homeFragment }
        assertEquals(app.getString(R.string.error_downloading_pack), ShadowToast.getTextOfLatestToast())
        assertEquals(null, shadowOf(activity).peekNextStartedActivityForResult())
    }
}
