/*
 * Shows one sticker pack as a three-column sticker grid, with a toolbar menu for favoriting and
 * sharing and a button that adds the pack to WhatsApp. On start, a lifecycle coroutine checks on
 * the IO dispatcher whether the pack is already stored. It then hands off to local reading or to a
 * fetch keyed by the shared search query, and both helpers receive this fragment. The add button
 * runs a download helper; a successful "download_tag" fragment result, or the companion's
 * handleCameraResult, leads into addToWhatsApp, whose activity result is logged and, unless
 * cancelled, opens the share screen. The nullable binding lives from onCreateView to
 * onDestroyView, which also dismisses any timed toast dialog.
 */
package stickers.network.frg

import stickers.network.util2.showValidationError
import com.google.firebase.crashlytics.FirebaseCrashlytics
import android.animation.AnimatorInflater
import android.animation.AnimatorSet
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupWithNavController
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.firebase.analytics.FirebaseAnalytics
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.Date
import databinding.PackDetailsBinding
import directions.StickerShareDirection
import listener.ItemActionListener
import stickers.network.util2.PrefsHelper
import stickers.network.R
import stickers.network.activities.HomeActivity
import stickers.network.data.PackStickersAdapter
import stickers.network.data.Sticker
import stickers.network.data.StickerPass
import stickers.network.data.StickersItemDecoration
import stickers.network.db.StickersAppDatabase
import stickers.network.net.StickerInfo
import stickers.network.util.Actions
import app.stickers.ui.AddStickerPackToWhatsAppAction
import app.stickers.ui.PackDetailsArgs
import app.stickers.ui.PackDetailsDownloadCheck
import app.stickers.ui.PackDetailsSpanLookup
import app.stickers.ui.PackDownloadCoroutine
import app.stickers.ui.packFavoriteToggle
import app.stickers.ui.readLocalPackData
import app.stickers.ui.readPackData as readPackDataCoroutine
import viewmodels.PackDetailsViewModel
import search.SearchState

/**
 * Implements ItemActionListener so the stickers adapter can report taps back through onItemClick.
 */
class PackDetailsFragment : Fragment(), ItemActionListener {
    init {
        // Runs once the fragment reaches STARTED, when its view exists. The add button and toolbar
        // stay disabled and the progress bar shows while loading. A pack already on the device is
        // read locally; otherwise it is fetched using the current search query.
        lifecycleScope.launchWhenStarted {
            with (binding!!) {
                addToWhatsappButton2.isEnabled = false
                packsDetailsToolbar.isEnabled = false
                packsDetailsProgressBar.apply {
                    if (this != null) {
                        visibility = View.VISIBLE
                    }
                }
            }
            // isPackDownloaded yields false when the fragment has no context, so a detached
            // fragment takes the fetch path.
            if (isPackDownloaded()) {
                onLaunch()
            } else {
                // The query must be non-null, because readPackData asserts it with !! inside its
                // coroutine.
                readPackData(searchState.query)
                activity
            }
        }
        lifecycleScope.launchWhenCreated { }
    }
    /**
     * The navigation argument's pack supplies the title, sticker count, favorite icon, share
     * bundle and the fields of each built Sticker.
     */
    val args by navArgs<PackDetailsArgs>()
    /**
     * Activity-scoped, so it is shared with other fragments of the host; here only
     * mutablePackState is written.
     */
    val viewModel by activityViewModels<PackDetailsViewModel>()
    /**
     * Built with this fragment at construction, and onViewCreated also sets it as the adapter's
     * click listener.
     */
    val adapter = PackStickersAdapter(this)
    /**
     * Lazy and built through requireContext, so the first access must happen while the fragment is
     * attached, or it throws.
     */
    val database by lazy {
        StickersAppDatabase.getDatabase(requireContext())
    }
    /**
     * Exposed as a plain field for the helpers that receive this fragment; it is null before
     * onCreateView and after onDestroyView.
     */
    @JvmField
    var binding:PackDetailsBinding? = null

    /**
     * Assigned in onCreateOptionsMenu; reading it before the menu exists throws
     * UninitializedPropertyAccessException.
     */
    lateinit var favMenuItem: MenuItem

