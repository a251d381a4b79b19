package app.stickers.ui

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import listener.ItemActionListener
import stickers.network.frg.FilesFragment
import stickers.network.util.Actions

/**
 * A tap (SELECT) on a picture of the files grid: saves a copy and opens the crop screen on it. A long
 * press (LONG_SELECT), and any tap while pictures are checked, checks or unchecks the picture instead.
 */
class FilesItemActionListener(private val fragment: FilesFragment) : ItemActionListener {
    override fun onItemClick(position: Int, action: Actions) {
        if (position == -1 || fragment.checkPicture(position, action == Actions.LONG_SELECT) || action != Actions.SELECT) return
        val uri = fragment.filesAdapter.currentList[position].uri
        fragment.lifecycleScope.launch(Dispatchers.IO) { GalleryImageCoroutine(fragment, uri).invokeSuspend() }
    }
}
