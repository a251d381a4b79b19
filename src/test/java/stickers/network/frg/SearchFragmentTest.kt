/*
 * Tests text search inside HomeActivity. openSearch launches the app, clicks the search menu item
 * and checks that the NavController is on the search destination. search types a query and fires
 * the IME search action on the searchText field. Results come from the StubServer and are read as
 * the titles of laid-out rows. The tests cover a hit, the empty state and the clear icon. No
 * storage folder or DAO is used here, but the database is still closed after each test.
 */
package stickers.network.frg

import android.os.Looper
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.navigation.NavController
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
import stickers.network.data.StickerPack
import testing.FirebaseTestApp
import testing.waitFor

/** Text search for packs, reached from the categories' search item, against the replacement server. */
@RunWith(RobolectricTestRunner::class)
class SearchFragmentTest {
    private val app = RuntimeEnvironment.getApplication()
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

    /**
     * Two idles: the first lets the start screen settle after setup, and the second lets the menu
     * click's navigation run before the destination is asserted.
     */
    private fun openSearch(): Pair<HomeActivity, NavController> {
        val activity = Robolectric.buildActivity(HomeActivity::class.java,
            app.packageManager.getLaunchIntentForPackage(app.packageName)!!).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        shadowOf(activity).clickMenuItem(R.id.search_item)
        shadowOf(Looper.getMainLooper()).idle()
        val nav = activity.findNavController(R.id.nav_host_fragment_activity_home2)
        assertEquals(R.id.searchFragment, nav.currentDestination!!.id)
        return activity to nav
    }

    /**
     * The query is sent through onEditorAction with IME_ACTION_SEARCH, as the keyboard's search
     * key would send it, not by setText alone.
     */
    private fun search(activity: HomeActivity, query: String) = activity.findViewById<EditText>(R.id.searchText).run {
        setText(query)
        onEditorAction(EditorInfo.IME_ACTION_SEARCH)
    }

    /**
     * Counts only the child views that are laid out, so it reflects the rows on screen.
     */
    private fun titles(list: RecyclerView) =
        (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.sticker_pack_title).text.toString() }

    @Test
    fun aHitShowsThePackAndOpensItsDetails() {
        val (activity, nav) = openSearch()
        val list = activity.findViewById<RecyclerView>(R.id.searchRecyclerview)
        search(activity, "cute")
        // isShown keeps the wait from passing on a row count taken while the list is hidden.
        waitFor("results") { list.isShown && list.childCount == 1 }
        assertEquals(listOf("Cats"), titles(list))
        assertFalse(activity.findViewById<View>(R.id.noPacksText).isShown)

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // the rows take one tap a second
        list.getChildAt(0).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.packDetailsFragment, nav.currentDestination!!.id)
        // The pack reaches the details as the serializable "pack" argument of the current back
        // stack entry.
        assertEquals("cats", (nav.currentBackStackEntry!!.arguments!!.getSerializable("pack") as StickerPack).identifier)
    }

    @Test
    fun nothingFoundShowsTheEmptyStateAndNoRows() {
        val (activity, _) = openSearch()
        search(activity, "zebra")
        waitFor("nothing found") { activity.findViewById<View>(R.id.noPacksText).isShown }
        // The adapter holds zero items and the progress bar is hidden once the empty text shows.
        assertEquals(0, activity.findViewById<RecyclerView>(R.id.searchRecyclerview).adapter!!.itemCount)
        assertFalse(activity.findViewById<View>(R.id.searchProgressBar).isShown)
    }

    @Test
    fun clearEmptiesTheBoxAndTheResultsAndANewSearchShowsAgain() {
        val (activity, _) = openSearch()
        val list = activity.findViewById<RecyclerView>(R.id.searchRecyclerview)
        search(activity, "pet")
        waitFor("results") { list.isShown && list.childCount == 2 }
        assertEquals(listOf("Cats", "Dogs"), titles(list))

        // The clear control is the Material text field's start icon, found by the library's id,
        // not the app's.
        val clear = activity.findViewById<View>(com.google.android.material.R.id.text_input_start_icon)
        assertTrue(clear.isShown)
        clear.performClick()
        // Idles so the clear click's effects reach the text box and the list before they are
        // checked.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("", activity.findViewById<EditText>(R.id.searchText).text.toString())
        // Clearing empties the adapter and hides the list as well as the text box.
        assertEquals(0, list.adapter!!.itemCount)
        assertFalse(list.isShown)

        // A new query after clearing must bring the list back with the new rows.
        search(activity, "hello")
        waitFor("new results") { list.isShown && list.childCount == 1 }
        assertEquals(listOf("Hello"), titles(list))
    }
}
