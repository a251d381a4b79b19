/*
 * Exercises My pack's details on packs written straight to storage with storeMyPack and opened
 * with openMyPack. Each test drives the real UI: the add tile, a sticker's heart, the toolbar menu
 * or the add-to-WhatsApp button. It then checks the outcome in storage: sticker rows through
 * storedStickers, the pack row through storedPack or the DAO, and the pack folder under filesDir.
 * WorkManager is started before each test because the WhatsApp path schedules work. Every pack is
 * dropped afterwards, so no test sees another test's packs.
 */
package stickers.network.frg

import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import androidx.core.os.bundleOf
import java.io.File
import java.time.Duration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stickers.network.R
import stickers.network.data.Sticker
import stickers.network.db.StickersAppDatabase
import stickers.network.maker.frg.EditorFragment
import stickers.network.util.Actions
import stickers.network.wa.StickerContentProvider
import testing.FirebaseTestApp
import testing.currentScreen
import testing.openMyPack
import testing.storeMyPack
import testing.storedPack
import testing.storedStickers
import testing.tapRow
import testing.waitFor

/** My pack's details: a sticker added from its add tile, edit pack, delete pack, add to WhatsApp. */
@RunWith(RobolectricTestRunner::class)
class MyPackDetailsFragmentTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun start() {
        FirebaseTestApp.start(app)
        // WorkManager as the manifest starts it (add to WhatsApp schedules the pack's worker)
        testing.startProcess(app)
    }

    @After
    fun stop() = testing.dropMyPacks(app)

    /**
     * Runs every task already due on the main looper without moving the clock. Where a screen
     * waits on a delay, the tests call idleFor instead.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Fires a toolbar menu item as if it were tapped, then idles, so the navigation or dialog it
     * starts has happened before the caller checks.
     */
    private fun menu(activity: android.app.Activity, item: Int) {
        activity.findViewById<Toolbar>(R.id.packsDetailsToolbar).menu.performIdentifierAction(item, 0)
        idle()
    }

    @Test
    fun eachSaveFromTheEditorAddsOneStickerAndMyPackStaysOpen() {
        // The returned pack is passed to the editor below as its "pack" argument, so each save
        // targets pack a.
        val pack = storeMyPack(app, "a", "Trip", "s1.webp")
        val (activity, nav) = openMyPack(app, "a")
        // The pack starts with one sticker, so after round 0 it holds 2 and after round 1 it holds
        // 3. This is the round + 2 checked below.
        repeat(2) { round ->
            val details = currentScreen(activity) as MyPackDetailsFragment
            // The add tile is the first item in the list, a Sticker with isAddSticker set, so
            // tapping row 0 opens the sticker picker.
            waitFor("add tile") { details.adapter.currentList.firstOrNull()?.let { it is Sticker && it.isAddSticker } == true }
            tapRow(activity.findViewById(R.id.myPackDetailsRecyclerview), 0)
            assertEquals(R.id.newStickerPickerFragment, nav.currentDestination!!.id)
            // the picker's gallery, crop and their hand-over belong to the making-a-sticker issue: the
            // editor opens here as the crop screen opens it, on a picture for this pack
            nav.navigate(R.id.editorFragment, bundleOf("action" to Actions.NEW_FROM_MY_PACK,
                "fileUri" to Uri.fromFile(File("stubs/data/packs/cats/02.webp").absoluteFile), "pack" to pack))
            idle()
            // Moves the main looper's clock two seconds, so tasks the editor posted with a delay
            // run before Save is pressed.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
            (currentScreen(activity) as EditorFragment).binding!!.saveButton.performClick()
            waitFor("sticker ${round + 2} stored and my pack shown") {
                storedStickers(app, "a").size >= round + 2 && nav.currentDestination!!.id == R.id.myPackDetailsFragment
            }
            // Twenty short idles after the wait let any further navigation settle. The checks that
            // follow then show that no extra sticker was stored and that the screen stayed on the
            // pack.
            repeat(20) { idle(); Thread.sleep(25) }
            assertEquals(round + 2, storedStickers(app, "a").size)
            // Only round 0 expects the sticker-created dialog. Dismissing it lets round 1 find
            // MyPackDetailsFragment as the current screen again.
            if (round == 0) {
                // the first sticker made for a pack: the sticker-created dialog, with its words
                val created = currentScreen(activity) as app.stickers.ui.StickerCreatedDialog
                assertEquals(app.getString(R.string.sticker_created), created.requireView().findViewById<android.widget.TextView>(R.id.publisherText).text)
                created.dismiss()
                idle()
            }
        }
        assertEquals(R.id.myPackDetailsFragment, nav.currentDestination!!.id)
    }

    @Test
    fun theHeartOnAStickerOfMyPackStoresItAsAFavourite() {
        storeMyPack(app, "a", "Trip", "s1.webp")
        val (activity, _) = openMyPack(app, "a")
        val details = currentScreen(activity) as MyPackDetailsFragment
        val list = activity.findViewById<RecyclerView>(R.id.myPackDetailsRecyclerview)
        // Before its heart button can be clicked, the sticker row must be in the adapter's list
        // and also bound to a view holder.
        waitFor("sticker row") { details.adapter.currentList.indexOfFirst { it is Sticker && !it.isAddSticker }
            .let { it >= 0 && list.findViewHolderForAdapterPosition(it) != null } }
        val row = details.adapter.currentList.indexOfFirst { it is Sticker && !it.isAddSticker }
        list.findViewHolderForAdapterPosition(row)!!.itemView.findViewById<android.view.View>(R.id.addStickerToFav).performClick()
        val dao = StickersAppDatabase.getInstance(app).stickerDao()
        // The favourite flag is read back through the DAO on the IO dispatcher, by the pack id and
        // file name that storeMyPack was given.
        waitFor("favourite stored") { runBlocking(Dispatchers.IO) { dao.getPackSticker("a", "s1.webp") }?.isFavorite == true }
    }

    @Test
    fun editPackStoresTheNameAndTheAuthorAsTyped() {
        storeMyPack(app, "a", "Trip", "s1.webp")
        val (activity, nav) = openMyPack(app, "a")
        // Waits until the title shows the stored name, so the menu acts on the loaded pack.
        waitFor("pack shown") { activity.findViewById<android.widget.TextView>(R.id.item_title).text == "Trip" }
        menu(activity, R.id.update_item)
        assertEquals(R.id.editPackFragment, nav.currentDestination!!.id)
        val sheet = currentScreen(activity) as EditPackFragment
        sheet.binding.packNameEditor.setText("Summer trip")
        sheet.binding.authorEditor.setText("Ann")
        // The edit sheet's confirm button is the addToWhatsapp view. Its save_pack label shows
        // that the sheet is in edit mode.
        assertEquals(app.getString(R.string.save_pack), sheet.binding.addToWhatsapp.text)
        sheet.binding.addToWhatsapp.performClick()
        waitFor("saved") { storedPack(app, "a").name == "Summer trip" }
        assertEquals("Ann", storedPack(app, "a").publisher)
    }

    @Test
    fun deletePackRemovesThePackItsStickersAndItsFolder() {
        storeMyPack(app, "a", "Trip", "s1.webp", "s2.webp")
        // Pack b stays untouched: after pack a is deleted, b's row and its one sticker must
        // remain.
        storeMyPack(app, "b", "Home", "h1.webp")
        val (activity, nav) = openMyPack(app, "a")
        waitFor("pack shown") { activity.findViewById<android.widget.TextView>(R.id.item_title).text == "Trip" }
        menu(activity, R.id.delete_item)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        val dao = StickersAppDatabase.getInstance(app).stickerDao()
        // observeStickerPacks().first() takes one snapshot of the stored packs. The wait ends when
        // only b is left.
        waitFor("deleted") { runBlocking(Dispatchers.IO) { dao.observeStickerPacks().first() }.map { it.identifier } == listOf("b") }
        assertEquals(emptyList<String>(), storedStickers(app, "a"))
        assertEquals(listOf("h1.webp"), storedStickers(app, "b"))
        // Deleting must also remove the pack's folder under filesDir, not only its database rows.
        assertFalse(File(app.filesDir, "stickerpacks/a").exists())
        waitFor("back on my packs") { nav.currentDestination!!.id == R.id.myPacksFragment }
    }

    @Test
    fun aPackOfOneStickerReachesWhatsAppPaddedToThreeItCanOpen() {
        storeMyPack(app, "a", "Trip", "s1.webp")
        val (activity, _) = openMyPack(app, "a")
        // The button is enabled only once the pack is loaded. The extra second of clock lets
        // delayed tasks run before the click.
        waitFor("add button") { activity.findViewById<android.view.View>(R.id.add_to_whatsapp_button2).isEnabled }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        activity.findViewById<android.view.View>(R.id.add_to_whatsapp_button2).performClick()
        waitFor("add intent") { shadowOf(activity).peekNextStartedActivityForResult() != null }
        val add = shadowOf(activity).nextStartedActivityForResult.intent.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("a", add.getStringExtra("sticker_pack_id"))
        // WhatsApp's part: the pack's stickers and each of their files
        val base = "content://${StickerContentProvider.AUTHORITY}"
        // Queries the content provider on the stickers path for pack a, the path WhatsApp reads.
        // It returns one row per sticker, with the file name in column 0.
        val files = app.contentResolver.query(Uri.parse("$base/stickers/a"), null, null, null, null)!!.use { c ->
            List(c.count) { c.moveToPosition(it); c.getString(0) }
        }
        // The single stored sticker is followed by two packsticker files, which brings the list to
        // three.
        assertEquals(listOf("s1.webp", "packsticker1.webp", "packsticker2.webp"), files)
        (files + "tray.webp").forEach { file ->
            val bytes = app.contentResolver.openAssetFileDescriptor(Uri.parse("$base/stickers_asset/a/$file"), "r")!!
                .createInputStream().use { it.readBytes() }
            // A WebP file is a RIFF container whose bytes 8 to 11 spell WEBP. Each file, tray.webp
            // included, must be longer than 12 bytes and carry that tag.
            assertTrue(file, bytes.size > 12 && String(bytes, 8, 4) == "WEBP")
        }
    }
}
