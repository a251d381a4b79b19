package ads

import android.app.Activity
import actions.Action
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.interstitial.InterstitialAd

/**
 * The app's interstitial: loaded ahead (InterstitialLoadCallback), shown before a step such as
 * adding a pack to WhatsApp.
 */
object AdsManager {
    /** The loaded interstitial not shown yet; null while none is held. */
    var interstitialAd: InterstitialAd? = null

    /** Shows the held interstitial and runs [action] once it is closed; with none held, runs it at once. */
    @JvmStatic
    fun showInterstitial(activity: Activity, action: Action) {
        val ad = interstitialAd ?: return action.run()
        interstitialAd = null
        ad.fullScreenContentCallback = object : FullScreenContentCallback() {
            override fun onAdDismissedFullScreenContent() = action.run()
            override fun onAdFailedToShowFullScreenContent(adError: AdError) = action.run()
        }
        ad.show(activity)
    }
}
