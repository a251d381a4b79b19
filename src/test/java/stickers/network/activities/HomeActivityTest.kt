/*
 * Launches HomeActivity under Robolectric with a test Firebase app and checks what it does at
 * start and on user actions: the start destination and bottom bar, the one-time move of a legacy
 * favourites database into the DAO, ads consent, notification links, feedback and rating dialogs,
 * collections from Remote Config, the first-start guide and pack usage logging. Each test resolves
 * its intent through the PackageManager, builds the activity and drains the main looper;
 * testing.closeDatabase runs after each test.
 */
package stickers.network.activities

import android.app.Activity
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.navigation.findNavController
import com.google.firebase.firestore.FirebaseFirestore
import java.util.Date
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkCapabilities
import server.StubServer
import smartdevelop.ir.eram.showcaseviewlib.GuideView
import stickers.network.R
import stickers.network.data.StickerPack
import stickers.network.data.StickersPreferencesRepository
import stickers.network.db.StickersAppDatabase
import stickers.network.util2.PrefsHelper
import testing.FirebaseTestApp
import testing.waitFor

@RunWith(RobolectricTestRunner::class)
class HomeActivityTest {
    /**
     * Robolectric's application, used by every helper and assertion here.
     */
    private val app = RuntimeEnvironment.getApplication()
    /**
     * A getter rather than a stored value, so each use asks StickersAppDatabase.getInstance for
     * the DAO of the database open at that moment.
     */
    private val dao get() = StickersAppDatabase.getInstance(app).stickerDao()

    @Before
    fun startFirebase() {
        // Runs before each test so the activity's Firebase calls find an app;
        // remoteConfigFetchStoresTheServersCollections starts it again with its own Remote Config
        // values.
        FirebaseTestApp.start(app)
    }

    @After
    fun closeDatabase() {
        testing.closeDatabase()
    }

    /**
     * Defaults to the launcher intent; asserting that the intent resolves to HomeActivity checks
     * the manifest's filters as well. setup drives the activity through create, start and resume,
     * and idle then runs what the start posted to the main looper.
     */
    private fun launch(intent: Intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!): HomeActivity {
        val info = app.packageManager.resolveActivity(intent, 0)!!.activityInfo
        assertEquals(HomeActivity::class.java.name, info.name)
        return Robolectric.buildActivity(HomeActivity::class.java, intent).setup().get().also { idle() }
    }

    /**
     * Runs the tasks queued on the main looper that are due at the current clock time.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()


    @Test
    fun launcherIntentOpensTheStartDestinationWithBottomNavigation() {
        val activity = launch()
        val navController = activity.findNavController(R.id.nav_host_fragment_activity_home2)
        assertEquals(R.id.catsFragment, navController.currentDestination!!.id)
        assertEquals(R.id.catsFragment, activity.binding.navView.selectedItemId)
        // The bottom bar holds four items.
        assertEquals(4, activity.binding.navView.menu.size())
        // The feedback button is visible on the start screen.
        assertTrue(activity.binding.floatingActionButton.isShown)
    }

    /** The legacy SQLite file of the earlier version with one favourite pack and sticker. */
    private fun legacyDatabase() = app.openOrCreateDatabase("stkdb2", Context.MODE_PRIVATE, null).use { db ->
        db.execSQL("create table StickerPack (identifier text, name text, publisher text, imageDataVersion text, publisherOwner text, " +
            "trayImageFile text, isDownloaded int, isFavorite int, isAnimated int, listId text, stickersCount int, packUrl text, shareUrl text, " +
            "tags text, telegramScheme text, androidPlayStoreLink text, privacyPolicyWebsite text, licenseAgreementWebsite text, " +
            "publisherWebsite text, downloads int, previewImages text, trayImageUrl text, resourceUrl text)")
        // One pack p1 marked downloaded and favourite; its tags column holds a JSON list.
        db.execSQL("insert into StickerPack values ('p1', 'Cats', 'Pub', '1', 'pub', 'tray.webp', 1, 1, 0, 'cat', 1, '', '', '[\"cat\"]', '', " +
            "'', '', '', '', 3, '[]', '', '')")
        db.execSQL("create table Sticker (fileName text, packName text, packId text, fileUri text, animated int, emojis text, isFavorite int)")
        // The sticker row stores the file name p1_01.webp, while the migrated sticker is expected
        // as 01.webp.
        db.insert("Sticker", null, ContentValues().apply {
            put("fileName", "p1_01.webp"); put("packName", "Cats"); put("packId", "p1"); put("fileUri", "content://x/01.webp")
            put("animated", 0); put("emojis", ""); put("isFavorite", 1)
        })
    }

