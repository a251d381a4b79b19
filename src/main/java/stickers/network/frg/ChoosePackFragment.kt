/*
 * Shows the stored sticker packs as a full screen and, once one is picked, navigates to the
 * add-sticker screen with that pack and the sticker data this screen was opened with. onCreateView
 * inflates the layout and hooks its toolbar to the NavController. onViewCreated sets up the list,
 * reads one snapshot of packs on IO and hands it to the adapter on Main. Row taps reach
 * onItemClick through ItemActionListener, which copies this screen's args into
 * AddStickerToPackFragmentArgs. createNewPack in the companion builds a StickerPack from constants
 * and the args, then inserts it through the DAO.
 */
package stickers.network.frg

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupWithNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.first
import java.util.ArrayList
import java.util.Date
import java.util.UUID
import stickers.network.R
import stickers.network.data.PacksAdapter
import stickers.network.data.StickerPack
import databinding.FragmentChoosePackBinding
import stickers.network.db.StickersAppDatabase
import stickers.network.util.Actions
import stickers.network.util2.ListType
import loader.StickerPackLoader
import app.stickers.ui.ChoosePackFragmentArgs
import app.stickers.ui.ClickActionListener
import app.stickers.ui.AddStickerToPackFragmentArgs
import listener.ItemActionListener
import com.google.firebase.crashlytics.FirebaseCrashlytics

/**
 * Shows a [RecyclerView] with the packs to choose from.
 */
class ChoosePackFragment : Fragment(), ItemActionListener {

    /**
     * Lives from onCreateView to onDestroyView; the !! reads depend on being inside that window,
     * and the asynchronous list load uses ?. instead.
     */
    var binding: FragmentChoosePackBinding? = null

    /**
     * Filled from the fragment's arguments on first access by the navArgs delegate, which throws
     * if there are none; getArgs passes it to onItemClick and createNewPack.
     */
    private val viewModel: ChoosePackFragmentArgs by navArgs()

    /**
     * Created with the fragment; onViewCreated sets its listener and list type before the first
     * list arrives.
     */
    val adapter = PacksAdapter(this)

    // Created together with the fragment, not used afterwards
    private val ioScope = CoroutineScope(Dispatchers.IO)

    /**
     * Lazy so that requireContext is only called once the fragment is attached, which is when the
     * IO load or createNewPack first touch it.
     */
    val database: StickersAppDatabase by lazy {
        StickersAppDatabase.getInstance(requireContext())
    }

    private lateinit var layoutManager: LinearLayoutManager

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentChoosePackBinding.inflate(inflater, container, false)
        val chooseToolbar = binding!!.chooseToolbar

        (activity as AppCompatActivity?)!!.setSupportActionBar(chooseToolbar)
        val navController = findNavController()
        // Top-level destinations come from the graph's start destination, there is no drawer
        // (null), and the fallback returns false, so an Up press the NavController cannot handle
        // is reported as not handled.
        val appBarConfiguration = AppBarConfiguration(navController.graph, null) {
            false
        }
        chooseToolbar.setTitle("")
        // From here the toolbar shows an Up arrow on destinations that are not top-level and sends
        // its presses to the NavController under the configuration above.
        chooseToolbar.setupWithNavController(
            navController,
            appBarConfiguration
        )

