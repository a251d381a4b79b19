package media

/**
 * A gallery folder (MediaStore bucket) with its images, newest first; FilesFragment fills it.
 */
class ImageFolder() {
    var id: Int = 0
    var path: String = ""
    var name: String? = null
    var imageList: ArrayList<ImageItem> = ArrayList()

    constructor(name: String?) : this() {
        this.name = name
    }
}
