/*
 * Adds a new sticker pack to the database and then opens the add-sticker screen for it. Reading
 * and inserting run on the IO dispatcher, and navigation switches to Main. The pack, the given
 * action and the fragment's sticker argument are passed on to that screen.
 */
package app.stickers.ui

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext
import stickers.network.R
import stickers.network.data.StickerPack
import stickers.network.frg.MyStickerDetailsFragment
import stickers.network.util.Actions

suspend fun MyStickerDetailsFragment.createNewPack(pack: StickerPack, action: Actions) {
    withContext(Dispatchers.IO) {
        // first() takes one emission of the observed list, giving a single snapshot of the
        // existing packs rather than a lasting subscription.
        val packsItems = db.stickerDao().observeStickerPacks().first()
        if (packsItems.isNotEmpty()) {
            // With three existing packs the default name gets the number 4; with no packs the pack
            // keeps the name it came with.
            pack.name = getString(R.string.default_pack_name, packsItems.size+1)
        }
        db.stickerDao().insertStickerPack(pack)
        withContext(Dispatchers.Main) {
            androidx.navigation.fragment.NavHostFragment.findNavController(this@createNewPack).navigate(
                R.id.action_global_addStickerToPackFragment,
                AddStickerToPackFragmentArgs(
                    action = action,
                    pack = pack,
                    st = args.sticker,
                    stickerUri = null,
                    stickersUris = null
                ).toBundle()
            )
        }
    }
}
