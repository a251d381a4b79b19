/*
 * Shows the home screen: a toolbar with an options menu, two tappable sections and a vertical list
 * of sticker packs fed by PacksAdapter. onCreateView inflates the layout, stores the binding and
 * installs the toolbar as the activity's action bar. onViewCreated then wires the list, starts
 * HomeDataLoad in the view's coroutine scope and attaches observers for the shared home data and
 * the favorite pack and sticker counts. Taps on list rows come back through onItemClick, which
 * either navigates with the pack in a bundle under "pack" or toggles its favorite flag in the
 * database. onDestroyView detaches the adapter and drops the binding, so every binding!! here
 * assumes the view exists.
 */
package stickers.network.frg

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.navigation.fragment.findNavController
import kotlinx.coroutines.launch
import smartdevelop.ir.eram.showcaseviewlib.GuideView
import smartdevelop.ir.eram.showcaseviewlib.config.DismissType
import smartdevelop.ir.eram.showcaseviewlib.config.Gravity
import stickers.network.R
import stickers.network.activities.HomeActivity
import stickers.network.data.PacksAdapter
import stickers.network.data.PacksViewModel
import stickers.network.data.PacksViewModelFactory
import stickers.network.data.StickerPack
import stickers.network.data.StickersViewModel
import stickers.network.data.StickersViewModelFactory
import stickers.network.db.StickersAppDatabase
import stickers.network.holder.SpacingItemDecoration
import stickers.network.util.Actions
import stickers.network.util2.ListType
import databinding.FragmentHomeBinding
import listener.ItemActionListener
import clicks.CardClickListener
import helpers.showToast
import app.stickers.ui.ClickActionListener
import app.stickers.ui.FragmentLiveDataObserver
import app.stickers.ui.FragmentLiveDataObserver2
import app.stickers.ui.HomeFragmentObserver
import app.stickers.ui.HomeDataLoad
import app.stickers.ui.HomeOptionsItemCoroutine
import viewmodels.SharedHomeViewModel
import viewmodels.SharedHomeViewModelFactory
import androidx.core.os.bundleOf

class HomeFragment : Fragment(), ItemActionListener {
    // props
    @JvmField var binding: FragmentHomeBinding? = null


    // Define a property to hold the scroll position
    @JvmField var savedScrollPosition: Int = 0
    @JvmField var savedItemCount: Int = 0
    @JvmField var savedSpanCount: Int = 0
    @JvmField var savedOffset: Int = 0
    /**
     * Scoped to this fragment and built on first access; the factory casts the host activity to
     * HomeActivity to get its stickerDao, so any other host throws ClassCastException.
     */
    private val sharedViewModel: SharedHomeViewModel by viewModels {
        SharedHomeViewModelFactory((requireActivity() as HomeActivity).stickerDao)
    }
    /**
     * Assigned in onViewCreated, and only when context is non-null; it must be set before it is
     * attached to the RecyclerView, or reading it throws UninitializedPropertyAccessException.
     */
    lateinit var layoutManager: LinearLayoutManager
    /**
     * Created with the fragment rather than the view, so it outlives view recreation;
     * onDestroyView detaches it from the RecyclerView.
     */
    val packsAdapter = PacksAdapter(this)

    // data access objects
    val databaseLazy: Lazy<StickersAppDatabase> = lazy { StickersAppDatabase.getInstance(requireContext()) }
    @Suppress("MemberVisibilityCanBePrivate")
    val stickersViewModel: StickersViewModel by viewModels {
        // The !! throws NullPointerException if the database returns no DAO.
        val stickersDao = databaseLazy.value.stickerDao()!!
        StickersViewModelFactory(stickersDao, "0")
    }
    @Suppress("MemberVisibilityCanBePrivate")
    val packsViewModel: PacksViewModel by viewModels {
        val stickersDao = databaseLazy.value.stickerDao()!!
        PacksViewModelFactory(stickersDao)
    }

    // LifeCircle Methods...
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requireContext()
        // Without this, onCreateOptionsMenu and onOptionsItemSelected are not called for this
        // fragment.
        setHasOptionsMenu(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val root = inflater.inflate(R.layout.fragment_home, container, false)
        binding = FragmentHomeBinding.bind(root)
        val binding = binding!!
        // The toolbar becomes the support action bar, which needs the host to be an
        // AppCompatActivity.
        with(binding.homeToolbar) {
            title = getString(R.string.app_name)
            (activity as AppCompatActivity?)!!.setSupportActionBar(this)
        }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The adapter is detached before the binding is cleared, because binding!! cannot be read
        // after the next line.
        binding!!.catsRecyclerView.adapter = null
        this.binding = null
        sharedViewModel.packLists.removeObservers(viewLifecycleOwner)
        sharedViewModel.homeLiveData.removeObservers(viewLifecycleOwner)
    }

