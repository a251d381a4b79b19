/*
 * Gives Glide's ListPreloader the sticker at each adapter position and a request for its fileUri
 * at a fixed pixel size, so images are loaded into Glide's cache before their rows scroll into
 * view.
 */
package stickers.network.data

import android.content.Context

import com.bumptech.glide.Glide
import com.bumptech.glide.ListPreloader
import com.bumptech.glide.RequestBuilder

import java.util.Collections

class StickerPreloadModelProvider(val imageWidthPixels:Int, val imageHeightPixels:Int, val con:Context,  val stickers: List<Sticker>) :
ListPreloader.PreloadModelProvider<Sticker>{
    /**
     * Returns the sticker at the given position, or nothing when the position is outside the list.
     */
    override fun getPreloadItems(position: Int): MutableList<Sticker> {
        if (position < 0 || position >= stickers.size) return Collections.emptyList()
        return Collections.singletonList(stickers[position])
    }

    /**
     * Glide reuses a preloaded image only when the later request matches it, so these dimensions
     * should equal the size the displaying view requests.
     */
    override fun getPreloadRequestBuilder(item: Sticker): RequestBuilder<*>? {
        return Glide.with(con)
            .load(item.fileUri)
            .override(imageWidthPixels, imageHeightPixels)
    }
}
