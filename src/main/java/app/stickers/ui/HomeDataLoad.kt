/*
 * Runs the home screen's load step: a suspend call empties the collections through the lazily
 * created database's DAO, then a main-thread coroutine swaps the loading view for the content.
 */
package app.stickers.ui

import android.view.View
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import stickers.network.frg.HomeFragment

/**
 * Clears the stickers collections table, then reveals the content view.
 */
class HomeDataLoad(private val fragment: HomeFragment) {

    suspend fun load() {
        fragment.databaseLazy.value.stickerDao().deleteAllStickersCollections()
        // The UI swap is launched, not awaited, so load returns before the views change; being
        // tied to lifecycleScope, it is dropped if the fragment's lifecycle ends first.
        fragment.lifecycleScope.launch(Dispatchers.Main) {
            HomeDataUiUpdate(fragment).update()
        }
    }

    class HomeDataUiUpdate(private val fragment: HomeFragment) {
        fun update() {
            fragment.binding!!.loadingView.visibility = View.INVISIBLE
            fragment.binding!!.contentView.visibility = View.VISIBLE
        }
    }

}
