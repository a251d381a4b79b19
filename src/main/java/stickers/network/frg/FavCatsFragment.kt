package stickers.network.frg

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupWithNavController
import stickers.network.R
import stickers.network.data.PacksViewModel
import stickers.network.data.PacksViewModelFactory
import stickers.network.data.StickersViewModel
import stickers.network.data.StickersViewModelFactory
import stickers.network.db.StickersAppDatabase
import databinding.FavCatsBinding
import app.stickers.ui.SettingFragmentArgs

/**
 * Shows the favourite pack and sticker counts; each panel opens its list (favourite packs or
 * favourite stickers), telling it which page to show.
 */
class FavCatsFragment : Fragment() {
    /**
     * Non-null only between onCreateView and onDestroyView, which is why later uses of `!!` rely
     * on being inside the view's lifetime.
     */
    @JvmField var binding: FavCatsBinding? = null
    @JvmField var favStickersPosition = 0
    @JvmField var favPacksPosition = 0

    /**
     * Lazy because requireContext() throws before the fragment is attached; the first use comes
     * from the view model factories below.
     */
    val appDatabase by lazy { StickersAppDatabase.getInstance(requireContext()) }

    /**
     * viewModels runs this factory only when no StickersViewModel exists yet for this fragment.
     */
    private val stickersViewModel: StickersViewModel by viewModels {
        StickersViewModelFactory(
            appDatabase.stickerDao()!!,
            "0"
        )
    }

    private val packsViewModel: PacksViewModel by viewModels {
        PacksViewModelFactory(appDatabase.stickerDao()!!)
    }

    /** The same file on the other sticker host, as StickerDetailsFragment.replaceCdnHost swaps them. */
    fun String.swapCdnHost(): String = when {
        contains("appsite.example") -> replace("https://packs.appsite.example", "https://cdn-mirror.example")
        contains("cdn-mirror.example") -> replace("https://cdn-mirror.example", "https://packs.appsite.example")
        else -> this
    }

    companion object {
        const val INITIAL_STATE: Int = 0

        @JvmStatic
        fun swapCdnHost(fragment: FavCatsFragment, fileUri: String): String = with(fragment) { fileUri.swapCdnHost() }
        const val PACKS_PAGE: Int = 0
        const val STICKERS_PAGE: Int = 1
    }

    /** Swaps a pack URL between the primary host and the mirror host; other URLs are returned unchanged. */
    fun switchPackHost(url: String): String {
        var fromHost = "https://mirror.example"
        var toHost = "https://packs.primary.example"
        // Checked first, so a URL containing both host names is treated as a primary URL.
        if (url.contains("primary.example")) {
            toHost = "https://mirror.example"
            fromHost = "https://packs.primary.example"
        } else if (!url.contains("mirror.example")) {
            return url
        }
        return url.replace(fromHost, toHost)
    }

    /** Finds a required view, failing with the missing view's resource name when it is absent. */
    private fun <T : View> View.findRequiredView(id: Int): T =
        findViewById<T>(id)
            ?: throw NullPointerException("Missing required view with ID: ".plus(resources.getResourceName(id)))


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // Inflate the layout
        val root: View = inflater.inflate(R.layout.fav_cats, container, false)

        // All lookups run before the binding is built, so a layout missing any of these views
        // fails here in onCreateView rather than at a later use.
        val favCatsLine = root.findRequiredView<View>(R.id.fav_cats_line)

        val favCatsToolbar = root.findRequiredView<Toolbar>(R.id.fav_cats_toolbar)
        val favPacksCount = root.findRequiredView<TextView>(R.id.fav_packs_count)
        val favPacksPanel = root.findRequiredView<ConstraintLayout>(R.id.fav_packs_panel)
        // Titles are only checked for presence, they are not kept in the binding
        root.findRequiredView<TextView>(R.id.fav_packs_title)
        val favStickersCount = root.findRequiredView<TextView>(R.id.fav_stickers_count)
        val favStickersLine = root.findRequiredView<View>(R.id.fav_stickers_line)
        val favStickersPanel = root.findRequiredView<ConstraintLayout>(R.id.fav_stickers_panel)
        root.findRequiredView<TextView>(R.id.fav_stickers_title)
        val noRecView = root.findRequiredView<TextView>(R.id.no_records_text)
        val progressView = root.findRequiredView<ProgressBar>(R.id.progressBar_CatsFav)

