/*
 * Shows a three-column grid of trending stickers loaded from a Firestore collection, and falls
 * back to a try-again panel when loading fails. A coroutine registered at construction waits for
 * the started state, shows the progress bar, reads the locally stored stickers and passes them to
 * the Firestore query's completion listener. onViewCreated sets up the adapter, grid, toolbar
 * navigation and two more coroutines. Item clicks either open sticker details or toggle and store
 * the favorite flag. toSticker turns one feed document into a Sticker.
 */
package stickers.network.frg

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupWithNavController
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.FirebaseFirestore
import stickers.network.util2.ListType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import viewmodels.FeedViewModel
import stickers.network.R
import stickers.network.activities.HomeActivity
import stickers.network.data.StickersItemDecoration
import stickers.network.data.Sticker
import stickers.network.data.StickerViewModel
import stickers.network.data.StickersAdapter
import stickers.network.db.StickersAppDatabase
import stickers.network.util.Actions
import databinding.FragmentTrendingBinding
import listener.ItemActionListener
import app.stickers.ui.ClickActionListener2
import app.stickers.ui.FailureHandler
import app.stickers.ui.ReturnFalseLambda
import app.stickers.ui.TrendingCategoriesCoroutine
import app.stickers.ui.TrendingLifecycleCoroutine
import app.stickers.ui.TrendingLoadListener
import app.stickers.ui.TrendingSpanSizeLookup
import app.stickers.ui.TrendingStickerObserver
import app.stickers.ui.TrendingToStickerDetailsAction
import java.util.Date

class TrendingFragment : Fragment(), ItemActionListener {
    /**
     * Built together with the fragment; its click listener and list type are set only in
     * onViewCreated.
     */
    @JvmField val adapter: StickersAdapter = StickersAdapter(this)
    private lateinit var layoutManager: GridLayoutManager
    /**
     * Non-null only between onCreateView and onDestroyView; every access uses !!, so any use
     * outside that window throws.
     */
    @JvmField var binding: FragmentTrendingBinding? = null
    /**
     * Lazy because requireContext throws before the fragment is attached; the first read happens
     * inside the started coroutine.
     */
    val database by lazy { StickersAppDatabase.getInstance(requireContext()) }

    /**
     * Both view models are scoped to the activity, so other fragments of the same activity share
     * them.
     */
    private val feedViewModel: FeedViewModel by activityViewModels()
    private val stickerViewModel: StickerViewModel by activityViewModels()

    /**
     * Registered on the fragment's lifecycleScope in the constructor, so it runs once per fragment
     * instance, not again when the view is recreated.
     */
    init {
        // Runs once the view exists, then loads the remote feed
        lifecycleScope.launchWhenStarted {
            binding!!.packsDetailsProgressBar.visibility = View.VISIBLE
            binding!!.packDetailsRecyclerview.visibility = View.INVISIBLE

            val trends = database.stickerDao()!!.getAllStickers()
            loadStickersFeed(trends)
        }
    }

    /**
     * Both listeners are attached to the same query task; the completion listener runs on success
     * and on failure, and it receives the local stickers.
     */
    fun loadStickersFeed(trends: List<Sticker>) {
        FirebaseFirestore.getInstance().collection("StickersFeed_v2").orderBy("create_date").get()
            .addOnFailureListener(FailureHandler(1, this))
            .addOnCompleteListener(TrendingLoadListener(this, trends))
    }

