/*
 * Shows the documents of the Firestore "TextStickers" collection, ordered by createDate, in a
 * two-column grid, and navigates onward when an item is clicked. onCreateView checks that the
 * required views exist and binds the layout. onViewCreated wires the toolbar, grid, adapter and
 * try-again button, then starts the first query. Each query's result goes to
 * TextStickerLoadListener together with a fresh list and this fragment. The binding exists only
 * from onCreateView until onDestroyView, so every binding!! access is valid only in that window.
 */
package stickers.network.frg

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavArgsLazy
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupWithNavController
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.imagepipeline.request.ImageRequest
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.button.MaterialButton
import com.google.firebase.firestore.FirebaseFirestore

import app.stickers.ui.TextStickersFragmentArgs
import app.stickers.ui.TextStickerLoadListener

import databinding.FragmentTextStickersBinding

import kotlinx.coroutines.launch

import listener.ItemActionListener

import navigation.TextStickersDirections

import stickers.network.data.StickersItemDecoration
import stickers.network.data.TextSticker
import stickers.network.data.TextStickersAdapter
import stickers.network.db.StickersAppDatabase
import stickers.network.util.Actions

class TextStickersFragment : Fragment(),
    ItemActionListener {

    @JvmField var binding: FragmentTextStickersBinding? = null
    /**
     * Navigation arguments, parsed on first access; reading them throws if the fragment was
     * created without arguments.
     */
    private val viewModel: TextStickersFragmentArgs by NavArgsLazy(TextStickersFragmentArgs::class, TextStickersArgumentsProvider(this))
    private lateinit var layoutManager: GridLayoutManager
    /**
     * Created with the fragment rather than the view, so the same adapter instance is reattached
     * each time the view is recreated.
     */
    val adapter = TextStickersAdapter()
    private val scopeHolder = lazy { StickersAppDatabase.getInstance(requireContext()) }

    /**
     * Each call starts a new query with a new empty list, so a retry never reuses the list from an
     * earlier attempt.
     */
    fun fetchTextStickers() {
        val list = ArrayList<TextSticker?>()
        FirebaseFirestore.getInstance().collection("TextStickers").orderBy("createDate").get()
            .addOnCompleteListener(TextStickerLoadListener(list, this))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    /**
     * Looks up each required view in turn, keeping the last looked-up ID in id so that the
     * exception names the first missing view. For example, if trendingToolbar is absent, the
     * message carries that resource name.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val v = inflater.inflate(stickers.network.R.layout.fragment_text_stickers, container, false)
        var id: Int
        id = stickers.network.R.id.main_app_bar
        val appBar = v.findViewById<AppBarLayout>(id)
        if (appBar != null) {
            id = stickers.network.R.id.main_col
            val col = v.findViewById<CollapsingToolbarLayout>(id)
            if (col != null) {
                id = stickers.network.R.id.packDetailsRecyclerview
                val recycler = v.findViewById<RecyclerView>(id)
                if (recycler != null) {
                    id = stickers.network.R.id.packsDetailsProgressBar
                    val packsDetailsProgressBar = v.findViewById<ProgressBar>(id)
                    if (packsDetailsProgressBar != null) {
                        id = stickers.network.R.id.trendingToolbar
                        val toolbar = v.findViewById<Toolbar>(id)
                        if (toolbar != null) {
                            id = stickers.network.R.id.tryAgain
                            val tryAgain = v.findViewById<MaterialButton>(id)
                            if (tryAgain != null) {
                                id = stickers.network.R.id.tryAgainPanel
                                val tryagainPanel = v.findViewById<LinearLayout>(id)
                                if (tryagainPanel != null) {
                                    // The root view must be a CoordinatorLayout, otherwise this
                                    // cast throws ClassCastException.
                                    binding = FragmentTextStickersBinding.bind(v as CoordinatorLayout)
                                    (activity as AppCompatActivity?)!!.setSupportActionBar(toolbar)

                                    return binding!!.root
                                }
                            }
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + v.resources.getResourceName(id))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references once the view is gone, so any later binding!! access throws
        // until onCreateView runs again.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        adapter.setOnItemClickListener(this)
        // Retrying reruns the same query through fetchTextStickers.
        binding!!.tryAgain.setOnClickListener { fetchTextStickers() }
        val navController = findNavController()
        val navGraph = navController.graph
        // Built from the whole graph, so only the graph's start destination counts as top level
        // and every other destination shows Up.
        val appBarConfiguration = AppBarConfiguration(navGraph)
        binding!!.trendingToolbar.setupWithNavController(navController, appBarConfiguration)

        context?.let {
            // The grid has two columns. layoutManager is assigned only when context is non-null,
            // and the setLayoutManager call below relies on this assignment.
            layoutManager = GridLayoutManager(it, 2)
        }

        binding!!.packDetailsRecyclerview.setLayoutManager(layoutManager)
        binding!!.packDetailsRecyclerview.addItemDecoration(
            StickersItemDecoration(
                resources.getDimensionPixelSize(
                    stickers.network.R.dimen.sticker_item_space
                )
            )
        )
        binding!!.packDetailsRecyclerview.setAdapter(adapter)
        // fetchTextStickers does not suspend, so this coroutine only starts the query on the main
        // thread while the view lifecycle is active.
        viewLifecycleOwner.lifecycleScope.launch {
            fetchTextStickers()
        }
    }

    override fun onItemClick(position: Int, action: Actions) {
        // NO_POSITION comes, for example, from a click on an item already being removed.
        if (position != RecyclerView.NO_POSITION) {
            val data: TextSticker
            // The branch depends on enum declaration order, so reordering Actions changes which
            // actions navigate. Ordinal 0 prefetches the image before navigating, ordinal 14
            // navigates without prefetching, and any other action returns without navigating.
            when (action.ordinal) {
                0 -> {
                    data = adapter.getItem(position)
                    // Warm the disk cache with the sticker image before opening it
                    if (Fresco.hasBeenInitialized()) {
                        // The URL is built by config.Constants.url only when imageUri is non-null.
                        Fresco.getImagePipeline().prefetchToDiskCache(ImageRequest.fromUri(data.imageUri?.let { config.Constants.url(it) }), null)
                    }
                }

                14 -> data = adapter.getItem(position)

                else -> return
            }
            val stickerPack = viewModel.pack
            // Combines the action and pack from this fragment's arguments with the clicked
            // sticker.
            val directions = TextStickersDirections.toTextSticker(viewModel.action, stickerPack, data)
            findNavController().navigate(directions)
        }
    }

    companion object {
        /**
         * Static entry point for Java callers that only holds a fragment reference; it behaves the
         * same as calling the instance method.
         */
        @JvmStatic
        fun fetchTextStickers(fragment: TextStickersFragment) = fragment.fetchTextStickers()
    }
}
