/*
 * Shows the details screen for one sticker passed in the navigation arguments. It loads the
 * sticker image with a fallback host, formats its download count, wires the action buttons and
 * fills a three-column grid of related stickers. It also reacts to the result that comes back
 * after a sticker is sent to WhatsApp. The binding is created in onCreateView, read by
 * onViewCreated and the helper methods, and cleared in onDestroyView, so every helper that uses
 * binding!! must run only while the view exists. The companion object takes the fragment as a
 * parameter, which lets outside listeners check and request permissions, copy files and create a
 * new pack. A new pack is created on the IO dispatcher and then handed to
 * addStickerPackToWhatsApp, or a timed toast dialog reports the failure.
 */
package stickers.network.frg

import stickers.network.util2.showValidationError
import com.google.firebase.crashlytics.FirebaseCrashlytics
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.Guideline
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.LifecycleEventObserver
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.NavigationUI
import androidx.preference.PreferenceManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ads.AdsManager
import ads.InterstitialLoadCallback
import app.continuations.ActionClickListener
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.button.MaterialButton
import com.google.firebase.analytics.FirebaseAnalytics
import databinding.FragmentStickerDetailsBinding
import directions.ShowStickerDetails
import app.result.contracts.GetContentOrAddPackContract
import app.stickers.ui.StickerDetailsReadData
import imaging.BitmapLoader
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.util.Date
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import listener.ItemActionListener
import loader.StickerPackLoader
import stickers.network.util2.PrefsHelper
import smartdevelop.ir.eram.showcaseviewlib.GuideView
import stickers.network.R
import stickers.network.activities.HomeActivity
import stickers.network.data.GlideApp
import stickers.network.data.StickersItemDecoration
import stickers.network.data.Sticker
import stickers.network.data.StickerPack
import stickers.network.data.StickerPass
import stickers.network.data.StickersAdapter
import stickers.network.db.StickersAppDatabase
import stickers.network.util.Actions
import androidx.navigation.NavArgsLazy
import app.stickers.ui.ActionClickListener2
import app.stickers.ui.AddStickerOnResumeObserver
import app.stickers.ui.ClickActionListener
import app.stickers.ui.NoOpClickListener
import app.stickers.ui.PackDetailsOnResumeObserver
import app.stickers.ui.showAddStickerShowcaseCoroutine
import app.stickers.ui.StickerCreatedDialog
import app.stickers.ui.StickerDetailsArgs
import app.stickers.ui.createPack
import app.stickers.ui.StickerDetailsImageListener
import app.stickers.ui.StickerImageListener
import app.stickers.ui.loadRelatedStickers
import app.stickers.ui.StickerDetailsLifecycleObserver
import app.stickers.ui.StickerDetailsSpanLookup
import viewmodel.StickersViewModel

/**
 * Implements ItemActionListener so the related-stickers adapter reports clicks back through
 * onItemClick.
 */
class StickerDetailsFragment : Fragment(), ItemActionListener {

    /**
     * Parsed lazily on first access. It throws IllegalStateException when the fragment has no
     * arguments, and every read of navArgs.st assumes the arguments carry a sticker.
     */
    val navArgs: StickerDetailsArgs by NavArgsLazy(StickerDetailsArgs::class) {
        arguments ?: throw IllegalStateException("Fragment $this has null arguments")
    }

    /**
     * Non-null from the end of onCreateView until onDestroyView. Each binding!! in this class
     * throws NullPointerException outside that window.
     */
    @JvmField
    var binding: FragmentStickerDetailsBinding? = null

    /**
     * Created once with the fragment, so it outlives view recreation; onViewCreated attaches it to
     * the new RecyclerView each time.
     */
    @JvmField
    val adapter = StickersAdapter(this)
    /**
     * Assigned in onViewCreated with three spans and StickerDetailsSpanLookup, then set on the
     * related-stickers list.
     */
    lateinit var layoutManager2: GridLayoutManager

    /**
     * Set inside the init coroutine and added to the lifecycle of this destination's back stack
     * entry.
     */
    @JvmField
    var destinationObserver: LifecycleEventObserver? = null
    /**
     * Built in the same init coroutine as destinationObserver, from the same back stack entry.
     */
    @JvmField
    var navigationObserver: LifecycleEventObserver? = null
    /**
     * Built on the first showProgressDialog call and reused on every later call.
     */
    lateinit var progressDialog: AlertDialog
    /**
     * onDestroy removes it from the activity's decor view, but only if it was ever assigned.
     */
    lateinit var mGuideView: GuideView