    /**
     * Inflated once on first use and reused, with setTarget pointing it at a view before each
     * start.
     */
    private val favAnimator by lazy {

        AnimatorInflater.loadAnimator(
            requireContext(),
            R.animator.scale_add3
        ) as AnimatorSet

    }

    /**
     * The Crashlytics log sits in its own try, so a logging failure still lets the pack be added;
     * the host is cast to HomeActivity to record usage before the add action runs in a coroutine.
     */
    fun addToWhatsApp() {
        try {
            try {
               FirebaseCrashlytics.getInstance().log("addToWhatsAppContent: launch")
            }catch (e: Exception) {
                e.printStackTrace()
            }
            activity?.let {
                (it as HomeActivity).logPackUsage(pack = args.pack)
                lifecycleScope.launch {
                    AddStickerPackToWhatsAppAction(it, this@PackDetailsFragment).run()
                }
            }
        }catch (e: ActivityNotFoundException) {
            try {
                // 3500 ms means the ToastCountdownTimer closes the dialog after about three and a
                // half one-second ticks.
                showToastDialog(R.string.alert_no_whatsapp, 3500)
            }catch (e: Exception) {
                return
            }
        }
    }
    /**
     * The check runs on Dispatchers.IO and resumes on the caller's dispatcher; with no context,
     * the result is false without checking.
     */
    suspend fun isPackDownloaded() =
        context?.let {
            withContext(Dispatchers.IO) {
                PackDetailsDownloadCheck(it, this@PackDetailsFragment).check()
            }
        }?: false

    /**
     * Uses the view lifecycle scope, so the fetch is cancelled when the view is destroyed; it must
     * be called only after onCreateView.
     */
    private fun readPackData(packIdentifier: String?) {
        viewLifecycleOwner.lifecycleScope.launch {
            readPackDataCoroutine(
                packIdentifier!!
            )
        }
    }

    /**
     * Starts a nested coroutine and returns at once, so the caller does not wait for the local
     * read to finish.
     */
    private suspend fun onLaunch(){
        lifecycleScope.launch {
            readLocalPackData(this@PackDetailsFragment)
        }
    }

    /**
     * Shared with the activity; only its query is read, as the key for fetching a pack that is not
     * stored.
     */
    private val searchState by activityViewModels<SearchState>()

    companion object {
        internal const val INDEX_ZERO = 0

        // A static entry point that simply delegates to the instance check.
        @JvmStatic
        suspend fun isPackDownloaded(fragment: PackDetailsFragment): Boolean = fragment.isPackDownloaded()
        const val DEFAULT_STATE = 0

        /** A successful download result: the pack goes on to WhatsApp. */
        @JvmStatic
        fun handleCameraResult(fragment: PackDetailsFragment) = fragment.addToWhatsApp()
    }

