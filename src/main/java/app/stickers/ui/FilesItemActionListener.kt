package app.stickers.ui

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import listener.ItemActionListener
import stickers.network.frg.FilesFragment
import stickers.network.util.Actions

/** A tap (SELECT) on a picture of the files grid: saves a copy and opens the crop screen on it. */
class FilesItemActionListener(private val fragment: FilesFragment) : ItemActionListener {
    override fun onItemClick(position: Int, action: Actions) {
        if (position == -1 || action != Actions.SELECT) return
        val uri = fragment.filesAdapter.currentList[position].uri
        fragment.lifecycleScope.launch(Dispatchers.IO) { GalleryImageCoroutine(fragment, uri).invokeSuspend() }
    }
}