    /**
     * Resolved on first access, which needs an attached context because of requireContext.
     */
    val database by lazy {
        StickersAppDatabase.getInstance(requireContext())
    }

    /**
     * Shared with the host activity; the favorite toggle in onItemClick calls refreshFavorites on
     * it.
     */
    val viewModel: StickersViewModel by activityViewModels()
    var guideView: smartdevelop.ir.eram.showcaseviewlib.GuideView? = null
    /**
     * Caches every variant on disk and loads at immediate priority. Only the primary image request
     * applies these options; the fallback request in onViewCreated does not.
     */
    val requestOptions = RequestOptions()
        .diskCacheStrategy(DiskCacheStrategy.ALL)
        .priority(Priority.IMMEDIATE)

    /**
     * Runs at construction, before any lifecycle callback.
     */
    init {
        // Registration sits in init because the Activity Result API requires registering before
        // the fragment reaches the created state.
        registerForActivityResult(GetContentOrAddPackContract(1), com.applovin.exoplayer2.actions.s_2(5))
        // launchWhenStarted waits until the fragment is STARTED. By then the view exists, so
        // findNavController and viewLifecycleOwner can be used.
        lifecycleScope.launchWhenStarted {
            val currentNavigationFragment = findNavController()
            // Fetches the back stack entry of this destination; getBackStackEntry throws
            // IllegalArgumentException when that destination is not on the back stack.
            val navGraph = currentNavigationFragment.getBackStackEntry(R.id.stickerDetailsFragment)
            destinationObserver = AddStickerOnResumeObserver(navGraph, this@StickerDetailsFragment)
            navigationObserver = PackDetailsOnResumeObserver(navGraph, this@StickerDetailsFragment)
            navGraph.lifecycle.addObserver(destinationObserver!!)
            // This observer is bound to the view lifecycle, so it belongs to the current view
            // instance rather than to the fragment.
            viewLifecycleOwner.lifecycle.addObserver(
                StickerDetailsLifecycleObserver(navGraph, this@StickerDetailsFragment)
            )
        }
    }

