/*
 * Installs a downloaded pack zip and reports the outcome as the "download_tag" fragment result. On
 * the IO dispatcher, FileCopier gets the zip path and filesDir/stickerpacks/<identifier>, then the
 * pack's contents file is written. Any throwable there, including a null identifier, is printed
 * and sent to Crashlytics and turns into false. The zip is deleted whatever the outcome. Then, on
 * the main thread, the fragment posts that flag as camera_result_key with the pack under "PACK"
 * and dismisses itself.
 */
package app.stickers.ui

import androidx.core.os.bundleOf
import com.google.firebase.crashlytics.FirebaseCrashlytics
import androidx.fragment.app.setFragmentResult
import files.FileCopier
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun downloadPackJob(
    downloadPackFragment: DownloadPackFragment,
    zipFile: File
) {
    val result = withContext(Dispatchers.IO) {
        try {
            val identifier = downloadPackFragment.pack.identifier!!
            val workingDirectory = File("${downloadPackFragment.context?.filesDir?.absolutePath}/stickerpacks", identifier)
            FileCopier(zipFile.absolutePath, workingDirectory.absolutePath).copy()
            DownloadPackFragment.writeContentsFile(downloadPackFragment)
            true
        } catch (throwable: Throwable) {
            throwable.printStackTrace()
            // Reporting has its own try so that a Crashlytics failure cannot escape the IO block;
            // the result stays false.
            try {
                FirebaseCrashlytics.getInstance().log("downloadPack")
                FirebaseCrashlytics.getInstance().recordException(throwable)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            false
        }
    }
    zipFile.delete()

    // Success sends the pack on; a failure sends false, as a failed download does (FailureHandler).
    if (result) {
        withContext(Dispatchers.Main) {
            try {
                // sends the downloaded pack back as the fragment result
                val bundle = bundleOf("camera_result_key" to true,"PACK" to downloadPackFragment.pack)
                downloadPackFragment.setFragmentResult("download_tag", bundle)
                downloadPackFragment.dismiss()
            } catch (e:Exception) { }
        }
    } else {
        withContext(Dispatchers.Main) {
            try {
                downloadPackFragment.setFragmentResult("download_tag", bundleOf("camera_result_key" to false, "PACK" to downloadPackFragment.pack))
                downloadPackFragment.dismiss()
            } catch (e:Exception) { }
        }
    }

}
