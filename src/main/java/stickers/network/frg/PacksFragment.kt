/*
 * Shows a list of sticker packs for a search query and turns each row's actions into navigation,
 * downloads, database writes or a WhatsApp add request. At construction, init queues two blocks
 * that wait until the fragment is STARTED: one shows the progress bar and hides the list and retry
 * panel, the other hands the shared query to PacksReadData. onCreateView creates the binding and
 * installs the toolbar as the action bar, and onViewCreated connects the layout manager, adapter,
 * toolbar navigation and a fragment-result listener. Adding to WhatsApp first checks the download
 * on the IO dispatcher, then either starts AddPackToWhatsAppCoroutine or shows
 * DownloadPackFragment. The result of that request comes back through onActivityResult.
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
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.analytics.FirebaseAnalytics
import databinding.FragmentPacksBinding
import stickers.network.util2.ListType
import stickers.network.util2.PrefsHelper
import stickers.network.holder.SpacingItemDecoration
import stickers.network.holder.StickerPackDetailViewHolder2
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import listener.ItemActionListener
import smartdevelop.ir.eram.showcaseviewlib.GuideView
import stickers.network.R
import stickers.network.activities.HomeActivity
import stickers.network.data.PacksAdapter
import stickers.network.data.StickerPack
import stickers.network.db.StickersAppDatabase
import stickers.network.util.Actions
import app.stickers.ui.AddPackToWhatsAppCoroutine
import app.stickers.ui.ClickDispatcher
import app.stickers.ui.DownloadPackFragment
import app.stickers.ui.PackDownloadCallback
import app.stickers.ui.PackDownloadCheck
import app.stickers.ui.PacksFragmentArgs
import app.stickers.ui.PacksReadData
import viewmodels.DownloadViewModel
import search.SearchState
import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.util.Date

/**
 * The fragment is its own ItemActionListener, so adapter callbacks arrive in onItemClick as an
 * adapter position plus an Actions value.
 */
class PacksFragment : Fragment(), ItemActionListener {

    /**
     * Set in onCreateView and cleared in onDestroyView; every access uses !!, so a read outside
     * that span throws NullPointerException.
     */
    @JvmField var binding: FragmentPacksBinding? = null
    /**
     * Assigned in onViewCreated only when a context is present; onOptionsItemSelected reads it,
     * and an uninitialized read there ends in that method's catch.
     */
    private lateinit var layoutManager: LinearLayoutManager
    /**
     * Shared with the host activity; only its query is read, once, when the fragment first starts.
     */
    private val packsViewModel: SearchState by activityViewModels()
    /**
     * Also activity-scoped; refreshFavorites is called only after a pack has just become a
     * favorite.
     */
    private val downloadViewModel: DownloadViewModel by activityViewModels()
    /**
     * Set only when the help item builds a hint; onDestroy checks isInitialized before touching
     * it.
     */
    private lateinit var mGuideView: GuideView
    /** The help hint shown by the chained GuideView listeners (com.applovin.exoplayer2.actions.n_2/y_2/j0_2). */
    @JvmField var guideView: GuideView? = null
    /**
     * Built with this fragment as listener; onViewCreated assigns the same listener again and sets
     * the list type to CAT.
     */
    val adapter = PacksAdapter(/* itemClickListener = */ this)
    /**
     * These are navigation arguments; only listTitle is read, for the toolbar title.
     */
    val packDetailsViewModel by navArgs<PacksFragmentArgs>()
    /**
     * The database is fetched on the first read of value, which happens inside the IO block of the
     * FAV branch, so requireContext runs there and needs the fragment attached.
     */
    val databaseLazy = lazy { StickersAppDatabase.getInstance(requireContext()) }

