package app.stickers.ui

import android.app.Activity
import android.graphics.Bitmap
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import java.io.File
import stickers.network.R
import stickers.network.frg.CropAdjustFragment
import stickers.network.maker.models.ScreenViewModel

/*
 * CropAdjustFragment under the names FragmentClickDispatcher (1), the confirm click, reads. They
 * come from an older version of the screen and are mapped here onto the screen as it is.
 */

/** The progress square is the screen's own dialog. */
var CropAdjustFragment.progressDialog: AlertDialog?
    get() = dialog
    set(value) {
        dialog = value
    }

/** The cut-out: the adjust view's crop of the image it shows. */
fun CropAdjustFragment.getCropViewBitmap(): Bitmap =
    binding!!.imgPhotoEditorSticker.run { crop(orgBitmap) }

/**
 * Where the cut-out goes. 2 was the older version's colour step, which this version has not, so
 * the confirm click always takes the other way: save the cut-out to a file, back to the crop screen.
 */
val CropAdjustFragment.target: Int get() = CropAdjustFragment.NO_FLAGS

val CropAdjustFragment.pickerViewModel: ScreenViewModel
    get() = ViewModelProvider(this)[ScreenViewModel::class.java]

/** The colour step's hand-over (target 2), never reached in this version. */
fun CropAdjustFragment.setConfirmedBit(bit: Bitmap): Nothing = throw UnsupportedOperationException("no colour step")

fun ScreenViewModel.setCropped(bit: Bitmap): Nothing = throw UnsupportedOperationException("no colour step")

object CropAdjustFragmentDirections {
    fun actCropAdjustColor(bit: Bitmap): NavDirections = throw UnsupportedOperationException("no colour step")

    fun actCropAdjustCrop(): NavDirections = ActionOnlyNavDirections(R.id.cropFragment)
}

object FileUtils {
    /** Writes the cut-out to cacheDir/cropped.png (PNG is lossless and keeps transparency). */
    fun saveCroppedBitmap(activity: Activity, bit: Bitmap) =
        File(activity.cacheDir, "cropped.png").outputStream().use { bit.compress(Bitmap.CompressFormat.PNG, 100, it) }
}
