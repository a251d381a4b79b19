/*
 * With no packs it goes straight to creating a new pack. Otherwise it attaches the adapter,
 * submits the list and makes the title, divider, new-pack button and list visible.
 */
package app.stickers.ui

import android.view.View
import stickers.network.data.StickerPack
import stickers.network.frg.ChooseBottomPackFragment

suspend fun ChooseBottomPackFragment.PackListUiCoroutine(stickerPackList: List<StickerPack>) {
    if (stickerPackList.isEmpty()) {
        ChooseBottomPackFragment.createNewPack(this)
    } else {
        // The adapter is attached to the RecyclerView before submitList, so the submitted items go
        // to a list that is already showing it.
        binding!!.itemsList.adapter = adapter
        adapter.submitList(stickerPackList)
        binding!!.titleView.visibility = View.VISIBLE
        binding!!.dividerView.visibility = View.VISIBLE
        binding!!.newPackButton.visibility = View.VISIBLE
        binding!!.itemsList.visibility = View.VISIBLE
    }
}
