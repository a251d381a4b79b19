/*
 * Downloads a sticker collection archive for WorkManager. Glide fetches PACK_URL as a local file,
 * and onResourceReady copies its bytes to <PACK_ID>.zip inside the collection directory, passes
 * that path and its parent to FileCopier, then deletes the zip. The future completes once: from
 * onLoadFailed, or from onResourceReady as success or as failure on any exception.
 */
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
 * Follows the same steps as the brush download, keyed by PACK_ID and stored under
 * files/dec_packs.
 */
class DownloadStickersCollectionWorker(context: Context, params: WorkerParameters) :
    ListenableWorker(context, params) {

    /**
     * mkdirs is not checked, so an existing directory is returned as is. A null id throws at the
     * !!, which is caught, and the method returns null.
     */
    fun getCollectionDir(context: Context, collectionId: String?): File? {
        try {
            // With id "abc" the path is <filesDir>/dec_packs/abc.
            val path = File("${context.filesDir.absolutePath}/dec_packs", collectionId!!)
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
        return CallbackToFutureAdapter.getFuture {

            Glide.with(applicationContext).asFile().load(Constants.url(inputData.getString("PACK_URL") as String))
                .into(object :
                    CustomTarget<File>() {
                    // Nothing is kept from the loaded resource, so clearing needs no action.
                    override fun onLoadCleared(placeholder: Drawable?) {}

                    // The server down or the file missing fails the work, as an unzip error does.
                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        it.set(Result.failure(Data.Builder().build()))
                    }

                    override fun onResourceReady(resource: File, transition: Transition<in File>?) {
                        try {
                            // A missing PACK_ID becomes the string "null" through
                            // toString().
                            val collectionDir =
                                getCollectionDir(
                                    applicationContext,
                                    inputData.getString("PACK_ID").toString()
                                )

                          // If getCollectionDir returned null, the null parent leaves only the
                          // file name, a relative path.
                          val zipSrc = File(
                                collectionDir?.absolutePath,
                                inputData.getString("PACK_ID").toString() + ".zip"
                            )

                            val inputStream = FileInputStream(resource)
                            val out = FileOutputStream(zipSrc)
                            // A file of 2500 bytes is copied in reads of 1024, 1024 and 452 bytes,
                            // then read returns -1 and the loop ends.
                            val buf = ByteArray(1024)
                            var len: Int

                            // Both streams are closed, even on an exception, before FileCopier
                            // opens the zip.
                            inputStream.use { out.use { while ((inputStream.read(buf).also { len = it }) > 0) {
                                out.write(buf, 0, len)
                            } } }

                            FileCopier(zipSrc.path, zipSrc.parent).copy()
                            // Only the zip is removed, after FileCopier returns; files it wrote
                            // into the directory stay.
                            zipSrc.delete()

                            // The id goes out under COLLECTION_ID, while the brush worker uses
                            // BRUSH_NAME; both use BRUSH_URL for the source URL.
                            it.set(
                                Result.success(
                                    Data.Builder()
                                        .putString("COLLECTION_ID", inputData.getString("PACK_ID"))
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
