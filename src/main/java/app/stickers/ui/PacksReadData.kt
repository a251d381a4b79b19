/*
 * Loads one category's sticker packs from the network and shows them in a PacksFragment, or shows
 * a try-again panel when they can't be shown. readData fetches on the IO dispatcher and then
 * switches to Main. A null result from the fetcher is the only failure signal it checks, and on
 * null it shows the empty state. A good result is turned into StickerPack objects, whose favourite
 * flags are set from the local database. The list is then submitted to the fragment's adapter. The
 * fragment's binding, adapter, view model and database are shared state that these classes read
 * from both dispatchers.
 */
package app.stickers.ui

import android.view.View
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import stickers.network.R
import stickers.network.data.DataConvertor
import stickers.network.data.DataModel
import stickers.network.data.GetPacksOfCatDataModel
import stickers.network.data.StickerPack
import stickers.network.frg.PacksFragment
import stickers.network.net.StickersApiService
import com.google.firebase.crashlytics.FirebaseCrashlytics

class PacksReadData(
    private val fragment: PacksFragment,
    private val category: String
) {
    
    suspend fun readData() {
        
        // fetch catches every Throwable and returns null, so this call needs no try of its own.
        val packsData = withContext(Dispatchers.IO) {
            PacksFetcher(fragment, category).fetch()
        }
        
        if (packsData != null) {
            withContext(Dispatchers.Main) {
                PackConverter(packsData, fragment).convert()
            }
        } else {
            // An exception thrown while showing the empty state is swallowed, so this branch never
            // throws out of readData.
            try {
                withContext(Dispatchers.Main) {
                    EmptyStateDisplay(fragment).show()
                }
            } catch (_: Exception) {
            }
        }
    }
    
    
    private class PacksFetcher(
        private val fragment: PacksFragment,
        private val category: String
    ) {
        suspend fun fetch(): DataModel? {
            try {
                val listId: String = fragment.packDetailsViewModel.listId
                val params2 = GetPacksOfCatDataModel(listId, "stickers.network", category, 1.0 * 0)
                // The language of the fragment's current configuration locale is used to create
                // the service.
                val languageCode = fragment.resources.configuration.locale.language
                val service = StickersApiService.create(languageCode, fragment.requireContext())
                
                // A null response and a null body are turned into exceptions, so every failure
                // ends in the catch below and then in the null return.
                val response = service.getPacksOfCat(params2)
                    ?: throw Exception("Err")
                
                if (response.isSuccessful) {
                    return response.body() ?: throw Exception("Err")
                } else {
                    // For a non-successful HTTP status, the exception text carries the code and
                    // message from the raw response, so both reach the crash report.
                    throw Exception(
                        "Response code ${response.raw().code}: Message: ${response.raw().message}"
                    )
                }
            } catch (e: Throwable) {
                // The crash report is guarded as well; if it fails, the stack trace is printed
                // instead. Either way fetch returns null.
                try {
                    FirebaseCrashlytics.getInstance().recordException(e)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            return null
        }
    }
    
    
    private class PackConverter(
        private val packsData: DataModel,
        private val fragment: PacksFragment
    ) {
        suspend fun convert() {
            try {
                
                // This status is a field of the response body, separate from the HTTP status. Only
                // 200 builds a list, and any other value shows the try-again panel.
                when (packsData.status) {
                    200 -> {
                        val packslist: MutableList<StickerPack> = mutableListOf()
                        packsData.packs.forEach {
                            var tags: List<String> = emptyList()
                            // A tag string that fails to parse leaves tags empty, so one bad value
                            // doesn't drop the whole pack.
                            try {
                                if (it.tags != null) {
                                    tags = DataConvertor().stringToStringList(it.tags)
                                }
                            } catch (e: Exception) {
                            }
                            // Arguments are positional. The store link is the fixed prefix
                            // followed by androidPlayStoreLink. Both dates are the time of
                            // conversion. Previews always hold five entries in order preview1 to
                            // preview5.
                            val pack = StickerPack(
                                it.id,
                                it.name,
                                it.publisherName,
                                "",
                                "https://stickers.network",
                                fragment.getString(R.string.privacy_policy_link),
                                fragment.getString(R.string.privacy_policy_link),
                                "1",
                                false,
                                it.publisherName,
                                "tray.webp",
                                "https://play.google.com/store/apps/details?id=${it.androidPlayStoreLink}",
                                "",
                                it.isNew,
                                it.animated,
                                false,
                                it.category,
                                it.downloads,
                                it.stickersCount,
                                it.downloadSize,
                                Date(),
                                Date(),
                                tags,
                                listOf(it.preview1, it.preview2, it.preview3, it.preview4, it.preview5),
                                it.packUrl,
                                it.dynamicLink,
                                it.telegramScheme,
                                false,
                                false,
                                it.trayImageFile,
                                it.resourceUrlPrefix
                            )
                            packslist.add(pack)
                        }
                        withContext(Dispatchers.Main) {
                            PackListDisplay(fragment, packslist).show()
                        }
                    }
                    else -> {
                        // With a null binding there are no views to update, so a non-200 status
                        // then changes nothing.
                        if (fragment.binding != null) {
                            packsData.message
                            fragment.binding!!.progressBar4.visibility = View.GONE
                            fragment.binding!!.packsTryAgainPanel.visibility = View.VISIBLE
                        }
                    }
                }
            } catch (e: Exception) {
            }
        }
        
        
        private class PackListDisplay(
            private val fragment: PacksFragment,
            private val packs: List<StickerPack>
        ) {
            suspend fun show() {
                // mark queries the database, so it runs on IO. It finishes before submitList, so
                // the adapter receives packs whose flags are already set.
                withContext(Dispatchers.IO) {
                    FavoriteMarker(fragment, packs).mark()
                }
                
                fragment.adapter.submitList(packs)
                // This needs a non-null binding; if it is null, the exception lands in convert's
                // catch.
                fragment.binding!!.recyclerview.visibility = View.VISIBLE
                fragment.binding!!.progressBar4.visibility = View.GONE
            }
            
            
            private class FavoriteMarker(
                private val fragment: PacksFragment,
                private val packs: List<StickerPack>
            ) {
                /**
                 * Each pack is searched for in the favourites by identifier. A match sets true and
                 * every other pack is set to false, so stale flags are cleared. For example, with
                 * favourites A and C and packs A, B, C, the flags become true, false, true.
                 */
                fun mark() {
                    val listId: String = fragment.packDetailsViewModel.listId
                    val favourites = fragment.databaseLazy.value.stickerDao().getFavoritePacksByListId(listId)
                    packs.forEach { pack ->
                        val isFavorite = favourites.find { it.identifier == pack.identifier } != null
                        pack.isFavorite = isFavorite
                    }
                }
            }
        }
    }
    
    
    private class EmptyStateDisplay(private val fragment: PacksFragment) {
        fun show() {
            // Nothing happens when the fragment is detached or its binding is null.
            if (fragment.isAdded) {
                fragment.binding?.apply {
                    progressBar4.visibility = View.GONE
                    packsTryAgainPanel.visibility = View.VISIBLE
                }
            }
        }
    }
}
