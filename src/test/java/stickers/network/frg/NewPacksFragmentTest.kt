/*
 * Builds favourites from search results, then opens the New packs screen and checks that it lists
 * only the pack the server marks new. A search for "pet" must return two results, Cats and Dogs.
 * Each is opened, made a favourite from its details toolbar, and left with navigateUp. The New
 * packs list must then show one row, Cats, and tapping it opens pack details with the cats pack as
 * the "pack" argument. StubServer runs for each test, and the database is closed afterwards.
 */
package stickers.network.frg

import android.os.Looper
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import java.time.Duration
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
import server.StubServer
import stickers.network.R
import stickers.network.activities.HomeActivity
import stickers.network.data.StickerPack
import stickers.network.db.StickersAppDatabase
import testing.FirebaseTestApp
import testing.waitFor

/**
 * New packs: the catalogue packs the device holds (favourites, downloads) that the server marks new.
 * The app has no route to the screen, so the test navigates to its destination.
 */
@RunWith(RobolectricTestRunner::class)
class NewPacksFragmentTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * As a getter, it fetches the DAO from the database instance that is current at each call.
     */
    private val dao get() = StickersAppDatabase.getInstance(app).stickerDao()
    private lateinit var server: StubServer

    @Before
    fun start() {
        server = StubServer.start()
        FirebaseTestApp.start(app)
    }

    @After
    fun stop() {
        server.stop()
        testing.closeDatabase()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Rows take one tap a second. */
    private fun tap(list: RecyclerView, row: Int) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // getChildAt picks a laid-out child view, so row counts among the children on screen, not
        // adapter positions.
        list.getChildAt(row).performClick()
        idle()
    }

    @Test
    fun showsTheNewPacksOnTheDeviceAndOpensTheirDetails() {
        val activity = Robolectric.buildActivity(HomeActivity::class.java,
            app.packageManager.getLaunchIntentForPackage(app.packageName)!!).setup().get().also { idle() }
        val nav = activity.findNavController(R.id.nav_host_fragment_activity_home2)
        // Cats (new) and Dogs (not new) become favourites from search and their details
        shadowOf(activity).clickMenuItem(R.id.search_item)
        idle()
        // Setting the text alone starts no search; the IME search action is what triggers it.
        activity.findViewById<EditText>(R.id.searchText).run { setText("pet"); onEditorAction(EditorInfo.IME_ACTION_SEARCH) }
        for ((row, id) in listOf("cats", "dogs").withIndex()) {
            val results = activity.findViewById<RecyclerView>(R.id.searchRecyclerview)
            // Each round waits for the two results to be laid out again after returning from
            // details.
            waitFor("results") { results.childCount == 2 }
            tap(results, row)
            activity.findViewById<Toolbar>(R.id.packs_details_toolbar).menu.performIdentifierAction(R.id.fav_item, 0)
            // runCatching turns a pack that isn't stored yet into "not a favourite", so the wait
            // goes on instead of failing.
            waitFor("$id stored") { runCatching { runBlocking { dao.getStickerPack(id) }.isFavorite }.getOrDefault(false) }
            nav.navigateUp()
            idle()
        }

        nav.navigate(R.id.newPacksFragment)
        idle()
        val list = activity.findViewById<RecyclerView>(R.id.packsRecycler)
        // isShown as well as childCount: the list must be on screen, not just filled, and must
        // hold exactly one new pack.
        waitFor("new packs") { list.isShown && list.childCount == 1 }
        assertEquals("Cats", list.getChildAt(0).findViewById<TextView>(R.id.sticker_pack_title).text)
        tap(list, 0)
        assertEquals(R.id.packDetailsFragment, nav.currentDestination!!.id)
        // The chosen pack comes back from the back stack entry's arguments as a serialized
        // StickerPack.
        assertEquals("cats", (nav.currentBackStackEntry!!.arguments!!.getSerializable("pack") as StickerPack).identifier)
    }
}
