package stickers.network.frg

import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.core.content.FileProvider
import androidx.fragment.app.n_2
import androidx.fragment.app.o_2
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import com.google.android.gms.internal.ads.ka0
import app.result.contracts.c_2
import app.result.contracts.g_2
import gk.BitmapLoader
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import jb.FragmentResultSender
import stickers.network.util2.PermissionRequestContract
import kotlinx.coroutines.launch
import qi.k0_2
import stickers.network.R
import app.stickers.ui.PickerActionFragmentArgs
import app.stickers.ui.TextStickersFragmentArgs

class PickerActionFragment : n_2() {
    companion object {
        const val DEFAULT_VALUE = 0

        @JvmStatic
        fun PickerActionFragment.toCachedUri(uri: Uri): Uri? {
            var newIntent: Uri? = null
            try {
                val bitmap = BitmapLoader.loadBitmap(c0(), uri)
                newIntent = saveBitmapToCache(bitmap)
            } catch (e: Exception) {
            }
            return newIntent
        }

    }
    val args: PickerActionFragmentArgs by navArgs()
    var binding: ka0? = null
    var currentPhotoPath: String? = null

    // Registered for their side effects only; these launchers are not kept
    init {
        a0({ }, c_2())
        a0({ uri ->
            uri?.let {
                lifecycleScope.launch {
                    onSelectionResult(toCachedUri(it))
                }
            }
        }, c_2())
    }

    /**
     * Only a successful capture is forwarded. The file is found through currentPhotoPath, so when
     * that is null the result is dropped.
     */
    val cameraLauncher: o_2 = a0({ isSuccess ->
        if (isSuccess) {
            currentPhotoPath?.let { path ->
                val uri = FileProvider.b(
                    c0(),
                    File(path)
                )
                lifecycleScope.launch {
                    onSelectionResult(uri)
                }
            }
        }
    }, g_2())

    /**
     * Permission handler
     */
    init {
        a0({ }, PermissionRequestContract())
    }

    /**
     * Single image selection (Gallery)
     */
    val galleryLauncher: o_2 = a0({ uri ->
        uri?.let {
            lifecycleScope.launch {
                onSelectionResult(toCachedUri(it))
            }
        }
    }, c_2())


    override fun K(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_picker_action, container, false)

        // id always holds the view being looked up, so the exception below names the first view
        // that is missing.
        var id = R.id.guideline
        val binding_guideline = z4.a_2.f(R.id.guideline, view) as Guideline?
        if (binding_guideline != null) {
            id = R.id.guideline2
            val binding_guideline2 = z4.a_2.f(R.id.guideline2, view) as Guideline?
            if (binding_guideline2 != null) {
                id = R.id.guideline3
                val binding_guideline3 = z4.a_2.f(R.id.guideline3, view) as Guideline?
                if (binding_guideline3 != null) {
                    id = R.id.progressBar
                    val binding_progressBar = z4.a_2.f(R.id.progressBar, view) as ProgressBar?
                    if (binding_progressBar != null) {
                        id = R.id.textView
                        val binding_textView = z4.a_2.f(R.id.textView, view) as TextView?
                        if (binding_textView != null) {
                            binding = ka0(
                                view as ConstraintLayout,
                                binding_guideline,
                                binding_guideline2,
                                binding_guideline3,
                                binding_progressBar,
                                binding_textView
                            )
                            n0(false)

                            return binding!!.a as ConstraintLayout
                        }
                    }
                }
            }
        }
        // Reached only when one of the five required views is absent from the layout.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: ".plus(resourceName))
    }

    override fun V() {
        super.V()
        // Both window changes do nothing when K0 or its window is null.
        this.K0?.let { dialog ->
            dialog.window?.let { window ->
                window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            }
        }
        val size = v().getDimensionPixelSize(R.dimen.progress_size)
        this.K0?.let { dialog ->
            dialog.window?.let { window ->
                window.setLayout(size, size)
            }
        }
    }


    override fun X(view: View) {
        // Branching on ordinal ties each case to the enum's declaration order. Ordinal 1 and any
        // unlisted value do nothing.
        when (args.pickerAction.ordinal) {
            0 -> {
                // Camera: temp file in the pictures dir, then the camera launcher
                y().lifecycleScope.launch(k0_2.b) {
                    val photoFile = createImageFile()
                    val photoURI: Uri? = FileProvider.b(
                        c0(),
                        photoFile
                    )
                    // When no Uri is produced, the camera is never launched.
                    photoURI?.let { cameraLauncher.a(it) }
                }
            }

            2 -> {
                galleryLauncher.a("image/*")
            }

            3 -> {
                val textStickersArgs = TextStickersFragmentArgs(args.action, args.pack)
                FragmentResultSender.findNavController(this)
                    .m(R.id.action_global_textStickersFragment, textStickersArgs.toBundle(), null)
            }
        }
    }

    @Throws(IOException::class)
    fun createImageFile(): File {
        val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss").format(Date())
        // getExternalFilesDir returns null when shared storage is unavailable, and the !! then
        // throws.
        val storageDir = c0().getExternalFilesDir(Environment.DIRECTORY_PICTURES)!!
        // createTempFile adds a unique part after the prefix, so two photos taken in the same
        // second still get distinct files.
        return File.createTempFile("JPEG_${timeStamp}_", ".jpg", storageDir).apply {
            currentPhotoPath = absolutePath
        }
    }

    fun saveBitmapToCache(
        bitmap: Bitmap
    ): Uri? = try {
        val cacheDir = File(c0().cacheDir, "images").apply { mkdirs() }
        val imageFile = File.createTempFile("TEMP_", ".png", cacheDir)
        val stream = FileOutputStream(imageFile)
        // PNG is lossless, so the quality value 100 has no effect.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream)
        stream.flush()
        stream.close()
        // The bitmap is recycled here, so callers must not use it after this call.
        try {
            bitmap.recycle()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        FileProvider.b(c0(), imageFile)
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }

}
