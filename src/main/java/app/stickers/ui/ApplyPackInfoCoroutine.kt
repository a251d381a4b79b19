/*
 * Applies a fetched pack-info result to the pack details screen on the caller's thread. A non-200
 * status shows the retry panel and disables the favourites item. Otherwise the pack's store link
 * is set, the sticker rows are built and submitted to the adapter, and the list and the add button
 * are revealed.
 */
package app.stickers.ui

import android.view.View
import config.Constants
import stickers.network.data.BlankModel
import stickers.network.data.RecyclerItem
import stickers.network.frg.PackDetailsFragment
import stickers.network.net.PackInfoResult
import stickers.network.net.StickerInfo

fun applyPackInfo(
    result: PackInfoResult,
    fragment: PackDetailsFragment
) {
    // Any exception, including one from a null binding, is swallowed and leaves the screen as it
    // was.
    try {
        if (result.status != 200) {
            result.message
            fragment.binding!!.apply {
                packsDetailsProgressBar.visibility = View.INVISIBLE
                tryAgainPanel.visibility = View.VISIBLE
            }
            fragment.favMenuItem.isEnabled = false
            return
        }

        fragment.args.pack.run {
            androidPlayStoreLink
            // The server returns only the package id, which is appended to the store page address
            // and overwrites the pack's field.
            androidPlayStoreLink = "https://play.google.com/store/apps/details?id=${result.result.androidPlayStoreLink}"
        }

        // Sticker urls are built from the pack's resource prefix; a blank item closes the list
        val changes = result.result.stickers.map {
            // With a prefix of "p/" and a fileName of "a.webp", Constants.url receives "p/a.webp".
            val url = Constants.url("${result.result.resourceUrlPrefix}${it.fileName}")
            StickerInfo(it.sid, it.fileName, url, it.viewCount, it.animated)
        }.toMutableList<RecyclerItem>().apply {
            add(BlankModel())
        }

        fragment.adapter.submitList(changes)

        // The view may be gone by the time the list is submitted, so the views and the menu item
        // are only enabled while the binding exists.
        if (fragment.binding != null) {
            fragment.favMenuItem.isEnabled = true

            fragment.binding!!.apply {
                addToWhatsappButton2.isEnabled = true
                packsDetailsProgressBar.visibility = View.INVISIBLE
                packDetailsRecyclerview.visibility = View.VISIBLE
            }
        }
    } catch (ignored: java.lang.Exception) {
    }
}
