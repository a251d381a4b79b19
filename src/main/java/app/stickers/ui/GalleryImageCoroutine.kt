/*
 * Saves the picked gallery image through saveBitmapAndGetUri. It then passes the resulting Uri,
 * which may be null, to GalleryImageResultCoroutine on the main thread, where navigation has to
 * happen.
 */
package app.stickers.ui

import android.net.Uri
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import stickers.network.frg.FilesFragment

class GalleryImageCoroutine(private val fragment: FilesFragment, private val imageUri: Uri) {

    suspend fun invokeSuspend() {
        val result = FilesFragment.saveBitmapAndGetUri(fragment, imageUri)
        withContext(Dispatchers.Main) {
            GalleryImageResultCoroutine(result, fragment).invokeSuspend()
        }
    }
}
