// Stands in for Google's User Messaging Platform (com.google.android.ump:user-messaging-platform, not on
// Maven Central). It answers as the service does where no consent form is required: the info update
// succeeds, no form is shown, ads may be requested.
package com.google.android.ump

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper

class FormError(val errorCode: Int = 0, val message: String = "")

class ConsentDebugSettings {
    class Builder(context: Context) {
        fun addTestDeviceHashedId(hashedId: String) = this
        fun build() = ConsentDebugSettings()
    }
}

class ConsentRequestParameters {
    class Builder {
        fun setConsentDebugSettings(settings: ConsentDebugSettings) = this
        fun setTagForUnderAgeOfConsent(underAge: Boolean) = this
        fun build() = ConsentRequestParameters()
    }
}

class ConsentInformation {
    fun interface OnConsentInfoUpdateSuccessListener { fun onConsentInfoUpdateSuccess() }
    fun interface OnConsentInfoUpdateFailureListener { fun onConsentInfoUpdateFailure(error: FormError) }

    fun requestConsentInfoUpdate(activity: Activity, params: ConsentRequestParameters,
                                 success: OnConsentInfoUpdateSuccessListener, failure: OnConsentInfoUpdateFailureListener) {
        Handler(Looper.getMainLooper()).post { success.onConsentInfoUpdateSuccess() }
    }

    fun canRequestAds() = true
}

class ConsentForm {
    fun interface OnConsentFormDismissedListener { fun onConsentFormDismissed(error: FormError?) }
}

object UserMessagingPlatform {
    @JvmStatic fun getConsentInformation(context: Context) = ConsentInformation()

    @JvmStatic fun loadAndShowConsentFormIfRequired(activity: Activity, listener: ConsentForm.OnConsentFormDismissedListener) =
        listener.onConsentFormDismissed(null)
}
