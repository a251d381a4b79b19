/*
 * Lets the user pick the source of a sticker image: based on the ordinal of the picker action in
 * its navigation arguments, it opens the camera or the gallery picker, or goes on to the
 * text-sticker screen. Gallery images are decoded, written again as PNG files in the app cache and
 * shared through the FileProvider. Camera photos are written to a temporary JPEG whose path is
 * held in currentPhotoPath between createImageFile and the camera callback. Both routes end in
 * onSelectionResult, which opens the crop screen. All result launchers are registered while the
 * fragment is constructed, as the Activity Result API requires registration before the fragment is
 * created.
 */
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
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.findNavController
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import databinding.FragmentPickerActionBinding
import androidx.activity.result.contract.ActivityResultContracts.GetContent
import androidx.activity.result.contract.ActivityResultContracts.RequestMultiplePermissions
import androidx.activity.result.contract.ActivityResultContracts.TakePicture
import fragments.PackArgs
import imaging.BitmapLoader
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import stickers.network.R
import app.stickers.ui.PickerActionFragmentArgs
import app.stickers.ui.TextStickersFragmentArgs

class PickerActionFragment : DialogFragment() {
    companion object {
        const val DEFAULT_VALUE = 0

        @JvmStatic
        fun PickerActionFragment.toCachedUri(uri: Uri): Uri? {
            var newIntent: Uri? = null
            try {
                val bitmap = BitmapLoader.fromUri(requireContext(), uri)
                newIntent = saveBitmapToCache(bitmap)
            } catch (e: Exception) {
            }
            return newIntent
        }

    }
    val args: PickerActionFragmentArgs by navArgs()
    /** The arguments under the name the photo coroutines read them by. */
    val viewModel get() = args
    @JvmField var binding: FragmentPickerActionBinding? = null
    fun getBinding() = binding
    @JvmField var currentPhotoPath: String? = null

    // Registered for their side effects only; these launchers are not kept
    init {
        registerForActivityResult(GetContent()) { }
        registerForActivityResult(GetContent()) { uri ->
            uri?.let {
                lifecycleScope.launch {
                    onSelectionResult(toCachedUri(it))
                }
            }
        }
    }

    /**
     * TakePicture writes into the uri given to launch and reports only success. On success, the
     * file named by currentPhotoPath is turned back into a content uri. If the capture failed or
     * the path is null, nothing happens.
     */
    @JvmField val cameraLauncher: ActivityResultLauncher<Uri> = registerForActivityResult(TakePicture()) { isSuccess ->
        if (isSuccess) {
            currentPhotoPath?.let { path ->
                val uri = FileProvider.getUriForFile(requireContext(), "stickers.network.fileprovider", File(path)
                )
                lifecycleScope.launch {
                    onSelectionResult(uri)
                }
            }
        }
    }

    /**
     * Permission handler
     */
    init {
        registerForActivityResult(RequestMultiplePermissions()) { }
    }

