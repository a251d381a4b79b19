/*
 * Fetches the sticker image through Glide and copies it into a temp file, returning null on any
 * error. StickerDownloadCoroutine runs it on Dispatchers.IO because submit().get() blocks.
 */
package app.stickers.ui

import java.io.File
import stickers.network.data.GlideApp
import stickers.network.frg.StickerDetailsFragment

class DownloadStickerFileCoroutine(private val fragment: StickerDetailsFragment) {

    suspend fun invokeSuspend(): File? {
        return try {
            val file: File
            // A failed load from the original address is retried once, using the address returned
            // by replaceCdnHost.
            file = try {
                GlideApp.with(fragment).downloadOnly().load(fragment.navArgs.st.fileUri).submit().get()
            } catch (exception: Exception) {
                GlideApp.with(fragment).downloadOnly().load(fragment.replaceCdnHost(fragment.navArgs.st.fileUri)).submit().get()
            }
            file.toString()
            // createTempFile needs a prefix of at least three characters, so a shorter fileName
            // throws and ends in the null result below.
            val file1 = File.createTempFile(fragment.navArgs.st.fileName, "")
            StickerDetailsFragment.copyFile(fragment, file, file1)
            file1
        } catch (throwable: Throwable) {
            throwable.printStackTrace()
            null
        }
    }
}
