/*
 * Shows the home screen's grid of sticker categories and handles its toolbar menu, dialogs and
 * back presses. The view model's pack lists feed a three-column RecyclerView, and a tapped
 * category becomes navigation to that category's pack list. Several menu items first pop the back
 * stack when the nav controller is not at this fragment. Launch counts and two preference flags
 * decide whether a rating dialog or an invite dialog appears when the view is created. The emoji
 * model is parsed with Gson from JSON that readEmojiJson reads out of a raw resource, and the host
 * activity's press counter controls how Back exits.
 */
package stickers.network.frg

import android.animation.AnimatorInflater
import android.animation.AnimatorSet
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.gson.Gson
import databinding.FragmentCatsBinding
import stickers.network.util2.ListType
import stickers.network.util2.PrefsHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import listener.ItemActionListener
import app.stickers.ui.ActionCatsToPacksPaging as ActionOpenPackList
import app.stickers.ui.StickerPickerArgs as NewStickerPickerFragmentArgs
import app.stickers.ui.SettingFragmentArgs as SettingsFragmentArgs
import stickers.network.util2.PrefsHelper as PreferencesHelper
import search.SearchState
import smartdevelop.ir.eram.showcaseviewlib.GuideView
import smartdevelop.ir.eram.showcaseviewlib.config.DismissType
import smartdevelop.ir.eram.showcaseviewlib.config.Gravity
import stickers.network.R
import stickers.network.activities.HomeActivity
import stickers.network.data.CatsAdapter
import stickers.network.data.EmojiModel
import stickers.network.data.EmojisTextAdapter
import stickers.network.data.PackList
import stickers.network.data.StickersItemDecoration
import stickers.network.data.StickersPreferencesRepository
import stickers.network.db.StickersAppDatabase
import stickers.network.util.Actions
import viewmodels.SharedHomeViewModel
import app.continuations.InviteDismissListener
import app.continuations.ShareOrDetailsClickListener
import app.stickers.ui.ClickDispatcher2
import app.stickers.ui.MultiClickListener
import app.stickers.ui.CatsEmojiClickListener
import app.stickers.ui.CatsListObserver
import app.stickers.ui.addEmojis
import viewmodels.SharedHomeViewModelFactory
import java.io.BufferedReader
import java.io.InputStream
import java.io.InputStreamReader
import java.io.Reader
import java.io.StringWriter
import java.io.Writer

/**
 * Implements ItemActionListener so that the adapter can send category taps to onItemClick.
 */
class CatsFragment : Fragment(), ItemActionListener {

    /**
     * These are plain JVM fields, so other classes can reach the adapters and binding directly
     * rather than through getters.
     */
    @JvmField val catsAdapter = CatsAdapter(this)
    /**
     * Non-null only between onCreateView and onDestroyView, and every binding!! in this class
     * relies on being called inside that window.
     */
    @JvmField var binding: FragmentCatsBinding? = null
    @JvmField val emojisTextAdapter = EmojisTextAdapter()

    /**
     * Assigned only inside the context block in onViewCreated, which has to run before the
     * RecyclerView reads it later in the same method.
     */
    private lateinit var layoutManager: GridLayoutManager
    /**
     * Kept so that onPause can detach a tip that is still showing.
     */
    private var guideView: GuideView? = null
    /**
     * Scoped to this fragment and built on first access; the factory casts the activity to
     * HomeActivity for its stickerDao, so this fragment only works inside HomeActivity.
     */
    private val viewModel: SharedHomeViewModel by viewModels {
        SharedHomeViewModelFactory(
            (requireActivity() as HomeActivity).stickerDao
        )
    }

    /**
     * Scoped to the activity, so every fragment in the same activity shares one instance.
     */
    private val searchViewModel: SearchState by activityViewModels()


    /**
     * Lazy because requireContext fails before the fragment is attached; each animator set is
     * inflated once, on first use.
     */
    private val emoShowAnimator: AnimatorSet by lazy {
        (AnimatorInflater.loadAnimator(
            requireContext(),
            R.animator.emo_show
        ) as AnimatorSet)
    }
    private val scaleAnimator: AnimatorSet by lazy {
        (AnimatorInflater.loadAnimator(
            requireContext(),
            R.animator.scale
        ) as AnimatorSet)
    }


