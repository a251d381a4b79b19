/*
 * Follows one backed-up pack of the user's from the My packs list through DownloadMyPackFragment
 * and back. The test stores a pack row with publisher owner "-" that is not yet downloaded, writes
 * the backup zip under the temporary storage root, and taps the row's download panel. It then
 * waits for the pack, its three stickers and their emojis to be stored and shown. The zip has to
 * sit where the download looks for it, under the Firebase storage bucket and the current user's
 * uid. Teardown clears the stickers.storage property and drops the My packs data.
 */
package stickers.network.frg

import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.FirebaseApp
import com.google.firebase.auth.FirebaseAuth
import java.io.File
import java.util.Date
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stickers.network.R
import stickers.network.data.StickerPack
import stickers.network.db.StickersAppDatabase
import testing.FirebaseTestApp
import testing.currentScreen
import testing.storedPack
import testing.waitFor

/** A backed-up pack of mine, listed in My packs and downloaded from the storage bucket. */
@RunWith(RobolectricTestRunner::class)
class DownloadMyPackFragmentTest {
    @get:Rule val storage = TemporaryFolder()
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun start() {
        System.setProperty("stickers.storage", storage.root.path)
        FirebaseTestApp.start(app)
    }

    @After
    fun stop() {
        System.clearProperty("stickers.storage")
        testing.dropMyPacks(app)
    }

    /** The backup's zip where DownloadMyPackStorageCoroutine looks for it: the pack's folder with its contents.json. */
    private fun storeBackup(id: String) {
        val uid = FirebaseAuth.getInstance().currentUser?.uid
        // The zip path is built from the bucket name, the current user's uid and the pack id.
        val zip = File(storage.root, FirebaseApp.getInstance().options.storageBucket + "/backups/stickers.network/$uid/packs/$id/1/pack.zip")
        // Creates every folder on the path under the temporary root before the zip is written.
        zip.parentFile!!.mkdirs()
        val stickers = listOf("01.webp" to "😀", "02.webp" to "🐱", "03.webp" to "❤️")
        // contents.json lists the three stickers with one emoji each, the tray file and
        // publisher_owner "-".
        val contents = """{"android_play_store_link":"","ios_app_store_link":"","sticker_packs":[{"identifier":"$id","name":"Backup",""" +
            """"publisher":"Ann","tray_image_file":"tray.webp","image_data_version":"1","publisher_owner":"-","stickers":[""" +
            stickers.joinToString(",") { """{"image_file":"${it.first}","emojis":["${it.second}"]}""" } + "]}]}"
        // The sticker and tray entries copy their bytes from the stub cats pack, and contents.json
        // is written last.
        ZipOutputStream(zip.outputStream()).use { out ->
            (stickers.map { it.first } + "tray.webp").forEach {
                out.putNextEntry(ZipEntry(it)); out.write(File("stubs/data/packs/cats/$it").readBytes())
            }
            out.putNextEntry(ZipEntry("contents.json")); out.write(contents.toByteArray())
        }
    }

    @Test
    fun aBackupIsDownloadedAndShownWithItsThreeStickers() {
        runBlocking(Dispatchers.IO) {
            // The row has stickersCount 3, no sticker rows and isDownloaded false, so My packs
            // lists it with its download panel.
            StickersAppDatabase.getInstance(app).stickerDao().insertStickerPack(StickerPack("bk", "Backup", "Ann", "", "", "", "", "1", false, "-",
                "tray.webp", "", "", false, false, false, "", 0L, 3L, 0L, Date(), Date(), ArrayList(), ArrayList(), "", "", "0", false, false, "", ""))
        }
        val (activity, nav) = testing.openMyPacks(app)
        // The backup is stored after the screen opens; the download started by the click below
        // reads it.
        storeBackup("bk")
        val packs = currentScreen(activity) as MyPacksFragment
        val list = activity.findViewById<RecyclerView>(R.id.recyclerview)
        // Waits for the first row's holder rather than the child count, because the panel is taken
        // from that holder.
        waitFor("backup listed") { list.findViewHolderForAdapterPosition(0) != null }
        val download = list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.shadow_panel)
        assertEquals(View.VISIBLE, download.visibility)
        download.performClick()
        // Runs the queued navigation before the destination is checked.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.downloadMyPackFragment, nav.currentDestination!!.id)
        // the progress text shows in the dialog
        val dialog = currentScreen(activity) as DownloadMyPackFragment
        assertTrue(dialog.binding!!.textView.isAttachedToWindow)

        // The download dialog returns to My packs after the stored row turns downloaded.
        waitFor("downloaded") { storedPack(app, "bk").isDownloaded }
        waitFor("back on my packs") { nav.currentDestination!!.id == R.id.myPacksFragment }
        // The stored count stays 3, now matching the three sticker rows read next.
        assertEquals(3L, storedPack(app, "bk").stickersCount)
        val stickers = runBlocking(Dispatchers.IO) { StickersAppDatabase.getInstance(app).stickerDao().getPackStickers("bk") }
        assertEquals(listOf("01.webp", "02.webp", "03.webp"), stickers.map { it.fileName }.sorted())
        assertEquals(listOf("😀"), stickers.first { it.fileName == "01.webp" }.emojis)
        // The adapter's single item has to become the downloaded pack with its three stickers
        // attached, which happens only after the list refreshes.
        waitFor("shown with its stickers") {
            (packs.adapter.currentList.singleOrNull() as? StickerPack)?.let { it.isDownloaded && it.stickers?.size == 3 } == true
        }
        // On a downloaded pack the panel turns INVISIBLE, not GONE.
        waitFor("download button gone") { list.findViewHolderForAdapterPosition(0)?.itemView?.findViewById<View>(R.id.shadow_panel)?.visibility == View.INVISIBLE }
    }
}
