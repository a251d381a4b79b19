package mypacks

import android.view.View
import androidx.navigation.fragment.findNavController
import app.ui.holders.StickerViewHolder
import stickers.network.frg.FilesFragment
import stickers.network.util.Actions

/** Click listener of the files screen; kind 1, the next button, takes the checked pictures on to the pack chooser. */
class MyPacksBinding(private val target: Any, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            1 -> (target as FilesFragment).let { it.findNavController().navigate(app.stickers.ui.ActionFilesToChoosePack(null, null, it.viewModel.action, it.checkedUris())) }
            // kind 6, a bound decoration sticker cell: selects the sticker, like its first listener.
            6 -> (target as StickerViewHolder).let { it.listener?.onItemClick(it.bindingAdapterPosition, Actions.SELECT) }
        }
    }
}
