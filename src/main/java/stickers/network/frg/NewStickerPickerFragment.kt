/*
 * Shows a bottom sheet with several ways to start a sticker: picking an image or taking a picture,
 * each behind a runtime permission. An image pick goes from a click through the permission check
 * and the request launcher to the content picker, and a chosen URI is sent to the crop screen with
 * the navigation arguments' action and pack. The camera path starts CameraActivity, and a refusal
 * shows a sheet on the child manager whose "settings_tag" result is handled here. saveBitmapToUri
 * stands apart and turns a bitmap into a shareable cache file URI.
 */
package stickers.network.frg

import android.Manifest
import android.content.Intent
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.fragment.app.setFragmentResultListener
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.firebase.crashlytics.FirebaseCrashlytics
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.result.contract.ActivityResultContracts.GetContent
import app.stickers.ui.CropFragmentNavAction
import java.io.File
import java.io.FileOutputStream
import app.stickers.ui.StickerPickerArgs
import stickers.network.R
import databinding.NewStickerPickerBinding
import app.stickers.ui.FragmentActionClickListener

class NewStickerPickerFragment : BottomSheetDialogFragment() {
    /**
     * Set in onCreateView and cleared in onDestroyView, so the binding!! calls in onViewCreated
     * rely on running between those two.
     */
    var binding: NewStickerPickerBinding? = null


    /**
     * Read lazily from the arguments bundle; action and pack are forwarded unchanged to the crop
     * screen.
     */
    val viewModel: StickerPickerArgs by navArgs()

    /** The arguments as the shared click listeners read them (ClickDispatcher2 kind 3). */
    fun getNavArgs() = viewModel

    companion object {
        const val ZERO = 0
    }

    /**
     * Only true when the check returns PERMISSION_GRANTED. Any other answer sends the click
     * through a permission request instead.
     */
    fun Context.permissionGranted(permission: String) = ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED

