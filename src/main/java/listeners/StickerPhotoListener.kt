package listeners

/** A sticker or photo picked from a collection page, by its URI or data string. */
fun interface StickerPhotoListener {
    fun onPhotoPicked(data: String)
}
