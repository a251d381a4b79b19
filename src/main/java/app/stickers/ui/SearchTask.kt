/*
 * Runs a pack search for one query and shows its result in a SearchFragment. run clears the list
 * and shows the progress bar on the main thread, then fetches remote packs on IO. A list goes to
 * ConvertPacksTask, which builds StickerPack objects on IO and passes them to SearchResultsUiTask
 * on Main; a null result goes to EmptyStateTask instead. Fetch errors are reported and turned into
 * null, so run only branches on null versus a list.
 */
package app.stickers.ui

import com.google.firebase.crashlytics.FirebaseCrashlytics
import android.view.View
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import stickers.network.R
import stickers.network.data.DataConvertor
import stickers.network.data.PacksAdapter
import stickers.network.data.RemoteStickerPack
import stickers.network.data.SearchDataModel
import stickers.network.data.StickerPack
import stickers.network.frg.SearchFragment
import stickers.network.net.StickersApiService

class SearchTask(
    private val fragment: SearchFragment,
    private val query: String
) {
    suspend fun run() {
        // Reset the result views before searching
        withContext(Dispatchers.Main) {
            fragment.binding!!.noPacksText.visibility = View.GONE
            (fragment.binding!!.searchRecyclerview.adapter as? PacksAdapter)?.submitList(emptyList())
            fragment.binding!!.searchProgressBar.visibility = View.VISIBLE
        }

        val result = withContext(Dispatchers.IO) {
            FetchSearchResultsTask(fragment, query).run()
        }

        fragment.binding!!.searchProgressBar.visibility = View.GONE

        // An empty but successful list still takes this path, and SearchResultsUiTask then shows
        // noPacksText.
        if (result != null) {
            withContext(Dispatchers.IO) {
                ConvertPacksTask(result, fragment).run()
            }
        } else {
            withContext(Dispatchers.Main) {
                EmptyStateTask(fragment).run()
            }
        }
    }

    private class FetchSearchResultsTask(
        private val fragment: SearchFragment,
        private val query: String
    ) {
        /**
         * runCatching covers the whole request, so the exceptions thrown below for a null
         * response, a failed status or a null body all reach onFailure. onFailure reports the
         * exception to Crashlytics and returns null.
         */
        suspend fun run() = runCatching {
            val lang = fragment.resources.configuration.locale.language
            // The log call is guarded so that a Crashlytics failure does not stop the search.
            try {
                FirebaseCrashlytics.getInstance().log("Lang: $lang")
            } catch (e: Exception) {
                e.printStackTrace()
            }

            val service = StickersApiService.create(
                lang,
                fragment.requireContext()
            )
            val json = SearchDataModel(
                lang,
                "stickers.network",
                "0",
                query
            )
            val res = service.search(json) ?: throw Exception("Err")
            // An unsuccessful response throws with the error body in the message.
            if (!res.isSuccessful) throw Exception("Search error ${res.errorBody()}")
            val body = res.body() ?: throw Exception("Null body ${res.errorBody()}")
            val remotePacks: List<RemoteStickerPack> = body.packs
            remotePacks
        }.fold(
            onSuccess = { it },
            onFailure = {
                try { FirebaseCrashlytics.getInstance().recordException(it) } catch (e: Exception) { e.printStackTrace() }
                null
            }
        )
    }

    private class ConvertPacksTask(
        private val packs: List<RemoteStickerPack>,
        private val fragment: SearchFragment
    ) {
        suspend fun run() {
            val stickerPacks = ArrayList<StickerPack>(packs.size)
            for (s in packs) {
                // A null tags field or a parse exception gives an empty list, so one bad pack does
                // not drop the whole result.
                val tags: List<String> = try {
                    if (s.tags != null) DataConvertor().stringToStringList(s.tags!!) else emptyList()
                } catch (_: Exception) {
                    emptyList()
                }

                // Arguments are positional; both privacy-policy arguments use the same string
                // resource, and both dates are the time of conversion.
                val pack = StickerPack(
                    s.id,
                    s.name,
                    s.publisherName,
                    "",
                    "https://publisher.example",
                    fragment.getString(R.string.privacy_policy_link),
                    fragment.getString(R.string.privacy_policy_link),
                    "1",
                    false,
                    s.publisherName,
                    "tray.webp",
                    "https://play.google.com/store/apps/details?id=${s.androidPlayStoreLink}",
                    "",
                    s.isNew,
                    s.animated,
                    false,
                    s.category,
                    s.downloads,
                    s.stickersCount,
                    s.downloadSize,
                    java.util.Date(),
                    java.util.Date(),
                    tags,
                    listOf(s.preview1, s.preview2, s.preview3, s.preview4, s.preview5),
                    s.packUrl,
                    s.dynamicLink,
                    s.telegramScheme,
                    false,
                    false,
                    s.trayImageFile,
                    s.resourceUrlPrefix
                )

                pack.isFavorite = false
                stickerPacks.add(pack)
            }

            // The adapter and views are only touched after switching to Main.
            withContext(Dispatchers.Main) {
                SearchResultsUiTask(fragment, stickerPacks, packs).run()
            }
        }

        private class SearchResultsUiTask(
            private val fragment: SearchFragment,
            private val stickerPacks: List<StickerPack>,
            private val remotePacks: List<RemoteStickerPack>
        ) {
            fun run() {
                fragment.packsAdapter.submitList(stickerPacks)
                // With results, the RecyclerView gets the fragment's layout manager and adapter
                // and is made visible; submitList above clears old results even when the list is
                // empty.
                if (remotePacks.isEmpty()) {
                    fragment.binding!!.noPacksText.visibility = View.VISIBLE
                } else {
                    fragment.binding!!.searchRecyclerview.apply {
                        layoutManager = fragment.packsLayoutManager
                        visibility = View.VISIBLE
                        adapter = fragment.packsAdapter
                    }
                }
            }
        }
    }

    /**
     * Used only when the fetch returned null.
     */
    private class EmptyStateTask(
        private val fragment: SearchFragment
    ) {
        fun run() {
            fragment.binding!!.noPacksText.visibility = View.VISIBLE
        }
    }
}
