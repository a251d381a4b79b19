package app.stickers.ui

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import stickers.network.activities.HomeActivity
import stickers.network.frg.StickerDetailsFragment

// CORRUTINA: Actualización del favorito del sticker en la DB
suspend fun stickerFavoriteToggle(frag: StickerDetailsFragment) {
    // The flag flips before the activity check. A detached fragment keeps the toggled sticker in
    // memory but saves nothing.
    frag.navArgs.st.setFavorite(!frag.navArgs.st.isFavorite())
    val activity = frag.activity ?: return
    (activity as HomeActivity).stickerDao.updateSticker(frag.navArgs.st)

    // Notificamos al ViewModel que hubo un cambio manual.
    withContext(Dispatchers.Main) { frag.viewModel.refreshFavorites() }

    // updateSticker runs on the caller's dispatcher. The view model and the button are updated on the main
    // thread.
    withContext(Dispatchers.Main) {
        frag.updateLikeButton(frag.navArgs.st.isFavorite())
    }
}
