package testing

import android.content.Context
import com.google.firebase.FirebaseApp
import com.google.firebase.remoteconfig.internal.ConfigCacheClient
import com.google.firebase.remoteconfig.internal.ConfigStorageClient
import org.json.JSONArray
import org.json.JSONObject
import stickers.network.R

/**
 * Starts Firebase for a test as FirebaseInitProvider starts it on a device (Robolectric creates
 * content providers only when first used, and keeps static state from one test to the next).
 * With [remoteConfig], Remote Config's cache is first left as a successful fetch just now leaves
 * it, so fetchAndActivate() succeeds without the network and activates those values.
 */
object FirebaseTestApp {
    fun start(context: Context, remoteConfig: Map<String, String>? = null): FirebaseApp {
        // Crashlytics hands an uncaught exception on to the default handler it found, which a device
        // always has and a test JVM lacks (a null one turns every crash into its NullPointerException).
        // This one crashes the test as the device's kills the app, but for the database that an
        // earlier test closed under its screens, which a new process wouldn't have.
        if (Thread.getDefaultUncaughtExceptionHandler() == null) Thread.setDefaultUncaughtExceptionHandler { _, e ->
            if (e.message?.contains("connection pool has been closed") != true) throw e
        }
        if (remoteConfig != null) {
            val now = System.currentTimeMillis()
            val prefix = "frc_" + context.getString(R.string.google_app_id) + "_firebase_"
            context.getSharedPreferences(prefix + "settings", Context.MODE_PRIVATE).edit()
                .putLong("last_fetch_time_in_millis", now).putInt("last_fetch_status", -1).commit()
            val fetched = JSONObject().put("configs_key", JSONObject(remoteConfig)).put("fetch_time_key", now)
                .put("abt_experiments_key", JSONArray()).put("personalization_metadata_key", JSONObject())
                .put("template_version_number_key", 0L)
            context.openFileOutput(prefix + "fetch.json", Context.MODE_PRIVATE).use { it.write(fetched.toString().toByteArray()) }
        }
        // cleared after the files are written: an earlier start's Remote Config, made late on Firebase's
        // background thread, may take the cache again, and then reads these files too
        FirebaseApp.clearInstancesForTest()
        ConfigStorageClient.clearInstancesForTest()
        ConfigCacheClient.clearInstancesForTest()
        return FirebaseApp.initializeApp(context)!!
    }
}
