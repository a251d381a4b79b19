/*
 * Exports the scene frame chosen on the seek bar to a share file and navigates with its content
 * URI. The progress dialog is shown on the main thread first, the file is written on the caller's
 * dispatcher, and navigation runs back on the main thread, where shareUriCoroutine dismisses the
 * dialog.
 */
package app.stickers.ui

import android.graphics.Bitmap
import androidx.core.content.FileProvider
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import stickers.network.frg.TenorSceneFragment
import stickers.network.util2.PrefsHelper

// Saves the selected scene as a PNG file and, if that worked, opens it on the main thread.
suspend fun sceneShareCoroutine(fragment: TenorSceneFragment) {
    withContext(Dispatchers.Main) {
        sceneDismissCoroutine(fragment)
    }
    // The seek bar value is 1-based; subtracting 1 and clamping at 0 gives the index, so value 3
    // picks frames[2] and value 0 picks frames[0].
    val currentFrame = fragment.frames[(fragment.binding!!.sceneSeekBar.value.toInt() - 1).coerceAtLeast(0)]
    val uri = try {
        val context = fragment.context
        if (context != null) {
            val shareFile: File? = PrefsHelper.getShareFile(context)
            if (shareFile != null) {
                FileOutputStream(shareFile).use { fileOutputStream ->
                    currentFrame.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream)
                    fileOutputStream.flush()
                }
                FileProvider.getUriForFile(context, "stickers.network.fileprovider", shareFile)
            } else {
                null
            }
        } else {
            null
        }
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }

    if (uri != null) {
        withContext(Dispatchers.Main) {
            shareUriCoroutine(uri, fragment)
        }
    }
}
