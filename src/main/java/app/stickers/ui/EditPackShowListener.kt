/*
 * Opens the edit-pack bottom sheet fully as soon as its dialog is shown, by finding the sheet's
 * FrameLayout and setting its behavior to expanded.
 */
package app.stickers.ui

import android.content.DialogInterface
import android.widget.FrameLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import stickers.network.R
import stickers.network.frg.EditPackFragment

class EditPackShowListener(
    private val fragment: EditPackFragment
) : DialogInterface.OnShowListener {
    override fun onShow(dialog: DialogInterface?) {
        // Throws ClassCastException unless the dialog is a BottomSheetDialog.
        dialog as BottomSheetDialog
        val behavior = BottomSheetBehavior.from<FrameLayout>(
            fragment.getDialog()?.findViewById<FrameLayout>(R.id.design_bottom_sheet)!!
        )
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED)
    }
}
