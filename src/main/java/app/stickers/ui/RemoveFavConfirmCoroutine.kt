/*
 * Moves the database update that clears a pack's favourite flag onto the IO dispatcher. The call
 * suspends until the update has finished, then resumes on the caller's context.
 */
package app.stickers.ui

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import stickers.network.data.StickerPack
import stickers.network.frg.FavPacksFragment

suspend fun removeFavConfirmCoroutine(
    pack: StickerPack,
    favPacksFragment: FavPacksFragment,
) {
    withContext(Dispatchers.IO) {
        favPacksFragment.deleteFavPackCoroutine(pack)
    }
}
