/*
 * Shows one list of sticker packs as a paged, scrolling list and lets the user favorite, share,
 * open, or add each pack to WhatsApp. At construction it queues a coroutine that waits until the
 * fragment is created and reads the saved favorites for args.listId once. It then builds a Pager
 * over PacksPagingSource, converts each remote item into a StickerPack marked as favorite or not,
 * and hands each resulting PagingData to the shared adapter on the main thread. The view methods
 * wire that adapter, the toolbar and the fragment-result listeners to the layout, and onItemClick
 * routes row actions to the database, navigation or the WhatsApp flow. Two result paths, the
 * waAddLauncher callback and onActivityResult, both update the WhatsApp notification preference.
 */
package stickers.network.frg

import stickers.network.util2.showValidationError
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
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
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.asFlow
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.NavigationUI
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import androidx.paging.liveData
import androidx.paging.map
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.firebase.analytics.FirebaseAnalytics
import app.stickers.ui.ShareHelpDismissListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import listener.ItemActionListener
import com.google.firebase.crashlytics.FirebaseCrashlytics
import paging.PacksPagingSource
import paging.PacksRepository
import paging.PacksViewModel
import paging.PacksViewModelFactory
import smartdevelop.ir.eram.showcaseviewlib.GuideView
import smartdevelop.ir.eram.showcaseviewlib.config.DismissType
import smartdevelop.ir.eram.showcaseviewlib.config.Gravity
import stickers.network.R
import stickers.network.activities.HomeActivity
import stickers.network.data.DataConvertor
import stickers.network.data.PacksPagingAdapter
import stickers.network.data.StickerPack
import databinding.FragmentPagingPacksBinding
import stickers.network.db.StickersAppDatabase
import stickers.network.holder.EdgeSpacingItemDecoration
import stickers.network.holder.StickerPackDetailViewHolder2
import stickers.network.net.StickersApiService
import stickers.network.util.Actions
import app.stickers.ui.AddPackToWhatsAppWithPackAction
import app.stickers.ui.ButtonClickListener
import app.stickers.ui.CameraResultHandler
import app.stickers.ui.DownloadPackFragment
import app.stickers.ui.LoadStateObserver
import app.stickers.ui.PackDownloadResultListener
import app.stickers.ui.PackDownloadStatusCheck
import app.stickers.ui.PacksPagingArgs
import stickers.network.util2.ListType
import stickers.network.util2.PrefsHelper
import search.SearchState
import viewmodels.SearchViewModel
import java.util.Date

/**
 * The adapter is created with this fragment as its ItemActionListener, so row actions can be
 * reported back through onItemClick.
 */
class PacksPagingFragment : Fragment(), ItemActionListener {
    private val args: PacksPagingArgs by navArgs()
    /**
     * Held as a field, so it outlives each view: onDestroyView detaches it from the RecyclerView,
     * onViewCreated reattaches it, and the paging collector started in init keeps feeding it in
     * between.
     */
    val adapter: PacksPagingAdapter = PacksPagingAdapter(this)
    private val loadStateObserver = LoadStateObserver(this)
    /**
     * Built only when the help item is chosen; onPause checks isInitialized before using it,
     * because reading an unset lateinit throws.
     */
    private lateinit var mGuideView: GuideView
    /** The help hint shown by the chained GuideView listeners (com.applovin.exoplayer2.a.v0_2). */
    @JvmField var helpView: GuideView? = null
    /**
     * Non-null only between onCreateView and onDestroyView; every !! read elsewhere assumes it
     * runs inside that window.
     */
    @JvmField var binding: FragmentPagingPacksBinding? = null
    /**
     * Set in onViewCreated only when a context exists; onOptionsItemSelected reads it inside a
     * try, so an unset value just skips the hint.
     */
    private lateinit var layoutManager: LinearLayoutManager


    /**
     * The factory lambda runs on first access of viewModel and reads resources and requireContext,
     * so the fragment must be attached by then; the device locale's language code, for example
     * "en", is passed to the API service.
     */
    private val viewModel by viewModels<PacksViewModel> {
        val language: String = resources.configuration.locale.language
        PacksViewModelFactory(PacksRepository(StickersApiService.create(language, requireContext())))
    }

