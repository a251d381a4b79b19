/*
 * Covers the actions on a sticker's details screen, reached by opening a stored pack and tapping
 * the sticker's row. openSticker does that navigation and waits until the save button is enabled.
 * chooseInChooser completes a copy or move by picking the single pack offered in the pack chooser.
 * Each test then checks storage: file names through storedStickers, the sticker files and
 * contents.json under the pack folder, and pack rows through the DAO. Packs are dropped after each
 * test.
 */
package stickers.network.frg

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.navigation.NavController
import androidx.recyclerview.widget.RecyclerView
import app.editor.EditorFragmentArgs
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import loader.StickerPackLoader
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import stickers.network.R
import stickers.network.activities.HomeActivity
import stickers.network.data.Sticker
import stickers.network.util.Actions
import testing.FirebaseTestApp
import testing.currentScreen
import testing.storeMyPack
import testing.storedStickers
import testing.tapRow
import testing.waitFor

/** My sticker's details, reached from My packs: copy, move, set as tray, save, share, edit and delete. */
@RunWith(RobolectricTestRunner::class)
class MyStickerDetailsFragmentTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun start() {
        FirebaseTestApp.start(app)
    }

    @After
    fun stop() = testing.dropMyPacks(app)

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Each of my packs keeps its sticker files and contents.json in filesDir/stickerpacks/<id>.
     * The tests check this folder as well as the database.
     */
    private fun packDir(id: String) = File(app.filesDir, "stickerpacks/$id")

    /** My packs → the pack [id] → its sticker [file]; waits until the picture is shown (which enables the buttons). */
    private fun openSticker(id: String, file: String): Triple<HomeActivity, NavController, MyStickerDetailsFragment> {
        val (activity, nav) = testing.openMyPack(app, id)
        val details = currentScreen(activity) as MyPackDetailsFragment
        waitFor("stickers") { details.adapter.currentList.any { (it as? Sticker)?.fileName == file } }
        // The row index is found by file name rather than assumed, because the list can hold other
        // items, such as the add tile, before the stickers.
        tapRow(activity.findViewById(R.id.myPackDetailsRecyclerview), details.adapter.currentList.indexOfFirst { (it as? Sticker)?.fileName == file })
        assertEquals(R.id.myStickerDetailsFragment, nav.currentDestination!!.id)
        val fragment = currentScreen(activity) as MyStickerDetailsFragment
        waitFor("picture shown") { fragment.binding.saveButton.isEnabled }
        return Triple(activity, nav, fragment)
    }

    /** Copy or move through the pack chooser, to the pack named [to]. */
    private fun chooseInChooser(activity: HomeActivity, nav: NavController, to: String) {
        waitFor("pack chooser") { nav.currentDestination!!.id == R.id.copyMoveStickerFragment }
        val chooser = currentScreen(activity) as CopyMoveStickerFragment
        // The adapter can still be empty when the chooser appears, so the test waits for at least
        // one pack before reading the list.
        waitFor("packs to choose") { chooser.packsAdapter.itemCount > 0 }
        // the sticker's own pack is no choice
        assertEquals(listOf(to), chooser.packsAdapter.currentList.map { (it as stickers.network.data.StickerPack).name })
        // Moves the clock one second so delayed work on the chooser runs before row 0, the only
        // pack offered, is tapped.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        tapRow(chooser.binding!!.itemsList, 0)
    }

    @Test
    fun copyAddsTheStickerToTheChosenPackAndKeepsIt() {
        storeMyPack(app, "a", "Trip", "s1.webp", "s2.webp")
        storeMyPack(app, "b", "Home", "h1.webp")
        val (activity, nav, fragment) = openSticker("a", "s1.webp")
        fragment.binding.copyButton.performClick()
        chooseInChooser(activity, nav, "Home")
        // Copy leaves pack a with both its stickers and gives b a second one. The copy is
        // whichever name in b isn't h1.webp, so it need not be s1.webp.
        waitFor("copied") { storedStickers(app, "b").size == 2 }
        assertEquals(listOf("s1.webp", "s2.webp"), storedStickers(app, "a").sorted())
        val copy = storedStickers(app, "b").first { it != "h1.webp" }
        assertTrue(File(packDir("b"), copy).isFile)
        // contents.json is checked in a separate wait, so it may be updated after the row and the
        // file.
        waitFor("listed in contents.json") { File(packDir("b"), "contents.json").readText().contains(copy) }
    }

    @Test
    fun moveTakesTheStickerOutOfItsPack() {
        storeMyPack(app, "a", "Trip", "s1.webp", "s2.webp")
        storeMyPack(app, "b", "Home", "h1.webp")
        val (activity, nav, fragment) = openSticker("a", "s1.webp")
        fragment.binding.moveButton.performClick()
        chooseInChooser(activity, nav, "Home")
        // the rows, the file and the pack's contents.json change one after another
        waitFor("moved") { storedStickers(app, "b").size == 2 && storedStickers(app, "a") == listOf("s2.webp") &&
            !File(packDir("a"), "s1.webp").exists() && !File(packDir("a"), "contents.json").readText().contains("s1.webp") }
    }

    @Test
    fun movingTheLastStickerDeletesItsPackAfterTheWarning() {
        // Pack a holds only s1.webp, so moving it empties the pack. The warning dialog must be
        // accepted before the chooser opens.
        storeMyPack(app, "a", "Trip", "s1.webp")
        storeMyPack(app, "b", "Home", "h1.webp")
        val (activity, nav, fragment) = openSticker("a", "s1.webp")
        fragment.binding.moveButton.performClick()
        waitFor("warning") { ShadowDialog.getLatestDialog()?.isShowing == true }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        chooseInChooser(activity, nav, "Home")
        val dao = stickers.network.db.StickersAppDatabase.getInstance(app).stickerDao()
        // Pack b's count goes from 1 to 2, and pack a disappears from both the folder and the pack
        // list. The list is compared as id-to-count pairs.
        waitFor("pack deleted, target counted") { !packDir("a").exists() &&
            runBlocking(Dispatchers.IO) { dao.observeStickerPacks().first() }.map { it.identifier to it.stickersCount } == listOf("b" to 2L) }
    }

    @Test
    fun setAsTrayStaysOnTheStickerAndOffersNoPackToCopyTo() {
        // setAsTrayCoroutine decodes the sticker with Fresco's animated-WebP decoder, a native library
        // that the JVM host can't load: here the tray keeps its picture, so only the way there is checked
        storeMyPack(app, "a", "Trip", "s1.webp", "s2.webp")
        storeMyPack(app, "b", "Home", "h1.webp")
        val (_, nav, fragment) = openSticker("a", "s1.webp")
        fragment.binding.setTrayButton.performClick()
        // Twenty idles with short sleeps let background work finish. The checks then see the
        // settled screen and b still holding only h1.webp.
        repeat(20) { idle(); Thread.sleep(25) }
        assertEquals(R.id.myStickerDetailsFragment, nav.currentDestination!!.id)
        assertEquals(listOf("h1.webp"), storedStickers(app, "b"))
    }

    @Test
    fun saveToDeviceWritesThePictureToTheGallery() {
        storeMyPack(app, "a", "Trip", "s1.webp")
        val (_, _, fragment) = openSticker("a", "s1.webp")
        fragment.binding.saveButton.performClick()
        // Success shows up only as a toast whose text is exactly "file saved".
        waitFor("saved toast") { ShadowToast.getTextOfLatestToast() == "file saved" }
    }

    @Test
    fun shareAttachesTheStickersPicture() {
        storeMyPack(app, "a", "Trip", "s1.webp")
        val (activity, _, fragment) = openSticker("a", "s1.webp")
        fragment.binding.shareButton2.performClick()
        // Share starts a wrapper activity. The send intent is in its EXTRA_INTENT, and the
        // EXTRA_STREAM uri inside it is read back through the content resolver.
        val send = shadowOf(activity).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        val uri = send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        // Matching the byte count with the file on disk shows that the shared uri serves this
        // sticker's own bytes.
        assertEquals(File(packDir("a"), "s1.webp").length(), app.contentResolver.openInputStream(uri)!!.use { it.readBytes() }.size.toLong())
    }

    @Test
    fun editOpensTheEditorOnTheSticker() {
        storeMyPack(app, "a", "Trip", "s1.webp")
        val (activity, nav, fragment) = openSticker("a", "s1.webp")
        // One second of clock lets delayed tasks run before Edit is clicked.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        fragment.binding.editButton.performClick()
        idle()
        assertEquals(R.id.editorFragment, nav.currentDestination!!.id)
        // The arguments are parsed with the generated EditorFragmentArgs, so action, sticker and
        // pack are checked the way the editor reads them.
        val args = EditorFragmentArgs.fromBundle(currentScreen(activity).requireArguments())
        assertEquals(Actions.EDIT_FROM_MY_PACK, args.action)
        assertEquals(listOf("s1.webp", "a"), listOf(args.sticker.fileName, args.pack.identifier))
    }

    @Test
    fun deleteGoesBackToThePackAndRecountsIt() {
        // Both stickers are deleted in turn, opening the sticker afresh each time. Each triple
        // holds the file to delete, the file names left afterwards and the screen expected next.
        storeMyPack(app, "a", "Trip", "s1.webp", "s2.webp")
        // the pack's details go back to My packs once the pack holds no sticker
        for ((file, left, back) in listOf(Triple("s1.webp", listOf("s2.webp"), R.id.myPackDetailsFragment), Triple("s2.webp", listOf(), R.id.myPacksFragment))) {
            val (_, nav, fragment) = openSticker("a", file)
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
            fragment.binding.deleteButton.performClick()
            idle()
            (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
            waitFor("back") { nav.currentDestination!!.id == back }
            assertEquals(left, storedStickers(app, "a"))
            // The pack's stickersCount must follow the rows: 1 after the first delete, then 0.
            assertEquals(left.size.toLong(), testing.storedPack(app, "a").stickersCount)
            // Once the pack is empty, contents.json may be gone, so a missing file passes as well.
            assertTrue(!File(packDir("a"), file).exists() && File(packDir("a"), "contents.json").let { !it.exists() || !it.readText().contains(file) })
        }
    }
}
