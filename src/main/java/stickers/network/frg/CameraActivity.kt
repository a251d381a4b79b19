package stickers.network.frg

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts.TakePicture
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider
import stickers.network.activities.HomeActivity
import java.io.File

/** The intent action the sticker picker starts CameraActivity with. */
const val INTENT_ACTION_TAKE_PICTURE = "stickers.network.TAKE_PICTURE"

/**
 * Takes a photo with the camera app into the cache, then hands it to HomeActivity as "action.SEND",
 * which opens the crop screen on it; a cancelled photo just closes this activity.
 */
class CameraActivity : AppCompatActivity() {
    private lateinit var photoUri: Uri

    private val takePicture = registerForActivityResult(TakePicture()) { taken ->
        if (taken) startActivity(Intent(this, HomeActivity::class.java).setAction("action.SEND").setData(photoUri))
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        savedInstanceState?.getParcelable<Uri>("photoUri")?.let { photoUri = it }
        if (intent.action == INTENT_ACTION_TAKE_PICTURE && savedInstanceState == null) {
            val file = File(File(cacheDir, "images").apply { mkdirs() }, "camera_${System.currentTimeMillis()}.jpg")
            photoUri = FileProvider.getUriForFile(this, "stickers.network.fileprovider", file)
            takePicture.launch(photoUri)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        if (::photoUri.isInitialized) outState.putParcelable("photoUri", photoUri)
    }
}
