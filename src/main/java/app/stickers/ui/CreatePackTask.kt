/*
 * Stores a new sticker pack and then opens the add-sticker screen, passing along the fragment's
 * current arguments. Before storing, the pack is renamed from the count of packs already saved.
 */
package app.stickers.ui

import androidx.navigation.fragment.findNavController
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext
import stickers.network.R
import stickers.network.data.StickerPack
import stickers.network.frg.ChoosePackFragment

suspend fun CreatePackTask(fragment: ChoosePackFragment, pack: StickerPack) {

    val databaseDao = fragment.database.stickerDao()
    val locatePacks = databaseDao.observeStickerPacks().first()

    // With two stored packs, the name is built from the format resource and 3. With none, the pack
    // keeps the name it came with.
    if (locatePacks.isNotEmpty()) {
        pack.name =
            fragment.getString(
                R.string.default_pack_name,
                (locatePacks.size + 1)
            )
    }

    fragment.database.stickerDao().insertStickerPack(pack)

    // Navigation is switched to the main thread and only starts after the insert has returned.
    withContext(Dispatchers.Main) {
        with(fragment) {
            val action = AddStickerToPackFragmentArgs(
                getArgs().action,
                pack,
                getArgs().st,
                getArgs().stickerUri,
                getArgs().stickersUris

            )
            findNavController().navigate(R.id.action_global_addStickerToPackFragment, action.toBundle())
        }
    }
}