    /**
     * Single image selection (Gallery)
     */
    val galleryLauncher: ActivityResultLauncher<String> = registerForActivityResult(GetContent()) { uri ->
        uri?.let {
            lifecycleScope.launch {
                onSelectionResult(toCachedUri(it))
            }
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_picker_action, container, false)

        // id always names the view being looked up, so a failed lookup reports that view. For
        // example, if guideline and guideline2 are found but guideline3 is missing, the exception
        // names guideline3.
        var id = R.id.guideline
        val binding_guideline = view.findViewById<Guideline>(R.id.guideline)
        if (binding_guideline != null) {
            id = R.id.guideline2
            val binding_guideline2 = view.findViewById<Guideline>(R.id.guideline2)
            if (binding_guideline2 != null) {
                id = R.id.guideline3
                val binding_guideline3 = view.findViewById<Guideline>(R.id.guideline3)
                if (binding_guideline3 != null) {
                    id = R.id.progressBar
                    val binding_progressBar = view.findViewById<ProgressBar>(R.id.progressBar)
                    if (binding_progressBar != null) {
                        id = R.id.textView
                        val binding_textView = view.findViewById<TextView>(R.id.textView)
                        if (binding_textView != null) {
                            binding = FragmentPickerActionBinding.bind(view as ConstraintLayout)
                            showsDialog = false

                            return binding!!.root
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: ".plus(resourceName))
    }

    override fun onStart() {
        super.onStart()
        // Both window changes run only when a dialog and its window exist. The window is made a
        // square of progress_size pixels on each side, with no dimming behind it.
        this.dialog?.let { dialog ->
            dialog.window?.let { window ->
                window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            }
        }
        val size = resources.getDimensionPixelSize(R.dimen.progress_size)
        this.dialog?.let { dialog ->
            dialog.window?.let { window ->
                window.setLayout(size, size)
            }
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Ordinal 0 is the camera, 2 is the gallery and 3 is text stickers. Any other ordinal, 1
        // for example, starts nothing here.
        when (args.pickerAction.ordinal) {
            0 -> {
                // Camera: temp file in the pictures dir, then the camera launcher
                viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
                    val photoFile = try { createImageFile() } catch (e: IOException) { e.printStackTrace(); return@launch }
                    val photoURI: Uri? = FileProvider.getUriForFile(requireContext(), "stickers.network.fileprovider", photoFile
                    )
                    withContext(Dispatchers.Main) {
                        photoURI?.let { cameraLauncher.launch(it) }
                    }
                }
            }

            2 -> {
                galleryLauncher.launch("image/*")
            }

            3 -> {
                // The action and pack are handed on unchanged to the text-sticker screen.
                val textStickersArgs = TextStickersFragmentArgs(args.action, args.pack)
                findNavController()
                    .navigate(R.id.action_global_textStickersFragment, textStickersArgs.toBundle(), null)
            }
        }
    }

    /** Shows or hides the progress; removeColor also drops the sheet's background colour. */
    fun setLoading(loading: Boolean, removeColor: Boolean) {
        // Does nothing while binding is null, that is, before onCreateView has bound the layout.
        binding?.progressBar?.visibility = if (loading) View.VISIBLE else View.GONE
        if (removeColor) dialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)
    }

    /** Opens the crop screen on the picked or captured image; a null uri (the copy failed) does nothing. */
    fun onSelectionResult(uri: Uri?) {
        uri ?: return
        // PackArgs bundles the image uri with the action and pack from this fragment's own
        // arguments.
        findNavController().navigate(R.id.action_global_cropFragment, PackArgs(uri, args.action, args.pack).toBundle())
    }

    @Throws(IOException::class)
    fun createImageFile(): File {
        // The timestamp only goes to the second, but createTempFile adds its own unique part, so
        // two captures in the same second still get different files.
        val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss").format(Date())
        // getExternalFilesDir can return null when shared storage is unavailable, and the !! then
        // throws.
        val storageDir = requireContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES)!!
        return File.createTempFile("JPEG_${timeStamp}_", ".jpg", storageDir).apply {
            // The path is kept so that cameraLauncher can find the photo after the camera returns.
            currentPhotoPath = absolutePath
        }
    }

    fun saveBitmapToCache(
        bitmap: Bitmap
    ): Uri? = try {
        // mkdirs has no effect when the images folder already exists.
        val cacheDir = File(requireContext().cacheDir, "images").apply { mkdirs() }
        val imageFile = File.createTempFile("TEMP_", ".png", cacheDir)
        val stream = FileOutputStream(imageFile)
        // PNG is lossless, so the quality value of 100 has no effect. The use block closes the
        // stream even if compress throws.
        stream.use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        try {
            // The bitmap is recycled here, so the caller must not draw it afterwards. A failure to
            // recycle is logged, and the uri is still returned.
            bitmap.recycle()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        FileProvider.getUriForFile(requireContext(), "stickers.network.fileprovider", imageFile)
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }

}