    /**
     * Registered in a property initializer, so registration happens while the fragment is
     * constructed, before it is created, as the Activity Result API requires. A grant goes
     * straight to the picker, and a refusal shows the sheet tagged "storage_tag".
     */
    val permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
        if (granted) {
            pickImageLauncher.launch("image/*")
        }
        else app.stickers.ui.DontAskAgainDialogFragment().show(childFragmentManager, "storage_tag")
    }

    /** The camera permission's answer: granted opens the camera, refused shows the permission sheet. */
    private val cameraPermissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
        if (granted) requireContext().startActivity(Intent(requireContext(), CameraActivity::class.java).setAction(INTENT_ACTION_TAKE_PICTURE))
        else app.stickers.ui.DontAskAgainDialogFragment().show(childFragmentManager, "storage_tag")
    }

    /**
     * Image reads need READ_MEDIA_IMAGES from API 33 on and READ_EXTERNAL_STORAGE before it. For
     * example, SDK 32 checks READ_EXTERNAL_STORAGE.
     */
    val storagePermission = if (Build.VERSION.SDK_INT >= 33)
        Manifest.permission.READ_MEDIA_IMAGES
    else Manifest.permission.READ_EXTERNAL_STORAGE

    /**
     * GetContent yields null when the user backs out, so only a real selection navigates.
     */
    val pickImageLauncher = registerForActivityResult(
        GetContent()
    )  {uri ->
        if (uri != null) {
            findNavController().navigate(CropFragmentNavAction(uri as Uri, viewModel.action, viewModel.pack))

        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding is stored before root is returned, so it is set by the time onViewCreated
        // runs.
        return NewStickerPickerBinding.inflate(
            inflater,
            container, false
        ).also { binding = it }.root
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // The dialog may be null, hence the safe calls.
        dialog?.window?.statusBarColor = Color.TRANSPARENT
        val action =
            viewModel.action
        // Any exception from getting or logging to Crashlytics is printed and dropped, so the
        // sheet still sets up its buttons.
        try {
            FirebaseCrashlytics.getInstance().log("action: " + action.name)
        } catch (ignored: Exception) {
            ignored.printStackTrace()
        }

        // The click is handed to a shared dispatcher built with this fragment and kind 3.
        binding!!.option1.setOnClickListener {
            app.stickers.ui.ClickDispatcher2(this, 3).onClick(it)

        }
        binding!!.option2.setOnClickListener {
            // The picker launches if permission is already held. Without it, the permission is
            // asked for first.
            if (requireContext().permissionGranted(storagePermission)) {
                pickImageLauncher.launch("image/*")
            }
            else permissionLauncher.launch(storagePermission)
        }
        // Option3 uses a listener built with kind 2, and option4 a dispatcher with kind 3, each
        // given this fragment.
        binding!!.option3.setOnClickListener(app.stickers.ui.ClickActionListener2(2, this))
        binding!!.option4.setOnClickListener(app.stickers.ui.ClickDispatcher(this, 3))
        // The camera path works like the image path: a held permission starts CameraActivity with
        // the take-picture action at once, and otherwise the camera permission is requested first.
        binding!!.option5.setOnClickListener {
            if (requireContext().permissionGranted(Manifest.permission.CAMERA)) {
                requireContext().startActivity(
                    Intent(
                        requireContext(), CameraActivity::class.java
                    ).apply {
                        this.action = INTENT_ACTION_TAKE_PICTURE
                    }
                )
            }
            else cameraPermissionLauncher.launch(Manifest.permission.CAMERA)
        }
        // Behaves exactly like option2.
        binding!!.stickerOptions.setOnClickListener {
            if (requireContext().permissionGranted(storagePermission)) {
                pickImageLauncher.launch("image/*")
            }
            else permissionLauncher.launch(storagePermission)
        }

        // This overload listens on the parent fragment manager, and the one below listens on the
        // child manager, so the same key is answered on both. A missing "granted" key reads as
        // false and starts nothing.
        setFragmentResultListener("settings_tag")
        {
            requestKey, result ->
            if (result.getBoolean("granted")) {
            requireContext().startActivity(Intent(requireContext(), CameraActivity::class.java).apply {
                this.action = INTENT_ACTION_TAKE_PICTURE
            })
            }
        }
        // the permission sheet is shown on this sheet's own child manager, and posts its answer there
        childFragmentManager.setFragmentResultListener("settings_tag", viewLifecycleOwner) { key, result -> app.stickers.ui.CameraPermissionResultHandler(this).invoke(key, result) }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        // Only defers to the superclass. The launchers are already registered by the property
        // initializers.
        super.onCreate(savedInstanceState)

    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
        // Only the picker's launcher is unregistered here, and the two permission launchers stay
        // registered.
        pickImageLauncher.unregister()
    }

    // Writes the bitmap as a PNG into the cache and returns a content URI for it
    fun saveBitmapToUri(bitmap: Bitmap): Uri? {
        try {
            // With no attached context the block is skipped and null is returned.
            context?.also {

                val cachePath = File(it.cacheDir, "images")
                // The mkdirs result is ignored, since it is false when the directory already
                // exists.
                cachePath.mkdirs() // don't forget to make the directory
                val fileCaptured =
                    File.createTempFile("TEMP_", ".".plus("png"), cachePath)
                val stream =
                    FileOutputStream(fileCaptured)
                // The stream is closed in finally even if compress throws.
                try {
                    // PNG is lossless, so the quality value of 100 has no effect.
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream)
                    stream.flush()
                } finally {
                    stream.close()
                }
                try {
                    // The bitmap is recycled after writing, so callers must not use it after this
                    // call.
                    bitmap.recycle()
                } catch (ignored: Exception) {
                    ignored.printStackTrace()
                }
                // The authority must match a FileProvider declared for the app, and its paths must
                // cover the cache "images" directory, or this throws and null is returned.
                return FileProvider.getUriForFile(it, "stickers.network.fileprovider", fileCaptured)
            }

        } catch (ignored: java.lang.Exception) {
            // Any failure while writing or building the URI ends in a null return.
            ignored.printStackTrace()
        }
        return null
    }
}
