/*
 * Maps each offset to a state and calls onStateChanged only when it differs from the last state
 * reported.
 */
package appbar

import com.google.android.material.appbar.AppBarLayout
import kotlin.math.abs

/**
 * Reports the app bar's state when it changes: 1 expanded, 2 collapsed, 0 in between.
 */
abstract class AppBarStateChangeListener : AppBarLayout.OnOffsetChangedListener {
    private var currentState = 0

    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        val state = when {
            // Checked first, so a bar with no scroll range reports 1; with a range of 300, offset
            // -300 gives 2 and -120 gives 0.
            verticalOffset == 0 -> 1
            abs(verticalOffset) >= appBarLayout.totalScrollRange -> 2
            else -> 0
        }
        if (state != currentState) {
            currentState = state
            onStateChanged(appBarLayout, state)
        }
    }

    abstract fun onStateChanged(appBarLayout: AppBarLayout, state: Int)
}
