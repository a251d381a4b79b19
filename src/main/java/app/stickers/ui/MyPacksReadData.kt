/*
 * Fills each given pack with its stickers from the DAO, keeps only the packs whose read succeeded,
 * submits them to the fragment's adapter, and then, on the main thread, replaces the loading view
 * with the content and shows the empty view only when no pack survived.
 */
package app.stickers.ui

import android.view.View
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import stickers.network.data.RecyclerItem
import stickers.network.data.Sticker
import stickers.network.data.StickerPack
import stickers.network.frg.MyPacksFragment

class MyPacksReadData(private val packs: MutableList<StickerPack>, private val fragment: MyPacksFragment) {

    suspend fun readData() {
        val goodPacks = ArrayList<RecyclerItem>()
        packs.forEach { pack ->
            try {
                // Any exception here drops the pack, whether the query fails or the returned list
                // is not an ArrayList and the cast throws.
                pack.stickers = fragment.database.stickerDao().getPackStickers(pack.identifier) as ArrayList<Sticker>
                goodPacks.add(pack)
            } catch (e: Exception) {
                // packs whose stickers cannot be read are left out
            }
        }
        fragment.adapter.submitList(goodPacks)
        withContext(Dispatchers.Main) { MyPacksUiUpdate(fragment, goodPacks).update() }
    }

    class MyPacksUiUpdate(private val fragment: MyPacksFragment, private val goodPacks: ArrayList<RecyclerItem>) {
        fun update() {
            fragment.binding!!.loadingView.visibility = View.INVISIBLE
            fragment.binding!!.contentView.visibility = View.VISIBLE
            if (goodPacks.isEmpty()) fragment.binding!!.emptyView.visibility = View.VISIBLE
            else fragment.binding!!.emptyView.visibility = View.INVISIBLE
        }
    }

}
