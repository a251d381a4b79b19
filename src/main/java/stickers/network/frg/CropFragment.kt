/*
 * Lets the user crop the image named in the navigation arguments, then moves on with a URI to the
 * result. The image is loaded into a CropImageView. The rectangle crop, the next button and the
 * manual freehand layer each produce a bitmap. saveBitmapToUri writes that bitmap as a cached PNG
 * behind a content URI, and openAction navigates with it. Manual mode asks the view model for a
 * screenshot of the crop view, and the observed screenshot feeds the draw layer. resetCropState
 * clears every mode tint and the crop rectangle before a mode marks its own button with the skip
 * button's tint.
 */
package stickers.network.frg

import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.activity.addCallback
import androidx.core.content.FileProvider
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.editor.ui.ShapeAdapter
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.theartofdev.edmodo.cropper.CropImageView
import crop.CropArgs
import app.stickers.ui.CropDismissTimer
import databinding.CropBinding
import directions.StickerActionRequest
import stickers.network.util2.PrefsHelper
import stickers.network.R
import stickers.network.maker.models.ScreenViewModel
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.delay

class CropFragment : Fragment() {

    companion object {
        const val DEFAULT_INDEX = 0

        /**
         * The "show_manual_help" preference defaults to true and is written false before the
         * dialog is built, so the help appears at most once even if showing it fails.
         */
        fun showManualHelp(helpView: CropFragment) {
            helpView.context?.let {
                if (PrefsHelper.getBoolean(it, "show_manual_help", true)) {
                    helpView.context?.let { c -> PrefsHelper.putBoolean(c, "show_manual_help", false) }
                    val dialog = MaterialAlertDialogBuilder(helpView.requireContext(), 0).create()
                    dialog.window?.setBackgroundDrawableResource(R.drawable.toast_shape4)
                    // The screen behind the dialog is not dimmed.
                    dialog.window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
                    val size =
                        helpView.resources.getDimensionPixelSize(R.dimen.help_dialog_size)
                    // The height follows the content while the width is fixed.
                    dialog.window?.setLayout(size, ViewGroup.LayoutParams.WRAP_CONTENT)
                    val view1 = helpView.layoutInflater.inflate(R.layout.help_dialog, null)
                    view1.findViewById<TextView>(R.id.t2).apply {
                        isSelected = true
                        setText(R.string.coachmark_crop)
                    }
                    dialog.setView(view1)
                    dialog.setCancelable(true)
                    dialog.show()
                    CropDismissTimer(helpView, dialog).start()
                }
            }
        }

    }

    private var _binding: CropBinding? = null
    lateinit var binding: CropBinding
    val args by navArgs<CropArgs>()
    @JvmField var cropMode = 1


