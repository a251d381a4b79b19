/*
 * Shows the user's favourite stickers in a three-column grid and lets them open or remove one.
 * onCreateView inflates the layout, checks that every required view exists, builds the binding and
 * makes the toolbar the activity's action bar. onViewCreated then wires the adapter, grid, toolbar
 * navigation and an observer of the view model's favourites, which FragmentObserver forwards to
 * this fragment. Row actions come back through onItemClick: SELECT navigates to the sticker
 * screen, while FAV and DELETE open a confirmation dialog whose positive button gets the clicked
 * position.
 */
package stickers.network.frg

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupWithNavController
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.stickers.ui.FavDetailsDialogListener
import app.stickers.ui.FavStickersDialogClickListener
import app.stickers.ui.FavStickersSpanSizeLookup
import app.stickers.ui.FragmentClickListener
import app.stickers.ui.FragmentObserver
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.button.MaterialButton
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import databinding.FragmentFavStickersBinding
import directions.ShowStickerDirections
import kotlinx.coroutines.launch
import listener.ItemActionListener
import stickers.network.R
import stickers.network.data.StickersItemDecoration
import stickers.network.data.Sticker
import stickers.network.data.StickerPass
import stickers.network.data.StickersAdapter
import stickers.network.data.StickersViewModel
import stickers.network.data.StickersViewModelFactory
import stickers.network.db.StickersAppDatabase
import stickers.network.util.Actions
import stickers.network.util2.ListType
import viewmodels.PackDetailsViewModel

/**
 * Implements ItemActionListener so the adapter can report row clicks to onItemClick.
 */
