/*
 * Loads all sticker packs through the DAO's getAllStickers and passes them to the fragment's
 * loadStickersFeed, on the caller's dispatcher.
 */
package app.stickers.ui

import stickers.network.frg.TrendingFragment

suspend fun trendingLoadCoroutine(trendingFragment: TrendingFragment){
    val db = trendingFragment.database
    val stickerPacks = db.stickerDao()
        .getAllStickers()
    trendingFragment.loadStickersFeed(stickerPacks)
}
