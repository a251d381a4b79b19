package utils

import android.content.Context
import java.io.File
import java.io.IOException

/**
 * Files of the packs in <filesDir>/stickerpacks/<packId>/.
 */
object StickerFiles {
    /** Writes the asset of the same name back into the pack's folder (placeholder stickers). */
    fun restoreStickerFile(context: Context, packId: String, fileName: String) {
        try {
            context.assets.open(fileName).use { input ->
                val dir = File(context.filesDir, "stickerpacks/$packId").apply { mkdirs() }
                File(dir, fileName).outputStream().use { input.copyTo(it) }
            }
        } catch (ex: IOException) {
            ex.printStackTrace()
        }
    }
}
