/*
 * Routes clicks from several unrelated screens through one View.OnClickListener. The integer
 * action picks which fragment type target is cast to and what runs against that fragment's public
 * state: launching the image picker, confirming a crop, resetting crop UI, opening the editor,
 * copying a share link, opening feedback or applying a font shadow style. Branch 1 is the only one
 * that works asynchronously. It shows a lazily built progress dialog, renders the bitmap on a
 * background dispatcher inside the fragment's view lifecycle scope, then dismisses the dialog and
 * navigates.
 */
package app.stickers.ui

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.continuations.DialogCancelListener
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.theartofdev.edmodo.cropper.CropImageView
import style.EditorFontStyle2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import com.google.firebase.crashlytics.FirebaseCrashlytics
import stickers.network.R
import stickers.network.activities.HomeActivity
import stickers.network.frg.FilesFragment
import stickers.network.frg.CropAdjustFragment
import stickers.network.frg.CropFragment
import stickers.network.frg.MyStickerDetailsFragment
import stickers.network.frg.PackShareFragment
import stickers.network.frg.SettingFragment
import stickers.network.maker.frg.EditorFontsFragment
import stickers.network.util2.PrefsHelper

/**
 * action picks the handler and fixes the type target must have: 0 FilesFragment, 1
 * CropAdjustFragment, 2 CropFragment, 3 MyStickerDetailsFragment, 4 PackShareFragment, 5
 * SettingFragment, anything else EditorFontsFragment. A mismatch throws ClassCastException on
 * click.
 */
class FragmentClickDispatcher(private val action: Int, private val target: Fragment) : View.OnClickListener {
   /**
    * The clicked view is never read, so every input comes from target and its fields.
    */
   override fun onClick(view: View?) {
       when(action) {
           // Opens the content picker filtered to any image MIME type.
           0 -> {
               (target as FilesFragment).imagePickerLauncher.launch("image/*")
           }
           1 -> {

               target as CropAdjustFragment
               // The dialog is built once and cached on the fragment, so later clicks only show it
               // again.
               if (target.progressDialog == null) {
                   val alertDialog = MaterialAlertDialogBuilder(target.requireContext())
                   // The layout is inflated with no parent, so its final size comes from the
                   // window setLayout call below.
                   alertDialog.setView(LayoutInflater.from(target.requireContext()).inflate(R.layout.progress_dialog, null))
                       .setCancelable(true)
                       .setOnCancelListener(DialogCancelListener())
                   target.progressDialog = alertDialog.create()
                   target.progressDialog?.window?.setBackgroundDrawableResource(
                       R.drawable.toast_shape
                   )

                   // Clearing FLAG_DIM_BEHIND leaves the screen behind the spinner undimmed.
                   target.progressDialog!!.window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
                   // The window becomes a square of progress_size pixels on each side.
                   val size = target.resources.getDimensionPixelSize(R.dimen.progress_size)
                   target.progressDialog!!.window?.setLayout(size, size)
               }
               // Shown on every click, before the coroutine starts, so the user sees progress
               // while the bitmap renders.
               target.progressDialog!!.show()

               // Tied to the view lifecycle, so if the view is destroyed the coroutine is
               // cancelled and the dismiss and navigation below don't run.
               target.viewLifecycleOwner.lifecycleScope.launch {

                   // The crop bitmap is rendered on Dispatchers.Default to keep the main thread
                   // free.
                   val bit = withContext(Dispatchers.Default) { target.getCropViewBitmap() }
                   // target.target chooses the destination: 2 keeps the bitmap in memory and
                   // passes it to the color step, and any other value hands it to FileUtils and
                   // moves to the crop screen.
                   when (target.target) {
                       2 -> {

                           // The bitmap is stored on the fragment and in pickerViewModel, and it
                           // is also passed as the navigation argument below.
                           target.setConfirmedBit(bit)
                           target.pickerViewModel.setCropped(bit)


                           // lifecycleScope already runs on the main dispatcher, and this block
                           // keeps the dismiss and navigate calls there.
                           withContext(Dispatchers.Main) {

                            target.progressDialog?.dismiss()
                              target.findNavController().navigate(
                                  CropAdjustFragmentDirections.actCropAdjustColor(bit))
                               }

                       }
                       else -> {
                           // Runs on lifecycleScope's main dispatcher, not on Default like the
                           // rendering above.
                           FileUtils.saveCroppedBitmap(
                               target.requireActivity(),
                               bit
                           )
                           withContext(Dispatchers.Main) { target.progressDialog?.dismiss()
                               target.findNavController()
                                   .navigate(
                                       CropAdjustFragmentDirections.actCropAdjustCrop()
                                   )
                           }
                      }
                   }
               }
           }
           // Puts the crop screen back into free rectangular cut mode.
           2 -> {
               (target as CropFragment).apply {
                   setCutMode()
                   hideManualCropView()
                   resetCropState()

                   // The crop button takes the gesture button's tint.
                   binding.cropButton.iconTint = binding.showGestureButton.iconTint
                   binding.cropImageView.setCropShape(CropImageView.CropShape.RECTANGLE)

                   // scope is skipped when null, and any exception while updating it is printed
                   // and does not interrupt the rest of this setup.
                   scope?.let { scope ->
                       try {
                           scope.selectedShape = R.drawable.square_rounded
                           scope.notifyDataSetChanged()

                       } catch (ignored: Exception) {
                           ignored.printStackTrace()
                       }
                   }
                   binding.cropImageView.setShowCropOverlay(true)

                   // With no fixed aspect ratio the user can drag any rectangle.
                   binding.cropImageView.setFixedAspectRatio(false)
                   binding.manualCropView.visibility = View.VISIBLE
                   hideManualCropView()


               }
           }

           3 -> {
               target as MyStickerDetailsFragment
               // 500 ms debounce on elapsedRealtime, which is monotonic. Example: a tap 300 ms
               // after an accepted tap returns early without updating lastClickTime, so a tap 600
               // ms after the accepted one passes.
               if (SystemClock.elapsedRealtime() - target.lastClickTime < 500) {
                   return

               }
               else {
                   target.lastClickTime = SystemClock.elapsedRealtime()
                   try {
                       // A Crashlytics breadcrumb; if logging throws, the exception is only
                       // printed and navigation still happens.
                       FirebaseCrashlytics.getInstance().log("editButton")
                   } catch (ignored: Exception) {ignored.printStackTrace()
                   }

                   val sticker = target.args.sticker


                   // The pack and sticker come from this screen's navigation args, and the first
                   // and fourth arguments are null.
                   val actions = ActionMyStickerDetailsFragmentToEditorFragment(
                       null,
                       target.args.pack,
                       sticker, null
                   )
                   target.findNavController()
                       .navigate(actions)

               }
           }
           4 -> {
               // Copies the pack's share URL to the clipboard as plain text, labelled with the
               // app_name string.
               target as PackShareFragment

               (target.requireActivity().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).setPrimaryClip(
                   ClipData.newPlainText(
                       target.getString(
                           R.string.app_name,

                           ), target.viewModel.pack.shareUrl
                   )
               )

               // The toast is only shown while a context is available.
               target.context?.let { PrefsHelper.showToast(it, R.string.copied) }
           }

           // requireActivity is cast to HomeActivity, so a different host activity throws
           // ClassCastException.
           5 -> {
               (target as SettingFragment).apply {
                   (requireActivity() as HomeActivity).showFeedbackDialog()



               }

           }

           else -> {
               (target as EditorFontsFragment).applyShadowStyle(EditorFontStyle2.STYLE_2)
           }
       }
    }
}
