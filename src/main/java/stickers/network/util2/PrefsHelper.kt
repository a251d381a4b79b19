package stickers.network.util2

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import android.widget.Toast
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStoreFile
import androidx.preference.PreferenceManager
import java.io.File
import java.util.Locale
import kotlinx.coroutines.runBlocking
import stickers.network.data.StickersPreferencesRepository

/**
 * The app's settings: the default SharedPreferences and the "settings" DataStore.
 */
object PrefsHelper {
    private val dataStores = HashMap<File, DataStore<Preferences>>()

    /** One DataStore per file, as DataStore requires. */
    @Synchronized
    fun getDataStore(context: Context): DataStore<Preferences> {
        val file = context.applicationContext.preferencesDataStoreFile("settings")
        return dataStores.getOrPut(file) { PreferenceDataStoreFactory.create { file } }
    }

    @JvmStatic
    fun getPreferences(context: Context): SharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)

    /** Opens the preferences ahead of a request (FetchPackInfoCoroutine). */
    fun init(context: Context) = getPreferences(context)

    /** The stored purchase offering, if any (PackDetailsFragment reads it). */
    fun getPurchaseOffering(context: Context): String? = getString(context, "offering", null)

    fun getString(context: Context, key: String, def: String?): String? = getPreferences(context).getString(key, def)

    fun putString(context: Context, key: String, value: String?) = getPreferences(context).edit().putString(key, value).apply()

    fun getBoolean(context: Context, key: String, def: Boolean): Boolean = getPreferences(context).getBoolean(key, def)

    @JvmStatic
    fun putBoolean(context: Context, key: String, value: Boolean) = getPreferences(context).edit().putBoolean(key, value).apply()

    fun putInt(context: Context, key: String, value: Int) = getPreferences(context).edit().putInt(key, value).apply()

    fun putLong(context: Context, key: String, value: Long) = getPreferences(context).edit().putLong(key, value).apply()

    fun getInt(context: Context, key: String, def: Int): Int = getPreferences(context).getInt(key, def)

    /** Moves the WhatsApp reminder (StickerContentProvider, NotifyWork, the add-to-WhatsApp requests and results, a saved sticker) three days ahead, the provider's default. */
    @JvmStatic
    fun updateWaNotification(context: Context) = getPreferences(context).edit()
        .putLong("show_wa_notification", System.currentTimeMillis() + 3 * 24 * 60 * 60 * 1000L).apply()

    /** The decorations data version (HomeActivity.fetchStickersCollections stores it as "decVer"). */
    fun setDataVersion(context: Context, version: Int) = putInt(context, "decVer", version)

    /** Launches of HomeActivity; InitSettingsCoroutine resets "vIncrementUse" on an app update. */
    fun getLaunchCount(context: Context): Int = getPreferences(context).getInt("vIncrementUse", 0)

    fun countLaunch(context: Context) = putInt(context, "vIncrementUse", getLaunchCount(context) + 1)

    /** 0 while HomeActivity's add-to-WhatsApp guide has not been dismissed (showGuide's flag). */
    @JvmStatic
    fun getGuideState(context: Context): Int = if (getBoolean(context, "vIsAddToWhatsAppGuideShown", false)) 1 else 0

    /** Stores the value under "default" (InitSettingsCoroutine puts 0 there on an app update). */
    fun putDefault(context: Context, value: Int) = putInt(context, "default", value)

    /** Opens the settings before InitSettingsCoroutine's update steps, as [init] does. */
    fun initDefaults(context: Context) = init(context)

    /** Applies the language chosen in the settings (StickersPreferencesRepository.local) to the activity. */
    fun applyLocale(activity: Activity) {
        val language = runBlocking { StickersPreferencesRepository(getDataStore(activity)).fetchInitialPreferences().local }
        val configuration = activity.resources.configuration
        // As the language choice does (MultiActionClickListener): the default locale too, for the names the screens format.
        if (Locale.getDefault().language != language) Locale.setDefault(Locale(language))
        configuration.setLocale(Locale(language))
        activity.resources.updateConfiguration(configuration, activity.resources.displayMetrics)
    }

    /** A short toast of a string resource (the screens' error and confirmation messages). */
    @JvmStatic
    fun showToast(context: Context, resId: Int) = Toast.makeText(context, resId, Toast.LENGTH_SHORT).show()

    /** The file under cacheDir/images (FileProvider's cache path) a shared picture is written to. */
    fun getShareFile(context: Context): File = File(File(context.cacheDir, "images").apply { mkdirs() }, "share.png")

    /** The device and app facts appended to a feedback e-mail. */
    fun getDeviceInfo(context: Context): String {
        val info = context.packageManager.getPackageInfo(context.packageName, 0)
        return "App: ${context.packageName} ${info.versionName} (${info.versionCode})\n" +
            "Device: ${Build.MANUFACTURER} ${Build.MODEL}\n" +
            "Android: ${Build.VERSION.RELEASE} (API ${Build.VERSION.SDK_INT})\n" +
            "Language: ${Locale.getDefault()}"
    }
}