    /**
     * Lazy, so the database instance is looked up on first use rather than at construction.
     */
    private val database: StickersAppDatabase by lazy { StickersAppDatabase.getInstance(requireContext()) }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Enabled from the start and registered with this fragment as lifecycle owner, so it only
        // intercepts Back while the fragment is at least started.
        val callback: OnBackPressedCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                val activity = (requireActivity() as HomeActivity)
                // With a count of 0 the press raises it to 1, fades in the exit hint and returns;
                // with a count of 1 or more the press finishes the activity.
                if (activity.backPressCount == 0) {
                    ++activity.backPressCount
                    activity.binding.exitHint.animate().alpha(1f).start()
                    activity.lifecycleScope.launch {
                    }
                    return
                }
                activity.finish()
            }
        }
        this.activity?.onBackPressedDispatcher?.addCallback(this, callback)


        // Without this call, onCreateOptionsMenu and onOptionsItemSelected are not invoked for
        // this fragment.
        setHasOptionsMenu(true)
        context?.let {
            StickersPreferencesRepository(
                PrefsHelper.getDataStore(it)
            )
        }
    }


    /**
     * Registered in a property initializer because result launchers must be registered before the
     * fragment is created; the callback ignores whether permission was granted.
     */
    private val activityLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) {}


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The container is passed only for layout parameters and is not attached, because the
        // fragment manager adds the returned view.
        binding = FragmentCatsBinding.inflate(inflater, container, false)
        val view = binding!!.root

        binding!!.homeToolbar.setTitle(getString(R.string.app_name))
        val act = (requireActivity() as AppCompatActivity)
        // Makes the toolbar the activity's action bar, so the menu inflated in onCreateOptionsMenu
        // appears in it.
        act.setSupportActionBar(binding!!.homeToolbar)


        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Removes packLists observers whose owner is the host activity, then drops the binding so
        // the destroyed view hierarchy can be released.
        viewModel.packLists.removeObservers(requireActivity())
        binding = null
    }


    /**
     * Returns true for each handled id, and false for any other id so that other handlers can
     * process it.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.new_sticker -> {
                val y = findNavController().currentDestination
                // If another destination is on top, the tap only pops one screen and is consumed
                // without navigating.
                if (y?.id != R.id.catsFragment) {
                    findNavController().popBackStack()
                    return true
                }

                // The sticker picker is opened with Actions.NEW_FROM_HOME and a null second
                // argument.
                val action =
                    NewStickerPickerFragmentArgs(Actions.NEW_FROM_HOME, null)
                findNavController().navigate(
                    R.id.action_global_newStickerPickerFragment,
                    action.toBundle(), null
                )
            }
            R.id.search_item -> {
                findNavController().navigate(R.id.action_global_searchFragment, null, null)
            }
            R.id.settingsItem -> {
                val y = findNavController().currentDestination
                if (y?.id != R.id.catsFragment) {
                    findNavController().popBackStack()
                    return true
                }
                val a = SettingsFragmentArgs(true, false)
                findNavController().navigate(
                    R.id.action_global_settingsFragment,
                    a.toBundle(), null
                )
            }
            R.id.cat_help -> {
                val y = findNavController().currentDestination
                if (y?.id != R.id.catsFragment) {
                    findNavController().popBackStack()
                    return true
                }
                // Scrolls the list to the top and expands the app bar so that the favourites
                // button is on screen before the tip points at it.
                binding!!.catsRecyclerView.scrollToPosition(0)
                binding!!.mainAppBar.setExpanded(true)


                guideView = GuideView.Builder(requireContext())
                    .setTitle(getString(R.string.help_title_fav_section))
                    .setContentText(getString(R.string.help_text_fav_section))
                    .setGravity(Gravity.auto)
                    .setDismissType(DismissType.anywhere)
                    .setTargetView(binding!!.favButton)
                    .setGuideListener { binding!!.catsRecyclerView.scrollToPosition(0) }
                    .build()
                guideView?.show()

            }
            R.id.ads -> {
                // Builds an ACTION_VIEW intent for the store details page of this package.
                val intent = Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse(String.format("market://details?id=stickers.network"))
                )
                try {
                    val activity = activity
                    // Starts the intent only when some installed activity resolves it; any
                    // exception is swallowed, so the tap silently does nothing.
                    if (activity != null && intent.resolveActivity(activity.packageManager) != null) {
                        startActivity(intent)
                    }
                } catch (e: Exception) {
                }
            }
            else -> return false
        }
        return true
    }

    override fun onPause() {
        super.onPause()
        // Takes the tip view out of the window's decor view so that it does not stay over whatever
        // screen comes next.
        if (guideView != null) {
            val w = requireActivity().window
            val v = w.decorView
            val group = v as ViewGroup
            group.removeView(guideView)
        }

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Clicks on emoji chips are delegated to a listener that holds this fragment.
        emojisTextAdapter.setOnItemClick(CatsEmojiClickListener(this))
        // The emoji model (a cached file, else the raw resource) is read and parsed off the main
        // thread; addEmojis then shows it as chips.
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            addEmojis()
        }
        binding!!.myPacksButton.setOnClickListener { }
        // A view keeps only its last click listener, so this replaces the empty one set just
        // above.
        binding!!.myPacksButton.setOnClickListener(ClickDispatcher2(this, 0))

        binding!!.favButton.setOnClickListener { }
        binding!!.favButton.setOnClickListener(MultiClickListener(this, 0))


        catsAdapter.onItemClickListener = this
        catsAdapter.listType = ListType.CAT
        // The "my packs" button starts in the selected state.
        binding!!.myPacksButton.isSelected = true

        context?.let { ctx ->
            layoutManager = GridLayoutManager(ctx, 3)

            // The rating dialog needs at least 3 launches and an unset rate flag; for example, a
            // count of 3 with the flag false shows it.
            if (PrefsHelper.getLaunchCount(ctx) >= 3 && !PreferencesHelper.getPreferences(ctx)
                    .getBoolean("vIsRateUsShown", false)
            ) {
                (requireActivity() as HomeActivity).showRatingDialog()
            }


            // The invite needs at least 5 launches, the rate flag already set and the invite flag
            // unset, so one pass never shows both dialogs. A count of 5 after rating was shown
            // brings up the invite.
            if (PrefsHelper.getLaunchCount(ctx) >= 5 && PreferencesHelper.getPreferences(ctx)
                    .getBoolean("vIsRateUsShown", false)
                && !PreferencesHelper.getPreferences(ctx).getBoolean("vIsInviteShown", false)
            ) {
                val alert = MaterialAlertDialogBuilder(
                    (requireActivity() as HomeActivity),
                    R.style.App_MaterialAlertDialog
                )
                alert.setIcon(R.drawable.account_group)
                alert.setMessage(getString(R.string.shareapp_friend_content))
                alert.setTitle(getText(R.string.share_app))

                alert.setPositiveButton(
                    getString(R.string.shareapp_now)
                ) { _, _ -> }
                // A second setPositiveButton replaces the first one's label and listener, so
                // ShareOrDetailsClickListener handles the tap.
                alert.setPositiveButton(getString(R.string.shareapp_now), ShareOrDetailsClickListener(requireActivity(), 0))
                // The dismiss listener runs on any dismissal, including the positive and negative
                // buttons.
                alert.setOnDismissListener(InviteDismissListener(requireActivity() as HomeActivity))
                alert.setNegativeButton(
                    getString(R.string.no_thanks)
                ) { _, _ -> }
                alert.create().show()
            }
        }
        binding!!.catsRecyclerView.layoutManager = layoutManager
        // The spacing is read from a dimension resource in pixels and applied to each item by the
        // decoration.
        val distanceInPixels =  resources.getDimensionPixelSize(R.dimen.item_spacing_left)
        // Add ItemDecoration to the RecyclerView
        val itemDecoration = StickersItemDecoration(distanceInPixels)
        binding!!.catsRecyclerView.addItemDecoration(itemDecoration)

        binding!!.catsRecyclerView.adapter = catsAdapter
        // Only observes when nothing is observing yet, so repeated view creation does not stack
        // observers. The observer is tied to the view lifecycle.
        if (!viewModel.packLists.hasObservers())
            viewModel.packLists.observe(viewLifecycleOwner, CatsListObserver(this))
        viewLifecycleOwner.lifecycleScope.launch {
        }
    }

    /**
     * This callback is called when one of the items is pressed from the list of CatsAdapter
     * @param parentPos position value in RecyclerView.List
     * @param actions enum
     */
    override fun onItemClick(parentPos: Int, actions: Actions) {
        // A position of -1 means no item and is ignored.
        if (parentPos != -1) {
            try {
                val y = findNavController().currentDestination
                // If another screen is on top, the tap only pops it; navigation exceptions from
                // the check are swallowed.
                if (y?.id != R.id.catsFragment) {
                    findNavController().popBackStack()
                    return
                }
            } catch (ignore: Exception) {
            }

            // Assumes the list has already been loaded and that the tapped element is a PackList;
            // a null title leads to no navigation.
            val list = viewModel.packLists.value!!
            (list[parentPos] as PackList).title?.let {
                val action =
                    ActionOpenPackList(
                        (list[parentPos] as PackList).id,
                        it
                    )

                // Failed navigation, for example after a rapid double tap, is printed rather than
                // crashing.
                try {
                    findNavController().navigate(action)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }


        }

    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.cats_menu, menu)
    }

    /**
     * Any exception while reading or parsing yields null, so callers must handle a missing model.
     */
    fun readEmojiModel(): EmojiModel? {
        return try {
            Gson()
                .fromJson("" + readEmojiJson(), EmojiModel::class.java)
        } catch (e: Exception) {
            null
        }
    }


    /**
     * Reads the raw resource as UTF-8 in 1024-character chunks, so 2500 characters arrive as 1024,
     * 1024 and 452 before read returns -1. Read errors are swallowed, so the result may be partial
     * or empty, and the stream is closed in the finally block either way.
     */
    fun readEmojiJson(): String? {
        val inputStream: InputStream =
            requireContext().resources.openRawResource(R.raw.emoji_model)
        val writer: Writer = StringWriter()
        val buffer = CharArray(1024)
        try {
            val reader: Reader = BufferedReader(
                InputStreamReader(inputStream, "UTF-8")
            )
            var n: Int
            while ((reader.read(buffer).also { n = it }) != -1) {
                writer.write(buffer, 0, n)
            }
        } catch (e: Exception) {
        } finally {
            try {
                inputStream.close()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        var jsonString: String? = null
        try {
            jsonString = writer.toString()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return jsonString
    }

    companion object {
        const val DEFAULT_FLAGS = 0
    }
}