    /**
     * Without this call, onCreateOptionsMenu and onOptionsItemSelected would not be invoked for
     * this fragment.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    /**
     * The icon reflects isFavorite at menu creation only: a favorite pack shows heart, any other
     * shows twotone_favorite.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.pack_details_menu, menu)
        favMenuItem = menu.findItem(R.id.fav_item)
        favMenuItem.setIcon(
            if (args.pack.isFavorite) R.drawable.heart
            else R.drawable.twotone_favorite
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val viewInflated = inflater.inflate(R.layout.pack_details, container, false)
        this.binding = PackDetailsBinding.bind(viewInflated)
        binding!!.packsDetailsToolbar.title = ""
        // The host is cast to AppCompatActivity; with no activity, the toolbar is not installed as
        // the action bar.
        val activity = activity as AppCompatActivity?
        activity?.setSupportActionBar(binding!!.packsDetailsToolbar)
        return binding!!.root
    }
    /**
     * Dismissing the toast here keeps the dialog from outliving the view, and clearing binding
     * makes the timer's null check skip its dismiss.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        toastDialog?.dismiss()
        toastDialog = null
        this.binding = null
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.fav_item -> {
                try {
                    // The scale animation plays only when the pack is not yet a favorite, and any
                    // failure in it is swallowed so the toggle still runs.
                    if (args.pack.isFavorite.not()) {
                        favAnimator.setTarget(binding!!.root.findViewById(item.itemId))
                        favAnimator.start()
                    }
                }catch (e: Exception) {}
                viewLifecycleOwner.lifecycleScope.launch {
                    packFavoriteToggle(
                        this@PackDetailsFragment
                    )
                }
            }
            R.id.share_pack_item -> {
                findNavController().navigate(
                    R.id.action_global_packShareFragment,
                    bundleOf("pack" to args.pack))
            }
        }
        // The super result is returned for both handled items as well.
        return super.onOptionsItemSelected(item)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        with (binding!!) {

            adapter.onItemClickListener = this@PackDetailsFragment
            itemTitle.text = args.pack.name
            itemText.text = resources.getString(R.string.count_stickers, args.pack.stickersCount)

            // The grid, spacing and adapter are set up only while a context is available;
            // layoutManager stays uninitialised otherwise.
            if (context != null) {
                layoutManager =
                    GridLayoutManager(
                        requireContext(),
                        3
                    )

                // The span lookup receives this fragment, so item widths within the three columns
                // are decided there.
                layoutManager.spanSizeLookup = PackDetailsSpanLookup(this@PackDetailsFragment)
                packDetailsRecyclerview.layoutManager = layoutManager
                val spacingInPixels = resources.getDimensionPixelSize(R.dimen.item_spacing_left)
                val itemDecoration = StickersItemDecoration(spacingInPixels)
                packDetailsRecyclerview.addItemDecoration(itemDecoration)
                packDetailsRecyclerview.adapter = adapter
            }

            val navController = findNavController()
            val navGraph = navController.graph
            // Only the graph's start destination counts as top level, so this screen's toolbar
            // shows an up arrow; the fallback returns false when navigating up fails.
            val topLevelDestinations = setOf(navGraph.startDestination)
            val appBarConfig = AppBarConfiguration(
                topLevelDestinationIds = topLevelDestinations,
                fallbackOnNavigateUpListener = { false }
            )
            packsDetailsToolbar.title = ""
            packsDetailsToolbar.setupWithNavController(navController, appBarConfig)
            // Tapping the retry panel sets the shared pack state to null.
            tryAgainPanel.setOnClickListener { viewModel.mutablePackState.value = null }
            // The download runs in the fragment's lifecycleScope rather than the view's, so
            // destroying the view alone does not cancel it.
            addToWhatsappButton2.setOnClickListener { lifecycleScope.launch { PackDownloadCoroutine(this@PackDetailsFragment).download() } }
            this@PackDetailsFragment.setFragmentResultListener("download_tag") { _, b ->
                try {
                    // getBoolean returns false when the key is absent, so a missing result counts
                    // as failure and nothing happens.
                    val success = b.getBoolean("camera_result_key")
                    FirebaseCrashlytics.getInstance().log("From DownloadDialog: $success")
                    if (success) {
                        addToWhatsApp()
                        return@setFragmentResultListener
                    }
                }catch (e: Exception) {}
            }
        }
    }

    override fun onItemClick(position: Int, action: Actions) {
        var newPos = position
        // At NO_POSITION (item no longer bound) the action is dropped.
        if (newPos == RecyclerView.NO_POSITION) {
            return
        }
        // Only StickerInfo items react; any other item type returned by the adapter ignores the
        // action.
        if (adapter.getItem(newPos) is StickerInfo) {

           when (action) {
                // a sticker's tap (SELECT) opens its details, as Share does
                Actions.SHARE, Actions.SELECT -> {
                    val stickerInfo = adapter.getItem(newPos) as StickerInfo
                    // Pack name and identifier come from the navigation argument, and file name,
                    // URL, view count and the animated flag come from the tapped item; the rest
                    // are fixed values plus the current Date.
                    val sticker = Sticker(1, stickerInfo.fileName, args.pack.name, args.pack.identifier, stickerInfo.resourceUrl, 0, stickerInfo.viewCount, stickerInfo.animated, Date(), false, emptyList())
                    viewLifecycleOwner.lifecycleScope.launch {
                        // The share destination receives the sticker and a one-element array
                        // pairing its file name with the pack identifier.
                        val passObject = StickerPass(
                            stickerInfo.fileName,
                            args.pack.identifier)
                        findNavController().navigate(StickerShareDirection(sticker, arrayOf(passObject)))
                    }
                }
                else -> {}
            }
        }
    }

    /**
     * Assigned only in onViewCreated's context branch.
     */
    private lateinit var layoutManager: GridLayoutManager