class FavStickersFragment : Fragment(),
    ItemActionListener {

    /**
     * Set in onCreateView and cleared in onDestroyView; every binding!! below relies on being
     * called between those two.
     */
    @JvmField var binding: FragmentFavStickersBinding? = null


    /**
     * Lazy, so requireContext runs on first use, which must happen while the fragment is attached;
     * the view model factory below is that first use.
     */
    val database: StickersAppDatabase by lazy {
        StickersAppDatabase.getInstance(requireContext())
    }

    /**
     * Scoped to this fragment, so it outlives view recreation; the DAO result is asserted non-null
     * when the factory is first built.
     */
    private val stickersViewModel:  StickersViewModel by viewModels {  StickersViewModelFactory(database.stickerDao()!!, "0") }


    /**
     * Created once with the fragment and kept across views; onViewCreated sets its listener and
     * list type again each time.
     */
    @JvmField val adapter = StickersAdapter(this)

    /**
     * Shared with the host activity and any other fragment that requests the same type from it.
     */
    val favViewModel: PackDetailsViewModel by activityViewModels()


    /**
     * Only assigned in onViewCreated when a context is present; reading it at the recycler setup
     * without that assignment throws UninitializedPropertyAccessException.
     */
    private lateinit var layoutManager: GridLayoutManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        val view = inflater.inflate(R.layout.fragment_fav_stickers, container, false)
        // Each required view is checked before binding, so a missing one fails here with a message
        // naming its resource instead of inside bind.
        val id = R.id.add_to_whatsapp_button2
        val materialButton: MaterialButton? = view.findViewById(id)
        if (materialButton == null) {
            var missingId = view.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: $missingId")
        }
        val id2 = R.id.main_app_bar
        val appBarLayout: AppBarLayout? = view.findViewById(id2)
        if (appBarLayout == null) {
            var missingId = view.resources.getResourceName(id2)
            throw NullPointerException("Missing required view with ID: $missingId")
        }
        val id3 = R.id.main_col
        val collapsingToolbarLayout: CollapsingToolbarLayout? = view.findViewById(id3)
        if (collapsingToolbarLayout == null) {
            var missingId = view.resources.getResourceName(id3)
            throw NullPointerException("Missing required view with ID: $missingId")
        }
        val id4 = R.id.packDetailsRecyclerview
        val recyclerView: RecyclerView? = view.findViewById(id4)
        if (recyclerView == null) {
            var missingId = view.resources.getResourceName(id4)
            throw NullPointerException("Missing required view with ID: $missingId")
        }
        val id5 = R.id.packsDetailsProgressBar
        val progressBar: ProgressBar? = view.findViewById(id5)
        if (progressBar == null) {
            var missingId = view.resources.getResourceName(id5)
            throw NullPointerException("Missing required view with ID: $missingId")
        }
        val id6 = R.id.packsDetailsToolbar
        val toolbar: Toolbar? = view.findViewById(id6)
        // The toolbar is the last check, so the binding is only created when all six views exist.
        if (toolbar != null) {
            binding = FragmentFavStickersBinding.bind(view)

            // The host must be an AppCompatActivity, or the cast throws; a detached fragment fails
            // at the !! below.
            val activity = this.activity as AppCompatActivity?
            activity!!.setSupportActionBar(toolbar)

            return binding!!.root
        } else {
            var missingId = view.resources.getResourceName(id6)
            throw NullPointerException("Missing required view with ID: $missingId")
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the fragment holds no reference to the destroyed view hierarchy.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        adapter.onItemClickListener = this
        adapter.listType = ListType.FAV

        binding!!.addToWhatsappButton2.setOnClickListener(FragmentClickListener(this, 2))


        context?.let {
            layoutManager =
                GridLayoutManager(it, 3)
            // The lookup decides how many of the three columns each position spans.
            layoutManager.spanSizeLookup = FavStickersSpanSizeLookup(this)
        }

        val navController = findNavController()
        // Built from the whole graph, so the graph's start destination counts as top level and
        // shows no up arrow.
        val appBarConfiguration = AppBarConfiguration(navController.graph)
        binding!!.packsDetailsToolbar.setupWithNavController(navController, appBarConfiguration)

        binding!!.packDetailsRecyclerview.layoutManager = layoutManager
        // Safe to add on every onViewCreated because each new view brings a new RecyclerView
        // without earlier decorations.
        binding!!.packDetailsRecyclerview.addItemDecoration(
            StickersItemDecoration(resources.getDimensionPixelSize(R.dimen.sticker_item_space))
        )

        binding!!.packDetailsRecyclerview.adapter = adapter

        // Observe only once, even when the view is recreated
        if(!stickersViewModel.getFavStickers().hasActiveObservers()) {
            // Tied to viewLifecycleOwner, so the observer is removed when the view is destroyed.
            stickersViewModel.getFavStickers().observe(
                viewLifecycleOwner, FragmentObserver(0, this))
        }

    }

    /**
     * Ignores NO_POSITION, which a row can report while the adapter is changing, and any item that
     * is not a Sticker.
     */
    override fun onItemClick(position: Int, actions: Actions) {
        if (position != RecyclerView.NO_POSITION &&
            adapter.getItem(position) is Sticker) {
            when (actions) {
                Actions.SELECT -> {
                    // Runs in the view's lifecycle scope, so navigation is dropped if the view is
                    // destroyed first.
                    viewLifecycleOwner.lifecycleScope.launch {
                        val sticker = adapter.getItem(position) as Sticker
                        val stickerClick = sticker
                        // Wraps the clicked sticker's file name and pack id in a one-element list,
                        // passed to the directions as an array.
                        val stickerDetail = listOf(
                            StickerPass(
                                stickerClick.fileName,
                                stickerClick.packId,
                            )
                        )
                        findNavController().navigate(
                            ShowStickerDirections(
                                sticker,
                                stickerDetail.toTypedArray(),
                            )
                        )
                    }
                }
                // Removal happens only from the dialog's positive button, which receives the same
                // position.
                // the row's heart
                Actions.FAV -> onItemClick(position, Actions.DELETE)
                Actions.DELETE -> {
                    // No dialog is shown while the fragment is detached
                    val alert: Dialog? = if (activity != null) {
                        // The position is fixed when the dialog is built, so it refers to the row
                        // that was clicked at that moment.
                        val dialogBuilder = MaterialAlertDialogBuilder(requireContext(), R.style.App_MaterialAlertDialog)
                        dialogBuilder.setMessage(R.string.remove_sticker_fav)
                            .setPositiveButton(R.string.action_remove, FavStickersDialogClickListener(this, position))
                            .setNegativeButton(
                                R.string.cancel, FavDetailsDialogListener(0)
                            )

                        dialogBuilder.create()
                    } else {
                        null
                    }
                    // Shows nothing when no dialog was built.
                    alert?.show()
                }
                else -> return
            }
        }
    }

    companion object {
        const val ZERO_VALUE = 0
    }
}