    /**
     * Casting the activity fails if the host is not an AppCompatActivity.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.fragment_trending, container, false)
        binding = FragmentTrendingBinding.bind(root)
        (activity as AppCompatActivity?)!!.setSupportActionBar(binding!!.trendingToolbar)

        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding here lets the destroyed view be released.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        adapter.onItemClickListener = this
        adapter.listType = ListType.TREND
        stickerViewModel.selectedItem.observe(viewLifecycleOwner, TrendingStickerObserver(this))

        binding!!.tryAgain.setOnClickListener(ClickActionListener2(4, this))

        // layoutManager is lateinit and is read further down, so this branch must run first.
        if (context != null) {
            layoutManager = GridLayoutManager(requireContext(), 3).apply {
                spanSizeLookup = TrendingSpanSizeLookup(this@TrendingFragment)
            }
        }
        val navController = findNavController()
        // The fallback lambda runs when navigating up cannot leave the current graph.
        val appBarConfig = AppBarConfiguration(
            navController.graph, fallbackOnNavigateUpListener = ReturnFalseLambda.INSTANCE as () -> Boolean
        )
        binding!!.trendingToolbar.setupWithNavController(navController, appBarConfig)

        binding!!.packDetailsRecyclerview.layoutManager = layoutManager
        val spacesItemDecoration =
            StickersItemDecoration(resources.getDimensionPixelSize(R.dimen.sticker_item_space))
        binding!!.packDetailsRecyclerview.addItemDecoration(spacesItemDecoration)
        binding!!.packDetailsRecyclerview.adapter = adapter

        // This coroutine is cancelled with the view, while the IO coroutine below lives on the
        // fragment's scope.
        viewLifecycleOwner.lifecycleScope.launch { TrendingLifecycleCoroutine(this@TrendingFragment).run() }
        lifecycleScope.launch(Dispatchers.IO, block = TrendingCategoriesCoroutine(this, null) as suspend kotlinx.coroutines.CoroutineScope.() -> Unit)
    }

    override fun onItemClick(position: Int, actions: Actions) {
        // NO_POSITION means the clicked holder is no longer bound to a row, so nothing is looked
        // up.
        if (position == RecyclerView.NO_POSITION) return
        if (adapter.getItem(position) is Sticker) {
            when (actions) {
                Actions.SELECT -> {
                    viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
                        val sticker = adapter.getItem(position) as Sticker
                        findNavController().navigate(TrendingToStickerDetailsAction(sticker, null))
                    }
                }
                Actions.FAV -> {
                    viewLifecycleOwner.lifecycleScope.launch {
                        val sticker = adapter.getItem(position) as Sticker
                        // The flag is flipped on the same object the adapter holds, so the payload
                        // update below redraws it with the new state.
                        sticker.isFavorite = !sticker.isFavorite
                        val dao = (requireActivity() as HomeActivity).stickerDao
                        // It is stored through the activity's DAO before the row is redrawn and
                        // the view model is told that favorites changed.
                        dao.keepStoredId(sticker)
                        dao.stickerDao.insertSticker(sticker)
                        adapter.notifyItemChanged(position, sticker)
                        feedViewModel.onFavoritesChanged()
                        if (sticker.isFavorite) {
                            val homeActivity = activity as HomeActivity
                        }
                    }
                }
                else -> {}
            }
        }
    }

    /**
     * The progress bar and the list are both hidden, so only the panel stays visible.
     */
    fun showTryAgainPanel() {
        binding!!.packsDetailsProgressBar.visibility = View.INVISIBLE
        binding!!.packDetailsRecyclerview.visibility = View.INVISIBLE
        binding!!.tryAgainPanel.visibility = View.VISIBLE
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    companion object {
        const val DEFAULT_INDEX = 0

        @JvmStatic
        fun toSticker(data: DocumentSnapshot): Sticker {
            val extractedStickerId = data.get("id")
            val fileName = "$extractedStickerId.webp"
            val packName = data.getString("pack_name")!!
            val pack = data.getString("pack")!!

            val sticker = Sticker(
                0, fileName, packName, pack, "", DEFAULT_INDEX.toLong(),
                DEFAULT_INDEX.toLong(), false, Date(), false, ArrayList<String>()
            )

            // If isAnimated is absent, !! throws, the error is printed and animated keeps the
            // false default.
            try {
                val isAnimated = data.getBoolean("isAnimated")!!
                sticker.animated = isAnimated
            } catch (e: Exception) {
                e.printStackTrace()
            }

            if (data.contains("create_date")) {
                val lastUpdateDate = data.getDate("create_date")!!
                sticker.lastUpdateDate = lastUpdateDate
            }

            if (data.contains("emojis")) {
                val stickerEmojis = (data.get("emojis") as List<String>?)!!
                // At most three emojis are kept per sticker
                for (emoji in stickerEmojis) {
                    sticker.addEmoji(emoji)
                    // The size is checked after each add, so a list of five emojis stops after the
                    // third.
                    if (sticker.emojis.size >= 3) {
                        break
                    }
                }
            }

            if (data.contains("downloads")) {
                val downloads = data.getLong("downloads")!!
                sticker.downloads = downloads
            }

            if (data.contains("sort_id")) {
                val showOrder = data.getLong("sort_id")!!
                sticker.showOrder = showOrder
            }

            // The raw URL is written first and then overwritten by the value built by
            // Constants.url, so only the second value remains.
            val sUrl = data.getString("surl")!!
            sticker.fileUri = sUrl
            sticker.fileUri = config.Constants.url(sUrl)

            return sticker
        }
    }
}
