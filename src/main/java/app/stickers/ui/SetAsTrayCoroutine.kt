/*
 * Makes the current sticker the pack's tray icon by rendering the first frame of its WebP data
 * into a 256×256 bitmap and saving it as the tray image. It then points the stored pack record at
 * tray.webp and syncs the pack. Any Throwable along the way gives false, and success gives true.
 */
package app.stickers.ui

import android.graphics.Bitmap
import com.facebook.animated.webp.WebPImage
import com.facebook.imagepipeline.common.ImageDecodeOptions
import stickers.network.frg.MyStickerDetailsFragment
import stickers.network.util2.PacksManager
import loader.StickerPackLoader

/**
 * Sets the current sticker as the pack's tray image. Returns true on success, false if anything
 * throws (the message is read and thrown away).
 */
suspend fun setAsTrayCoroutine(fragment: MyStickerDetailsFragment): Boolean {
    return try {
        val context = fragment.requireContext()
        val identifier = fragment.args.pack.identifier
        val fileName = fragment.args.sticker.fileName
        val contentResolver = fragment.requireActivity().contentResolver

        val inputStream = StickerPackLoader.exists(identifier, fileName, contentResolver)
        val webPImage = WebPImage.createFromByteArray(inputStream, ImageDecodeOptions.defaults())

        // Fixed 256×256 ARGB target, and renderFrame draws the frame at that size.
        val drawable = Bitmap.createBitmap(256, 256, Bitmap.Config.ARGB_8888)
        // Nested finally blocks dispose the frame and then the image even if rendering throws. The
        // bitmap itself is kept for saving.
        try {
            val m = webPImage.getFrame(0)
            try {
                m.renderFrame(256, 256, drawable)
            } finally {
                m.dispose()
            }
        } finally {
            webPImage.dispose()
        }

        PacksManager.saveTrayImage(fragment.args.pack, fragment.args.sticker.packId, drawable ,fragment.requireContext())

        val stickerPack = fragment.db.stickerDao().getStickerPackById(fragment.args.pack.identifier)
        val imageFile = StickerPackLoader.getStickerAsset(fragment.args.pack.identifier, "tray.webp")
        // The record is saved twice: first with url "0" and file "tray.webp", then with the asset
        // path as url.
        stickerPack.trayImageUrl = "0"
        stickerPack.trayImageFile = "tray.webp"
        fragment.db.stickerDao().updateStickerPack(stickerPack)
        stickerPack.trayImageUrl = imageFile.toString()
        fragment.db.stickerDao().updateStickerPack(stickerPack)

        PacksManager.syncPack(fragment.args.pack.identifier, fragment.requireContext())

        true
    } catch (e: Throwable) {
        e.message
        false
    }
}
