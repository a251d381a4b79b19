/*
 * Saves a new sticker pack to the local database and may rename it first, based on how many packs
 * are already stored. It then switches to the main thread so that NewPackSaveCoroutine can hand
 * the pack back and close the sheet.
 */
package app.stickers.ui

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext
import stickers.network.R
import stickers.network.data.StickerPack
import stickers.network.frg.ChooseBottomPackFragment

class CreateNewPackCoroutine3(
    private val fragment: ChooseBottomPackFragment,
    private val pack: StickerPack
) {

    suspend fun invokeSuspend() {
        val packs = fragment.database.stickerDao()!!.observeStickerPacks().first()
        // When two packs are stored, the name resource is formatted with 3. When none are stored,
        // the pack keeps the name it came with.
        if (packs.isNotEmpty())
            pack.name = fragment.getString(R.string.default_pack_name, packs.size + 1)
        fragment.database.stickerDao()!!.insertStickerPack(pack)
        withContext(Dispatchers.Main) {
            NewPackSaveCoroutine(fragment, pack).invokeSuspend()
        }
    }
}