    /**
     * Reports a Wi-Fi transport on the active network through Robolectric's ConnectivityManager
     * shadow, so connectivity checks see the device online.
     */
    private fun connect() {
        val cm = app.getSystemService(ConnectivityManager::class.java)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork,
            ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addTransportType(NetworkCapabilities.TRANSPORT_WIFI) })
    }

    /**
     * Reads the migrated flag from the DataStore preferences; runBlocking because
     * fetchInitialPreferences suspends.
     */
    private fun migrated() = runBlocking { StickersPreferencesRepository(PrefsHelper.getDataStore(app)).fetchInitialPreferences().migrated }

    @Test
    fun legacyFavouritesMoveIntoTheDatabaseOnce() {
        legacyDatabase()
        connect()
        launch()
        // Polls until the migrated flag is set rather than relying on one idle.
        waitFor("migration") { migrated() }
        assertEquals("Cats", runBlocking { dao.getStickerPack("p1") }.name)
        assertEquals(listOf("01.webp"), runBlocking { dao.getPackStickers("p1") }.map { it.fileName })
        // Once the data is moved, the legacy file is deleted.
        assertFalse(app.getDatabasePath("stkdb2").exists())

        // A fresh legacy file and a second launch: with the flag already set nothing may be moved
        // again.
        legacyDatabase()
        launch()
        Thread.sleep(500)
        idle()
        // After a wait and an idle the file is still there and p1 still has one sticker, not a
        // duplicate.
        assertTrue(app.getDatabasePath("stkdb2").exists())
        assertEquals(1, runBlocking { dao.getPackStickers("p1") }.size)
    }

    @Test
    fun consentLetsTheAdsStart() {
        val activity = launch()
        assertTrue(activity.consentInformation.canRequestAds())
        // adsInitialized is private, so reflection reads the AtomicBoolean that records that the
        // ads were started.
        val started = HomeActivity::class.java.getDeclaredField("adsInitialized").apply { isAccessible = true }
        assertTrue((started.get(activity) as java.util.concurrent.atomic.AtomicBoolean).get())
    }

    @Test
    fun notificationLinkOpensTheLinkAndFinishes() {
        // A launch with action and link extras must start a VIEW intent on that link and finish
        // HomeActivity.
        val activity = launch(Intent(app, HomeActivity::class.java).putExtra("action", Intent.ACTION_VIEW).putExtra("link", "https://packs.example/news"))
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, started.action)
        assertEquals("https://packs.example/news", started.dataString)
        assertTrue(activity.isFinishing)
    }

    /**
     * Types the message into the latest AlertDialog, presses its positive button and returns the
     * intent a chooser carries in EXTRA_INTENT of the next started activity.
     */
    private fun sendFeedback(activity: Activity, message: String): Intent {
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.findViewById<TextView>(R.id.input)!!.text = message
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()
        return shadowOf(activity).nextStartedActivity.getParcelableExtra(Intent.EXTRA_INTENT)!!
    }

    @Test
    fun feedbackButtonSendsAnEmail() {
        val activity = launch()
        activity.binding.floatingActionButton.performClick()
        idle()
        val mail = sendFeedback(activity, "Great stickers")
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        // A mailto: with no address; the typed message begins the body text.
        assertEquals("mailto:", mail.dataString)
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT)!!.startsWith("Great stickers"))
    }

    @Test
    fun lowRatingLeadsToFeedbackHighRatingDoesNot() {
        val activity = launch()
        activity.showRatingDialog()
        val rating = ShadowDialog.getLatestDialog() as AlertDialog
        // Tapping the second star marks the stars up to it: the first is selected and the third is
        // not.
        rating.findViewById<View>(R.id.rate2_btn)!!.performClick()
        assertTrue(rating.findViewById<View>(R.id.rate1_btn)!!.isSelected)
        assertFalse(rating.findViewById<View>(R.id.rate3_btn)!!.isSelected)
        rating.findViewById<View>(R.id.rate_btn)!!.performClick()
        idle()
        // A low rating, once submitted, leads to the feedback dialog and its mail intent.
        assertEquals(Intent.ACTION_SENDTO, sendFeedback(activity, "Too few packs").action)

        activity.showRatingDialog()
        val second = ShadowDialog.getLatestDialog() as AlertDialog
        second.findViewById<View>(R.id.rate5_btn)!!.performClick()
        second.findViewById<View>(R.id.rate_btn)!!.performClick()
        idle()
        assertEquals(second, ShadowDialog.getLatestDialog())
        // Five stars close the rating dialog without opening another one in its place.
        assertFalse(second.isShowing)
    }

    @Test
    fun remoteConfigFetchStoresTheServersCollections() {
        val server = StubServer.start()
        try {
            // Remote Config supplies decVer 5; the test waits for it to reach the shared
            // preferences, then for the stub server's collections frames and hearts in the DAO.
            FirebaseTestApp.start(app, mapOf("decVer" to "5"))
            launch()
            waitFor("collections") { PrefsHelper.getPreferences(app).getInt("decVer", 0) == 5 }
            // the start fetches them twice (Remote Config, then the lists' version check), each deleting first
            waitFor("the server's collections") { runBlocking { dao.getCollections() }.map { it.packageID } == listOf("frames", "hearts") }
        } finally {
            server.stop()
        }
    }

    @Test
    fun addToWhatsAppGuideShowsUntilDismissed() {
        val activity = launch()
        val decor = activity.window.decorView as ViewGroup
        activity.showGuide()
        idle()
        // The guide is attached straight to the decor view; single fails if none or more than one
        // is there.
        val guide = (0 until decor.childCount).map { decor.getChildAt(it) }.filterIsInstance<GuideView>().single()
        val target = activity.findViewById<View>(R.id.searchByEmotionsFragment)
        val at = IntArray(2).also { target.getLocationInWindow(it) }
        val x = at[0] + target.width / 2f
        val y = at[1] + target.height / 2f
        // An ACTION_UP at the centre of the emotions tab, in window coordinates, dismisses the
        // guide.
        guide.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0))
        assertFalse(guide.isAttachedToWindow)
        activity.showGuide()
        idle()
        // Once dismissed, a second showGuide attaches no GuideView.
        assertTrue((0 until decor.childCount).none { decor.getChildAt(it) is GuideView })
    }

    @Test
    fun packUsageIsCountedOncePerPack() {
        val activity = launch()
        // A pack built directly with identifier p9, without the database.
        val pack = StickerPack("p9", "Dogs", "Pub", "", "", "", "", "1", false, "pub", "tray.webp", "", "", false, false, false,
            "cat", 0, 0, 0, Date(), Date(), listOf(), listOf(), "", "", "", true, false, "", "")
        activity.logPackUsage(pack)
        activity.logPackUsage(pack)
        val used = FirebaseFirestore.getInstance().collection("pack_use").get().result
        // Logging the same pack twice leaves exactly one document, with id p9, in the pack_use
        // collection.
        assertEquals(listOf("p9"), used.map { it.getString("id") })
    }
}
