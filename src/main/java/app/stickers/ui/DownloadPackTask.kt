/*
 * Finishes a pack download by copying src to dest, deleting src, loading the pack's stickers and
 * saving all of them except four fixed file names to the database. It then marks the pack row as
 * downloaded and refreshes the fragment's view. Everything before the final launch runs on the
 * caller's dispatcher.
 */
package app.stickers.ui

import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import stickers.network.data.Sticker
import stickers.network.frg.DownloadMyPackFragment
import loader.StickerPackLoader

class DownloadPackTask(
    private val src: File,
    private val dest: File,
    private val fragment: DownloadMyPackFragment
) {
    suspend fun run() {
        files.FileCopier(src.absolutePath, dest.absolutePath).copy()
        // This runs only after copy returns; if copy throws, run stops and src is kept.
        src.delete()

        // Get all stickers of the pack
        val manifest = StickerPackLoader.loadStickers(fragment.requireContext(), fragment.viewModel.pack)

        val filteredStickers = ArrayList<Sticker>()
        for (stick in manifest) {
            // Skip the excluded file names
            if (stick.fileName == "packsticker1.webp" ||
                stick.fileName == "packsticker2.webp" ||
                stick.fileName == "dumm_2.webp" ||
                stick.fileName == "dumm_3.webp") {
                continue
            }

            // Add to list for database insertion
            filteredStickers.add(stick)
        }

        // Insert stickers into database
        if (filteredStickers.isNotEmpty()) {
            // When no stickers are left the insert is skipped, but the pack row below is still
            // updated, with a count of 0.
            fragment.database.stickerDao().insertStickers(filteredStickers)
        }

        fragment.database.stickerDao()
            .getStickerPack(fragment.viewModel.pack.identifier)

        // Update pack metadata
        val pack = fragment.database.stickerDao().getStickerPackById(fragment.viewModel.pack.identifier)
        val trayPath = StickerPackLoader.getStickerAsset(fragment.viewModel.pack.identifier, "tray.webp").toString()
        pack.apply {
            trayImageUrl = trayPath
            // This uses the filtered size: a manifest of 10 stickers that includes two of the
            // excluded names gives 8.
            stickersCount = filteredStickers.size.toLong()
            isDownloaded = true
        }

        //Update pack in database
            fragment.database.stickerDao().updateStickerPack(pack)


        // Switch to main thread for UI operations
        fragment.scope.launch(Dispatchers.Main) {
            // Launched on fragment.scope, so run returns without waiting for the refresh.
            fragment.refreshPackView(false, false)
        }
    }
}
