// Stands in for Google Mobile Ads' interstitials (com.google.android.gms:play-services-ads): every load
// reports "no fill" (error code 3) through the caller's callback, as the service does with no ad to serve.
package com.google.android.gms.ads.interstitial

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError

abstract class InterstitialAdLoadCallback {
    open fun onAdLoaded(ad: InterstitialAd) {}
    open fun onAdFailedToLoad(error: LoadAdError) {}
}

abstract class InterstitialAd {
    var fullScreenContentCallback: FullScreenContentCallback? = null
    abstract fun show(activity: Activity)

    companion object {
        @JvmStatic fun load(context: Context, adUnitId: String, request: AdRequest, callback: InterstitialAdLoadCallback) {
            Handler(Looper.getMainLooper()).post { callback.onAdFailedToLoad(LoadAdError(3, "No fill.")) }
        }
    }
}
