/*
 * A show listener for NewPackFragment's dialog. Once the dialog is shown, it finds the bottom
 * sheet frame in the fragment's dialog and sets its BottomSheetBehavior state to expanded.
 */
package app.stickers.ui

import android.content.DialogInterface
import android.widget.FrameLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import stickers.network.R
import stickers.network.frg.NewPackFragment

class PackDialogOnShowListener(val fragment: NewPackFragment) : DialogInterface.OnShowListener {
        override fun onShow(di: DialogInterface) {
            // The cast throws ClassCastException if the dialog is not a BottomSheetDialog.
            di as BottomSheetDialog
            // Opens the bottom sheet fully as soon as the dialog is shown
            (fragment.dialog?.findViewById<FrameLayout>(R.id.design_bottom_sheet))!!.apply {
                val behaviour = BottomSheetBehavior.from(this)
                behaviour.state = BottomSheetBehavior.STATE_EXPANDED
            }
        }
    }
