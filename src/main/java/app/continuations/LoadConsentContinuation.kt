/*
 * Loading consent here only calls initAds on the home activity.
 */
package app.continuations

import stickers.network.activities.HomeActivity

suspend fun HomeActivity.loadConsent() {
    initAds()
}
