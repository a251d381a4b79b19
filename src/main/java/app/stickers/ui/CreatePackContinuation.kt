/*
 * Creates a sticker pack holding a copy of the navigation-argument sticker: the pack is inserted,
 * the sticker is added through PacksManager and stored, then the pack is synced; returns whether
 * every step succeeded.
 */
package app.stickers.ui

import android.content.Context
import java.util.Date
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.first
import stickers.network.R
import stickers.network.data.StickerPack
import stickers.network.frg.StickerDetailsFragment
import stickers.network.util2.PacksManager

suspend fun StickerDetailsFragment.createPack(pack: StickerPack, appContext: Context): Boolean {
    return try {
        // Only the first emission of the pack list is read; with three packs the name becomes the
        // default name with 4, and with none it stays unchanged.
        database.stickerDao().observeStickerPacks().first()
            .takeIf { it.isNotEmpty() }
            ?.run { pack.name = getString(R.string.default_pack_name, size + 1) }

        database.stickerDao().insertStickerPack(pack)

        PacksManager.addStickerToPack(
            navArgs.st.copy(),
            pack,
            appContext
        ).run {
            // The returned sticker gets a fresh date and is then inserted into the database.
            lastUpdateDate = Date()
            database.stickerDao().insertSticker(this)
        }
        PacksManager.syncPackWithDatabase(appContext, pack)
        true
    } catch (e: CancellationException) {
        // Rethrown so coroutine cancellation propagates instead of being reported as false.
        throw e
    } catch (e: Throwable) {
        false
    }
}