    /**
     * Runs after onCreateView has set binding. It first starts an interstitial load, then sets up
     * the toolbar, image, download count, buttons and the related-stickers grid, in that order.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        context?.apply {
            val adRequest = com.google.android.gms.ads.AdRequest.Builder().build()
            try {
                // An interstitial is loaded only when none is held yet, so an ad that is already
                // loaded is reused. Any exception from the load is swallowed.
                if (AdsManager.interstitialAd == null) {
                    com.google.android.gms.ads.interstitial.InterstitialAd.load(
                        this,
                        getString(R.string.inst_admob_id),
                        adRequest,
                        InterstitialLoadCallback(this)
                    )
                }
            } catch (_: Exception) {
            }
        }

        val navController = findNavController()
        binding!!.saveButton.isSelected = true
        binding!!.editButton.isSelected = true
        binding!!.likeButton.isSelected = true
        binding!!.shareButton2.isSelected = true
        binding!!.stickerInfo.isSelected = true

        adapter.onItemClickListener = this
        // Only the graph's start destination counts as top level, so this screen shows an Up
        // arrow. The drawer layout is null, and the fallback lambda returns false, which leaves a
        // failed navigate-up unhandled.
        val stickersAppBarConfiguration = AppBarConfiguration(
            hashSetOf(
                navController.graph.startDestination
            ), null
        ) { false }

        binding!!.stickerDetailsToolbar.title = ""
        NavigationUI.setupWithNavController(binding!!.stickerDetailsToolbar, navController, stickersAppBarConfiguration)

        // A sticker with no emojis hides the related-stickers title. INVISIBLE keeps the space it
        // takes in the layout.
        if (navArgs.st.emojis.isEmpty()) {
            binding!!.relatedStickersTitle.visibility = View.INVISIBLE
        }

        if (context != null) {
            val accountTypeSpanSizeLookup = StickerDetailsSpanLookup(this@StickerDetailsFragment)
            layoutManager2 = GridLayoutManager(requireContext(), 3)
            layoutManager2.spanSizeLookup = accountTypeSpanSizeLookup
        }

        val url = navArgs.st.fileUri

        // Animated stickers hide the save, edit and share buttons; the like and add buttons stay
        // visible.
        if (navArgs.st.animated) {
            binding!!.saveButton.visibility = View.GONE
            binding!!.editButton.visibility = View.GONE
            binding!!.shareButton2.visibility = View.GONE
        }

        // Loads the primary URL first. If that fails, the error request loads the same path on the
        // other host from replaceCdnHost, and if that also fails the load_error drawable is shown.
        // Each of the two requests has its own listener.
        GlideApp.with(this)
            .load(url)
            .addListener(StickerImageListener(this))
            .apply(requestOptions)
            .error(
                Glide.with(this)
                    .load(replaceCdnHost(url))
                    .addListener(StickerDetailsImageListener(this@StickerDetailsFragment))
                    .error(R.drawable.load_error)
            )
            .into(binding!!.stickerFrame)
        binding!!.stickerInfo.text = navArgs.st.packName
        // Sets the plain views text first, which stays in place when downloads is zero or
        // negative.
        binding!!.stickerViews.text = getString(R.string.sticker_views, navArgs.st.downloads)
        if (navArgs.st.downloads > 0) {
            // The thresholds are strict. For example, 2500000 gives 2.5 with count_share_m, 1500
            // gives 1.5 with count_share_k, and exactly 1000 falls through to count_share with
            // 1000.
            if (navArgs.st.downloads > 1000000) {
                binding!!.stickerViews.text = getString(R.string.count_share_m, navArgs.st.downloads.toFloat() / 1000000)
            } else {
                if (navArgs.st.downloads > 1000) {
                    binding!!.stickerViews.text = getString(R.string.count_share_k, (navArgs.st.downloads.toFloat() / 1000))
                } else {
                    binding!!.stickerViews.text = getString(R.string.count_share, navArgs.st.downloads)
                }
            }
        }

        binding!!.stickerFrame.setOnClickListener(NoOpClickListener())
        binding!!.editButton.setOnClickListener(ActionClickListener(this, 3))
        binding!!.saveButton.setOnClickListener(ActionClickListener2(this, 2))
        binding!!.shareButton2.setOnClickListener(ClickActionListener(this, 4))
        // The add button reads the sticker data on the IO dispatcher through
        // StickerDetailsReadData, off the main thread.
        binding!!.addToWhatsappButton3.setOnClickListener { lifecycleScope.launch(Dispatchers.IO) { StickerDetailsReadData(this@StickerDetailsFragment).readData() } }
        binding!!.stickerInfo.setOnClickListener(NoOpClickListener())
        binding!!.likeButton.setOnClickListener(app.stickers.ui.ActionClickListener(3, this))

        // Reads layoutManager2, which the context check above assigned on this same call.
        binding!!.relatedStickersRecyclerview.layoutManager = this.layoutManager2
        binding!!.relatedStickersRecyclerview.addItemDecoration(
            StickersItemDecoration(
                resources.getDimensionPixelSize(R.dimen.sticker_item_space)
            )
        )
        binding!!.relatedStickersRecyclerview.adapter = adapter
        // Called only after the adapter and layout manager are attached to the list.
        loadRelatedStickers(this)
        // Runs on the view lifecycle scope, so the showcase coroutine is cancelled when the view
        // is destroyed.
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
            showAddStickerShowcaseCoroutine(this@StickerDetailsFragment)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding releases the view tree. After this, any binding!! call throws until
        // onCreateView runs again.
        binding = null
    }

    override fun onDestroy() {
        super.onDestroy()
        // Casts context to Activity and removes the guide view from its decor view, so the guide
        // view is not left in the window after this fragment is gone.
        if (::mGuideView.isInitialized) {
            (context as Activity?)!!.window.decorView.apply {
                this as ViewGroup
                removeView(mGuideView)
            }
        }
    }

    /**
     * Checks that each required child view exists, binds the root and makes the toolbar the
     * activity's support action bar.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_sticker_details, container, false)

        // Looks up a child view of the inflated layout and fails when the layout lacks it
        fun <T : View> requireChild(id: Int): T =
            view.findViewById<T>(id)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(id)
                )

        // Each lookup fails at once with the missing resource name if the layout lacks that ID,
        // before binding is attempted.
        val addToWhatsappButton: MaterialButton = requireChild(R.id.add_to_whatsapp_button3)
        val adssLayout: LinearLayout = requireChild(R.id.adss)
        val downloadImage: MaterialButton = requireChild(R.id.edit_button)
        val guideline5: Guideline = requireChild(R.id.guideline)
        val guideline6: Guideline = requireChild(R.id.guideline2)
        val guideline7: Guideline = requireChild(R.id.guideline3)
        val guideline8: Guideline = requireChild(R.id.guideline4)
        val imageView3: ImageView = requireChild(R.id.imageView3)
        val likeButton: MaterialButton = requireChild(R.id.like_button)
        val line: View = requireChild(R.id.line)
        val mainAppBar: AppBarLayout = requireChild(R.id.main_app_bar)
        val mainCol: CollapsingToolbarLayout = requireChild(R.id.main_col)
        val progressPanel: LinearLayout = requireChild(R.id.progress_panel)
        val progressText: TextView = requireChild(R.id.progress_text)
        val relatedStickersRecyclerview: RecyclerView =
            requireChild(R.id.relatedStickersRecyclerview)
        val relatedStickersTitle: TextView = requireChild(R.id.related_stickers_title)
        val saveButton: MaterialButton = requireChild(R.id.save_button)
        val shareButton: MaterialButton = requireChild(R.id.share_button2)
        val stickerDetailsToolbar: Toolbar = requireChild(R.id.stickerDetailsToolbar)
        val stickerFrame: ImageView = requireChild(R.id.sticker_frame)
        val stickerInfo: TextView = requireChild(R.id.sticker_info)
        val stickerViews: TextView = requireChild(R.id.sticker_views)
        val stickersDetailsProgressBar: ProgressBar =
            requireChild(R.id.stickersDetailsProgressBar)

        // The cast requires the layout root to be a CoordinatorLayout; any other root throws
        // ClassCastException.
        binding = FragmentStickerDetailsBinding.bind(view as CoordinatorLayout)
        binding!!.stickerDetailsToolbar.title = ""
        // The host activity must be an AppCompatActivity, or this cast throws.
        val mainActivity = (activity as AppCompatActivity)
        mainActivity.setSupportActionBar(binding!!.stickerDetailsToolbar)
        return binding!!.root
    }

    /**
     * Records the result in prefs, Crashlytics and Analytics, then shows the validation error when
     * the result code is 0 or else a one-time success dialog. Every exception is caught and
     * printed.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        try {
            context?.let {
                PrefsHelper.updateWaNotification(it)
            }
            try {
                FirebaseCrashlytics.getInstance().log("addToWhatsAppContent result: " + resultCode)
            } catch (e: Exception) {
                e.printStackTrace()
            }

            context?.let {
                FirebaseAnalytics.getInstance(it).logEvent("ADD_TO_WHATSAPP", Bundle().apply {
                    // Analytics receives the raw result code inside item_id, so the event is split
                    // by outcome, for example "stickers.network 0" for a cancel.
                    putString("item_id", "stickers.network $resultCode")
                })
            }

            // 0 equals Activity.RESULT_CANCELED. The validation_error extra is shown when data is
            // present, and the method returns in both cases.
            if (resultCode == 0) {
                data?.let {
                    try {
                        data.extras?.apply {
                            for (key in keySet()) {
                                get(key)?.toString()
                            }
                        }
                        showValidationError(data.getStringExtra("validation_error"))
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                }
                return
            }

            // Falls back to false when the fragment is detached, so the dialog is not skipped for
            // that reason.
            val isAddStickerShown = context?.let {
                PreferenceManager.getDefaultSharedPreferences(it)
                    .getBoolean("vIsAddStickerShown", false)
            } ?: false
            // The success dialog is shown at most once per install, guarded by this preference
            // flag.
            if (isAddStickerShown)
                return

            // The dialog gets the sticker's file URI and the success text through its arguments
            // and is shown with the tag "Stic".
            StickerCreatedDialog().apply {
                arguments = Bundle().apply {
                    putString("img", navArgs.st.fileUri)
                    putString("text", this@StickerDetailsFragment.getString(R.string.success_add_sticker_to_whatsapp))
                }
            }.show(parentFragmentManager, "Stic")

            // The flag is written after the dialog is shown. If the write fails, the error is
            // ignored and the dialog can appear again on the next success.
            context?.let {
                try {
                    PreferenceManager.getDefaultSharedPreferences(it)
                        .edit()
                        .putBoolean("vIsAddStickerShown", true)
                        .apply()
                } catch (e: Exception) {
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Ignores clicks without a valid adapter position and items that are not a Sticker.
     */
    override fun onItemClick(position: Int, action: Actions) {
        if (position == RecyclerView.NO_POSITION)
            return
        if (adapter.getItem(position) is Sticker)
            // 0 opens the clicked sticker, 7 toggles its favorite state
            when (action.ordinal) {
                0 -> {
                    val sticker = adapter.getItem(position) as Sticker
                    // Builds the list for the next details screen: the current related stickers
                    // followed by the clicked one. For example, related [A, B] plus a click on C
                    // gives [A, B, C].
                    val stickers = mutableListOf<StickerPass>()
                    if (navArgs.relatedStickers != null) {
                        stickers.addAll(navArgs.relatedStickers!!)
                    }
                    stickers.add(StickerPass(sticker.fileName, sticker.packId))
                    val action = ShowStickerDetails(
                        sticker, stickers.toTypedArray()
                    )
                    findNavController().navigate(action)
                }
                7 -> {
                    // Runs on the view lifecycle scope. It flips the favorite flag, calls
                    // keepStoredId and then insertSticker on the same sticker, and rebinds that
                    // row.
                    viewLifecycleOwner.lifecycleScope.launch {

                        val st = adapter.getItem(position) as Sticker
                        st.isFavorite = !st.isFavorite

                        // The activity must be a HomeActivity, or this cast throws
                        // ClassCastException.
                        val stickerPackRepository =
                            (requireActivity() as HomeActivity).stickerDao
                        stickerPackRepository.keepStoredId(st)
                        stickerPackRepository.stickerDao.insertSticker(st)
                        // Passing the sticker as a payload lets the adapter rebind only part of
                        // the row.
                        adapter.notifyItemChanged(position, st)
                        // Refreshes the favorites after the sticker is stored, so other screens
                        // sharing the view model see the change.
                        viewModel.refreshFavorites()
                    }

                }
            }
    }

