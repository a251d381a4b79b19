package stickers.network.frg

import android.webkit.MimeTypeMap

/** The MIME type MyStickerDetailsFragment shares a sticker file under. */
object StickerRegExps {
    /** The type for the file name's extension; stickers are WebP when the extension is unknown. */
    fun getMASType(uri: String): String =
        MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(uri)) ?: "image/webp"
}
