package imaging

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri

/** Loads the picture behind a content or file URI (PacksManager.createSticker). */
object BitmapLoader {
    @JvmStatic
    fun fromUri(context: Context, uri: Uri): Bitmap =
        context.contentResolver.openInputStream(uri)!!.use { BitmapFactory.decodeStream(it) }

    /** The display's width in pixels. */
    @JvmStatic
    fun getScreenWidth(): Int = android.content.res.Resources.getSystem().displayMetrics.widthPixels
}
