/*
 * Lets the user refine a sticker's cutout with erase and restore modes, undo and redo, and a
 * padding slider, then passes the result on to the next screen. The sticker, the action and the
 * pack come from navigation arguments. Pressing Done crops the original bitmap and posts it to
 * ScreenViewModel. The screenshot observer writes that bitmap to a cached PNG, gets a content Uri
 * for it through FileProvider and navigates on with that Uri. The binding exists only between
 * onCreateView and onDestroyView, so late callbacks reach it through safe calls.
 */
package stickers.network.frg

import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.google.android.material.slider.Slider
import sj.CropAdjustNavDirection
import stickers.network.R
import stickers.network.maker.models.ScreenViewModel
import databinding.FragmentCropAdjustBinding
import app.stickers.ui.CropAdjustFragmentArgs
import java.io.File
import java.io.FileOutputStream

class CropAdjustFragment : Fragment() {


    /**
     * If a dialog is set, the screenshot observer dismisses it and clears it before handling the
     * result.
     */
    @JvmField var dialog: AlertDialog? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val view = inflater.inflate(R.layout.fragment_crop_adjust, container, false)
        binding = FragmentCropAdjustBinding.bind(view)
        return view
    }

    val adjustViewModel: CropAdjustFragmentArgs by navArgs()
    private val screenViewModel: ScreenViewModel by viewModels()
    /**
     * Non-null only from onCreateView until onDestroyView.
     */
    @JvmField var binding: FragmentCropAdjustBinding? = null

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the reference so the destroyed view is not kept alive. The load listener uses a
        // safe call for this reason.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding!!.apply {
            backBtnAdjust.setOnClickListener {
                findNavController().popBackStack()
            }

            adjustDoneBtn.setOnClickListener {
                findNavController().navigate(
                    CropAdjustNavDirection(sticker = adjustViewModel.sticker, action = adjustViewModel.action, pack = adjustViewModel.stickerPack)
                )
            }
            adjustUndoBtn.setOnClickListener {

                imgPhotoEditorSticker.undoLasso()
            }

            adjustRedoBtn.setOnClickListener {

                imgPhotoEditorSticker.redoLasso()
            }
            // Stays disabled until stepsListener reports a non-empty undo stack, and it is
            // recomputed after every lasso step.
            adjustUndoBtn.isEnabled = false
            imgPhotoEditorSticker.stepsListener = { adjustUndoBtn.isEnabled = imgPhotoEditorSticker.undoStack.isNotEmpty() }
            // Done takes this path: the crop of orgBitmap goes to screenViewModel, and navigation
            // waits for the screenshot observer.
            adjustDoneBtn.setOnClickListener { screenViewModel.post(imgPhotoEditorSticker.crop(imgPhotoEditorSticker.orgBitmap)) }

            adjEraseBtn.setOnClickListener {
                // Erase sets isAutoErase to true and restore sets it to false, so the same brush
                // switches between removing and bringing back pixels.
                imgPhotoEditorSticker.isAutoErase = true
            }
            adjRestoreBtn.setOnClickListener {
                imgPhotoEditorSticker.isAutoErase = false
            }

            adjustBrush2.setDrawColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.adjustOverlayColor
                )
            )


            // Loading is asynchronous. The progress indicator is hidden only when the load
            // listener fires.
            imgPhotoEditorSticker.loadImage(adjustViewModel.sticker, this@CropAdjustFragment)
            imgPhotoEditorSticker.setLoadImageListener {
                binding?.adjustCropLoadProgress?.visibility = View.GONE
            }


            adjSizeSeekBar.addOnSliderTouchListener(object : Slider.OnSliderTouchListener {
                override fun onStartTrackingTouch(slider: Slider) {

                }

                // Applied only when the finger lifts, not on every drag step. The float value is
                // truncated, so 12.7 becomes 12.
                override fun onStopTrackingTouch(slider: Slider) {
                    imgPhotoEditorSticker.imgMinimalSize = slider.value.toInt()
                }

            })
            // The label follows every change, including ones made in code, but the preview size
            // follows only changes made by the user.
            adjSizeSeekBar.addOnChangeListener { _, value, fromUser ->


                slideAdjLabel.text = "Padding:${value.toInt()}"
                if (!fromUser) return@addOnChangeListener

                sizeAdjPreview.setImageSize(value.toInt())
            }

            // Bound to the view lifecycle, so it stops when the view is destroyed. A null
            // screenshot still dismisses the dialog but does not navigate.
            screenViewModel.screenshot.observe(viewLifecycleOwner) {
                if (dialog != null) {
                    dialog!!.dismiss()
                    dialog = null
                }

                if (it != null) {
                    // This is null when saving fails, and navigation then goes ahead with a null
                    // imageUri.
                    val uri = saveBitmapToUri(it)
                    findNavController().navigate(
                        CropAdjustNavDirection(
                            sticker = adjustViewModel.sticker, imageUri = uri, action = adjustViewModel.action, pack = adjustViewModel.stickerPack
                        )
                    )
                }
            }

        }
    }

    companion object {
        const val NO_FLAGS = 0
    }

    /**
     * Writes the bitmap as a lossless PNG to a new file in the images folder of the cache. Each
     * call creates a new file named with the TEMP_ prefix, and `use` closes the stream. The file
     * is then exposed through the FileProvider authority, which must match the provider declared
     * for the app. Any exception gives null.
     */
    fun saveBitmapToUri(bitmap: Bitmap): Uri? {
        return try {
            val cachePath = File(requireContext().cacheDir, "images")
            // The result is ignored because the directory may already exist. createTempFile throws
            // if the directory is still missing.
            cachePath.mkdirs()
            val imagePath = File.createTempFile("TEMP_", ".png", cachePath)
            val stream = FileOutputStream(imagePath)
            stream.use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            FileProvider.getUriForFile(
                requireContext(),
                "stickers.network.fileprovider",
                imagePath
            )
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

}