    /**
     * Both view models are scoped to the host activity, so any fragment of that activity that asks
     * for them gets the same instances.
     */
    private val searchState: SearchState by activityViewModels()
    private val searchViewModel: SearchViewModel by activityViewModels()

    /**
     * Opened lazily on first use, because requireContext fails before the fragment is attached.
     */
    private val database by lazy {
        StickersAppDatabase.getDatabase(requireContext())
    }

    init {

        // launchWhenCreated holds the block until the lifecycle reaches CREATED, so args,
        // viewModel and getString can be used even though this is started from the constructor.
        lifecycleScope.launchWhenCreated {
            withContext(Dispatchers.IO) {
                // Favorites are read once for the whole collection; later toggles in onItemClick
                // change the item objects directly and do not refresh this list.
                val stickerIds = database.stickerDao()!!.getFavoritePacksByListId(args.listId)
                // The query is captured once, so the paging source keeps this token even if the
                // search state changes later.
                val token = searchState.query


                // Each page asks for 10 items and loading starts at key 0.0; cachedIn keeps loaded
                // pages in the view model's scope, and collectLatest cancels the handling of an
                // older PagingData as soon as a newer one is emitted.
                Pager(
                    PagingConfig(pageSize = 10),
                    initialKey = 0.0,
                    pagingSourceFactory = { PacksPagingSource(  viewModel.repository,  args.listId , token) }).liveData
                    .cachedIn(viewModel.viewModelScope)
                    .asFlow()
                    .collectLatest { pagingData ->
                        try {
                            // PagingData.map converts each remote item as its page passes through,
                            // not the whole list up front.
                            val z = pagingData.map { remotePack ->
                                val x = try {
                                    // Tags that are null and tags that fail to parse both become
                                    // an empty list, so one bad item does not break the page.
                                    if (remotePack.tags != null) DataConvertor().stringToStringList(remotePack.tags) else listOf()
                                } catch (e: Exception) {
                                    listOf()
                                }

                                // Positional constructor: several arguments are fixed literals or
                                // string resources, the five preview fields become one list, and
                                // the Play Store link is formed by appending androidPlayStoreLink
                                // to the store URL.
                                val y = StickerPack(
                                    remotePack.id,
                                    remotePack.name,
                                    remotePack.publisherName,
                                    "",
                                    "https://packs.example",
                                    getString(R.string.privacy_policy_link),
                                    getString(R.string.privacy_policy_link),
                                    "1",
                                    false,
                                    remotePack.publisherName,
                                    "tray.webp",
                                    "https://play.google.com/store/apps/details?id=${remotePack.androidPlayStoreLink}",
                                    "",
                                    remotePack.isNew,
                                    remotePack.animated,
                                    false,
                                    remotePack.category,
                                    remotePack.downloads,
                                    remotePack.stickersCount,
                                    remotePack.downloadSize,
                                    Date(),
                                    Date(),
                                    x,
                                    listOf(
                                        remotePack.preview1,
                                        remotePack.preview2,
                                        remotePack.preview3,
                                        remotePack.preview4,
                                        remotePack.preview5
                                    ),
                                    remotePack.packUrl,
                                    remotePack.dynamicLink,
                                    remotePack.telegramScheme,
                                    false,
                                    false,
                                    remotePack.trayImageFile,
                                    remotePack.resourceUrlPrefix,
                                )

                                // Matches by identifier against the favorites snapshot; with saved
                                // favorites A and C, item C is marked true and item B false.
                                y.isFavorite = stickerIds.any { it.identifier == y.identifier }

                                y

                            }
                            // Submission is switched to the main thread, while the mapping above
                            // was set up on IO.
                            withContext(Dispatchers.Main) {
                                try {
                                    // Crashlytics logging is wrapped so a failure to log never
                                    // blocks submission.
                                    FirebaseCrashlytics.getInstance().log("submitData")
                                } catch (t: Exception) {
                                    t.printStackTrace()
                                }
                                adapter.submitData(z)
                            }
                        } catch (e: Exception) {
                            // A failure while mapping or submitting one PagingData is printed, and
                            // collection goes on with the next emission.
                            e.printStackTrace()
                        }
                    }
            }
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {

        // The binding is created here and cleared in onDestroyView.
        binding = FragmentPagingPacksBinding.inflate(inflater, container, false)

        // The cast throws if the host is not an AppCompatActivity; the toolbar becomes the support
        // action bar so the options menu attaches to it.
        val appCompatActivity = activity as AppCompatActivity
        appCompatActivity.setSupportActionBar(binding!!.packsToolbar)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Listener removal and adapter detach come before binding is cleared, because both need
        // the live references; detaching keeps the long-lived adapter from holding on to the
        // destroyed RecyclerView.
        adapter.removeLoadStateListener(loadStateObserver)
        binding!!.recyclerview.adapter = null
        binding = null
    }


    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        // The hint targets the add button of the topmost visible row; if no holder is bound there
        // or it is another type, the cast throws and the catch drops the request without showing
        // anything.
        if (item.itemId == R.id.help_item) {
            try {
                val firstVisibleItem = layoutManager.findFirstVisibleItemPosition()
                val holderAtTop: RecyclerView.ViewHolder? =
                    binding!!.recyclerview.findViewHolderForAdapterPosition(firstVisibleItem)
                val viewHolder: StickerPackDetailViewHolder2 =
                    holderAtTop as StickerPackDetailViewHolder2
                mGuideView = GuideView.Builder(requireContext()).setTitle(getString(R.string.add_to_wa_help_title))
                    .setContentText(getString(R.string.add_to_wa_help_text))
                    .setGravity(Gravity.auto)
                    .setDismissType(DismissType.anywhere)
                    .setTargetView(viewHolder.addButton)
                    .setContentTextSize(12)
                    .setTitleTextSize(14)
                    .setGuideListener(ShareHelpDismissListener(this, viewHolder))
                    .build()
                mGuideView.show()
            } catch (m: Exception) {
            }
        }
        // Always returns false, so the selection is not marked as consumed here and normal menu
        // handling continues.
        return false
    }

    override fun onPause() {
        super.onPause()
        // The hint is removed from the window's decor view on pause; the isInitialized check skips
        // this when help was never shown.
        if (this::mGuideView.isInitialized) {
            val viewParent = (context as Activity?)!!.window.decorView as ViewGroup
            viewParent.removeView(mGuideView)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // The result keys "settings_tag" and "download_tag" are registered for each new view; the
        // second string is also the tag used when DownloadPackFragment is shown in onItemClick.
        setFragmentResultListener(
            "settings_tag",
            CameraResultHandler(this) as (String, android.os.Bundle) -> Unit
        )

        // Paired with the removal in onDestroyView, so each view adds exactly one listener.
        adapter.addLoadStateListener(loadStateObserver)

        binding!!.packsTryAgainPanel.setOnClickListener(ButtonClickListener(this, 4))

        adapter.listType = ListType.CAT


        context?.let {
            layoutManager = LinearLayoutManager(it)
        }

        val navController = findNavController()
        // An AppBarConfiguration built from the whole graph treats its start destination as top
        // level, so the toolbar shows an up button on other destinations.
        val appBarConfiguration = AppBarConfiguration(navController.graph)
        val toolbar = binding!!.packsToolbar
        toolbar.title = args.listTitle
        NavigationUI.setupWithNavController(toolbar, navController, appBarConfiguration)
        // setHasFixedSize tells the RecyclerView that adapter changes do not change its own size.
        binding!!.recyclerview.setHasFixedSize(true)

        binding!!.recyclerview.layoutManager = layoutManager

        // A new decoration is added for each view, since the RecyclerView itself is recreated with
        // the binding.
        binding!!.recyclerview.addItemDecoration(
            EdgeSpacingItemDecoration(
                resources.getDimensionPixelSize(R.dimen.packs_spacing_top),
            )
        )

        binding!!.recyclerview.adapter = adapter

        setFragmentResultListener(
            "download_tag",
            PackDownloadResultListener(this)
        )


    }

    override fun onItemClick(position: Int, action: Actions) {
        // A holder reports NO_POSITION while it is being removed or rebound.
        if (position == RecyclerView.NO_POSITION) return
        if (adapter.getListItem(position) == null) return
        when (action) {


            // The toggle changes the StickerPack held by the adapter. A pack that becomes favorite
            // gets a fresh lastUpdateDate and is inserted; one that stops being favorite is
            // written back with isFavorite false through updateStickerPack.
            Actions.FAV -> {
                try {
                    val pack: StickerPack = adapter.getListItem(position) as StickerPack
                    // Runs in the view's lifecycle scope, so the write and the row update are
                    // cancelled if the view is destroyed first.
                    viewLifecycleOwner.lifecycleScope.launch {
                        pack.isFavorite = !pack.isFavorite
                        withContext(Dispatchers.IO) {
                            if (pack.isFavorite) {
                                pack.lastUpdateDate = Date()
                                database.stickerDao()!!.insertStickerPacks(listOf(pack))
                            } else {
                                database.stickerDao()!!.updateStickerPack(pack)
                            }
                        }
                        // The pack is passed as the change payload for a partial rebind of that
                        // row.
                        adapter.notifyItemChanged(position, pack);

                        if (pack.isFavorite) {
                            // Only a pack that becomes favorite notifies the shared search view
                            // model; removing a favorite does not.
                            searchViewModel.onFavoriteChanged();
                        }
                    }

                } catch (t: Exception) {
                    t.printStackTrace()
                }
            }

            Actions.ADD_TO_WHATS -> {
                val pack: StickerPack = adapter.getListItem(position) as StickerPack
                // Crashlytics receives the pack identifier, for example "ADD_TO_WHATS 42".
                val msg = "ADD_TO_WHATS ${pack.identifier}"
                try {
                    FirebaseCrashlytics.getInstance().log(msg)
                } catch (t: Exception) {
                    t.printStackTrace()
                }
                viewLifecycleOwner.lifecycleScope.launch {
                    // The check suspends on IO; true adds the pack right away, otherwise the
                    // download dialog is shown under the "download_tag" tag.
                    val statusMsg = isPackDownloaded(pack)
                    if (statusMsg) {
                        addToWhatsApp(pack)
                    } else {
                        DownloadPackFragment(pack).show(
                            parentFragmentManager,
                            "download_tag"
                        );
                    }
                }
            }

            Actions.SHARE -> {
                    // Unlike SELECT, this branch has no try, so a failed cast or navigation error
                    // propagates to the caller.
                    val pack: StickerPack = adapter.getListItem(position) as StickerPack
                    // The whole StickerPack goes under key "pack"; bundleOf accepts it only if its
                    // type is one a Bundle can hold, such as Parcelable or Serializable, and
                    // throws otherwise.
                    val bundle = bundleOf(Pair("pack", pack))
                    findNavController().navigate(
                        R.id.action_global_packShareFragment,
                        bundle,
                    );
            }


            Actions.SELECT -> {
                try {

                    val pack: StickerPack = adapter.getListItem(position) as StickerPack
                    val msg = "SELECT ${pack.identifier}"
                    try {
                        FirebaseCrashlytics.getInstance().log(msg)
                    } catch (t: Exception) {
                        t.printStackTrace()
                    }
                    val bundle = bundleOf(Pair("pack", pack))
                    // Navigation errors here, such as an action not reachable from the current
                    // destination, are printed and swallowed.
                    findNavController().navigate(
                        R.id.action_global_packDetailsFragment,
                        bundle,
                    );

                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            else -> {
            }

        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this call the framework would not invoke onCreateOptionsMenu or
        // onOptionsItemSelected for this fragment.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.packs_menu, menu);
    }

    /** Sends the add-to-WhatsApp intent; its answer is read by the launcher registered in init. */
    lateinit var waAddLauncher: androidx.activity.result.ActivityResultLauncher<android.content.Intent>

    init {
        // registerForActivityResult must run before the fragment reaches CREATED; running it from
        // the constructor meets that rule.
        waAddLauncher =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            val context = context
            if (context != null) {
                // The notification preference is updated for every result, success or not.
                PrefsHelper.updateWaNotification(context)
            }
            val resultCode = result.resultCode
            // Any code other than RESULT_OK, including a cancel, shows the short error toast;
            // makeText with a null context throws, and the catch absorbs it.
            if (resultCode != Activity.RESULT_OK) {
                try {
                    Toast.makeText(
                        context,
                        "Error adding stickers, please try again later",
                        Toast.LENGTH_SHORT
                    ).show()
                } catch (t: Exception) {

                }
            }
        }
    }


    /**
     * Shows a toast-like dialog without dimming behind it; it is cancelable, so the user can close
     * it before the timer does.
     */
    fun showDownloadErrorToast(position: Int, id: Long) {
        val toastDialog =
            MaterialAlertDialogBuilder(requireContext(), 0).create()
        toastDialog.window?.setBackgroundDrawableResource(R.drawable.toast_shape5)
        toastDialog.window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        val toastView: View =
            getLayoutInflater().inflate(R.layout.toast_dialog, null)
        val toastMsg =
            toastView.findViewById<TextView>(R.id.t2)
        toastMsg.setText(R.string.error_downloading_pack)
        toastDialog.setView(toastView)
        toastDialog.setCancelable(true)
        toastDialog.show()

        // 3500 ms in total with 1000 ms ticks: onTick fires around 0, 1000, 2000 and 3000 ms and
        // does nothing, and onFinish runs at about 3500 ms.
        object : CountDownTimer(3500, 1000) {
            override fun onTick(p0: Long) {

            }

            override fun onFinish() {
                try {
                    // Dismiss only while the dialog is still showing.
                    if (toastDialog.isShowing) {
                        toastDialog.dismiss()
                    }
                } catch (e: Exception) {

                }
            }

        }.start()

    }

    /**
     * Every result code is logged to Crashlytics and Analytics before any check; code 0, for
     * example, gives ITEM_ID "packs.example 0". The notification preference is then updated.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

        try {

            try {
                FirebaseCrashlytics.getInstance().log("addToWhatsAppContent result: ${resultCode}")
            } catch (t: Exception) {
                t.printStackTrace()
            }

            context?.let {
                FirebaseAnalytics.getInstance(it).logEvent("ADD_TO_WHATSAPP", bundleOf().apply {
                    putString(
                        FirebaseAnalytics.Param.ITEM_ID,
                        "packs.example $resultCode"
                    )
                })
            }

            val context = context
            if (context != null) {
                PrefsHelper.updateWaNotification(context)
            }

            // Only a cancelled result that carries data goes on. RESULT_OK, any other code, or a
            // missing Intent returns here, and a failure in the block above also returns before
            // the extras are read.
            if (resultCode != Activity.RESULT_CANCELED || data == null) return

        } catch (t: Exception) {
            t.printStackTrace()
            return
        }

        if (data != null) {
            try {
                val extras = data.extras
                if (extras != null) {
                    for (key in extras.keySet()) {
                        val value = extras[key]
                        value?.toString()
                    }
                }

                // The extra may be absent, in which case showValidationError receives null.
                val validation_error = data.getStringExtra("validation_error")
                showValidationError(validation_error)
            } catch (t: Exception) {

            }
        }
    }

    /**
     * Returns false without checking when the fragment is detached; otherwise the check runs on IO
     * and its Boolean is returned unchanged.
     */
    suspend fun isPackDownloaded(pack: StickerPack): Boolean {
        val context = context ?: return false

        val result = withContext(Dispatchers.IO, PackDownloadStatusCheck(context, null, pack) as suspend kotlinx.coroutines.CoroutineScope.() -> Boolean)

        return result

    }

    fun addToWhatsApp(pack: StickerPack) {
        try {
            try {
                FirebaseCrashlytics.getInstance().log("addToWhatsAppContent: launch")
            } catch (t: Exception) {
                t.printStackTrace()
            }
            // The host must be a HomeActivity; pack usage is logged on it before the add action
            // starts.
            val activity = activity
            if (activity != null) {
                (activity as HomeActivity).logPackUsage(pack)
                // Launched in the view's lifecycle scope, so the action is cancelled along with
                // the view; the host activity, the pack and this fragment are handed to it.
                viewLifecycleOwner.lifecycleScope.launch(
                    block = AddPackToWhatsAppWithPackAction(activity, pack, this, null) as suspend kotlinx.coroutines.CoroutineScope.() -> Unit
                )
            }
        } catch (e: ActivityNotFoundException) {
        }
    }

    companion object {


        const val DEFAULT_INDEX = 0
        const val DEFAULT_STATE = 0
        const val DEFAULT_CODE = 0

    }

}
