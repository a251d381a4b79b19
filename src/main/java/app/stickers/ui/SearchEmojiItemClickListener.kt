/*
 * Handles item actions from the emoji search list of SearchByEmojiFragment. SELECT opens sticker
 * details for the tapped sticker. FAV flips its favorite flag, saves it through the host
 * activity's stickerDao, rebinds the row and refreshes the shared view model. Every other action
 * is ignored.
 */
package app.stickers.ui

import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import listener.ItemActionListener
import navigation.SearchToStickerDetailsAction
import stickers.network.activities.HomeActivity
import stickers.network.data.Sticker
import stickers.network.data.StickerPass
import stickers.network.frg.SearchByEmojiFragment
import stickers.network.util.Actions

class SearchEmojiItemClickListener(private val fragment: SearchByEmojiFragment) : ItemActionListener {

    override fun onItemClick(position: Int, action: Actions) {
        // NO_POSITION means the row no longer has an adapter position, so there is no item to
        // read.
        if (position == RecyclerView.NO_POSITION) return

        when (action) {
            Actions.SELECT -> {
                val item = fragment.adapter.getItem(position) as Sticker

                // The details screen gets the sticker and a one-element related list that holds
                // only this sticker, as a file name and pack id pair.
                val actions = SearchToStickerDetailsAction(
                    item,
                    arrayOf(
                        StickerPass(item.fileName, item.packId),
                    )
                )

                fragment.findNavController().navigate(actions)
            }
            Actions.FAV -> {
                // Runs on the main dispatcher in the view lifecycle scope, so it is cancelled once
                // the fragment's view is destroyed.
                fragment.viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
                    val item = fragment.adapter.getItem(position) as Sticker
                    item.isFavorite = !item.isFavorite
                    (fragment.requireActivity() as HomeActivity).stickerDao.updateSticker(item)
                    // Passing the item as payload lets the adapter rebind the row partially
                    // instead of fully.
                    fragment.adapter.notifyItemChanged(position, item)
                    fragment.sharedViewModel.refresh()
                    if (item.isFavorite) {
                        fragment.activity as HomeActivity
                    }
                }
            }
            else -> {
            }
        }
    }
}
