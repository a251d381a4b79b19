/*
 * Lists the stored sticker packs in a bottom sheet and either hands the picked pack back to the
 * screen beneath it or stores a new default pack. onCreateView inflates the binding. onViewCreated
 * wires the adapter to this fragment, reads one snapshot of packs on IO and attaches it to the
 * list on Main. Row taps reach onItemClick through ItemActionListener, which writes the pack into
 * the previous back stack entry's SavedStateHandle before dismissing. createNewPack in the
 * companion builds a StickerPack from constants and the navigation args, then inserts it through
 * the DAO.
 */
package stickers.network.frg

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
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
import databinding.FragmentBottomChoosePackBinding
import stickers.network.db.StickersAppDatabase
import stickers.network.util.Actions
import stickers.network.util2.ListType
import loader.StickerPackLoader
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.stickers.ui.ChooseBottomPackFragmentArgs
import app.stickers.ui.ActionClickListener2
import listener.ItemActionListener

/**
 * Bottom sheet that lists the stored packs. Picking one stores it in the previous back stack
 * entry's saved state under "pack" and closes the sheet. The new-pack button adds a default pack
 * to the database.
 */
class ChooseBottomPackFragment : BottomSheetDialogFragment(), ItemActionListener {

    /**
     * Set in onCreateView and cleared in onDestroyView; the !! reads in onViewCreated rely on that
     * order, while the code that can finish later reads it with ?. instead.
     */
    var binding: FragmentBottomChoosePackBinding? = null

    /**
     * Read from the fragment's arguments on first access by the navArgs delegate, which throws if
     * the sheet was opened without arguments; getArgs hands it to createNewPack.
     */
    private val viewModel: ChooseBottomPackFragmentArgs by navArgs()

    /**
     * Built at construction with this fragment passed in; its click listener and list type are
     * assigned again in onViewCreated before any list is submitted.
     */
    val adapter = PacksAdapter(this)

    // Created together with the fragment, not used afterwards
    private val ioScope = CoroutineScope(Dispatchers.IO)

    /**
     * Lazy because requireContext throws before the fragment is attached; the first access, from
     * the IO load or from createNewPack, has to happen while attached.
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
        binding = FragmentBottomChoosePackBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        (dialog)?.window?.setStatusBarColor(0)
        // Row taps come back to onItemClick below.
        adapter.onItemClickListener = this
        adapter.listType = ListType.MY_CHOOSE
        binding!!.newPackButton.setOnClickListener {
            lifecycleScope.launch {
                createNewPack(this@ChooseBottomPackFragment)
            }
        }
        // New pack closes the chooser and has sticker details open the new-pack sheet.
        binding!!.newPackButton.setOnClickListener(ActionClickListener2(this, 0))
        context?.run {
            layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
            binding!!.itemsList.layoutManager = layoutManager
        }
        // Loads the packs from the database into the list
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            // first() takes only the first emission and then stops collecting, so the list is a
            // snapshot taken when the view is created; a pack inserted later does not show up
            // until the view is built again.
            val packs = getDatabase().stickerDao().observeStickerPacks().first()
            // The adapter and the RecyclerView must be touched on the main thread, so the query
            // result is handed over here.
            withContext(Dispatchers.Main) {
                adapter.submitList(packs)
                // The adapter is attached only after its first list has been submitted.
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
                // NO_POSITION (-1) arrives when the tapped holder is no longer bound to a row, for
                // example while the list changes; passing it to getItem would be out of range.
                if (adapterPosition != RecyclerView.NO_POSITION) {
                    val item = adapter.getItem(adapterPosition)
                    // Only StickerPack items react; any other item type falls through this when
                    // with no effect.
                    when (item) {
                        is StickerPack -> {
                            try {
                                val result = item
                                val navController = findNavController()
                                // previousBackStackEntry is null when the sheet is the only entry;
                                // the ?. below then skips the result, but the sheet still closes.
                                val currentBackStackEntry = navController.previousBackStackEntry
                                val savedStateHandle = currentBackStackEntry?.savedStateHandle;
                                // The key "pack" must match the key the reader of this result
                                // looks up. It is set before dismiss(), on the entry below this
                                // sheet (the sticker details screen that opened it).
                                savedStateHandle?.set("pack", result)
                                dismiss()
                                val sticker = getArgs().st
                                val action = getArgs().action
                                val uri = getArgs().stickerUri
                                val uris = getArgs().stickersUris
                            } catch (e: Exception) {
                                // A failure such as findNavController finding no NavController is
                                // printed and swallowed, and because dismiss is skipped the sheet
                                // stays open.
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
    }

    /**
     * The fragment can outlive its view, so the binding is dropped to release the view hierarchy;
     * any !! read of binding after this point would throw.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onStart() {
        super.onStart()
    }

    companion object {
        const val DEFAULT_CODE = 0
        /**
         * Called from the main-thread lifecycleScope. It builds the pack on the caller's
         * dispatcher and moves only the insert to IO. Every exception is caught and printed, so
         * the caller gets no signal of whether a pack was stored.
         */
        @JvmStatic
        suspend fun createNewPack(it: ChooseBottomPackFragment) {
            try {
                // A random UUID keeps the new identifier apart from existing packs and also keys
                // the tray asset looked up below.
                val identifier = UUID.randomUUID().toString()
                // getString needs the fragment attached; if it is not, the exception reaches the
                // outer catch and nothing is inserted. The 1 fills the format argument of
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
                // Depends on the freshly made identifier and the tray file name, so it is assigned
                // after construction.
                stickerPack.trayImageUrl =
                    StickerPackLoader.getStickerAsset(
                        stickerPack.identifier,
                        trayImage
                    )
                        .toString()
                // When the navigation args carry a sticker, the pack takes that sticker's animated
                // flag in place of the false given to the constructor; with no sticker it keeps
                // false.
                if (it.getArgs().st != null) {
                    stickerPack.isAnimated =
                        it.getArgs().st!!.animated
                }
                // Logging has its own try so that a Crashlytics failure does not stop the insert
                // below.
                try {
                    FirebaseCrashlytics.getInstance().log("createNewPack: $identifier")
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                withContext(Dispatchers.IO) {
                    it.getDatabase().stickerDao().insertStickerPack(stickerPack)
                }
            } catch (e: Exception) {
                // Any failure from building or storing the pack ends here, so the coroutine
                // started by the click handler does not crash the app.
                e.printStackTrace()
            }
        }
    }

    /**
     * The companion's createNewPack has only the fragment instance, and reaches the navigation
     * args through this.
     */
    fun getArgs(): ChooseBottomPackFragmentArgs {
        return viewModel
    }

    // The property database already compiles to getDatabase() for Java; this one gets another JVM name.
    @JvmName("databaseInstance")
    fun getDatabase(): StickersAppDatabase {
        return database
    }
}
