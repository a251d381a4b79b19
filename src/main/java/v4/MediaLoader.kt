package v4

import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.provider.MediaStore

/**
 * The gallery query FilesFragment runs: the external images table and the columns it reads.
 */
class MediaLoader(val context: Context) {
    val projection: Array<String> = arrayOf(
        MediaStore.MediaColumns._ID,
        MediaStore.MediaColumns.DISPLAY_NAME,
        MediaStore.MediaColumns.DATA,
        MediaStore.MediaColumns.SIZE,
        MediaStore.MediaColumns.DATE_MODIFIED,
        MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME,
        MediaStore.Images.Media.BUCKET_ID
    )

    companion object {
        /** Made on first use with the caller's context. */
        var instance: MediaLoader? = null
        val contentUri: Uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        /** The last cursor a caller opened. */
        var cursor: Cursor? = null
    }
}
