/*
 * Builds a new sticker pack from stickers listed in the fragment's adapter, then opens the
 * sticker-adding screen for it. The pack object is built, its tray image URL is set, and a
 * CreateNewPackCoroutine is started for it. Up to 30 adapter stickers are then copied into the
 * pack through PacksManager. The pack, its stickers and the favorite flag are written through the
 * DAO in that order. Navigation comes last, on the main thread, once every sticker has been added.
 */
package app.stickers.ui

import androidx.core.net.toUri
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import loader.StickerPackLoader
import stickers.network.R
import stickers.network.data.Sticker
import stickers.network.data.StickerPack
import stickers.network.frg.FavStickersFragment
import stickers.network.util.Actions
import stickers.network.util2.PacksManager
import java.util.Date
import java.util.UUID

suspend fun FavStickersFragment.createDefaultPack() {
    val pack: StickerPack = try {
        val newPack = StickerPack(UUID.randomUUID().toString(),
            getString(R.string.default_pack_name, 1),
            getString(R.string.default_publisher),
            "", "https://sticker-site.example", "https://sticker-site.example/PrivacyPolicy",
            "https://sticker-site.example/PrivacyPolicy", "1", false, "-", "0",
            "https://play.google.com/store/apps/details?id=YOUR_APP_ID", "", true, true,
            false, "", 0L, 0L, 0L, Date(), Date(), ArrayList(), ArrayList(), "", "",
            "0", true, false, "", "")

        newPack.trayImageUrl = StickerPackLoader.getStickerAsset(newPack.identifier, "tray.webp").toString()
        // The create coroutine runs alongside the rest of this function, which keeps using the
        // same pack object without waiting for it.
        lifecycleScope.launch { CreateNewPackCoroutine(this@createDefaultPack, newPack).create() }
        newPack
    } catch (e: Exception) {
        e.printStackTrace()
        // Any failure while building the pack ends the function with nothing copied, saved or
        // navigated.
        return
    }

    val favStickers = ArrayList<Sticker>()
    with(this.adapter) {
        // Reads positions 0 to itemCount - 2 and stops after 30 items; with one item or none,
        // repeat gets 0 or -1 and reads nothing.
        repeat(this.itemCount - 1) {
            val item = this.getItem(it) as Sticker
            favStickers.add(item)
            if (favStickers.size == 30) return@with
        }
    }

    val context = this.requireContext()
    val addedList = ArrayList<Sticker>()
    for (sticker in favStickers) {
        try {
            val uri = sticker.fileUri.toUri()
            val newSticker = PacksManager.newStickerFromUri(uri)
            newSticker.animated = sticker.animated
            val added: Sticker = PacksManager.addStickerToPack(newSticker, pack, context)
            addedList.add(added)
        } catch (e: Exception) {

            // Any failure stops the copy before anything is written to the database; the new
            // exception carries the original message and cause, but not the original exception
            // itself.
            System.gc()
            e.printStackTrace()
            throw Exception(e.message, e.cause)
        } catch (e: OutOfMemoryError) {

            System.gc()
            e.printStackTrace()
            throw Exception(e.message, e.cause)
        }
    }

    // The pack row is inserted before its sticker rows, and setFavorite runs on the pack's
    // identifier only after both.
    database.stickerDao().insertStickerPack(pack)

    for (sticker in addedList) database.stickerDao().insertSticker(sticker)
    database.stickerDao().setFavorite(pack.identifier)

    // Pops back to catsFragment and removes it too, so Back from the next screen does not return
    // to it.
    val options = NavOptions.Builder()
        .setLaunchSingleTop(false)
        .setPopUpTo(R.id.catsFragment, true)
        .build()

    // NavController calls must run on the main thread, hence the Main dispatcher; the launch is
    // tied to the view lifecycle, so it does not run once that lifecycle is destroyed.
    this.viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
        val action = AddStickerToPackFragmentArgs(Actions.NEW_FROM_HOME, pack, null, null, null)
        this@createDefaultPack.findNavController().navigate(R.id.action_global_addStickerToPackFragment, action.toBundle(), options)
    }
}
