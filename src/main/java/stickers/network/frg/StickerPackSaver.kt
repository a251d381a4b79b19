/*
 * Copies the sticker from the fragment's navigation arguments into the pack on the IO dispatcher,
 * stamps its update date, inserts it through the sticker DAO and resyncs the pack. Back on the
 * caller's context, it either hands the pack to the fragment's WhatsApp step or shows an error
 * toast.
 */
package stickers.network.frg

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.Date
import stickers.network.util2.PacksManager
import stickers.network.R
import stickers.network.data.StickerPack

class StickerPackSaver(private val fragment: StickerDetailsFragment, private val pack: StickerPack?) {

    // Adds a copy of the current sticker to the pack, stores it and hands the pack on to WhatsApp
    suspend fun save() {
        // A detached fragment has no context, so nothing is saved and no message is shown.
        val context = fragment.context ?: return
        val saved = withContext(Dispatchers.IO) {
            try {
                val sticker = fragment.navArgs.st.copy()
                PacksManager.addStickerToPack(sticker, pack!!, context).apply {
                    lastUpdateDate = Date()
                    fragment.database.stickerDao()!!.insertSticker(this)
                    PacksManager.syncPackWithDatabase(context, pack)
                }
                true
            } catch (ignored: Throwable) {
                false
            }
        }

        if (saved) {
            pack?.let { fragment.addStickerPackToWhatsApp(it) }
        } else {
            fragment.showToastDialog(R.string.error_saving_file, 3500L)
        }
    }
}
