/*
 * Starts ad initialization on the home activity when invoked.
 */
package app.continuations

import stickers.network.activities.HomeActivity

class LoadConsentCoroutine(private val activity: HomeActivity) {
    suspend fun invokeSuspend() {
        activity.initAds()
    }
}