    /**
     * Both blocks are registered when the fragment is constructed but run only once the lifecycle
     * reaches STARTED, which comes after onViewCreated, so the binding exists by then.
     */
    init {
        lifecycleScope.launchWhenStarted {
            if (activity != null) {
                binding!!.recyclerview.visibility = View.GONE
                binding!!.progressBar4.visibility = View.VISIBLE
                binding!!.packsTryAgainPanel.visibility = View.GONE
            }
        }
        // The read starts as a separate coroutine on lifecycleScope, so the pausing that
        // launchWhenStarted applies does not hold it; the query is captured once, at this point.
        lifecycleScope.launchWhenStarted {
            val query: String = packsViewModel.query
            lifecycleScope.launch {
                PacksReadData(this@PacksFragment, query).readData()
            }
        }
    }

    companion object {
        const val DEFAULT_LABEL = 0

        /**
         * Forwards to the private instance method, passing the same fragment as both receiver and
         * argument.
         */
        fun addToWhatsApp(pack: StickerPack, fragment: PacksFragment) = fragment.addToWhatsApp(pack, fragment)
    }

    /**
     * Receives the outcome of the WhatsApp add request: it refreshes the notification preference,
     * logs the result code to Crashlytics and to Analytics, and on RESULT_CANCELED shows the
     * intent's validation_error text. Exceptions from any of these steps are caught and printed.
     */
    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

