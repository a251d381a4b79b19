package stickers.network.wrk

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.work.Data
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.google.common.util.concurrent.ListenableFuture
import config.Constants
import files.FileCopier
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream

/**
 * Fetches the brush archive at PACK_URL as a file through Glide, copies it into
 * files/brush/<PACK_ID>/ and unpacks it there. On success the output repeats them as BRUSH_NAME and
 * BRUSH_URL; on any exception the output is empty.
 */
class DownloadBrushWorker(context: Context, params: WorkerParameters) :
    ListenableWorker(context, params) {

    /**
     * Returns files/brush/<brushName> after creating any missing directories. Returns null if
     * brushName is null (the !! throws and is caught here) or if creating the path throws.
     */
    fun getBrushDir(context: Context, brushName: String?): File? {
        try {
            val path = File("${context.filesDir.absolutePath}/brush", brushName!!)
            path.mkdirs()
            return path
        } catch (securityException: SecurityException) {
            securityException.printStackTrace()
            return null
        } catch (exception: Exception) {
            exception.printStackTrace()
            return null
        }
    }

    override fun startWork(): ListenableFuture<Result> {
        // The work result is set from onResourceReady (success or failure) and from onLoadFailed.
        return CallbackToFutureAdapter.getFuture {

            Glide.with(applicationContext).asFile().load(Constants.url(inputData.getString("PACK_URL") as String))
                .into(object :
                    CustomTarget<File>() {
                    override fun onLoadCleared(placeholder: Drawable?) {}

                    // The server down or the file missing fails the work, as an unzip error does.
                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        it.set(Result.failure(Data.Builder().build()))
                    }

                    override fun onResourceReady(resource: File, transition: Transition<in File>?) {
                        try {
                            // toString() turns a missing PACK_ID into the string "null", so the
                            // directory and the zip then use that name.
                            val collectionDir =
                                getBrushDir(
                                    applicationContext,
                                    inputData.getString("PACK_ID").toString()
                                )

                            val zipSrc = File(
                                collectionDir?.absolutePath,
                                inputData.getString("PACK_ID").toString() + ".zip"
                            )

                            // Copies in 1 KB chunks. read returns -1 at end of stream, which ends
                            // the loop.
                            val inputStream = FileInputStream(resource)
                            val out = FileOutputStream(zipSrc)
                            val buf = ByteArray(1024)
                            var len: Int

                            inputStream.use { out.use { while ((inputStream.read(buf).also { len = it }) > 0) {
                                out.write(buf, 0, len)
                            } } }

                            // Unpacks into the directory that holds the zip. The zip is deleted
                            // only after unzip returns; an exception skips the delete and fails
                            // the work.
                            FileCopier(zipSrc.path, zipSrc.parent).copy()
                            zipSrc.delete()

                            // Output data is what dependent work receives as its input.
                            it.set(
                                Result.success(
                                    Data.Builder()
                                        .putString("BRUSH_NAME", inputData.getString("PACK_ID"))
                                        .putString("BRUSH_URL", inputData.getString("PACK_URL"))
                                        .build()
                                )
                            )
                        } catch (e: Exception) {
                            it.set(
                                Result.failure(
                                    Data.Builder().build()
                                )
                            )
                        }
                    }
                })
        }
    }
}
