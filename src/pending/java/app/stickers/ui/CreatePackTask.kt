package app.stickers.ui

import androidx.navigation.fragment.findNavController
import directions.ChoosePackToAddStickerAction
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext
import stickers.network.R
import stickers.network.data.StickerPack
import stickers.network.frg.ChoosePackFragment

suspend fun CreatePackTask(fragment: ChoosePackFragment, pack: StickerPack) {

    // The DAO getter is force-unwrapped, so a null DAO throws here.
    val databaseDao = fragment.database.stickerPackDao()!!
    val locatePacks = databaseDao.observeStickerPacks().first()

    // With no packs yet, the pack keeps the name it came with. Otherwise it is numbered after the
    // count: 2 existing packs give number 3.
    if (locatePacks.isNotEmpty()) {
        pack.name =
            fragment.getString(
                R.string.default_pack_name,
                (locatePacks.size + 1)
            )
    }

    fragment.database.stickerPackDao()!!.insertStickerPack(pack)

    // Navigation has to run on the main thread.
    withContext(Dispatchers.Main) {
        with(fragment) {
            val action = ChoosePackToAddStickerAction(
                args.action,
                pack,
                args.sticker,
                args.uri,
                args.uris

            )
            findNavController().navigate(action)
        }
    }
}
