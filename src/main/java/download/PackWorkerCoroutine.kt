/*
 * Copies a downloaded pack zip into the app's stickerpacks directory under the pack id and writes
 * the pack's contents through the worker. It then deletes the zip and completes the caller's
 * future. The copy, database lookup and content writing run on Dispatchers.IO. Any Throwable there
 * is logged to Crashlytics and turns the result into failure, so the completer is set in both
 * outcomes.
 */
package download

import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.work.ListenableWorker
import androidx.work.workDataOf
import com.google.firebase.crashlytics.FirebaseCrashlytics
import files.FileCopier
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import stickers.network.wrk.DownloadPackWorker

// Stores the downloaded pack under files/stickerpacks/<packId> and reports the outcome to the completer

suspend fun packWorkerCoroutine(completer : CallbackToFutureAdapter.Completer<ListenableWorker.Result>, worker: DownloadPackWorker, packId: String?, zipFile: File) {
        val successful = withContext(Dispatchers.IO) {
            try {
                val baseDirectory = worker.applicationContext.filesDir
                val stickerPacksDirectory = baseDirectory?.absolutePath + "/stickerpacks"
                // A null packId throws here, which the catch below turns into a failure result.
                val packStorageLocation = File(stickerPacksDirectory, packId!!)

                FileCopier(zipFile.absolutePath, packStorageLocation.absolutePath).copy()

                val db = worker.database.value

                val packDao = db.stickerDao()
                packDao.getStickerPack(packId)

                worker.writePackContents(packId)


                true
            } catch (e: Throwable) {
                e.printStackTrace()
                // Kept in its own try so an error while logging cannot escape and leave the
                // completer unset.
                try {
                    FirebaseCrashlytics.getInstance().log("downloadPack")
                    FirebaseCrashlytics.getInstance().recordException(e)
                } catch (x : Exception) {
                    x.printStackTrace()
                }
                false
            }

        }
        // The zip is deleted whether or not the copy succeeded.
        zipFile.delete()

        if (successful) {
            val outputFile = workDataOf("TOTAL_NEW" to 5)
            completer.set(ListenableWorker.Result.success(outputFile))
        } else {
            completer.set(ListenableWorker.Result.failure())
        }
}
