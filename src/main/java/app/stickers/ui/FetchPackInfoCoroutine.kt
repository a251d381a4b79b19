package app.stickers.ui

import stickers.network.frg.PackDetailsFragment
import stickers.network.net.PackInfoRequest
import stickers.network.net.PackInfoResult
import stickers.network.net.StickersApiService
import stickers.network.util2.PrefsHelper
import com.google.firebase.crashlytics.FirebaseCrashlytics

/**
 * Returns the pack info body, or null when anything is thrown, including a missing response, a
 * missing body or a failed isSuccessful check.
 */
suspend fun fetchPackInfo(
    fragment: PackDetailsFragment,
    packId: String
): PackInfoResult? {
    return try {
        val info = PackInfoRequest(fragment.args.pack.identifier, "stickers.network", packId)
        fragment.context?.let { PrefsHelper.init(it) }

        // The request language follows the current locale.
        val lang = fragment.resources.configuration.locale.language
        val api = StickersApiService.create(lang, fragment.requireContext())
        val result = api.packInfo(info) ?: throw Exception("Err")

        if (result.isSuccessful) {
            result.body() ?: throw Exception("Err")
        } else {
            // The text reports raw().code as the response code and raw().message as the message.
            throw Exception("Response code ${result.raw().code}: Message: ${result.raw().message}")
        }
    } catch (e: Throwable) {
        // Failures are reported and turned into a null result
        try {
            // Logs the key first, then the throwable. A failure while logging is only printed.
            FirebaseCrashlytics.getInstance().log("readPackData")
            FirebaseCrashlytics.getInstance().recordException(e)
        } catch (ignored: Exception) {
            ignored.printStackTrace()
        }
        null
    }
}
