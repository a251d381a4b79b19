/*
 * Loads a pack from local storage for a pack details screen and fills that screen's list. The
 * lookup and the list building run on the IO dispatcher. The results then pass to the Main
 * dispatcher, which submits them to the adapter and shows the list. A lookup that fails or finds
 * nothing, or an error while building or showing the list, ends in a failure toast. That toast
 * appears only while the fragment is still added and has a binding.
 */
package app.stickers.ui

import android.view.View
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import loader.StickerPackLoader
import stickers.network.R
import stickers.network.data.BlankModel
import stickers.network.data.RecyclerItem
import stickers.network.frg.PackDetailsFragment
import stickers.network.net.StickerInfo

suspend fun CoroutineScope.readLocalPackData(packDetailsFragment: PackDetailsFragment) {
    val packFromLocalPath = withContext(Dispatchers.IO) {
        // Any Throwable from findPack becomes null, so a lookup error and a pack that is not found
        // both take the toast branch at the end.
        try {
            StickerPackLoader.findPack(
                packDetailsFragment.requireContext(),
                packDetailsFragment.args.pack.identifier
            )
        } catch (e: Throwable) {
            null
        }
    }

    if (packFromLocalPath != null) {
        withContext(Dispatchers.IO) {
            try {
                // Each item id is the pack identifier joined directly to the file name, for
                // example "p1" + "a.webp" gives "p1a.webp". The path uses the identifier from
                // args, not from the loaded pack.
                val list: MutableList<RecyclerItem> = mutableListOf()
                packFromLocalPath.stickers.forEach {
                    list.add(
                        StickerInfo(
                            packFromLocalPath.identifier + it.fileName,
                            it.fileName,
                            StickerPackLoader.getStickerAsset(
                                packDetailsFragment.args.pack.identifier,
                                it.fileName
                            ).toString(),
                            0,
                            animated = it.animated
                        )
                    )
                }
                // The list is copied into a new ArrayList with a BlankModel appended as the last
                // item. For example, a pack of three stickers gives four items. View changes
                // happen only here on Main and are skipped when binding is null.
                withContext(Dispatchers.Main) {
                    val listItems = ArrayList<RecyclerItem>()
                    listItems.addAll(list)
                    listItems.add(BlankModel())
                    packDetailsFragment.adapter.submitList(listItems)
                    packDetailsFragment.binding?.let {
                        it.addToWhatsappButton2.isEnabled = true
                        it.packsDetailsToolbar.isEnabled = true
                        it.packsDetailsProgressBar.visibility = View.INVISIBLE
                        it.packDetailsRecyclerview.visibility = View.VISIBLE
                    }
                }
            } catch (e: Exception) {
                // Errors from building the list or updating the views arrive here. The toast is
                // shown on Main, and any error the toast itself throws is dropped, so it does not
                // escape the coroutine.
                withContext(Dispatchers.Main) {
                    try {
                        if (packDetailsFragment.isAdded && packDetailsFragment.binding != null) {
                            packDetailsFragment.showToastDialog(R.string.toast_failed, 2500L)
                        }
                    } catch (toastError: Exception) {
                    }
                }
            }
        }
    } else {
        // This toast call is not wrapped in withContext(Dispatchers.Main), so it runs on the
        // dispatcher of the calling coroutine. Any exception it throws is dropped.
        try {
            if (packDetailsFragment.isAdded && packDetailsFragment.binding != null) {
                packDetailsFragment.showToastDialog(R.string.toast_failed, 2500L)
            }
        } catch (e: Exception) {
        }
    }
}
