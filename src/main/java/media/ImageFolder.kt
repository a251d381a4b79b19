package media

/**
 * A gallery folder (MediaStore bucket) with its images, newest first; FilesFragment fills it.
 */
class ImageFolder() {
    var id: Int = 0
    var path: String = ""
    @JvmField var name: String? = null
    @JvmField var imageList: ArrayList<ImageItem> = ArrayList()

    constructor(name: String?) : this() {
        this.name = name
    }
}
