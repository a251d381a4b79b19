package ui

import android.content.DialogInterface

/**
 * A dialog button that cancels its dialog. The variant is kept for the callers that pass one.
 */
class CancelClickListener(private val variant: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.cancel()
    }
}
