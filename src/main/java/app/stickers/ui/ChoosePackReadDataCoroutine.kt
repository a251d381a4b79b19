/*
 * Loads a page of packs from the database and either shows them in the fragment's list or starts
 * creating a new pack when the page is empty. The query runs on the caller's dispatcher, and only
 * the view changes switch to Dispatchers.Main.
 */
package app.stickers.ui

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import stickers.network.data.RecyclerItem
import stickers.network.frg.ChoosePackFragment
import stickers.network.util.Actions

suspend fun ChoosePackReadDataCoroutine(fragment: ChoosePackFragment) {
    // The page size is 30 minus one less than the number of URIs. For example, 5 URIs give 30 − 4
    // = 26, a null list gives 30, and an empty list gives 31.
    val quantity = 30 - (fragment.getArgs().stickersUris?.size?.minus(1) ?: 0)

    val itemsList: List<RecyclerItem> = when (fragment.getArgs().action) {
        Actions.ADD_TO, Actions.COPY -> {
            // ADD_TO and COPY require a sticker. Its animated flag selects getAnimatedStickerPacksPage.
            val pack = fragment.getArgs().st!!
            if (pack.animated) {
                fragment.getDatabase().stickerDao().getAnimatedStickerPacksPage(itemCount = quantity)
            } else {
                fragment.getDatabase().stickerDao().getStickerPacksPage(itemCount = quantity)
            }
        }
        else -> {
            fragment.getDatabase().stickerDao().getStickerPacksPage(itemCount = quantity)
        }
    }

    withContext(Dispatchers.Main) {
        // An empty result goes straight to new-pack creation, and the hidden views stay hidden.
        if (itemsList.isEmpty()) {
            ChoosePackFragment.createNewPack(fragment)
        } else {
            // The adapter is attached before submitList, so the list renders when it becomes
            // visible below.
            fragment.binding!!.itemsList.adapter = fragment.adapter
            fragment.adapter.submitList(
                itemsList
            )
            fragment.binding!!.newPackButton.visibility = View.VISIBLE
            (fragment.binding!!.orText as TextView).visibility = View.VISIBLE
            (fragment.binding!!.existingPacksTitle as TextView).visibility = View.VISIBLE
            fragment.binding!!.itemsList.visibility = View.VISIBLE
            fragment.binding!!.chooseToolbar.visibility = View.VISIBLE
        }

    }
}
