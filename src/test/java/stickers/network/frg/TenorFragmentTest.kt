/*
 * Checks the Tenor GIF screen under Robolectric against the stub server. Each test starts the
 * server and a Firebase test app, launches the home activity and navigates to the Tenor screen. It
 * then waits for one RecyclerView to hold the featured GIFs and then the search results. Teardown
 * stops the server and closes the database so the next test starts afresh.
 */
package stickers.network.frg

import android.os.Looper
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import org.junit.After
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
import testing.FirebaseTestApp
import testing.waitFor

/** Tenor's GIFs from the replacement server: the featured ones, then a search (paged by Tenor's cursor). */
@RunWith(RobolectricTestRunner::class)
class TenorFragmentTest {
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

    @Test
    fun showsTheFeaturedGifsThenTheSearchedOnes() {
        val activity = Robolectric.buildActivity(HomeActivity::class.java,
            app.packageManager.getLaunchIntentForPackage(app.packageName)!!).setup().get()
        // Runs the main looper's queued tasks so the activity's startup work is done before
        // navigation.
        shadowOf(Looper.getMainLooper()).idle()
        // the new-sticker picker's Tenor option navigates here
        activity.findNavController(R.id.nav_host_fragment_activity_home2).navigate(R.id.action_global_tenorFragment)
        shadowOf(Looper.getMainLooper()).idle()
        val gifs = activity.findViewById<RecyclerView>(R.id.packDetailsRecyclerview)
        // Polls until the adapter holds exactly three items; the search below is checked on this
        // same adapter.
        waitFor("featured GIFs") { gifs.adapter?.itemCount == 3 }

        // Typing the query and firing IME_ACTION_SEARCH acts as the keyboard's search key, and the
        // list is then expected to shrink to one item.
        activity.findViewById<EditText>(R.id.editTextTextPersonName2).apply { setText("hello") }.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        waitFor("searched GIFs") { gifs.adapter?.itemCount == 1 }
    }
}
