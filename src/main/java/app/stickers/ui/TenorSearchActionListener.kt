/*
 * Starts a GIF search on TenorFragment when the keyboard's search action fires. It reads the
 * query, hides the soft keyboard, then in the view lifecycle scope resets the staggered grid's
 * span assignments and calls loadGifs. Other editor actions are left to default handling.
 */
package app.stickers.ui

import android.content.Context
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import kotlinx.coroutines.launch
import stickers.network.frg.TenorFragment

class TenorSearchActionListener(private val fragment: TenorFragment) :
    TextView.OnEditorActionListener {
    override fun onEditorAction(view: TextView?, actionId: Int, event: KeyEvent?): Boolean {

        val handled = false
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            try {
                // The query is captured before launch, so the coroutine uses the text as it was
                // when search was pressed.
                val text = view!!.text.toString()

                val manager =
                    fragment.requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                manager.hideSoftInputFromWindow(
                    (fragment.binding!!.editTextTextPersonName2 as EditText).windowToken,
                    InputMethodManager.HIDE_NOT_ALWAYS
                )
                // invalidateSpanAssignments drops cached span positions, so new results don't
                // inherit gaps from the previous layout.
                fragment.viewLifecycleOwner.lifecycleScope.launch {
                    (fragment.binding!!.packDetailsRecyclerview.layoutManager as StaggeredGridLayoutManager).invalidateSpanAssignments()
                    fragment.loadGifs(text)
                }
            } catch (e: Exception) {

            }
            // The search action is reported as consumed even when an exception above was
            // swallowed.
            return true
        }
        // Any other action returns false, so the default editor behaviour still applies.
        return handled
    }
}