        try {
            context?.let { PrefsHelper.updateWaNotification(it) }
            try {
                FirebaseCrashlytics.getInstance().log("addToWhatsAppContent result: $resultCode")
            } catch (e: Exception) {
                e.printStackTrace()
            }

            //to send packs install to firebase analytic
            context?.let {
                val analyticsInstance = FirebaseAnalytics.getInstance(it)
                val AnalyticsEventName = "ADD_TO_WHATSAPP"
                val params = Bundle()
                // ITEM_ID joins the app prefix and the raw result code; for example, RESULT_OK
                // (-1) yields "stickers.network -1".
                params.putString(FirebaseAnalytics.Param.ITEM_ID, "stickers.network $resultCode")
                analyticsInstance.logEvent(
                    AnalyticsEventName,
                    params
                )
            }

            // A cancelled result may carry a validation_error string; the loop over the extras
            // only reads their values.
            if (resultCode == Activity.RESULT_CANCELED) {
                if (data != null) {
                    try {
                        val extras = data.extras
                        if (extras != null) {
                            for (key in extras.keySet()) {
                                val i = extras[key]?.toString()
                            }
                        }
                        showValidationError(data.getStringExtra("validation_error"))
                    } catch (e: Exception) {
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // attachToParent is false because the fragment manager attaches the root view itself.
        binding = FragmentPacksBinding.inflate(inflater, container, false)
        val toolbar = binding!!.packsToolbar
        // The cast needs an AppCompatActivity host; making the toolbar the support action bar is
        // what lets the packs_menu inflated in onCreateOptionsMenu appear on it.
        val mactivity = activity as AppCompatActivity
        mactivity.setSupportActionBar(toolbar)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The view is released here; the timer in showErrorToast still dismisses the
        // dialog.
        binding!!.recyclerview.adapter = null
        binding = null
    }

    /**
     * Only help_item is consumed, returning true; the hint points at the add button of the first
     * visible row.
     */
    override fun onOptionsItemSelected(item: MenuItem) = if (item.itemId == R.id.help_item) {
        try{

            // On an empty list this returns NO_POSITION (-1), the view-holder lookup gives null,
            // the cast throws, and the catch skips the hint.
            val item = layoutManager.findFirstVisibleItemPosition()

            val view = binding!!.recyclerview.findViewHolderForAdapterPosition(item)
            view as StickerPackDetailViewHolder2
            mGuideView = GuideView.Builder(requireContext())
                .setTitle(getString(R.string.add_to_wa_help_title))
                .setContentText(getString(R.string.add_to_wa_help_text))
                .setGravity(smartdevelop.ir.eram.showcaseviewlib.config.Gravity.auto)
                .setDismissType(smartdevelop.ir.eram.showcaseviewlib.config.DismissType.anywhere)
                .setTargetView(view.addButton)
                .setContentTextSize(12)
                .setTitleTextSize(14)
                .setGuideListener {
                    // Dismissing the hint simulates a tap on the targeted add button.
                    view.addButton.performClick()
                }
                .build()


            mGuideView.show()

        }catch (e:Exception){

        }

        true
    } else super.onOptionsItemSelected(item)

    override fun onDestroy() {
        super.onDestroy()
        // Removes the hint's view from the window's decor view, and only if a hint was ever built.
        if (::mGuideView.isInitialized) {
            val activity = context as Activity?
            (activity!!.window.decorView as ViewGroup).removeView(mGuideView)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // Taps on the retry panel are handled by a ClickDispatcher bound to this fragment.
        binding!!.packsTryAgainPanel.setOnClickListener(ClickDispatcher(this, 4))
        adapter.onItemClickListener = this
        adapter.listType = ListType.CAT

        if (context != null) layoutManager = LinearLayoutManager(requireContext())

        val navController = findNavController()
        val appBarConfiguration = AppBarConfiguration(navController.graph)
        binding!!.packsToolbar.title = packDetailsViewModel.listTitle
        binding!!.packsToolbar.setupWithNavController(navController, appBarConfiguration)

        binding!!.recyclerview.setHasFixedSize(true)
        binding!!.recyclerview.layoutManager = layoutManager
        // The spacing values are read from dimens and passed in the order top, right, left.
        binding!!.recyclerview.addItemDecoration(SpacingItemDecoration(resources.getDimensionPixelSize(R.dimen.item_spacing_top),
            resources.getDimensionPixelSize(R.dimen.item_spacing_right),
            resources.getDimensionPixelSize(R.dimen.item_spacing_left)))
        binding!!.recyclerview.setAdapter(adapter)

        // Results posted under the key download_tag are handled by PackDownloadCallback with this
        // fragment.
        setFragmentResultListener("download_tag", PackDownloadCallback(this@PacksFragment))
    }

    override fun onItemClick(position: Int, action: Actions) {

        // Callbacks without a bound adapter position are ignored.
        if (position != RecyclerView.NO_POSITION ) {

            val item = adapter.getItem(position)

            // Only StickerPack items are handled; any other item type falls through with no
            // effect.
            when (item) {
                is StickerPack -> {

                    when (action) {

                        Actions.SHARE -> {
                            val pack = adapter.getItem(position) as StickerPack
                            // The pack is passed to the destination under the key "pack".
                            val packBundle = bundleOf("pack" to pack)
                            findNavController()
                                .navigate(R.id.action_global_packShareFragment, packBundle)
                        }
                        Actions.SELECT -> {
                            try {
                                val pack = adapter.getItem(position) as StickerPack
                                try {
                                    FirebaseCrashlytics.getInstance().log("SELECT" +" "+ pack.identifier)
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                                val packBundle = bundleOf("pack" to pack)
                                findNavController()
                                    .navigate(R.id.action_global_packDetailsFragment, packBundle)
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                        // The coroutine is tied to the view lifecycle, so destroying the view
                        // cancels the check. A downloaded pack goes straight to addToWhatsApp;
                        // otherwise a DownloadPackFragment dialog opens with the tag download_tag.
                        Actions.ADD_TO_WHATS -> {

                            context?.let {
                                PrefsHelper.updateWaNotification(it)
                            }

                            val pack = adapter.getItem(position) as StickerPack
                            try {
                                FirebaseCrashlytics.getInstance().log("ADD_TO_WHATS" +"${' '}"+ pack.identifier)
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                            val packsFragment = this@PacksFragment
                            viewLifecycleOwner.lifecycleScope.launch {
                                val check = ensurePackDownloaded(pack, packsFragment)
                                if (check)addToWhatsApp(pack, packsFragment)
                                else {
                                    val frw = DownloadPackFragment(pack)
                                    frw.show(
                                        parentFragmentManager,
                                        "download_tag"
                                    )
                                }
                            }
                        }
                        // The flag is flipped on the main thread before the IO write. A newly
                        // favorited pack gets the current date and is inserted, while an
                        // unfavorited one is updated in place.
                        Actions.FAV -> {
                            try {
                                val pack = adapter.getItem(position) as StickerPack
                                viewLifecycleOwner.lifecycleScope.launch {
                                    pack.isFavorite = !pack.isFavorite
                                    withContext(Dispatchers.IO) {
                                        val packDao = databaseLazy.value.stickerDao()!!
                                        if (pack.isFavorite) {
                                            pack.setLastUpdateDate(Date())
                                            val hpk = listOf(pack)
                                            packDao.insertStickerPacks(hpk)
                                        }else packDao.updateStickerPack(pack)
                                    }

                                    // Read back after the IO write so it reflects the toggled
                                    // state.
                                    var h =  pack.isFavorite
                                    // Passing the pack as the payload rebinds only that row.
                                    adapter.notifyItemChanged(position, pack)
                                    if (h) downloadViewModel.refreshFavorites()
                                }
                            }catch (e:Exception){
                                e.printStackTrace()
                            }
                        }
                        else -> {}
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.packs_menu, menu)
    }

    /**
     * A missing context yields false, which sends the caller to the download dialog. Otherwise
     * PackDownloadCheck's suspend body runs on IO with Unit as input, and its result is cast to
     * Boolean.
     */
    private suspend fun ensurePackDownloaded(pack: StickerPack, packsFragment: PacksFragment): Boolean {
        val context = packsFragment.context ?: return false
        return withContext(Dispatchers.IO) {
            val check: Boolean = PackDownloadCheck(context, null, pack).invokeSuspend(Unit) as Boolean
            check
        }
    }
    /**
     * Does nothing when the fragment has no activity; otherwise it records pack usage on the host,
     * which must be a HomeActivity, and starts AddPackToWhatsAppCoroutine in the view lifecycle
     * scope. ActivityNotFoundException, thrown when no app handles the intent, is swallowed.
     */
    private fun addToWhatsApp(
        stickerPack: StickerPack,
        packsFragment: PacksFragment,
    ){
        try {
            FirebaseCrashlytics.getInstance().log("addToWhatsAppContent: launch")
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            val integration = packsFragment.activity
            if (integration!=null){
                (integration as HomeActivity).trackPackUsage(stickerPack)
                packsFragment.viewLifecycleOwner.lifecycleScope.launch {
                    val r = AddPackToWhatsAppCoroutine(integration,stickerPack,packsFragment, null)
                    r.invokeSuspend(Unit)
                }
            }
            } catch (e: ActivityNotFoundException) {

        }
    }



    /**
     * Shows a toast-like dialog with the pack download error text. The dialog uses the
     * toast_shape5 background and closes itself through the timer below.
     */
    fun showErrorToast(position: Int, length: Long) {
        val builder: AlertDialog = MaterialAlertDialogBuilder(requireContext(), 0).create()
        builder.window?.setBackgroundDrawableResource(R.drawable.toast_shape5)
        // Clearing FLAG_DIM_BEHIND leaves the screen behind undimmed, so the dialog looks like a
        // toast rather than a modal.
        builder.window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        val inflater: LayoutInflater = layoutInflater
        // Inflated with no parent because the dialog hosts the view through setView.
        val v = inflater.inflate(R.layout.toast_dialog, null)
        val t2 = v.findViewById<TextView>(R.id.t2)
        t2.setText(R.string.error_downloading_pack)
        builder.setView(v)
        // Cancelable, so the user can close it early, for example with back; this is why the timer
        // checks isShowing.
        builder.setCancelable(true)
        builder.show()
        // Auto-dismiss after 3500 ms; the 1000 ms ticks do nothing. It is dismissed only while
        // it is showing, and any error on dismiss is ignored.
        val start: CountDownTimer = object : CountDownTimer(3500, 1000) {
            override fun onTick(millisUntilFinished: Long) {
            }

            override fun onFinish() {
                try {
                    if (builder.isShowing) {
                        builder.dismiss()
                    }
                } catch (e: Exception) {
                }
            }
        }.start()
    }
}
