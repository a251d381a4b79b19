/*
 * Copies the stream shared into ShareActivity into a temp file on the IO dispatcher. It then
 * forwards that file's Uri to HomeActivity with action "action.SEND" and finishes with a fade.
 */
package app.continuations

import android.content.Intent
import android.net.Uri
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import stickers.network.R
import stickers.network.activities.HomeActivity
import stickers.network.activities.ShareActivity

suspend fun ShareActivity.handleSend(): Unit = withContext(Dispatchers.IO) {
    // Without an EXTRA_STREAM Uri nothing happens, and the activity is neither forwarded nor
    // finished.
    intent.getParcelableExtra<Uri?>(Intent.EXTRA_STREAM)?.let { uri ->
        try {
            val bytes = contentResolver.readUriBytes(uri)
            val tempUri = Uri.fromFile(bytes?.let(::writeTempFile))
            tempUri.toString()
            val newIntent = Intent(this@handleSend, HomeActivity::class.java)
            newIntent.data = tempUri
            newIntent.action = "action.SEND"
            // The launch is not awaited, so finish() may run before startActivity.
            lifecycleScope.launch(Dispatchers.Main) {
                startActivity(newIntent)
            }
            finish()
            overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
