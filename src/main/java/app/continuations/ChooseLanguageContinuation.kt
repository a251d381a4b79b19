/*
 * Shows a single-choice language dialog, starting from the default language index. The choice
 * listener and the select-button listener get the same mutable index holder, so they share one
 * selected value.
 */
package app.continuations

import androidx.appcompat.app.AlertDialog
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import stickers.network.R
import stickers.network.activities.HomeActivity

suspend fun HomeActivity.chooseLanguage() {
    val selected = Ref.IntRef()
    selected.element = getDefaultLangIndex()
    // Dialog building and showing happen on the main thread because this suspend function may be
    // called from any dispatcher.
    withContext(Dispatchers.Main) {
        val builder = AlertDialog.Builder(this@chooseLanguage)
        builder.setTitle(getText(R.string.languages))
        builder.setSingleChoiceItems(R.array.langs, selected.element, ChoiceClickListener(selected))
        builder.setPositiveButton(
            R.string.action_select,
            MultiActionClickListener(
                selected,
                0,
                this@chooseLanguage
            )
        )
        builder.create().show()
    }
}
