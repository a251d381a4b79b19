/*
 * Loads pack info for the details screen. The request runs on the IO dispatcher. On the main
 * dispatcher, the result is then applied, or the retry state is shown when the result is null.
 */
package app.stickers.ui

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import stickers.network.frg.PackDetailsFragment

suspend fun PackDetailsFragment.readPackData(packId: String) {
    val result = withContext(Dispatchers.IO) { fetchPackInfo(this@readPackData, packId) }

    if (result != null) {
        withContext(Dispatchers.Main) {
            applyPackInfo(result, this@readPackData)
        }
    } else {
        // An Exception thrown while switching to the retry state is swallowed.
        try {
            withContext(Dispatchers.Main) {
                showRetryState(this@readPackData)
            }
        } catch (ignored: Exception) {
        }
    }
}
