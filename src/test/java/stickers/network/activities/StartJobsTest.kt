/*
 * Every test starts the stub server, a test Firebase app and the app's process start-up before
 * building HomeActivity, and stops the server and closes the database afterwards. The tests drive
 * the activity through its views, dialogs and back dispatcher, draining the main looper after each
 * action, and read the outcome from the nav controller, started intents, shared preferences,
 * DataStore settings and the GuideViews on the decor view. Counters and flags written to
 * preferences before a launch decide which start dialog appears.
 */
package stickers.network.activities

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.navigation.findNavController
import androidx.work.WorkManager
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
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
import smartdevelop.ir.eram.showcaseviewlib.GuideView
import stickers.network.R
import stickers.network.data.StickersPreferencesRepository
import stickers.network.frg.PackDetailsFragment
import stickers.network.util2.PrefsHelper
import testing.FirebaseTestApp
import testing.currentScreen
import testing.startProcess
import testing.waitFor

/** The start screen's own jobs and what the app sets up when it starts, from the launcher intent. */
@RunWith(RobolectricTestRunner::class)
class StartJobsTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * A getter, so each test reads PrefsHelper's preferences afresh.
     */
    private val prefs get() = PrefsHelper.getPreferences(app)
    /**
     * Set in start before each test and stopped in stop after it.
     */
    private lateinit var server: StubServer

    @Before
    fun start() {
        server = StubServer.start()
        FirebaseTestApp.start(app)
        startProcess(app)
    }

    @After
    fun stop() {
        server.stop()
        testing.closeDatabase()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun launch(intent: Intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!): HomeActivity {
        // Resolving the intent through the PackageManager checks the manifest's filters before the
        // activity is built.
        assertEquals(HomeActivity::class.java.name, app.packageManager.resolveActivity(intent, 0)!!.activityInfo.name)
        return Robolectric.buildActivity(HomeActivity::class.java, intent).setup().get().also { idle() }
    }

    /**
     * The id of the destination shown in the home nav host.
     */
    private fun destination(activity: HomeActivity) = activity.findNavController(R.id.nav_host_fragment_activity_home2).currentDestination!!.id

    /**
     * GuideViews are attached straight to the decor view, so they are found among its direct
     * children.
     */
    private fun guides(activity: HomeActivity) = (activity.window.decorView as ViewGroup).run { (0 until childCount).map { getChildAt(it) } }
        .filterIsInstance<GuideView>()

    @Test
    fun workManagerIsStartedByTheManifest() {
        launch()
        // WorkManagerInitializer's own configuration: no test set it up
        assertEquals(null, WorkManager.getInstance(app).let { (it as androidx.work.impl.WorkManagerImpl).configuration.defaultProcessName })
        // The installed package's name, versionName and versionCode as the PackageManager reports
        // them from the manifest.
        assertEquals("stickers.network 1.1.72 72", app.packageManager.getPackageInfo(app.packageName, 0).run { "$packageName $versionName $versionCode" })
    }

    @Test
    fun myPacksAndFavouritesButtonsOpenTheirScreens() {
        val activity = launch()
        activity.findViewById<View>(R.id.my_packs_button).performClick()
        idle()
        assertEquals(R.id.myPacksFragment, destination(activity))
        // Back returns from My packs to the start screen before the favourites button is tried.
        activity.onBackPressedDispatcher.onBackPressed()
        idle()
        activity.findViewById<View>(R.id.fav_button).performClick()
        idle()
        assertEquals(R.id.favCatsFragment, destination(activity))
    }

    @Test
    fun blankFeedbackIsNotSent() {
        val activity = launch()
        activity.binding.floatingActionButton.performClick()
        idle()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // Whitespace-only text counts as blank.
        dialog.findViewById<TextView>(R.id.input)!!.text = "  "
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()
        // No intent is started for blank feedback.
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun fiveStarsOpenTheStoreListing() {
        val store = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=stickers.network"))
        // Makes the store intent resolvable so the five-star path has an activity to open.
        shadowOf(app.packageManager).addResolveInfoForIntent(store,
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "store"; name = "store.Details" } })
        // the rating dialog shows from the third launch
        prefs.edit().putInt("vIncrementUse", 2).commit()
        val activity = launch()
        val rating = ShadowDialog.getLatestDialog() as AlertDialog
        rating.findViewById<View>(R.id.rate5_btn)!!.performClick()
        rating.findViewById<View>(R.id.rate_btn)!!.performClick()
        idle()
        // Five stars open the store listing for stickers.network.
        assertEquals(store.data, shadowOf(activity).nextStartedActivity.data)
    }

    @Test
    fun inviteSharesTheAppLink() {
        // the invite shows from the fifth launch once the rating dialog was shown
        prefs.edit().putInt("vIncrementUse", 4).putBoolean("vIsRateUsShown", true).commit()
        val activity = launch()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()
        val share = shadowOf(activity).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, share.action)
        // The shared text ends with the app link string.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith(app.getString(R.string.share_app_link)))
    }

    @Test
    fun remoteConfigFetchReachesTheSettings() {
        // Remote Config values for storage_bucket and pack_root must reach the DataStore settings
        // as storageBucket and packRoot.
        FirebaseTestApp.start(app, mapOf("storage_bucket" to "gs://fetched-bucket", "pack_root" to "https://packs.example/fetched/"))
        launch()
        val settings = StickersPreferencesRepository(PrefsHelper.getDataStore(app))
        // Polls until packRoot changes, since the fetch finishes after the launch's own idle.
        waitFor("fetched settings") { runBlocking { settings.fetchInitialPreferences() }.packRoot == "https://packs.example/fetched/" }
        assertEquals("gs://fetched-bucket", runBlocking { settings.fetchInitialPreferences() }.storageBucket)
    }

    @Test
    fun packLinkOpensThatPacksDetails() {
        // the link the pack's share screen sends (its shareUrl)
        val activity = launch(Intent(Intent.ACTION_VIEW, Uri.parse("https://stickers-app.example/c/cats")).addCategory(Intent.CATEGORY_BROWSABLE))
        waitFor("pack details") { destination(activity) == R.id.packDetailsFragment }
        val details = currentScreen(activity) as PackDetailsFragment
        // The link's last path segment becomes the pack id.
        assertEquals("cats", details.args.pack.identifier)
        // The details hold stickersCount 4, so the pack was loaded rather than built from the link
        // alone.
        assertEquals(4L, details.args.pack.stickersCount)
    }

    @Test
    fun backFromALinkedPackLeavesTheLink() {
        // only the pack links (/c/<id>) open the app
        assertNull(app.packageManager.resolveActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://stickers-app.example/d/cats")).addCategory(Intent.CATEGORY_BROWSABLE), 0))
        val activity = launch(Intent(Intent.ACTION_VIEW, Uri.parse("https://stickers-app.example/c/cats")).addCategory(Intent.CATEGORY_BROWSABLE))
        waitFor("pack details") { destination(activity) == R.id.packDetailsFragment }
        // the link opened the pack alone: back leaves the app to whatever opened the link
        activity.onBackPressedDispatcher.onBackPressed()
        idle()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun startGuideIsShownOnceWhenTheCategoriesComeAgain() {
        val activity = launch()
        // Waits until the categories load and the guide appears.
        waitFor("categories and guide") { guides(activity).isNotEmpty() }
        activity.findViewById<View>(R.id.my_packs_button).performClick()
        idle()
        activity.onBackPressedDispatcher.onBackPressed()
        idle()
        assertEquals(R.id.catsFragment, destination(activity))
        // Leaving for My packs and coming back brings the categories again, yet only one guide is
        // attached.
        assertEquals(1, guides(activity).size)
    }

    @Test
    fun emotionsGuideLeavesWithItsTab() {
        // Marks vIsAddToWhatsAppGuideShown so that guide stays away and only the emotions guide
        // can appear.
        prefs.edit().putBoolean("vIsAddToWhatsAppGuideShown", true).commit()
        val activity = launch()
        activity.findViewById<View>(R.id.searchByEmotionsFragment).performClick()
        // Each poll advances the main looper clock by 500 ms, so delayed posts such as the guide's
        // get to run.
        waitFor("emotions guide") { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500)); guides(activity).size == 1 }
        activity.findViewById<View>(R.id.trendingFragment).performClick()
        idle()
        // Switching to the trending tab removes the emotions guide.
        assertEquals(0, guides(activity).size)
    }
}
