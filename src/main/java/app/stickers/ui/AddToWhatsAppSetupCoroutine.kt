/*
 * Adds a sticker pack to the messaging app, downloading it first when needed. If the fragment
 * reports the pack as downloaded, the pack is prepared on the IO dispatcher and then handed to
 * addStickerPackToWhatsApp with its identifier and name. Otherwise the progress bar is shown,
 * preferences are loaded, and a coroutine tied to the view prepares the pack and enqueues a unique
 * DownloadPackWorker job whose WorkInfo is watched by AddToWhatsAppWorkObserver. The class keeps
 * no state of its own, and everything it reads or writes lives on the fragment.
 */
package app.stickers.ui

import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import stickers.network.util2.PrefsHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import stickers.network.R
import stickers.network.data.StickersPreferencesRepository
import stickers.network.frg.AddToWhatsAppFragment
import stickers.network.wrk.DownloadPackWorker

class AddToWhatsAppSetupCoroutine(
    private val fragment: AddToWhatsAppFragment
) {
    /**
     * On the downloaded branch the caller stays suspended until the hand-off is made. On the other
     * branch run returns as soon as the coroutine is launched, and the outcome arrives later
     * through the observer.
     */
    suspend fun run() {
        // withContext suspends, so addStickerPackToWhatsApp runs only after preparePack
        // has finished.
        if (fragment.isPackDownloaded()) {
            withContext(Dispatchers.IO) {
                fragment.preparePack()
            }
            fragment.addStickerPackToWhatsApp(
                fragment.args.pack.identifier,
                fragment.args.pack.name
            )
        } else {
            fragment.binding.progressBar.visibility = View.VISIBLE
            // When the fragment has no context, run returns here with the progress bar already
            // visible and nothing scheduled.
            val context = fragment.context ?: return
            val prefsRepository = StickersPreferencesRepository(
                PrefsHelper.getDataStore(context)
            )
            // Failures while loading preferences or scheduling are swallowed
            runCatching {
                prefsRepository.fetchInitialPreferences().storageBucket
                // This coroutine runs in the view lifecycle scope, so its steps are cancelled if
                // the view is destroyed first. runCatching covers only the launch itself, not the
                // code inside this block.
                fragment.viewLifecycleOwner.lifecycleScope.launch {
                    val pack = fragment.args.pack
                    // The worker reads the pack's row, so it is stored first, as on the downloaded branch.
                    withContext(Dispatchers.IO) { fragment.preparePack() }
                    // The context is read again after the suspension, because the fragment may
                    // have been detached while preparePack ran; in that case nothing is enqueued.
                    val fragmentContext = fragment.context
                    if (fragmentContext != null) {
                        val workManager = WorkManager.getInstance(fragmentContext)
                        val workSeq = WorkManager.getInstance(fragmentContext)

                        // Starting background worker to fetch pack
                        val downloadTaskBuilder = OneTimeWorkRequest.Builder(
                            DownloadPackWorker::class.java
                        )
                        // When packUrl equals "0", the address is built from the host2 string
                        // resource and the pack identifier, ending in /pack.zip. Any other value
                        // is used as it is.
                        val packUrl2 = if (pack.packUrl == "0") {
                            "https://packs." +
                                    fragmentContext.getString(R.string.host2) + "/" + pack.identifier + "/pack.zip"
                        } else {
                            pack.packUrl
                        }
                        // PACK_ID and PACK_URL are the input keys that the DownloadPackWorker
                        // request carries.
                        downloadTaskBuilder.setInputData(
                            Data.Builder()
                                .putString("PACK_ID", pack.identifier)
                                .putString("PACK_URL", packUrl2)
                                .build()
                        )
                        val downloadTask = downloadTaskBuilder.addTag("CallbackWorker" + pack.identifier).build()

                        // The unique name is per pack identifier and uses REPLACE. A second
                        // request for the same pack cancels any pending or running download of
                        // that pack and starts this one, while downloads of other packs are left
                        // alone.
                        workSeq.enqueueUniqueWork(
                            "CallbackWorker" + pack.identifier,
                            ExistingWorkPolicy.REPLACE,
                            listOf(downloadTask)
                        )
                        // Updates are observed by request id with the view lifecycle owner, so
                        // they stop when the view is destroyed and are delivered on the main
                        // thread.
                        workManager.getWorkInfoByIdLiveData(downloadTask.id)
                            .observe(
                                fragment.viewLifecycleOwner,
                                AddToWhatsAppWorkObserver(fragment)
                            )
                    }
                }
            }
        }
    }
}
