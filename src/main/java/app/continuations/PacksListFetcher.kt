/*
 * Requests the sticker pack list for the device language on the IO dispatcher, then saves it. Pack
 * rows go into the database, the client and Tenor keys go into preferences and the shared key
 * holder, and the data version is set to 2. After saving, a separate IO coroutine in the
 * activity's lifecycle scope migrates user packs if needed. It also refetches sticker collections
 * when the stored and remote "decVer" values differ. A failed request gives null, and then nothing
 * is saved.
 */
package app.continuations

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.google.firebase.crashlytics.FirebaseCrashlytics
import stickers.network.util2.PrefsHelper
import stickers.network.activities.HomeActivity
import stickers.network.data.EmotionsRequestDataModel
import stickers.network.data.PackList
import stickers.network.data.PacksListDataModel
import stickers.network.net.StickersApiService
import config.Constants.Tenor as TenorKeys

class PacksListFetcher(private val activity: HomeActivity) {

    suspend fun fetch() {
        // A null result returns early, so no preferences, keys or database rows are written.
        val data = withContext(Dispatchers.IO) { requestPacks() } ?: return
        withContext(Dispatchers.IO) { savePacks(data) }
    }

    private suspend fun requestPacks(): PacksListDataModel? =
        try {
            val lang = activity.resources.configuration.locale.language
            try { FirebaseCrashlytics.getInstance().log("Lang: $lang") } catch (e: Exception) { e.printStackTrace() }

            val api = StickersApiService.Companion.create(lang, activity)
            val response = api.packsList(EmotionsRequestDataModel(lang, "stickers.network", "0"))

            // A null or unsuccessful response is turned into an exception, so the outer catch
            // prints it and returns null.
            if (response == null || !response.isSuccessful()) throw Exception("Err")

            // A body that is not a PacksListDataModel is handled as a failure in the same way.
            val body = response.body() as? PacksListDataModel ?: throw Exception("Err")
            body.message
            body.status
            body
        } catch (e: Throwable) {
            e.printStackTrace()
            null
        }

    private suspend fun savePacks(data: PacksListDataModel) {
        // Every list gets fixed defaults: zero packs and new packs, not animated, and shown.
        val mapped = data.packsList.map { item ->
            PackList(
                id = item.id,
                icon = item.image,
                lang = item.lang,
                showList = true,
                showOrder = item.showOrder,
                packsCount = 0,
                newCount = 0,
                animated = false,
                title = item.title,
            )
        }

        PrefsHelper.putString(activity, "clientKey", data.clientKey)
        PrefsHelper.putString(activity, "tenorApiKey", data.tenorApiKey)
        TenorKeys.apiKey = data.tenorApiKey
        TenorKeys.clientKey = data.clientKey
        // stickerDao() may return null, and then both database steps are skipped silently.
        activity.database.stickerDao()?.upsertPackLists(mapped)
        activity.database.stickerDao()?.updatePackListsPacksCount()

        PrefsHelper.setDataVersion(activity, 2)

        // The job is launched, not awaited, so fetch returns before migration and the collection
        // sync finish.
        activity.lifecycleScope.launch(Dispatchers.IO) { checkMigration() }
    }

    private suspend fun checkMigration() {
        val settings = activity.setting
        val prefs = settings.fetchInitialPreferences()
        if (!prefs.migrated) activity.migrateMyPacks()

        val stored = PrefsHelper.getInt(activity, "decVer", 0)
        try {
            val remote = activity.remoteConfig.getLong("decVer").toInt()
            // Any mismatch triggers a fetch with the remote version. For example, a stored default
            // of 0 and a remote value of 3 differ.
            if (stored == null || stored != remote) {
                activity.fetchStickersCollections(remote)
            }
        } catch (e: Exception) {
            // Failures while syncing the remote version are ignored.
        }
    }
}
