package app.stickers.ui

import android.view.View
import stickers.network.frg.CropAdjustFragment

/** Start (kind 6) and end (kind 3) of the brush-size preview fade: shows, then hides the preview. */
class SizePreviewTask(private val fragment: CropAdjustFragment, private val kind: Int) : Runnable {
    override fun run() {
        fragment.binding?.sizeAdjPreview?.visibility = if (kind == 6) View.VISIBLE else View.INVISIBLE
    }
}
