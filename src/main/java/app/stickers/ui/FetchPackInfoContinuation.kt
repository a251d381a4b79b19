/*
 * Asks the stickers API for one pack's info and returns the parsed body, or null on any failure. A
 * null response, an unsuccessful HTTP code or an empty body is turned into an exception so that
 * one catch handles every failure path. That catch reports the failure to Crashlytics.
 */
package app.stickers.ui

import com.google.firebase.crashlytics.FirebaseCrashlytics
import stickers.network.frg.PackDetailsLinkFragment
import stickers.network.net.PackInfoRequest
import stickers.network.net.PackInfoResult
import stickers.network.net.StickersApiService

suspend fun fetchPackInfo(packId: String, fragment: PackDetailsLinkFragment): PackInfoResult? {
    return try {
        val configuration = fragment.resources.configuration
        val request = PackInfoRequest(packId, "stickers.network", "0")
        // The service is built with the language of the fragment's current locale.
        val service = StickersApiService.create(configuration.locale.language, fragment.requireContext())
        val packInfoResponse = service.packInfo(request)
        if (packInfoResponse != null) {
            if (packInfoResponse.isSuccessful) {
                // A successful response with no body is still treated as a failure.
                packInfoResponse.body() ?: throw Exception("Err")
            } else {
                // The HTTP code and message go into the exception so they appear in the recorded
                // report.
                throw Exception("Response code ${packInfoResponse.raw().code}: Message: ${packInfoResponse.raw().message}")
            }
        } else {
            throw Exception("Err")
        }
    } catch (e: Throwable) {
        // A failure while reporting is only printed, so the caller still receives null.
        try {
            FirebaseCrashlytics.getInstance().log("readPackData")
            FirebaseCrashlytics.getInstance().recordException(e)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        null
    }
}
