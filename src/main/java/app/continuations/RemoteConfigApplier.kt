/*
 * Copies remote config values into local storage. Three WhatsApp notification strings go into
 * preferences, and the storage bucket, pack root and auto-crop flag go into the settings store.
 */
package app.continuations

import stickers.network.util2.PrefsHelper
import stickers.network.activities.HomeActivity

class RemoteConfigApplier(private val activity: HomeActivity) {

    suspend fun apply() {
        // Initial preferences are loaded first, and the result is not used here.
        activity.setting.fetchInitialPreferences()

        PrefsHelper.putString(activity, "wa_notification_title", activity.remoteConfig.getString("wa_notification_title"))
        PrefsHelper.putString(activity, "wa_notification_text", activity.remoteConfig.getString("wa_notification_text"))
        PrefsHelper.putString(activity, "wa_notification_icon", activity.remoteConfig.getString("wa_notification_icon"))

        activity.setting.updateStorageBucket(activity.remoteConfig.getString("storage_bucket"))
        activity.setting.updatePackRoot(activity.remoteConfig.getString("pack_root"))

        val autoCrop = activity.remoteConfig.getBoolean("auto_crop_enabled")
        activity.setting.updateAutoCropEnabled(autoCrop)
    }
}
