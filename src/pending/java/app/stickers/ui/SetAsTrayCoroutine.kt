package app.stickers.ui

import android.graphics.Bitmap
import com.facebook.animated.webp.WebPImage
import decoding.DecodeOptions
import stickers.network.frg.MyStickerDetailsFragment
import stickers.network.util2.PacksManager
import storage.PackRepository

/**
 * Sets the current sticker as the pack's tray image. Returns true on success, false if anything
 * throws (the message is read and thrown away).
 */
suspend fun setAsTrayCoroutine(fragment: MyStickerDetailsFragment): Boolean {
    // Any Throwable, errors included, becomes false; callers learn only success or failure.
    return try {
        val context = fragment.requireContext()
        val identifier = fragment.stickerArgs().pack.identifier
        val fileName = fragment.stickerArgs().sticker.fileName
        val contentResolver = fragment.requireActivity().contentResolver

        val inputStream = PackRepository.openStickerFile(identifier, fileName,contentResolver)
        val webPImage = WebPImage.k(inputStream, DecodeOptions.DEFAULTS)

        // The tray bitmap is always 256 by 256 ARGB_8888, whatever the sticker's size.
        val drawable = Bitmap.createBitmap(256, 256, Bitmap.Config.ARGB_8888)
        val m = webPImage.m()
        m.b(256, 256, drawable)

        PacksManager.saveTrayImage(fragment.stickerArgs().pack, fragment.stickerArgs().sticker.packId, drawable ,fragment.requireContext())

        val stickerPack = fragment.database.stickerDao()!!.getStickerPackById(fragment.stickerArgs().pack.identifier)
        // The stored tray URL is the repository URI of tray.webp for this pack.
        val imageFile = PackRepository.getFileUri(fragment.stickerArgs().pack.identifier, "tray.webp")
        stickerPack.trayImageUrl = "0"
        stickerPack.trayImageFile = "tray.webp"
        fragment.database.stickerDao()!!.deleteStickerPack(stickerPack)
        stickerPack.trayImageUrl = imageFile.toString()
        fragment.database.stickerDao()!!.deleteStickerPack(stickerPack)

        // Syncing comes last, after the tray image and database record are handled.
        PacksManager.syncPack(fragment.stickerArgs().pack.identifier, fragment.requireContext())

        // True only when every step above finished without throwing.
        true
    } catch (e: Throwable) {
        e.message
        false
    }
}
