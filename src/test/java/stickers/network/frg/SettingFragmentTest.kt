package stickers.network.frg

import android.content.Intent
import android.content.res.Configuration
import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDelegate
import java.util.Locale
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import server.StubServer
import stickers.network.R
import stickers.network.activities.HomeActivity
import stickers.network.data.StickersPreferencesRepository
import stickers.network.util2.PrefsHelper
import testing.FirebaseTestApp
import testing.currentScreen
import testing.waitFor

/** The settings screen, reached from the start screen's options menu. */
@RunWith(RobolectricTestRunner::class)
class SettingFragmentTest {
    private val app = RuntimeEnvironment.getApplication()
    private val locale = Locale.getDefault()
    private lateinit var server: StubServer

    @Before
    fun start() {
        server = StubServer.start()
        FirebaseTestApp.start(app)
        forgetEarlierTestsActivities()
    }

    @After
    fun stop() {
        server.stop()
        testing.closeDatabase()
        Locale.setDefault(locale)
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * A night mode change recreates every activity on AppCompat's static list of live ones, and that
     * list still holds the activities that earlier test classes left undestroyed (Robolectric keeps
     * statics from one test to the next). One whose window had a layout pass pending when its test
     * ended can't be destroyed: Robolectric's looper reset dropped the pass's barrier. A new process
     * has none of them.
     */
    private fun forgetEarlierTestsActivities() = AppCompatDelegate::class.java.getDeclaredField("sActivityDelegates")
        .run { isAccessible = true; (get(null) as MutableCollection<*>).clear() }

    private fun launch(): ActivityController<HomeActivity> = Robolectric.buildActivity(HomeActivity::class.java,
        app.packageManager.getLaunchIntentForPackage(app.packageName)!!).setup().also { idle() }

    private fun openSettings(activity: HomeActivity): SettingFragment {
        shadowOf(activity).clickMenuItem(R.id.settingsItem)
        idle()
        return currentScreen(activity) as SettingFragment
    }

    private fun latestDialog(): AlertDialog {
        waitFor("dialog") { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
        return ShadowDialog.getLatestDialog() as AlertDialog
    }

    /** Ends the process's activity and what the process held: the next launch is a new start. */
    private fun restart(controller: ActivityController<HomeActivity>, qualifiers: String): HomeActivity {
        controller.pause().stop().destroy()
        Locale.setDefault(Locale.ENGLISH)
        // A new process follows the system (setDefaultNightMode refuses MODE_NIGHT_UNSPECIFIED).
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
        RuntimeEnvironment.setQualifiers(qualifiers)
        return launch().get()
    }

    @Test
    fun chosenLanguageIsStoredAndAppliedAfterARestart() {
        val controller = launch()
        openSettings(controller.get()).binding!!.generalPanel.performClick()
        val dialog = latestDialog()
        dialog.listView.performItemClick(null, 2, 2L)
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()
        // the key itself: unset, `local` reads the default locale, which the choice has already set to it
        val store = PrefsHelper.getDataStore(app)
        waitFor("language stored") { runBlocking { store.data.first()[StickersPreferencesRepository.PreferencesKeys.LOCAL] } == "de" }

        val activity = restart(controller, "en-rUS")
        assertEquals("de", activity.resources.configuration.locales[0].language)
        val summary = openSettings(activity).binding!!.summaryText
        waitFor("language shown") { summary.text == "Deutsch" }
    }

    @Test
    fun nightModeChosenIsStoredAndAppliedAtTheNextStart() {
        val controller = launch()
        openSettings(controller.get()).binding!!.themePanel.performClick()
        latestDialog().listView.performItemClick(null, 0, 0L)
        idle()
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, PrefsHelper.getInt(app, "NIGHT_MODE", 0))

        val activity = restart(controller, "notnight")
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
        assertEquals(Configuration.UI_MODE_NIGHT_YES, activity.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK)
        val theme = openSettings(activity).binding!!.currentThemeName
        waitFor("night mode shown") { theme.text == app.getString(R.string.on) }
        // the titles read on the night window: their colour (alpha aside) is not the window's
        val title = (theme.parent as ViewGroup).getChildAt(0) as TextView
        assertNotEquals((activity.window.decorView.background as ColorDrawable).color and 0xFFFFFF, title.currentTextColor and 0xFFFFFF)
    }

    @Test
    fun inviteSharesTheAppLink() {
        val activity = launch().get()
        openSettings(activity).binding!!.invitePanel.performClick()
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val share = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND, share.action)
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith(app.getString(R.string.share_app_link)))
        assertTrue(PrefsHelper.getBoolean(app, "fr_invited", false))
    }
}
