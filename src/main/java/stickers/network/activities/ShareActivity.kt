/*
 * Sorts an incoming share by MIME type. Images go to handleSend in the lifecycle scope. Anything
 * else is read as a stream URI and imported by a one-time WorkManager job, whose progress
 * ResultObserver follows.
 */
package stickers.network.activities

import android.content.ContentResolver
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.workDataOf
import app.continuations.ResultObserver
import app.continuations.handleSend
import java.io.File
import kotlinx.coroutines.launch
import stickers.network.wrk.ShareZipPackWorker

/**
 * The ACTION_SEND entry: a shared image goes to HomeActivity with action "action.SEND" (handleSend);
 * a shared sticker archive is imported by ShareZipPackWorker, and HomeActivity opens when it ends.
 */
class ShareActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing type fails this test and takes the stream path.
        if (intent.type?.startsWith("image/") == true) {
            lifecycleScope.launch { handleSend() }
            return
        }
        val uri = intent.getParcelableExtra<Uri>(Intent.EXTRA_STREAM) ?: return
        // WorkManager input data holds only primitives and strings, so the URI travels in its
        // string form.
        val request = OneTimeWorkRequestBuilder<ShareZipPackWorker>().setInputData(workDataOf("PACK_URL" to uri.toString())).build()
        WorkManager.getInstance(this).enqueue(request)
        // With the activity as owner, the updates stop once the activity is destroyed.
        WorkManager.getInstance(this).getWorkInfoByIdLiveData(request.id).observe(this, ResultObserver(this, 0))
    }

    /**
     * Returns null when the resolver opens no stream; use closes the stream after reading.
     */
    fun ContentResolver.readUriBytes(uri: Uri): ByteArray? = openInputStream(uri)?.use { it.readBytes() }

    /**
     * createTempFile picks a fresh unique name in cacheDir, so repeated calls never overwrite an
     * earlier file.
     */
    fun writeTempFile(bytes: ByteArray): File = File.createTempFile("shared", ".png", cacheDir).apply { writeBytes(bytes) }
}
