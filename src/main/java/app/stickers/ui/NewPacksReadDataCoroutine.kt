/*
 * Loads the new sticker packs from the database into the fragment's adapter, then hides the
 * progress indicator and shows the list.
 */
package app.stickers.ui

import android.view.View
import stickers.network.frg.NewPacksFragment

class NewPacksReadDataCoroutine(private val frg: NewPacksFragment) {
    suspend fun readData() {
        val data =
            frg.database.value.stickerDao().getNewStickerPacks()
        frg.adapter.submitList(data)
        frg.adapter.itemCount
        // Requires the fragment's view binding to exist; a null binding throws here.
        frg.binding!!.packsProgress.visibility = View.INVISIBLE
        frg.binding!!.packsRecycler.visibility = View.VISIBLE
    }
}