        return binding!!.root
    }

    /**
     * The fragment can outlive its view, so the binding is released here; a !! read of it
     * afterwards would throw.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Row taps come back to onItemClick below.
        adapter.onItemClickListener = this
        adapter.listType = ListType.MY_CHOOSE
        binding!!.newPackButton.setOnClickListener {
            lifecycleScope.launch {
                createNewPack(this@ChoosePackFragment)
            }
        }
        // New pack opens the new-pack sheet, which names the pack and adds the sticker to it.
        binding!!.newPackButton.setOnClickListener(ClickActionListener(this, 0))
        context?.run {
            layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
            binding!!.itemsList.layoutManager = layoutManager
        }
        // Loads the packs from the database into the list
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            // first() collects one emission and then stops, so the list reflects the database at
            // view creation only; packs added later appear after the view is recreated.
            val packs = getDatabase().stickerDao().observeStickerPacks().first()
            // The adapter and the RecyclerView must be used on the main thread, and the adapter is
            // attached only once it holds a list.
            withContext(Dispatchers.Main) {
                adapter.submitList(packs)
                binding?.itemsList?.adapter = adapter
            }
        }
    }

    override fun onItemClick(
        adapterPosition: Int,
        actions: Actions,
    ) {
        when (actions) {
            Actions.SELECT -> {
                // NO_POSITION (-1) means the tapped holder is no longer bound to a row, so there
                // is no item to read.
                if (adapterPosition != RecyclerView.NO_POSITION) {
                    val item = adapter.getItem(adapterPosition)
                    // Only StickerPack items navigate; other item types do nothing.
                    when (item) {
                        is StickerPack -> {
                            try {
                                val pack = item
                                // These four values pass through unchanged from this screen's own
                                // args; the chosen pack is the only new input to the next screen.
                                val sticker = getArgs().st
                                val action = getArgs().action
                                val uri = getArgs().stickerUri
                                val uris = getArgs().stickersUris
                                // The arguments are positional, so their order here has to match
                                // the constructor of AddStickerToPackFragmentArgs.
                                val directions = AddStickerToPackFragmentArgs(
                                    action,
                                    pack,
                                    sticker,
                                    uri,
                                    uris
                                )
                                // A global action is used with the bundle from toBundle(), so the
                                // move works from whichever destination is current.
                                findNavController().navigate(R.id.action_global_addStickerToPackFragment, directions.toBundle())
                            } catch (e: Exception) {
                                // Any navigation or argument failure is printed and swallowed, and
                                // the screen stays where it is.
                                e.printStackTrace()
                            }
                        }
                    }
                }
            }
            else -> {}
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true) // Show the menu
    }

    override fun onStart() {
        super.onStart()
    }

    companion object {
        const val DEFAULT_CODE = 0
         /**
          * Launched from the main-thread lifecycleScope. The pack is built on the caller's
          * dispatcher and only the insert moves to IO. All exceptions are caught and printed, so
          * the caller cannot tell whether a pack was stored.
          */
         @JvmStatic
         suspend fun createNewPack(it: ChoosePackFragment) {
            try {
                // A random UUID keeps the new identifier apart from existing packs and is reused
                // to look up the tray asset below.
                val identifier = UUID.randomUUID().toString()
                // getString throws if the fragment is detached, which sends control to the outer
                // catch with nothing inserted; the 1 fills the format argument of
                // default_pack_name.
                val packName = it.getString(R.string.default_pack_name, 1)
                val defaultPublisherName =
                    it.getString(R.string.default_publisher)
                val packCreated = Date()
                val packUpdated = Date()
                val publisherEmail: String = ""
                val publisherWebSite: String = "https://app-home.example"
                val privacyPolicyWebsite: String = "https://app-home.example/PrivacyPolicy"
                val licenseAgreementWebsite: String = "https://app-home.example/PrivacyPolicy"
                val trayImage = "tray.webp"
                val animatedStickerPack = false
                val createdLocal = true
                val canPublish = false
                val listTags = ArrayList<String>()
                val listEmojis = ArrayList<String>()
                val publicationState = "0"
                val installed = true
                val rejected = false
                val stickerPack = StickerPack(
                    identifier,
                    packName,
                    defaultPublisherName,
                    publisherEmail,
                    publisherWebSite,
                    privacyPolicyWebsite,
                    licenseAgreementWebsite,
                    "1",
                    animatedStickerPack,
                    "-",
                    trayImage,
                    "https://play.google.com/store/apps/details?id=YOUR_APP_ID",
                    "",
                    createdLocal,
                    canPublish,
                    false,
                    "",
                    0L,
                    0L,
                    0L,
                    packCreated,
                    packUpdated,
                    listTags,
                    listEmojis,
                    "",
                    "",
                    publicationState,
                    installed,
                    rejected,
                    "",
                    ""
                )
                // Built from the new identifier and the tray file name, so it is set after the
                // object exists.
                stickerPack.trayImageUrl =
                    StickerPackLoader.getStickerAsset(
                        stickerPack.identifier,
                        trayImage
                    )
                        .toString()
                // If the args carry a sticker, the pack adopts that sticker's animated flag over
                // the constructor's false; without a sticker the pack stays non-animated.
                if (it.getArgs().st != null) {
                    stickerPack.isAnimated =
                        it.getArgs().st!!.animated
                }
                // A separate try keeps a Crashlytics failure from stopping the insert.
                try {
                    FirebaseCrashlytics.getInstance().log("createNewPack: " + identifier)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                withContext(Dispatchers.IO) {
                    it.getDatabase().stickerDao().insertStickerPack(stickerPack)
                }
            } catch (e: Exception) {
                // Catches failures in building or storing the pack so the click handler's
                // coroutine cannot crash the app.
                e.printStackTrace()
            }
        }
    }

    /**
     * Gives the companion's createNewPack, which only holds the fragment instance, access to the
     * navigation args.
     */
    fun getArgs(): ChoosePackFragmentArgs {
        return viewModel
    }

    // The property database already compiles to getDatabase() for Java; this one gets another JVM name.
    @JvmName("databaseInstance")
    fun getDatabase(): StickersAppDatabase {
        return database
    }
}
