// Stands in for Google Mobile Ads (com.google.android.gms:play-services-ads): ad services are not
// rebuilt. It answers as the service does when no ad is available: initialization completes, a banner
// shows nothing, an ad load reports "no fill".
package com.google.android.gms.ads

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.View
import com.google.android.gms.ads.initialization.InitializationStatus
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener

class AdView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    fun destroy() {}
}

class AdRequest {
    class Builder { fun build() = AdRequest() }
}

class AdError(val code: Int, val message: String)

class LoadAdError(val code: Int, val message: String)

abstract class AdListener {
    open fun onAdClosed() {}
    open fun onAdFailedToLoad(error: LoadAdError) {}
    open fun onAdLoaded() {}
    open fun onAdOpened() {}
}

abstract class FullScreenContentCallback {
    open fun onAdDismissedFullScreenContent() {}
    open fun onAdFailedToShowFullScreenContent(adError: AdError) {}
}

class RequestConfiguration {
    class Builder {
        fun setTestDeviceIds(ids: List<String>) = this
        fun build() = RequestConfiguration()
    }
}

object MobileAds {
    @JvmStatic fun setRequestConfiguration(configuration: RequestConfiguration) {}

    @JvmStatic fun initialize(context: Context, listener: OnInitializationCompleteListener) {
        Handler(Looper.getMainLooper()).post { listener.onInitializationComplete(object : InitializationStatus {}) }
    }
}
