/*
 * Checks HomeActivity's start screen against the stub server: the categories and emoji chips it
 * shows, the two-press exit, and which launch shows the rate-us and invite dialogs. Each test
 * starts the server and the Firebase test app first, then stops the server and closes the
 * database. The launch count lives in the app's preferences, and the dialog test seeds it directly
 * before some launches.
 */
package stickers.network.frg

import android.content.Intent
import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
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
import org.robolectric.shadows.ShadowDialog
import server.StubServer
import stickers.network.R
import stickers.network.activities.HomeActivity
import stickers.network.db.StickersAppDatabase
import stickers.network.util2.PrefsHelper
import testing.FirebaseTestApp
import testing.waitFor

@RunWith(RobolectricTestRunner::class)
class CatsFragmentTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * A getter, so each use asks PrefsHelper for the preferences again.
     */
    private val prefs get() = PrefsHelper.getPreferences(app)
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

    private fun launch(): HomeActivity = Robolectric.buildActivity(HomeActivity::class.java,
        app.packageManager.getLaunchIntentForPackage(app.packageName)!!).setup().get().also { idle() }


    /**
     * Reads the text of the view with the given id in each bound row, in row order.
     */
    private fun texts(list: RecyclerView, id: Int) =
        (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(id).text.toString() }

    @Test
    fun showsTheServersCategoriesAndTheEmojiChips() {
        val activity = launch()
        val cats = activity.findViewById<RecyclerView>(R.id.cats_recycler_view)
        waitFor("categories") { cats.childCount == 2 }
        assertEquals(listOf("Animals", "Text"), texts(cats, R.id.cat_title))
        val emojis = activity.findViewById<RecyclerView>(R.id.emojis_recycler_view)
        // The chips fill their own list and are waited for separately, until three rows are bound.
        waitFor("emoji chips") { emojis.childCount == 3 }
        assertEquals(listOf("❤️", "😂", "😢"), texts(emojis, R.id.emoji_value))
    }

    @Test
    fun secondBackPressExits() {
        val activity = launch()
        // The first press only counts; the activity stays open until the second.
        activity.onBackPressedDispatcher.onBackPressed()
        assertEquals(1, activity.backPressCount)
        assertFalse(activity.isFinishing)
        activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun rateUsFromTheThirdLaunchAndInviteFromTheFifth() {
        // Seeding 1 makes this launch the second, so getLaunchCount reads 2 and no dialog appears
        // yet.
        prefs.edit().putInt("vIncrementUse", 1).commit()
        launch()
        assertEquals(2, PrefsHelper.getLaunchCount(app))
        assertEquals(null, ShadowDialog.getLatestDialog())

        // The third launch shows the rating dialog.
        launch()
        val rating = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(rating.findViewById<TextView>(R.id.rate_title)!!.isShown)
        rating.dismiss()
        // The flag may be written after dismiss returns, hence the wait.
        waitFor("rate-us shown") { prefs.getBoolean("vIsRateUsShown", false) }

        // Seeding 4 makes the next launch the fifth, which shows the invite dialog whose message
        // mentions friends.
        prefs.edit().putInt("vIncrementUse", 4).commit()
        launch()
        val invite = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(invite.isShowing)
        assertTrue(invite.findViewById<TextView>(android.R.id.message)!!.text.contains("friends"))
        // Declining the invite still marks it as shown.
        invite.getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        idle()
        assertTrue(prefs.getBoolean("vIsInviteShown", false))
    }
}