    /**
     * The result code is logged to Crashlytics and to Analytics as ADD_TO_WHATSAPP; a code of -1,
     * for example, gives the item id "stickers.network -1". Any code other than RESULT_CANCELED
     * opens the share screen. A cancelled result with no data ends here, and a cancelled one with
     * data goes on to the validation message.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        try {
            try {
                FirebaseCrashlytics.getInstance().log("addToWhatsAppContent result: $resultCode")
            }catch (e: Exception) {
                e.printStackTrace()
            }
            context?.let {
                with (FirebaseAnalytics.getInstance(it)) {
                    val bundle = Bundle()
                    bundle.putString(FirebaseAnalytics.Param.ITEM_ID, "stickers.network $resultCode")
                    logEvent("ADD_TO_WHATSAPP", bundle)
                }
            }
            context?.let {
                PrefsHelper.getPurchaseOffering(it)
            }
            context?.let {
                val offeringInfo = PrefsHelper.getPurchaseOffering(it)
            }
            if (resultCode != Activity.RESULT_CANCELED) {
                findNavController().navigate(
                    R.id.action_global_packShareFragment,
                    bundleOf("pack" to args.pack))
                return
            }
            data?:return
        }catch (e: Exception) {
            e.printStackTrace()
            return
        }
        try {
            data?.extras?.run {
                keySet().forEach {
                    get(it)?.toString()
                }
            }
            // The validation_error extra may be absent, in which case null is passed on.
            showValidationError(data?.getStringExtra("validation_error"))
        }catch (e: Exception) {}
    }

    /**
     * Counts down in one-second ticks and acts only on finish, dismissing the dialog only while
     * the fragment still has a binding.
     */
    private inner class ToastCountdownTimer constructor(millisInFuture: Long, private val fragment: PackDetailsFragment, private val alertMessage:  AlertDialog) :
        CountDownTimer(millisInFuture, 1000) {
        override fun onFinish() {
            try {
                fragment.binding?.let {
                    alertMessage.dismiss()
                }
            }catch (e: Exception) { return }
        }

        override fun onTick(millisUntilFinished: Long) {}
    }

    /**
     * Holds the most recent toast so onDestroyView can dismiss it; each new toast replaces the
     * reference.
     */
    private var toastDialog: AlertDialog? = null

    /**
     * Builds a toast-like dialog with a custom background, no dim behind it and the given text,
     * which a timer closes after timeMillis. It uses requireContext, so calling it while detached
     * throws.
     */
    fun showToastDialog(stringRes: Int, timeMillis: Long) {
        val alertDialog = MaterialAlertDialogBuilder(requireContext(), 0).create()
        toastDialog = alertDialog
        alertDialog.window?.setBackgroundDrawableResource(R.drawable.toast_shape5)
        alertDialog.window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        val factory = layoutInflater
        val alert = factory.inflate(R.layout.toast_dialog, null)
        val text = alert.findViewById<TextView>(R.id.t2)
        text.setText(stringRes)
        alertDialog.setView(alert)
        alertDialog.setCancelable(true)
        alertDialog.show()
        ToastCountdownTimer(timeMillis, this, alertDialog).start()
    }

    /**
     * Registered as a property initializer, since activity result launchers must be registered
     * before the fragment reaches STARTED.
     */
    private val addPack = this.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { }

    /** Opens Instagram, for PackShareFragment's Instagram button; nothing happens without it. */
    object InstagramHelper {
        /**
         * FLAG_ACTIVITY_NEW_TASK lets a non-activity context start the viewer; the intent is
         * limited to the Instagram package.
         */
        fun sendDeepLink(context: Context) {
            try {
                context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://www.instagram.com/"))
                    .setPackage("com.instagram.android").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            } catch (e: ActivityNotFoundException) {
            }
        }
    }
}