    // OptionMenu Methode...
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Returns true for every item, including ids that match no branch.
        when (item.itemId) {
            R.id.update_packs -> {
                context?.showToast(R.string.start_update)
                // Runs in the view lifecycle scope, so the update is cancelled if the view is
                // destroyed first.
                viewLifecycleOwner.lifecycleScope.launch(block = HomeOptionsItemCoroutine(null) as suspend kotlinx.coroutines.CoroutineScope.() -> Unit)
            }

            R.id.settingsItem -> {
                findNavController().navigate(R.id.action_global_settingsFragment, null)
            }

            R.id.cat_help -> {
                // The guide highlights the favorites section and is dismissed by a tap anywhere.
                GuideView.Builder(requireContext())
                    .setTitle("Guide Title Text")
                    .setContentText("Guide Description Text\n .....Guide Description Text\n .....Guide Description Text .....")
                    .setGravity(Gravity.auto)
                    .setDismissType(DismissType.anywhere)
                    .setTargetView(binding!!.favSection)
                    .setContentTextSize(12)
                    .setTitleTextSize(14)
                    .build()
                    .show()
            }
        }
        return true
    }

    // Methods..
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // set adapter
        with(packsAdapter) {
            // The block ends with listType set to CAT, which is the value the adapter keeps.
            listType = ListType.NEW
            onItemClickListener = this@HomeFragment
            listType = ListType.CAT
        }

        // set layoutManager
        if (context != null) {
            layoutManager =
                LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        }
        binding!!.catsRecyclerView.layoutManager = layoutManager

        // The dimension resources are converted to pixels and passed in top, right, left order.
        val spacingDecoration = SpacingItemDecoration(
            resources.getDimensionPixelSize(R.dimen.item_spacing_top),
            resources.getDimensionPixelSize(R.dimen.item_spacing_right),
            resources.getDimensionPixelSize(R.dimen.item_spacing_left)
        )
        binding!!.catsRecyclerView.addItemDecoration(spacingDecoration)

        findNavController()
        binding!!.favSection.setOnClickListener(ClickActionListener(this, 1))
        binding!!.startsSection.setOnClickListener(CardClickListener(this, 1))

        // set data
        binding!!.catsRecyclerView.adapter = packsAdapter
        binding!!.catsProgressBar.visibility = android.view.View.VISIBLE
        // The load runs in the view lifecycle scope, so it stops when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch { HomeDataLoad(this@HomeFragment).load() }


        // Registers only when the LiveData has no observer at all, so an observer left by any
        // other owner also prevents this one.
        if (!sharedViewModel.homeLiveData.hasObservers()) {
            sharedViewModel.homeLiveData.observe(viewLifecycleOwner, FragmentLiveDataObserver2(0, this))
        }
        if (!packsViewModel.favPacksCount.hasObservers()) {
            packsViewModel.favPacksCount.observe(viewLifecycleOwner, FragmentLiveDataObserver(0, this))
        }
        if (!stickersViewModel.getFavStickersCount().hasObservers()) {
            stickersViewModel.getFavStickersCount().observe(viewLifecycleOwner, HomeFragmentObserver(this))
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.home_menu, menu)
    }

    override fun onItemClick(position: Int, action: Actions) {
        // Clicks on invalid positions, or on rows whose item is not a StickerPack, are ignored.
        if (position != RecyclerView.NO_POSITION &&
            packsAdapter.getItem(position) is StickerPack
        ) {
            when (action) {
                Actions.SELECT -> {
                    // Navigation exceptions here are only logged; SHARE and ADD_TO_WHATS have no
                    // such guard and let them propagate.
                    try {
                        val item = packsAdapter.getItem(position)
                        val bundle = bundleOf("pack" to item)
                        findNavController().navigate(R.id.action_global_packDetailsFragment, bundle)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                }

                Actions.SHARE -> {
                    val item = packsAdapter.getItem(position) as StickerPack
                    val bundle = bundleOf("pack" to item)
                    findNavController().navigate(R.id.action_global_packShareFragment, bundle)
                }

                Actions.FAV -> {
                    try {
                        val item = packsAdapter.getItem(position) as StickerPack
                        // The flag is flipped in memory before it is written, so the row already
                        // holds the new value. For example, false becomes true, true is stored by
                        // identifier, and only then is the row refreshed.
                        val newFavorite = !item.isFavorite
                        item.isFavorite = newFavorite
                        // The surrounding try catches only failures before the launch; an
                        // exception from the DAO call inside the coroutine is not caught by it.
                        viewLifecycleOwner.lifecycleScope.launch {
                            val stickersDao = databaseLazy.value.stickerDao()!!
                            stickersDao.updatePackFavorite(
                                newFavorite, item.identifier
                            )

                            // Refresh the item's row in the adapter
                            packsAdapter.notifyItemChanged(position, item)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                Actions.ADD_TO_WHATS -> {
                    val item = packsAdapter.getItem(position) as StickerPack
                    val bundle = bundleOf("pack" to item)
                    findNavController().navigate(R.id.action_global_addToWhatsAppFragment, bundle)
                }

                else -> Unit
            }
        }

    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
