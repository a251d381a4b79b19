/*
 * Reads every stored sticker on the caller's dispatcher. Only when the list has entries does it
 * launch the image load on Main in the view's lifecycle scope, which keeps first() in
 * FavCatsGlideCoroutine from throwing.
 */
package app.stickers.ui

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import stickers.network.frg.FavCatsFragment

suspend fun FavCatsFragment.FavCatsLoadCoroutine() {
    val stickerList = appDatabase.stickerDao().getAllStickers()
    if (stickerList.isNotEmpty()) {
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
            FavCatsGlideCoroutine(stickerList)
        }
    }
}
