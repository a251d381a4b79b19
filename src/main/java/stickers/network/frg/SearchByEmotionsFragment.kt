/*
 * Shows stickers grouped by emotion in a three-column grid, and lets the user open a sticker or
 * toggle it as a favorite. Two coroutines started from the constructor wait for the STARTED state:
 * one runs the emotion fetch, and the other mirrors the database's emotion list into the shared
 * EmotionsViewModel. onCreateView creates the binding, onViewCreated wires the recycler, toolbar,
 * chips and retry button, and onDestroyView clears the binding again. Clicks come back through
 * onItemClick, which either navigates or writes the changed sticker to the database.
 */
package stickers.network.frg

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.NavigationUI
import com.applovin.exoplayer2.i.n_2
import stickers.network.util2.ListType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import viewmodels.EmotionsViewModel
import search.SearchState
import directions.OpenStickerDirections
import smartdevelop.ir.eram.showcaseviewlib.GuideView
import stickers.network.R
import stickers.network.activities.HomeActivity
import stickers.network.data.Sticker
import stickers.network.data.StickerPass
import stickers.network.data.StickersAdapter
import stickers.network.data.StickersItemDecoration
import stickers.network.db.StickersAppDatabase
import stickers.network.util.Actions
import databinding.FragmentStickersByEmotionBinding
import listener.ItemActionListener
import app.stickers.ui.ConstantFalseFunctionAlt
import app.stickers.ui.EmotionsFetchCoroutine
import app.stickers.ui.FunctionBooleanWrapper
import app.stickers.ui.MultiClickListener
import app.stickers.ui.searchByEmotionsCollectCoroutine
import app.stickers.ui.SearchByEmotionsSpanSizeLookup

