/*
 * Covers the new-pack sheet reached after saving a sticker from the editor. newPackSheet launches
 * HomeActivity from its launcher intent and opens the editor on a picture from the cats folder. It
 * then saves the picture and taps New pack in the pack chooser, ending on newPackFragment. A third
 * test reaches the same sheet from sticker details instead. Results are read back through the DAO
 * and storedStickers, and all packs are dropped after each test.
 */
package stickers.network.frg

import android.net.Uri
import android.os.Looper
import androidx.core.os.bundleOf
import androidx.navigation.NavController
import androidx.navigation.findNavController
import java.io.File
import java.time.Duration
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
import stickers.network.R
import stickers.network.activities.HomeActivity
import stickers.network.data.Sticker
import stickers.network.data.StickerPack
import java.util.Date
import stickers.network.db.StickersAppDatabase
import stickers.network.maker.frg.EditorFragment
import stickers.network.util.Actions
import testing.FirebaseTestApp
import testing.currentScreen
import testing.storeMyPack
import testing.storedStickers
import testing.waitFor

/** A new sticker saved from the editor, the pack chooser's New pack and the new-pack sheet. */
@RunWith(RobolectricTestRunner::class)
class NewPackFragmentTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * As a getter, it asks StickersAppDatabase.getInstance for the DAO at each use instead of
     * holding one for the whole test.
     */
    private val dao get() = StickersAppDatabase.getInstance(app).stickerDao()

    @Before
    fun start() {
        FirebaseTestApp.start(app)
    }

    @After
    fun stop() = testing.dropMyPacks(app)

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** The app from its launcher intent, a picture saved from the editor: the pack chooser's New pack opens the sheet. */
    private fun newPackSheet(): Pair<HomeActivity, NavController> {
        val activity = Robolectric.buildActivity(HomeActivity::class.java,
            app.packageManager.getLaunchIntentForPackage(app.packageName)!!).setup().get()
        idle()
        val nav = activity.findNavController(R.id.nav_host_fragment_activity_home2)
        // new sticker → gallery → crop belong to the making-a-sticker issue: the editor opens as the crop screen opens it
        nav.navigate(R.id.editorFragment, bundleOf("action" to Actions.NEW_FROM_HOME,
            "fileUri" to Uri.fromFile(File("stubs/data/packs/cats/02.webp").absoluteFile)))
        // Two seconds of clock let the tasks the editor posted with a delay run before Save is
        // pressed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        (currentScreen(activity) as EditorFragment).binding!!.saveButton.performClick()
        waitFor("pack chooser") { nav.currentDestination!!.id == R.id.choosePackFragment }
        activity.findViewById<android.view.View>(R.id.new_pack_button).performClick()
        idle()
        assertEquals(R.id.newPackFragment, nav.currentDestination!!.id)
        return activity to nav
    }

    /**
     * Takes one snapshot of the stored packs from the flow, read on the IO dispatcher.
     */
    private fun myPacks() = runBlocking(Dispatchers.IO) { dao.observeStickerPacks().first() }

    @Test
    fun aNamedPackIsStoredWithTheStickerAndShown() {
        val (activity, nav) = newPackSheet()
        val sheet = currentScreen(activity) as NewPackFragment
        sheet.binding.packNameEditor.setText("Summer trip")
        sheet.binding.authorEditor.setText("Ann")
        // The sheet's confirm button is the addToWhatsapp view, labelled create_pack on this
        // sheet.
        assertEquals(app.getString(R.string.create_pack), sheet.binding.addToWhatsapp.text)
        sheet.binding.addToWhatsapp.performClick()
        waitFor("my pack shown") { nav.currentDestination!!.id == R.id.myPackDetailsFragment }
        // Exactly one stored pack is expected. Otherwise the failure message lists every pack's
        // name, publisher and sticker count.
        val pack = myPacks().let { packs -> packs.singleOrNull() ?: error(packs.map { listOf(it.name, it.publisher, it.stickersCount) }.toString()) }
        assertEquals(listOf("Summer trip", "Ann"), listOf(pack.name, pack.publisher))
        assertEquals(1, storedStickers(app, pack.identifier).size)
        // After twenty idles the screen must still be the new pack's details.
        repeat(20) { idle(); Thread.sleep(25) }
        assertEquals(R.id.myPackDetailsFragment, nav.currentDestination!!.id)
    }

    @Test
    fun anEmptyNameTakesTheNextPackNumberAndTheCloseIconSavesNothing() {
        // With pack a already stored, the sheet's empty-name hint is expected to read My pack 2.
        storeMyPack(app, "a", "Trip", "s1.webp")
        val (activity, nav) = newPackSheet()
        val sheet = currentScreen(activity) as NewPackFragment
        waitFor("name hint") { sheet.binding.packNameEditor.hint == "My pack 2" }
        // stickerOptions works as the sheet's close icon: it returns to the chooser and stores no
        // pack, so only Trip is listed.
        sheet.binding.stickerOptions.performClick()
        idle()
        assertEquals(R.id.choosePackFragment, nav.currentDestination!!.id)
        assertEquals(listOf("Trip"), myPacks().map { it.name })

        activity.findViewById<android.view.View>(R.id.new_pack_button).performClick()
        idle()
        val again = currentScreen(activity) as NewPackFragment
        // Opening the sheet again still offers My pack 2, so closing the sheet used up no number.
        waitFor("name hint") { again.binding.packNameEditor.hint == "My pack 2" }
        again.binding.addToWhatsapp.performClick()
        waitFor("stored") { myPacks().size == 2 }
        // Saved with an empty name, the new pack takes the hint as its name and default_publisher
        // as its author.
        assertEquals(listOf("My pack 2", app.getString(R.string.default_publisher)), myPacks().first { it.identifier != "a" }.let { listOf(it.name, it.publisher) })
    }
    @Test
    fun stickerDetailsChooserNewPackOpensTheSheetForTheSticker() {
        storeMyPack(app, "a", "Trip", "s1.webp")
        val activity = Robolectric.buildActivity(HomeActivity::class.java,
            app.packageManager.getLaunchIntentForPackage(app.packageName)!!).setup().get()
        idle()
        val nav = activity.findNavController(R.id.nav_host_fragment_activity_home2)
        // the ways into sticker details belong to the sticker-screens issue: the graph holds the screen
        val sticker = Sticker(0, "01.webp", "Cats", "cats", "https://packs.example/packs/cats/01.webp", 0, 0, false, Date(), false, listOf("😀"))
        // The sticker is passed under the "st" key, and the sheet later receives it under that
        // same key.
        nav.navigate(R.id.stickerDetailsFragment, bundleOf("st" to sticker))
        // One second of clock lets delayed tasks run before the screen's add button is clicked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        activity.findViewById<android.view.View>(R.id.add_to_whatsapp_button3).performClick()
        waitFor("pack chooser") { nav.currentDestination!!.id == R.id.chooseBottomPackFragment }
        currentScreen(activity).requireView().findViewById<android.view.View>(R.id.new_pack_button).performClick()
        waitFor("new-pack sheet") { nav.currentDestination!!.id == R.id.newPackFragment }
        // The sheet's args carry the sticker picked in details, checked here by its file name.
        assertEquals("01.webp", (currentScreen(activity) as NewPackFragment).args.st!!.fileName)
    }
}
