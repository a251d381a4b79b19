package testing

import android.content.ContentProvider
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.FileProvider
import androidx.startup.AppInitializer
import androidx.work.impl.constraints.trackers.Trackers
import androidx.work.impl.WorkManagerImpl
import org.robolectric.Robolectric

/**
 * Does what Android does when the app's process starts and Robolectric leaves undone: names the
 * application's process (Robolectric leaves ApplicationInfo.processName empty at SDK 28 and up, and
 * WorkManager runs work only in that process) and creates the manifest's content providers in their
 * init order. The libraries' singletons that a new process lacks, but that Robolectric keeps from
 * one test to the next, are dropped first.
 */
fun startProcess(context: Context) {
    context.applicationInfo.processName = context.applicationInfo.processName ?: context.packageName
    WorkManagerImpl.setDelegate(null)
    for ((type, field) in listOf(WorkManagerImpl::class.java to "sDefaultInstance", AppInitializer::class.java to "sInstance",
            Trackers::class.java to "sInstance"))
        type.getDeclaredField(field).run { isAccessible = true; set(null, null) }
    // FileProvider's roots, cached by authority: a new process has none, Robolectric keeps the last test's folders
    FileProvider::class.java.getDeclaredField("sCache").run { isAccessible = true; (get(null) as MutableMap<*, *>).clear() }
    context.packageManager.getPackageInfo(context.packageName, PackageManager.GET_PROVIDERS or PackageManager.GET_META_DATA)
        .providers.sortedByDescending { it.initOrder }
        .forEach { Robolectric.buildContentProvider(Class.forName(it.name).asSubclass(ContentProvider::class.java)).create(it) }
}
