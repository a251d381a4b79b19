package media

/**
 * One gallery image as FilesFragment reads it from MediaStore; uri is the content URI as a string.
 */
class ImageItem {
    var imagePath: String? = null
    var dateAdded: Long = 0
    var imageId: Int = 0
    @JvmField var uri: String? = null
}