        val trayOneswaySelectionIcon = root.findRequiredView<ImageView>(R.id.trayIcon)

        val trayMultiSelectionIcon2Stickers = root.findRequiredView<ImageView>(R.id.trayIcon2)



        /** -----------------------------------------------
         *  Instantiate binding class for [FavCatsFragment]
         * ================================================= */
        binding = FavCatsBinding.bind(root)

        /** ============================
         *   Set-up for Toolbar
         * ============================ */
        val mainActivity = (activity as AppCompatActivity?)!!
        // The cast throws if the host is not an AppCompatActivity. It makes this toolbar the
        // activity's action bar, so its menu items reach onOptionsItemSelected.
        mainActivity.setSupportActionBar(favCatsToolbar)


        return binding!!.root
    }

    /** ============================================================
     *  [OVERRIDES]
     * ============================================================= */
    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment can outlive its view. The observers are tied to viewLifecycleOwner, so they
        // stop before the binding is cleared.
        binding = null

    }


    /** ===========================================================
     *  Code for [Menu] config for [FavCatsFragment]
     * ============================================================
     *
     * @item: Menu item selected
     *
     * **/
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val settingsItem = R.id.settingsItem
        // The settings item navigates, but the result still comes from super rather than true.
        when (item.itemId) {
            settingsItem -> {
                // Set destination args.
                val settingsArgs = SettingFragmentArgs(true, false)

                // Navigate to the destination
                findNavController().navigate(
                    R.id.action_global_settingsFragment,
                    settingsArgs.toBundle()
                )

            }
        }
        return super.onOptionsItemSelected(item)
    }

    /** ============================
     *   Set-up for Toolbar
     * ============================ */

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // instantiate a [NavController]
        val navController = findNavController()

        // instantiate an [AppBarConfiguration]
        val appBarConfig = AppBarConfiguration(
            setOf(navController.graph.startDestination)
        )

        // Use [NavigationUI.setupWithNavController] to update the Toolbar’s label and an up button for the current fragment.
        binding!!.favCatsToolbar.setupWithNavController(
            navController,
            appBarConfig
        ) /** End of [Set-up for Toolbar] */



        /**  -----------------------------------------------
         *   CLICK EVENT LISTENER for FAV_PACKS_PANEL VIEW:
         *  ================================================== */
        binding!!.favPacksPanel.setOnClickListener {
            val bundle = Bundle()
            // Each panel has its own action and "whichPage" value.
            bundle.putInt("whichPage", PACKS_PAGE)

            findNavController().navigate(
                R.id.action_favCatsFragment_to_favPacksFragment,
                bundle
            )
        }

        binding!!.favStickersPanel.setOnClickListener {
            val bundle = Bundle()
            bundle.putInt("whichPage", STICKERS_PAGE)

            findNavController().navigate(
                R.id.action_favCatsFragment_to_favStickersFragment,
                bundle
            )
        }


        /** -------------------------------------------------------------
         *  OBSERVE number of PACKS to fill the view
         * ================================================================ */
        packsViewModel.favPacksCount.observe(viewLifecycleOwner) { packsCount ->
            binding!!.favPacksCount.text = "$packsCount"
        }
        /**------------------------------------------------------------------------------------*/



        /** -------------------------------------------------------------
         *  OBSERVER to fill the view with STICKERS COUNT
         * ================================================================ */
        stickersViewModel.getFavStickersCount().observe(viewLifecycleOwner) { stickersCount ->
            binding!!.favStickersCount.text = "$stickersCount"
        } /**End of OBSERVER to fill the [StickersCount] VIEW */


    }

}
