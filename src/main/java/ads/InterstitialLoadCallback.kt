package ads

import android.content.Context
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback

/** Keeps a loaded interstitial in AdsManager; with no fill there is nothing to keep. */
class InterstitialLoadCallback(private val context: Context) : InterstitialAdLoadCallback() {
    override fun onAdLoaded(ad: InterstitialAd) {
        AdsManager.interstitialAd = ad
    }
}