class SearchByEmotionsFragment : Fragment(), ItemActionListener {
    @JvmField val stickersAdapter = StickersAdapter(this)
    /**
     * Lazy, because requireContext throws before the fragment is attached; it is first read inside
     * a coroutine that runs after STARTED.
     */
    val database: Lazy<StickersAppDatabase> = lazy {
        StickersAppDatabase.getInstance(requireContext())
    }
    /**
     * Both view models are scoped to the host activity, so other fragments of that activity share
     * their state.
     */
    val emotionsViewModel: EmotionsViewModel by activityViewModels()
    val stickerViewModel: SearchState by activityViewModels()
    @JvmField
    var binding: FragmentStickersByEmotionBinding? = null
    var guideView: smartdevelop.ir.eram.showcaseviewlib.GuideView? = null
        // onPause takes the guide off the window through mGuideView
        set(value) { field = value; value?.let { mGuideView = it } }
    private lateinit var stickersLayoutManager: GridLayoutManager
    companion object {
        const val DEFAULT_INDEX = 0
    }
    var savedPosition: Int = DEFAULT_INDEX
    init {

        // Shows the progress bar and starts loading the emotions
        lifecycleScope.launchWhenStarted {
            // Safe to dereference here because launchWhenStarted only resumes after onCreateView
            // has set the binding.
            binding!!.itemsProgressBar.visibility = View.VISIBLE
            binding!!.tryAgainPanel.visibility = View.INVISIBLE
            viewLifecycleOwner.lifecycleScope.launch { EmotionsFetchCoroutine(this@SearchByEmotionsFragment).invokeSuspend() }
        }
        // Keeps the view model's emotion list in sync with the database
        lifecycleScope.launchWhenStarted {
            viewLifecycleOwner.lifecycleScope.launch{database.value.stickerDao()?.observeEmotions()?.collectLatest { list ->

                emotionsViewModel.emotionList.clear()

                emotionsViewModel.emotionList.addAll(list)

                // The same list is also published as Loaded state; collectLatest drops an
                // unfinished update when a newer list arrives.
                emotionsViewModel.state.value = EmotionsViewModel.UiState.Loaded(list)

            } }
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }
    // CREATE VIEW
    override fun onCreateView(inflater: LayoutInflater,container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        val fragmentView=FragmentStickersByEmotionBinding.bind(inflater.inflate( R.layout.fragment_stickers_by_emotion,container,false))
        binding = fragmentView
        val root = binding!!.root
        val toolbar = binding!!.itemsToolbar
        (activity as AppCompatActivity?)!!.setSupportActionBar(toolbar)
        return root
    }
    override fun onDestroyView() {
        super.onDestroyView()
        // After this, any binding!! access throws until onCreateView runs again.
        binding=null
    }
    private lateinit var mGuideView: GuideView
    override fun onPause() {
        super.onPause()
        // mGuideView is only assigned through the guideView setter, so the check avoids reading an
        // unset lateinit.
        if (::mGuideView.isInitialized) {
            ((context as Activity?)!!.window.decorView as ViewGroup).removeView(
                mGuideView
            )
        }
    }
    // ON VIEW CREATED
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val navController = findNavController()
        val drawerLayout = null
        // Only the graph's start destination counts as top level, so the toolbar shows an Up arrow
        // everywhere else.
        val topLevelDestinations = hashSetOf(navController.graph.startDestination)

        val appBarConfiguration = AppBarConfiguration(topLevelDestinations, drawerLayout) { false }
        val toolbar = binding!!.itemsToolbar

        stickersAdapter.listType = ListType.EMOTIONS
        stickersAdapter.onItemClickListener = this

        context?.let {
            // The recycler setup below reads this lateinit field, so it has to be assigned here.
            stickersLayoutManager= GridLayoutManager(it, 3)
            stickersLayoutManager.spanSizeLookup= SearchByEmotionsSpanSizeLookup(this)
        }

      binding!!.itemsRecyclerview.addItemDecoration(StickersItemDecoration(resources.getDimensionPixelSize(R.dimen.item_spacing_top)))
      binding!!.itemsRecyclerview.layoutManager = stickersLayoutManager
      binding!!.itemsRecyclerview.adapter=stickersAdapter
        binding!!.tryAgain.setOnClickListener(MultiClickListener(this, 4))
        NavigationUI.setupWithNavController(toolbar, navController, appBarConfiguration)
        binding!!.chipsContainer.setOnCheckedChangeListener(n_2(this))
        // Tied to the view lifecycle, so collection stops when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch { searchByEmotionsCollectCoroutine(this@SearchByEmotionsFragment) }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {}
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val selectedDestination = item.itemId
        return false
    }

    override fun onItemClick(position: Int, action: Actions) {
        // NO_POSITION (-1) is returned for a row that is no longer bound; such clicks are ignored.
        if (position != RecyclerView.NO_POSITION) {

            when (action) {

                Actions.SELECT -> {
                    // A failed cast or navigate call, for example a second tap after navigation
                    // has already started, is caught and only logged.
                    try {
                        val item = stickersAdapter.getItem(position) as Sticker
                        // The destination receives a one-element array holding this sticker's file
                        // name and pack id.
                        val targetDest = arrayOf(StickerPass(item.fileName,item.packId))
                        val directions=  OpenStickerDirections(item,targetDest)
                        findNavController().navigate(directions)
                    }catch (e:Exception){
                        e.printStackTrace()
                    }


                }

                Actions.FAV -> {
                    viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main)  {
                        val sticker = stickersAdapter.getItem(position) as Sticker
                        // The flag is flipped on the adapter's own object, so the row shows the
                        // new state without a reload.
                        sticker.isFavorite = !sticker.isFavorite
                        // The cast throws if the host activity is not a HomeActivity.
                        val stickerDao = (requireActivity() as HomeActivity).stickerDao
                        stickerDao.keepStoredId(sticker)
                        stickerDao.stickerDao.insertSticker(sticker)
                        // Passing the sticker as payload lets the adapter rebind only the changed
                        // part of the row, using the position captured at click time.
                        stickersAdapter.notifyItemChanged(position,sticker)
                        if (sticker.isFavorite) {
                            val homeActivity = activity as HomeActivity
                        }
                    }
                }

                else -> {
                }
            }
        }
    }

}
