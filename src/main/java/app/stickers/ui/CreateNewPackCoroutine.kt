/*
 * Inserts one sticker pack through the fragment's database DAO on the Default dispatcher,
 * suspending the caller until the insert returns.
 */
package app.stickers.ui

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import stickers.network.data.StickerPack
import stickers.network.frg.FavStickersFragment

class CreateNewPackCoroutine(private val frg: FavStickersFragment, private val pack: StickerPack) {
  suspend fun create() {
    withContext(Dispatchers.Default) {
      frg.database.stickerDao()!!.insertStickerPack(pack)
    }
  }
}
