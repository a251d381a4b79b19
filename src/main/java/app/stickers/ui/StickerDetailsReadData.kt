/*
 * Looks up packs of the same kind, animated or static, as the sticker in the navigation arguments,
 * passing an item count of 30. On the main thread it then either creates a new pack when none are
 * found or opens the pack chooser with that sticker and ADD_TO.
 */
package app.stickers.ui

import androidx.navigation.fragment.findNavController
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import stickers.network.R
import stickers.network.data.StickerPack
import stickers.network.frg.StickerDetailsFragment
import stickers.network.util.Actions

class StickerDetailsReadData(private val fragment: StickerDetailsFragment) {

    suspend fun readData() {
        // Throws if the navigation arguments carry no sticker.
        val sticker = fragment.navArgs.st!!
        val packs = if (sticker.animated) {
            fragment.database.stickerDao().getAnimatedStickerPacksPage(itemCount = 30)
        } else {
            fragment.database.stickerDao().getStickerPacksPage(itemCount = 30)
        }
        withContext(Dispatchers.Main) {
            StickerDetailsPackNavigate(packs, fragment).navigate()
        }
    }

    class StickerDetailsPackNavigate(
        private val packs: List<StickerPack>,
        private val fragment: StickerDetailsFragment
    ) {
        suspend fun navigate() {
            if (packs.isEmpty()) {
                StickerDetailsFragment.createNewPack(fragment)
            } else {
                try {
                    // The fragment's navigation observer is first detached from this destination's
                    // back-stack entry, so repeated runs do not stack registrations
                    fragment.findNavController()
                        .getBackStackEntry(R.id.stickerDetailsFragment)
                        .lifecycle
                        .removeObserver(fragment.navigationObserver!!)
                    // and attached again, once, to read the pack chosen in the sheet on return
                    fragment.findNavController().getBackStackEntry(R.id.stickerDetailsFragment).lifecycle.addObserver(fragment.navigationObserver!!)

                    val action = StickerDetailsToChooseBottomPackArgs(
                        sticker = fragment.navArgs.st,
                        action = Actions.ADD_TO
                    )
                    fragment.findNavController().navigate(action)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }
}
