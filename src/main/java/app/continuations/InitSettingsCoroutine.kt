package app.continuations

import android.app.ActivityManager
import android.content.Context
import android.util.Log
import stickers.network.activities.HomeActivity
import stickers.network.util2.PrefsHelper

class InitSettingsCoroutine(private val activity: HomeActivity, private val context: Context) {
    suspend fun invokeSuspend() {
        val activityManager = activity.applicationContext.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val memoryInfo = ActivityManager.MemoryInfo()
        activityManager.getMemoryInfo(memoryInfo)

        // totalMem is in bytes, so this stores whole megabytes, e.g. 4,294,967,296 bytes becomes
        // 4096.
        PrefsHelper.putLong(activity, "mem", memoryInfo.totalMem / (1024 * 1024))
        activity.setting.fetchInitialPreferences()

        // Migration below already ran for this version
        if (PrefsHelper.getInt(context, "VERSION_CODE", 0) == 72) {
            return
        }


        try {
            PrefsHelper.putDefault(activity, 0);
            activity.setting.updateMigrated(false)

            PrefsHelper.putInt(activity, "decVer", 0);
            try {
                PrefsHelper.putInt(activity, "vIncrementUse", 0);
            } catch (E: Exception) {

            }
            val daysUsed = activity.setting.daysUsed()
            if (daysUsed == 0) {
                activity.setting.setDaysUsed(0)
            }

            // Reads the day count again after the reset above, so the invite shows only once more
            // than one day is recorded.
            activity.setting.updateShowInvite(activity.setting.daysUsed() > 1)


            PrefsHelper.initDefaults(context)
            activity.createNotificationChannel2(activity.applicationContext)
            // Recreate the trigger that removes the non-favourite stickers of a deleted pack
            activity.database.openHelper.writableDatabase.execSQL("DROP TRIGGER IF EXISTS deletePackTrg")
            activity.database.openHelper.writableDatabase.execSQL("CREATE TRIGGER deletePackTrg AFTER DELETE ON StickerPack BEGIN DELETE from Sticker where packid= OLD.identifier and isFavorite=0; END")
            // Written after the defaults, channel setup and trigger rebuild, so an exception before
            // this point leaves the old code and the migration runs again on the next start.
            PrefsHelper.putInt(context, "VERSION_CODE", 72);

        } catch (E: Exception) {
            Log.e("InitSettings", "Settings migration failed", E)
        }

    }



}