    private val screenViewModel: ScreenViewModel by viewModels()
    var scope: ShapeAdapter? = null
    lateinit var callback: OnBackPressedCallback


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The callback is added with this fragment as lifecycle owner, so the dispatcher drops it
        // when the fragment is destroyed. While the shapes panel is open, one back press only
        // closes the panel.
        activity?.onBackPressedDispatcher?.apply {
            callback = this.addCallback(this@CropFragment)
            {
                if (binding.shapesPanel.isVisible)
                    binding.shapesPanel.isVisible = false
                else {
                    // Disabling and removing the callback before popping stops later back presses
                    // from being routed here again.
                    callback.apply {
                        isEnabled = false
                        remove()
                    }
                    findNavController().popBackStack()
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view =
            inflater.inflate(R.layout.fragment_crop, container, false)
        binding = CropBinding.bind(view).also { _binding = it }
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // All four mode buttons start selected, and their tints mark which mode is active.
        binding.btnShapes.isSelected = true
        binding.btnManual.isSelected = true
        binding.btnCrop.isSelected = true
        binding.btnAutoCrop.isSelected = true
        // Auto crop opens the refine screen (set on the next line)
        binding.btnAutoCrop.setOnClickListener { }
        // The adjust screen gets the original image URI, a null second argument, and the same
        // action and pack.
        binding.btnAutoCrop.setOnClickListener { findNavController().navigate(app.stickers.ui.CropToAdjustDirections(args.imageUri, null, args.action, args.pack)) }
        binding.btnManual.setOnClickListener { manualClick() }
        binding.btnShapes.setOnClickListener {
            binding.shapesPanel.isVisible = true
            resetCropState()
            binding.btnShapes.iconTint = binding.skipButton.iconTint
            app.stickers.ui.FragmentClickListener(this@CropFragment, 1).onClick(it)
        }
        binding.btnCrop.setOnClickListener {
            // resetCropState sets cropRect to null, so the user's rectangle is saved first and
            // restored before the asynchronous crop. The result arrives in the completion listener
            // set further down.
            val selectedRect = binding.cropImageView.cropRect
            resetCropState()
            binding.cropImageView.cropRect = selectedRect
            binding.btnCrop.iconTint = binding.skipButton.iconTint
            binding.cropImageView.getCroppedImageAsync(0,0,CropImageView.RequestSizeOptions.RESIZE_INSIDE)
        }


        binding.skipButton.setOnClickListener {
            // Skipping forwards the original URI unchanged, with no cropping or copy.
            openAction(args.imageUri)
        }

        binding.btnCloseShapes.setOnClickListener { binding.shapesPanel.isVisible = false }
        binding.nextButton.setOnClickListener {
            binding.cropImageView.getCroppedImageAsync(0,0, CropImageView.RequestSizeOptions.RESIZE_INSIDE)
        }
        binding.rotateBtn.setOnClickListener { binding.cropImageView.rotateImage(90) }
        binding.flipHBtn.setOnClickListener { binding.cropImageView.flipImageHorizontally() }
        binding.flipVBtn.setOnClickListener { binding.cropImageView.flipImageVertically() }
        binding.btnBack.setOnClickListener { findNavController().popBackStack() }

        // Observing with viewLifecycleOwner stops screenshot updates once the view is destroyed.
        // The bitmap is the capture requested in manualClick, which the draw layer works over.
        screenViewModel.screenshot.observe(viewLifecycleOwner) { binding.stickerDrawView.setBitmap(it) }
        binding.cropImageView.isMultiTouchEnabled = true
        // Each finished image load, including a failed one, hides and disables the manual layer,
        // so the screen opens in rectangle mode.
        binding.cropImageView.setOnSetImageUriCompleteListener { view, uri, error ->
            hideManualCropView()
        }
        // A null manual result is ignored. Otherwise the drawn bitmap replaces the displayed
        // image, is saved and sent on, and the mode state is cleared.
        binding.stickerDrawView.setManualCropListener { bitmap ->
            bitmap?.let {
                binding.cropImageView.setImageBitmap(it)
                openAction(saveBitmapToUri(it))
                resetCropState()
            }
        }


        val uri = args.imageUri

        binding.cropImageView.setImageUriAsync(uri)
        // This receives results from both the crop button and the next button. A null bitmap leads
        // to no navigation.
        binding.cropImageView.setOnCropImageCompleteListener { view, result ->
            result.bitmap?.let {
                openAction(saveBitmapToUri(it))
            }
        }
        binding.stickerDrawView.reset()
    }

    fun hideManualCropView() {
        binding.stickerDrawView.setTouchEnabled(false)
        binding.stickerDrawView.visibility = View.INVISIBLE
    }

    /**
     * The overlay is hidden and the crop rectangle is widened to the whole image before the
     * screenshot is requested. That way the capture shows the full picture with no crop frame.
     */
    fun manualClick() {
        cropMode = 1
        resetCropState()
        binding.btnManual.iconTint = binding.skipButton.iconTint
        binding.nextButton.visibility = View.GONE
        binding.cropImageView.setShowCropOverlay(false)

        val rect = binding.cropImageView.wholeImageRect
        binding.cropImageView.cropRect = rect


        screenViewModel.takeScreenshot(binding.cropImageView, requireContext())
        binding.stickerDrawView.reset()
        binding.stickerDrawView.visibility = View.VISIBLE
        binding.stickerDrawView.setTouchEnabled(true)
        binding.stickerDrawView.invalidate()
        // launchWhenStarted pauses while the fragment is stopped, and the 500 ms delay lets the
        // manual layer appear before the help dialog.
        lifecycleScope.launchWhenStarted {
            try {
                delay(500)
                showManualHelp(this@CropFragment)
            } catch (e: Exception) {
                // Failures while showing the help dialog are ignored
            }
        }
    }

    /**
     * Returns null if any step fails, for example if FileProvider rejects a file outside its
     * configured paths. openAction then navigates with a null URI. Each call creates a new file
     * such as cache/images/TEMP_<random>.png. PNG is lossless, so the quality value 100 has no
     * effect.
     */
    fun saveBitmapToUri(bitmap: Bitmap): Uri? {
        var uri: Uri? = null
        try {
            val cachePath = File(requireActivity().cacheDir, "images")
            cachePath.mkdirs()
            val file = File.createTempFile("TEMP_", ".png", cachePath)
            val out = FileOutputStream(file)
            // use closes the stream even when compress throws.
            out.use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            uri = FileProvider.getUriForFile(
                requireContext(),
                "stickers.network.fileprovider",
                file
            )
        } catch (e: Exception) {
            e.printStackTrace()
        } catch (e: OutOfMemoryError) {
            e.printStackTrace()
            System.gc()
        }
        return uri
    }

    /**
     * btnBack's tint serves as the unselected colour. Each caller then applies skipButton's tint
     * to the button it activates.
     */
    fun resetCropState() {
        binding.btnShapes.iconTint = binding.btnBack.iconTint
        binding.btnManual.iconTint = binding.btnBack.iconTint
        binding.btnAutoCrop.iconTint = binding.btnBack.iconTint
        binding.btnCrop.iconTint = binding.btnBack.iconTint
        binding.cropImageView.cropRect = null



    }

    /**
     * The request carries the navigation action, the possibly null URI and the pack, with the last
     * two arguments left null.
     */
    fun openAction(uri: Uri?) {
        val action = args.action
        findNavController().navigate(
            StickerActionRequest(
                action,
                uri,
                args.pack,
                null,
                null
            )
        )
    }

}
