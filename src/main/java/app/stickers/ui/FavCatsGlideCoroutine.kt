/*
 * Shows the first sticker's file in trayIcon2 through Glide. On a load error it retries with the
 * URL from swapCdnHost, and then falls back to the load_error drawable. The list must not be empty
 * and binding must be set.
 */
package app.stickers.ui

import com.bumptech.glide.Glide
import stickers.network.R
import stickers.network.data.GlideApp
import stickers.network.data.Sticker
import stickers.network.frg.FavCatsFragment

suspend fun FavCatsFragment.FavCatsGlideCoroutine(stickerList: List<Sticker>) {
    GlideApp.with(this)
        .load(stickerList.first().fileUri)
        .error(
            Glide
                .with(this)
                .load(stickerList.first().fileUri.swapCdnHost())
                .error(R.drawable.load_error)
        ).into(binding!!.trayIcon2)
}
