package testing

import android.content.Context
import android.os.Looper
import android.view.View
import androidx.navigation.NavController
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import java.io.File
import java.time.Duration
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import loader.StickerPackLoader
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import stickers.network.R
import stickers.network.activities.HomeActivity
import stickers.network.data.Sticker
import stickers.network.data.StickerPack
import stickers.network.db.StickersAppDatabase
import stickers.network.util2.PacksManager

/** A pack of the user's own (publisher owner "-"), as the new-pack sheet makes it, with [files] stored as its stickers. */
fun storeMyPack(context: Context, id: String, name: String, vararg files: String): StickerPack {
    val dao = StickersAppDatabase.getInstance(context).stickerDao()
    val pack = StickerPack(id, name, "Ann", "", "", "", "", "1", false, "-", "tray.webp", "", "", true, false, false, "",
        0L, 0L, 0L, Date(), Date(), ArrayList(), ArrayList(), "", "", "0", true, false, "", "")
    val dir = PacksManager.getPackDirectory(context, id)
    File("stubs/data/packs/cats/tray.webp").copyTo(File(dir, "tray.webp"), true)
    runBlocking(Dispatchers.IO) {
        dao.insertStickerPack(pack)
        files.forEach {
            File("stubs/data/packs/cats/01.webp").copyTo(File(dir, it), true)
            dao.insertSticker(Sticker(0, it, name, id, StickerPackLoader.getStickerAsset(id, it).toString(), 0, 0, false, Date(), false, listOf("😀")))
        }
        dao.updatePackStickersCount(id)
        PacksManager.syncPackWithDatabase(context, pack)
    }
    return runBlocking(Dispatchers.IO) { dao.getStickerPack(id) }
}

/** The stickers of pack [id] as stored. */
fun storedStickers(context: Context, id: String): List<String> =
    runBlocking(Dispatchers.IO) { StickersAppDatabase.getInstance(context).stickerDao().getPackStickers(id) }.map { it.fileName }

/** The app started from its launcher intent, on My packs. */
fun openMyPacks(context: Context): Pair<HomeActivity, NavController> {
    val activity = Robolectric.buildActivity(HomeActivity::class.java,
        context.packageManager.getLaunchIntentForPackage(context.packageName)!!).setup().get()
    shadowOf(Looper.getMainLooper()).idle()
    val nav = activity.findNavController(R.id.nav_host_fragment_activity_home2)
    activity.findViewById<View>(R.id.my_packs_button).performClick()
    // rows take clicks from one second after the clock's start (their double-click guard)
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    return activity to nav
}

/** Taps the row of [list] that shows adapter position [position], once the list has it. */
fun tapRow(list: RecyclerView, position: Int) {
    waitFor("row $position") { list.findViewHolderForAdapterPosition(position) != null }
    list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
    shadowOf(Looper.getMainLooper()).idle()
}

/** The stored row of pack [id]. */
fun storedPack(context: Context, id: String): StickerPack =
    runBlocking(Dispatchers.IO) { StickersAppDatabase.getInstance(context).stickerDao().getStickerPack(id) }

/** The app from its launcher intent → My packs → the pack [id]'s details. */
fun openMyPack(context: Context, id: String): Pair<HomeActivity, NavController> {
    val (activity, nav) = openMyPacks(context)
    val packs = currentScreen(activity) as stickers.network.frg.MyPacksFragment
    waitFor("my packs") { packs.adapter.currentList.any { (it as? StickerPack)?.identifier == id } }
    tapRow(activity.findViewById(R.id.recyclerview), packs.adapter.currentList.indexOfFirst { (it as? StickerPack)?.identifier == id })
    check(nav.currentDestination!!.id == R.id.myPackDetailsFragment)
    return activity to nav
}

/**
 * Drops the database with the packs' folders, so the next test starts with no pack of mine, and closes it after:
 * closed first, it could be opened again by the screens' late work before the file is deleted, and the next
 * test would then use it open on a deleted file ("no such table").
 */
fun dropMyPacks(context: Context) {
    context.deleteDatabase("stickers.db")
    closeDatabase()
    File(context.filesDir, "stickerpacks").deleteRecursively()
}
