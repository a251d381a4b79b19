/*
 * Dispatches a single click to one of ten screen actions chosen by clickType, casting target to
 * the class the chosen branch expects. Codes 0 to 8 each belong to one fragment or view holder,
 * and every other value is treated as an EditorFragment. The listener itself holds no state. The
 * throttle timestamps, the shape adapter and the crop mode all live on the target, so repeated
 * clicks on the same target share them. If clickType and target don't match, the cast throws a
 * ClassCastException at click time.
 */
package app.stickers.ui

import com.google.firebase.crashlytics.FirebaseCrashlytics
import android.os.SystemClock
import android.view.View
import androidx.core.content.res.ResourcesCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import app.editor.ui.ShapeAdapter
import style.EditorFontStyle2
import stickers.network.holder.StickerImageViewHolder
import app.continuations.chooseLanguage
import com.theartofdev.edmodo.cropper.CropImageView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import stickers.network.R
import stickers.network.activities.HomeActivity
import stickers.network.frg.CropAdjustFragment
import stickers.network.frg.CropFragment
import stickers.network.frg.FavStickersFragment
import stickers.network.frg.ModalBottomSheetDialogFragment
import stickers.network.frg.MyStickerDetailsFragment
import stickers.network.frg.PackShareFragment
import stickers.network.frg.SettingFragment
import stickers.network.maker.frg.EditorFontsFragment
import stickers.network.maker.frg.EditorFragment
import stickers.network.util.Actions

