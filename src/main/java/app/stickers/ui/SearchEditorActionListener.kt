/*
 * Handles the keyboard's search key in the search field. It shows the progress bar, hides the
 * keyboard, clears earlier results and the no-packs text, and logs the query to Crashlytics. It
 * then launches SearchTask in the fragment's lifecycleScope, so the search runs in a coroutine
 * while this call returns at once.
 */
package app.stickers.ui

import android.content.Context
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.google.android.material.textfield.TextInputEditText
import kotlinx.coroutines.launch
import com.google.firebase.crashlytics.FirebaseCrashlytics
import stickers.network.frg.SearchFragment

class SearchEditorActionListener(
    val fragment: SearchFragment,
    val searchText: TextInputEditText
) : TextView.OnEditorActionListener {

    /**
     * Returns true only for IME_ACTION_SEARCH; any other action returns false, which leaves the
     * default editor handling in place.
     */
    override fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
        var handled = false
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            try {
                // The query text is read first, before the results are cleared and the keyboard is
                // hidden.
                val searchQuery = v.text.toString()
                fragment.binding!!.searchProgressBar.isVisible = true
                val imm =
                    fragment.requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(searchText.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)

                fragment.clearSearchResults()
                fragment.binding!!.noPacksText.isVisible = false

                // A logging failure is only printed, so the search still starts.
                try {
                    FirebaseCrashlytics.getInstance().log("Search $searchQuery")
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }

                // The coroutine belongs to the fragment's lifecycle, not the view's, and is
                // cancelled when the fragment is destroyed.
                fragment.lifecycleScope.launch {
                    app.stickers.ui.SearchTask(fragment, searchQuery).run()
                }
            } catch (e: Exception) {
            }
            // Set even when the outer catch swallowed an exception, so a search key press is
            // always reported as handled.
            handled = true
        }
        return handled
    }
}
