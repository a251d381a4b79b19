/*
 * Resets the search screen on click: hides the no-packs message and the soft keyboard, empties the
 * search field, asks the fragment to clear its results, then hides the results list. The
 * fragment's binding must be non-null when this runs.
 */
package app.stickers.ui

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import com.google.android.material.textfield.TextInputEditText
import stickers.network.frg.SearchFragment

class ClearSearchClickListener(private val fragment: SearchFragment, private val searchText: TextInputEditText) : View.OnClickListener {

    override fun onClick(view: View?) {

        fragment.binding!!.noPacksText.visibility = View.GONE

        val manager = fragment.requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

        manager.hideSoftInputFromWindow(searchText.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)

        searchText.setText("")

        fragment.clearSearchResults()

        // The message is hidden again after clearSearchResults, so it stays gone whatever state
        // that call leaves.
        fragment.binding!!.noPacksText.visibility = View.GONE

        fragment.binding!!.searchRecyclerview.visibility = View.GONE

    }

}