class FragmentClickListener(
    private val target: Any,
    private val clickType: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (clickType) {
            0 -> { // CropAdjustFragment
                (target as CropAdjustFragment).findNavController().popBackStack()
            }
            // Switches the crop screen to custom-shape mode. The manual crop view is hidden and
            // the crop state reset before the shape picker is shown, and the selected option's
            // icon tint is copied onto the custom shape button.
            1 -> { // CropFragment
                val fragment = target as CropFragment
                fragment.hideManualCropView()
                fragment.resetCropState()

                val iconTint = fragment.binding.selectedOptionButton.iconTint
                fragment.binding.customShapeButton.setIconTint(iconTint)
                fragment.binding.shapesLayout.visibility = View.VISIBLE
                fragment.binding.shapeColorButton.visibility = View.VISIBLE
                fragment.binding.cropImageView.setShowCropOverlay(true)

                try {
                    val layoutManager = LinearLayoutManager(
                        fragment.requireContext(),
                        LinearLayoutManager.HORIZONTAL,
                        false
                    )
                    // The ShapeAdapter is created only once and kept in fragment.scope, so later
                    // clicks reuse it. Its colors come from the selected-option text color and the
                    // shape-color tint at the moment it is first created.
                    if (fragment.scope == null) {
                        fragment.scope = ShapeAdapter(
                            fragment.requireContext(),
                            fragment.binding.selectedOptionButton.currentTextColor,
                            fragment.binding.shapeColorButton.iconTint.defaultColor
                        )
                    }
                    fragment.binding.shapesRecyclerView.layoutManager = layoutManager
                    fragment.binding.shapesRecyclerView.setHasFixedSize(true)
                    fragment.binding.shapesRecyclerView.adapter = fragment.scope
                    // The position listener is replaced on every click. A positive value is used
                    // as a drawable resource id: the drawable is tinted with the shape color and
                    // set as the crop overlay. Zero or a negative value changes nothing.
                    fragment.scope!!.listener = ShapeAdapter.OnPositionChangedListener {
                        if (it > 0) {
                            try {
                                val vec = ResourcesCompat.getDrawable(
                                    fragment.resources,
                                    it,
                                    fragment.requireContext().theme
                                )

                                if (vec != null) {
                                    vec.setTint(fragment.binding.shapeColorButton.iconTint.defaultColor)
                                    fragment.binding.cropImageView.setOverlayDrawable(vec)
                                    fragment.binding.cropImageView.invalidate()
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // The crop shape starts as SHAPE1. The adapter's selected entry is then set to
                // square_rounded, and the whole list is redrawn.
                fragment.binding.cropImageView.setCropShape(CropImageView.CropShape.SHAPE1)

                if (fragment.scope != null) {
                    try {
                        fragment.scope!!.selectedShape = R.drawable.square_rounded
                        fragment.scope!!.notifyDataSetChanged()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                fragment.cropMode = 3
                // The aspect ratio is fixed for every shape except OVAL and RECTANGLE. Just after
                // SHAPE1 is set above, this evaluates to true.
                fragment.binding.cropImageView.setFixedAspectRatio(
                    fragment.binding.cropImageView.cropShape != CropImageView.CropShape.OVAL &&
                            fragment.binding.cropImageView.cropShape != CropImageView.CropShape.RECTANGLE
                )
            }
            // createDefaultPack runs on the IO dispatcher in the view lifecycle scope, so it is
            // cancelled with the view, and the click handler returns at once.
            2 -> { // FavStickersFragment
                (target as FavStickersFragment).viewLifecycleOwner
                    .lifecycleScope
                    .launch(Dispatchers.IO) {
                        target.createDefaultPack()
                    }
            }
            // The sheet is popped, and then the global action is navigated. The pack is taken from
            // the sheet's viewModel, cast to ModalBottomSheetArgs, and passed under the key "pack"
            // with no NavOptions.
            3 -> { // ModalBottomSheetDialogFragment
                (target as ModalBottomSheetDialogFragment).findNavController().popBackStack()
                val pack = (target.viewModel as ModalBottomSheetArgs).pack
                val bundle = bundleOf(
                    "pack" to pack
                )
                target.findNavController()
                    .navigate(
                        R.id.action_global_addToWhatsAppFragment,
                        bundle,
                        null
                    )
            }
            4 -> { // MyStickerDetailsFragment
                val mystickerdetailsfragment = (target as MyStickerDetailsFragment)
                // Clicks within 500 ms of the last accepted one are ignored. With lastClickTime at
                // 10,000 ms, a tap at 10,300 ms does nothing, while one at 10,500 ms passes and
                // becomes the new reference.
                if (SystemClock.elapsedRealtime() - mystickerdetailsfragment.lastClickTime >= 500L) {
                    mystickerdetailsfragment.lastClickTime = SystemClock.elapsedRealtime()
                    try {
                        // If writing the Crashlytics log entry fails, a stack trace is printed and
                        // the move still goes ahead.
                        FirebaseCrashlytics.getInstance().log("moveButton")
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    val actions = Actions.MOVE
                    // moveCopyAction runs with Actions.MOVE in the fragment's own scope rather
                    // than its view lifecycle scope.
                    mystickerdetailsfragment.scope.launch {
                        mystickerdetailsfragment.moveCopyAction(actions)
                    }
                }
            }
            5 -> { // PackShareFragment
                (target as PackShareFragment).sharePack()
            }
            6 -> { // SettingFragment.kt
                target as SettingFragment
                // The host activity is cast to HomeActivity, and chooseLanguage is launched in
                // that activity's coroutineScope rather than the fragment's.
                val activity = target.activity as HomeActivity
                activity.coroutineScope.launch {
                    activity.chooseLanguage()
                }
            }
            7 -> { // StickerImageViewHolder
                val vh = target as StickerImageViewHolder
                // Reports the holder's position in its bound adapter together with Actions.SELECT.
                // The !! requires itemClickListener to be set before any click.
                vh.itemClickListener!!.onItemClick(vh.bindingAdapterPosition, Actions.SELECT)
            }
            8 -> { // EditorFontsFragment.kt
                target as EditorFontsFragment
                // Delegates to the fragment with EditorFontStyle2.OUTLINE.
                target.applyShadowStyle(EditorFontStyle2.OUTLINE)
            }
            else -> { // EditorFragment.kt
                val editorFragment = target as EditorFragment
                // This uses the same throttle as code 4, but with a 1000 ms window kept in
                // lastTapTime. A second tap 800 ms after an accepted one is dropped.
                if (SystemClock.elapsedRealtime() - editorFragment.lastTapTime >= 1000L) {
                    editorFragment.lastTapTime = SystemClock.elapsedRealtime()
                    // The progress indicator is shown and the editor controls are hidden before
                    // photoEditor hides its own controls. When photoEditor is null, only the first
                    // two steps happen.
                    editorFragment.showProgress()
                    editorFragment.binding!!.editorControls.visibility = View.GONE
                    editorFragment.photoEditor?.apply {
                        this.hideAllControls()
                    }
                }
            }
        }
    }
}
