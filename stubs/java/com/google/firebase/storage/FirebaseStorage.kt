// Stands in for Cloud Storage for Firebase (com.google.firebase:firebase-storage, not on Maven Central).
// Objects are files: gs://<bucket>/<path> is <folder>/<bucket>/<path>, with the folder named by the
// system property stickers.storage. A download copies the object on a worker thread and reports on the
// main thread: progress, then success or failure.
package com.google.firebase.storage

import android.net.Uri
import android.os.Handler
import android.os.Looper
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import com.google.firebase.FirebaseApp
import java.io.File
import java.io.FileNotFoundException
import java.util.concurrent.CancellationException

class FirebaseStorage private constructor(bucket: String) {
    /**
     * This stub never reads either limit; the real one bounds retries of failed transfers.
     */
    var maxUploadRetryTimeMillis = 600000L
    var maxDownloadRetryTimeMillis = 600000L
    val reference = StorageReference(File(System.getProperty("stickers.storage") ?: "", bucket))

    companion object {
        @JvmStatic fun getInstance() = getInstance("gs://" + FirebaseApp.getInstance().options.storageBucket)
        @JvmStatic fun getInstance(url: String) = FirebaseStorage(url.removePrefix("gs://"))
    }
}

class StorageReference(private val file: File) {
    fun child(path: String) = StorageReference(File(file, path))
    fun getFile(destination: Uri) = FileDownloadTask(file, File(destination.path!!))
    /**
     * Gives a file: Uri, where the real reference gives an https download URL; a missing file
     * fails with FileNotFoundException, not StorageException.
     */
    val downloadUrl: Task<Uri>
        get() = if (file.exists()) Tasks.forResult(Uri.fromFile(file)) else Tasks.forException(FileNotFoundException(file.path))
}

fun interface OnProgressListener<ProgressT> { fun onProgress(snapshot: ProgressT) }

class FileDownloadTask(source: File, destination: File) {
    inner class TaskSnapshot(val bytesTransferred: Long, val totalByteCount: Long) {
        val task get() = this@FileDownloadTask
    }

    private val result = TaskCompletionSource<TaskSnapshot>()
    private val progressListeners = ArrayList<OnProgressListener<in TaskSnapshot>>()
    var isCanceled = false
        private set
    val isComplete get() = result.task.isComplete
    val isSuccessful get() = result.task.isSuccessful
    val isInProgress get() = !isComplete

    init {
        Thread {
            val copied = runCatching { source.copyTo(destination, true).length().let { TaskSnapshot(it, it) } }
            Handler(Looper.getMainLooper()).post {
                // Progress comes once, at full size, after the copy; the real task reports as
                // bytes arrive.
                copied.onSuccess { snapshot -> progressListeners.forEach { it.onProgress(snapshot) }; result.trySetResult(snapshot) }
                    .onFailure { result.trySetException(it as Exception) }
            }
        }.start()
    }

    fun addOnProgressListener(listener: OnProgressListener<in TaskSnapshot>) = apply { progressListeners.add(listener) }
    fun addOnSuccessListener(listener: OnSuccessListener<in TaskSnapshot>) = apply { result.task.addOnSuccessListener(listener) }
    fun addOnFailureListener(listener: OnFailureListener) = apply { result.task.addOnFailureListener(listener) }
    fun addOnCompleteListener(listener: OnCompleteListener<TaskSnapshot>) = apply { result.task.addOnCompleteListener(listener) }

    fun cancel(): Boolean {
        isCanceled = true
        return result.trySetException(CancellationException())
    }
}