    companion object {
        /**
         * Compared with checkSelfPermission results; 0 equals PackageManager.PERMISSION_GRANTED.
         */
        const val ZERO_CONSTANT = 0
        const val INITIAL_STATE = 0

        /**
         * Forwards to the instance method so callers holding only the fragment can show the
         * dialog.
         */
        fun showProgressDialog(fragment: StickerDetailsFragment) = fragment.showProgressDialog()

        @JvmStatic
        fun copyFile(fragment: StickerDetailsFragment, fromFile: File, toFile: File) = fragment.copyFile(fromFile, toFile)

        /**
         * On API Q and above it asks only for the write permission; below Q it asks for write and
         * read together. The result is delivered to the activity passed to ActivityCompat.
         */
        @JvmStatic
        fun requestStoragePermission(
            stickerDetailsFragment: StickerDetailsFragment
        ) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                ActivityCompat.requestPermissions(
                    stickerDetailsFragment.requireActivity(),
                    arrayOf("android.permission.WRITE_EXTERNAL_STORAGE"),
                    10
                )
            } else {
                ActivityCompat.requestPermissions(
                    stickerDetailsFragment.requireActivity(),
                    arrayOf(
                        "android.permission.WRITE_EXTERNAL_STORAGE",
                        "android.permission.READ_EXTERNAL_STORAGE"
                    ),
                    10
                )
            }
        }

        /**
         * Below API M it always returns true, since permissions are granted at install time. From
         * M on, both write and read must be granted; if one is missing, the result is false.
         */
        @JvmStatic
        fun hasStoragePermission(stickerDetailsFragment: StickerDetailsFragment): Boolean {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (ContextCompat.checkSelfPermission(
                        stickerDetailsFragment.requireActivity(),
                        "android.permission.WRITE_EXTERNAL_STORAGE"
                    ) != ZERO_CONSTANT
                    || ContextCompat.checkSelfPermission(
                        stickerDetailsFragment.requireActivity(),
                        "android.permission.READ_EXTERNAL_STORAGE"
                    ) != ZERO_CONSTANT
                ) {
                    return false
                }
            }
            return true
        }

        /**
         * Builds a new pack with a random UUID identifier, the default name and publisher, and
         * copies the animated flag from the shown sticker. It writes the pack on the IO
         * dispatcher, then adds it to WhatsApp or shows an error toast for 3500 ms. Any exception
         * is printed.
         */
        @JvmStatic
        suspend fun createNewPack(stickerDetailsFragment: StickerDetailsFragment) {
            try {

                val identifier: String = UUID.randomUUID().toString()

                val pack = StickerPack(
                    identifier,
                    stickerDetailsFragment.getString(
                        R.string.default_pack_name,
                        1),
                    stickerDetailsFragment.getString(
                        R.string.default_publisher
                    ),
                    "",
                    "https://appsite.example",
                    "https://appsite.example/PrivacyPolicy",
                    "https://appsite.example/PrivacyPolicy",
                    "1",
                    false,
                    "-",
                    "tray.webp",
                    "https://play.google.com/store/apps/details?id=stickers.network",
                    "",
                    true,
                    false,
                    false,
                    "",
                    0,
                    0,
                    0,
                    Date(),
                    Date(),
                    arrayListOf(),
                    arrayListOf(),
                    "",
                    "",
                    "0",
                    true,
                    false,
                    "",
                    ""
                )
                // The tray image URL is built from the new identifier and the tray.webp file name
                // set in the constructor above.
                pack.setTrayImageUrl(StickerPackLoader.getStickerPackUrl(pack.identifier, "tray.webp").toString())
                pack.setAnimated(stickerDetailsFragment.navArgs.st.animated)

                try {
                    FirebaseCrashlytics.getInstance().log("createNewPack: " + pack.identifier)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // Returns before any IO work when the fragment is detached.
                val context = stickerDetailsFragment.context ?: return
                val result = withContext(Dispatchers.IO) {
                    stickerDetailsFragment.createPack(pack, context)
                }

                if (result) {
                    stickerDetailsFragment.addStickerPackToWhatsApp(pack)
                } else {
                    stickerDetailsFragment.showToastDialog(R.string.error_saving_file, 3500)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

    }


    /**
     * Logs the launch, updates the WhatsApp notification prefs and shows an interstitial whose
     * callback is built from the pack. All of this runs only while an activity is attached.
     */
    fun addStickerPackToWhatsApp(pack: StickerPack) {
        try {
            try {
                FirebaseCrashlytics.getInstance().log("addToWhatsAppContent: launch")
            } catch (e: Exception) {
                e.printStackTrace()
            }
            activity?.let { v ->
                viewLifecycleOwner.lifecycleScope.launch {
                    context?.let { c ->
                        PrefsHelper.updateWaNotification(c)
                    }
                    AdsManager.showInterstitial(
                        v, com.applovin.exoplayer2.actions.c_2(pack, 2, this@StickerDetailsFragment)
                    )
                }
            }
        } catch (e: ActivityNotFoundException) {
            try {
                showToastDialog(R.string.alert_no_whatsapp, 3500)
            } catch (e: Exception) {
            }
        }
    }

    /**
     * Switches the like button between a red heart with the liked label and the themed icon color
     * with the like label. It needs a live binding.
     */
    fun updateLikeButton(liked: Boolean) {
        if (liked) {
            binding!!.likeButton.iconTint = ColorStateList.valueOf(Color.RED)
            binding!!.likeButton.setIconResource(R.drawable.heart)
            binding!!.likeButton.text = getString(R.string.liked)
        } else {
            binding!!.likeButton.iconTint =
                ColorStateList.valueOf(ContextCompat.getColor(requireContext(), R.color.iconColor))
            binding!!.likeButton.setIconResource(R.drawable.twotone_favorite)
            binding!!.likeButton.text = getString(R.string.like)
        }
    }

    /**
     * Swaps the host prefix of a sticker URL between the primary pack host and the mirror host, in
     * either direction, for use as a fallback image source. A URL that contains the primary domain
     * but not the exact prefix is returned unchanged, and so is any other URL.
     */
    fun replaceCdnHost(fileUri: String): String {
        if (fileUri.contains("appsite.example")) {
            return fileUri.replace(
                "https://packs.appsite.example",
                "https://cdn-mirror.example",
            )
        }
        if (fileUri.contains("cdn-mirror.example")) {
            return fileUri.replace(
                "https://cdn-mirror.example",
                "https://packs.appsite.example"
            )
        }
        return fileUri
    }


    @Throws(IOException::class)
    fun saveImageToGallery(context: Context, imageFile: File, displayName: String): Uri {
        val contentValues = ContentValues().apply {
            put(MediaStore.MediaColumns.DISPLAY_NAME, displayName)
            put(MediaStore.MediaColumns.MIME_TYPE, "image/webp")
        }

        val resolver = context.contentResolver
        // insert returns null when no row could be created, and that becomes an IOException.
        val uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues)
            ?: throw IOException("Failed to create new MediaStore record.")

        try {
            resolver.openOutputStream(uri)?.use { outputStream ->
                imageFile.inputStream().use { inputStream ->
                    val buffer = ByteArray(1024)
                    var bytesRead: Int
                    // The loop ends when read returns -1 at end of file and copies at most 1024
                    // bytes per pass.
                    while (inputStream.read(buffer).also { bytesRead = it } > 0) {
                        outputStream.write(buffer, 0, bytesRead)
                    }
                }
            } ?: throw IOException("Failed to open output stream.")

            return uri
        } catch (e: Throwable) {
            // Deleting the row keeps a half-written or empty entry out of the gallery; the
            // original error is then rethrown.
            resolver.delete(uri, null, null) // Clean up on failure
            throw e
        }
    }

    @Throws(IOException::class)
    fun copyFile(fromFile: File, toFile: File) {
        FileInputStream(fromFile).use { input ->
            FileOutputStream(toFile).use { output ->
                val buffer = ByteArray(1024)
                var length: Int
                while (input.read(buffer).also { length = it } > 0) {
                    output.write(buffer, 0, length)
                }
            }
        }
    }

    fun showProgressDialog() {
        // Does nothing when there is no view or no context, so late callbacks cannot crash here.
        if (binding == null || context == null) {
            return
        }
        // Built once: not cancelable, not dimmed and sized as a square of progress_size pixels.
        // Later calls show the same dialog again.
        if (!::progressDialog.isInitialized) {
            val ab = MaterialAlertDialogBuilder(requireContext(), 0)
            val viewParams = LayoutInflater.from(requireContext()).inflate(R.layout.progress_dialog, null)
            ab.setCancelable(false)
            ab.setView(viewParams)
            progressDialog = ab.create()
            progressDialog.window?.setBackgroundDrawableResource(R.drawable.toast_shape3)
            progressDialog.window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            val progressSize = resources.getDimensionPixelSize(R.dimen.progress_size)
            progressDialog.window?.setLayout(progressSize, progressSize)
        }
        progressDialog.show()
    }

    /**
     * Shows a new cancelable, undimmed dialog with the given message on each call. A
     * CountDownTimer dismisses it after duration milliseconds; for example, 3500 closes it about
     * 3.5 seconds later.
     */
    fun showToastDialog(messageId: Int, duration: Long) {
        val toastBuilder = MaterialAlertDialogBuilder(requireContext(), 0)
        val toastDialog = toastBuilder.create()
        toastDialog.window?.setBackgroundDrawableResource(R.drawable.toast_shape5)
        toastDialog.window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)

        val screenWidth =
            BitmapLoader.getScreenWidth()
        val toastWidth = screenWidth / 3

        val toastView = layoutInflater.inflate(R.layout.toast_dialog, null)
        val toastMessage: TextView = toastView.findViewById(R.id.t2)
        toastMessage.setText(messageId)

        toastDialog.setView(toastView)
        toastDialog.setCancelable(true)
        toastDialog.show()
        // Ticks every 1000 ms, but onTick does nothing; only onFinish acts.
        val c = object : CountDownTimer(duration, 1000) {
            override fun onTick(millisUntilFinished: Long) {
            }

            override fun onFinish() {
                try {
                    // Dismisses while the dialog shows, also when the view is gone. Any error during
                    // dismissal is swallowed.
                    if (toastDialog.isShowing) toastDialog.dismiss()
                } catch (e: Exception) {
                }
            }
        }

        c.start()
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Turns on options menu callbacks for this fragment, which shows its toolbar as the
        // activity's action bar.
        setHasOptionsMenu(true)
    }
}
