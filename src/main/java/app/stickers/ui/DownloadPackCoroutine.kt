package app.stickers.ui

import android.content.Context
import android.net.Uri
import android.util.Log
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.storage.FirebaseStorage
import java.io.File
import java.io.UnsupportedEncodingException
import stickers.network.data.StickersPreferencesRepository
import stickers.network.util2.PrefsHelper

suspend fun DownloadPackCoroutine(context: Context, frg: DownloadPackFragment) {
    val bucket = PrefsHelper.getDataStore(context).let { StickersPreferencesRepository(it).fetchInitialPreferences().storageBucket }
    // Throws if the fragment has no pack set.
    val pack = frg.pack!!
    val assetFilePath = pack.identifier

    Log.d("downloadPack Bucket", assetFilePath)
    Log.d("Bucket", bucket)

    if (!bucket.lowercase().startsWith("gs://")) {
        throw IllegalArgumentException("Please use a gs:// URL for your Firebase Storage bucket.")
    }
    val storage: FirebaseStorage = try {
        FirebaseStorage.getInstance(bucket)
    } catch (uee: UnsupportedEncodingException) {
        Log.e("FirebaseStorage", "Unable to parse url:$bucket", uee)
        throw IllegalArgumentException("The storage Uri could not be parsed.")
    }
    // Both retry limits are 60000 ms, one minute.
    storage.maxUploadRetryTimeMillis = 60000
    storage.maxDownloadRetryTimeMillis = 60000

    val storageRef = storage.reference

    // With a null suffix and directory, the file gets a ".tmp" suffix in the default temp
    // directory.
    val tempFile = File.createTempFile("pack", null, null)

    // getFile queues the download task itself
    val result = storageRef.child("zip/${pack.identifier}/pack.zip").getFile(Uri.fromFile(tempFile))

    frg.downloader = result

    result.addOnSuccessListener (DownloadSuccessListener2(frg, tempFile))
    result.addOnProgressListener (DownloadProgressListener2(frg))
    result.addOnFailureListener (FailureHandler(0, frg))
    result.addOnCompleteListener (TaskCompleteListener())
    // Any unsuccessful completion deletes the temp file; after success it is left for the success
    // listener.
    result.addOnCompleteListener { if (!it.isSuccessful) tempFile.delete() }
}
