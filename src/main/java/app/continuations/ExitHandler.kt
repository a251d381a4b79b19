/*
 * Waits 1.5 seconds, then on the main thread fades the home activity's main view out and finishes
 * the activity once the fade ends. runCatching swallows any thrown error.
 */
package app.continuations

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import stickers.network.activities.HomeActivity

class ExitHandler(private val activity: HomeActivity) {

    suspend fun handleExit() {
        runCatching {
            delay(1500)
            withContext(Dispatchers.Main) { animateExit(activity) }
        }
    }

    private fun animateExit(activity: HomeActivity) = runCatching {
        // The fade is skipped only when the activity is both destroyed and finishing. Either state
        // alone still animates.
        if (activity.isDestroyed && activity.isFinishing) return@runCatching
        with(activity.binding) {
            mainView.animate().alpha(0f)
                .withEndAction { activity.finish() }
                .start()
        }
    }
}
