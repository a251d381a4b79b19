/*
 * Sets the pack name field's hint to a numbered default name: the pack list is read once on the IO
 * dispatcher, then the hint is written on the main thread.
 */
package app.stickers.ui

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext
import stickers.network.R
import stickers.network.frg.NewPackFragment

suspend fun newPackViewCreated (newPackFragment: NewPackFragment) {
    withContext(Dispatchers.IO) {
        val packs = newPackFragment.database.value.stickerDao().observeStickerPacks().first()

        withContext(Dispatchers.Main) {
            // With 3 existing packs the hint uses 4; with none, it uses 1.
            if (packs.isNotEmpty()) {
                newPackFragment.binding.packNameEditor.hint = newPackFragment.getString(
                    R.string.default_pack_name, packs.size + 1
                )
            } else {
                newPackFragment.binding.packNameEditor.hint = newPackFragment.getString(
                    R.string.default_pack_name, 1
                )
            }

        }
    }
}
