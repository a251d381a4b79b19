/*
 * Shows the list of new sticker packs and routes taps on its rows to sharing, favoriting, pack
 * details or adding the pack to WhatsApp. The view is built in onCreateView and wired in
 * onViewCreated, where PacksAdapter is attached and NewPacksReadDataCoroutine loads the data on
 * the view's lifecycle scope. Row taps arrive at onItemClick and are dispatched by the ordinal of
 * Actions. Adding a pack first runs IsPackDownloadedCoroutine on the IO dispatcher; a true result
 * starts AddToWhatsAppCoroutine, and a false one opens DownloadPackFragment under the tag
 * "download_tag", whose result returns through NewPacksResultListener.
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
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.applovin.exoplayer2.a.v0_2
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import stickers.network.util2.ListType
import databinding.FragmentNewPacksBinding
import imaging.BitmapLoader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import listener.ItemActionListener
import app.stickers.ui.AddToWhatsAppCoroutine
import app.stickers.ui.DownloadPackFragment
import app.stickers.ui.IsPackDownloadedCoroutine
import app.stickers.ui.NewPacksReadDataCoroutine
import app.stickers.ui.NewPacksResultListener
import app.stickers.ui.SettingFragmentArgs
import smartdevelop.ir.eram.showcaseviewlib.GuideView
import smartdevelop.ir.eram.showcaseviewlib.config.DismissType
import smartdevelop.ir.eram.showcaseviewlib.config.Gravity
import stickers.network.R
import stickers.network.data.PacksAdapter
import stickers.network.data.PacksViewModel
import stickers.network.data.PacksViewModelFactory
import stickers.network.data.StickerPack
import stickers.network.db.StickersAppDatabase
import stickers.network.holder.StickerPackDetailViewHolder2
import stickers.network.util.Actions
import viewmodels.DownloadViewModel
import stickers.network.holder.SpacingItemDecoration

class NewPacksFragment : Fragment(), ItemActionListener{
    /**
     * Non-null only between onCreateView and onDestroyView, so every binding!! here must run
     * inside that window.
     */
    var binding: FragmentNewPacksBinding? = null
    private val downloadViewModel: DownloadViewModel by activityViewModels()
    /**
     * The factory is built on first access, which also forces the lazy database, so the fragment
     * must be attached by then; a null DAO throws at the !!.
     */
    private val packsViewModel: PacksViewModel by viewModels {
        PacksViewModelFactory(database.value.stickerDao()!!)
    }
    /**
     * Created with the fragment and kept across view recreation, so it is detached from the old
     * RecyclerView in onDestroyView and wired again in onViewCreated.
     */
    var adapter: PacksAdapter = PacksAdapter(this)
    private lateinit var layoutManager: LinearLayoutManager
    /**
     * Lazy so that requireContext is not called while the fragment is being constructed, before it
     * is attached.
     */
    val database: Lazy<StickersAppDatabase> = lazy { StickersAppDatabase.getInstance(requireContext()) }
    /**
     * Registered at construction, because activity result launchers must be registered before the
     * fragment is created; its callback does nothing.
     */
    private val addToWhatsAppContent = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
    ) {}
    /**
     * Shows a toast-styled dialog with the string resource te and dismisses it after te2
     * milliseconds; for example, te2 = 3500 with a 1000 ms tick calls onFinish after about 3.5 s.
     */
    fun showToast(te: Int, te2: Long) {
        val builder = MaterialAlertDialogBuilder(requireContext(), 0)
        val dialog = builder.create()
        val window = dialog.window
        if (window != null) {
            window.setBackgroundDrawableResource(R.drawable.toast_shape5)
            // Without the dim flag the screen behind the message stays undimmed, as it would under
            // a toast.
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        }
        val scrWidth = BitmapLoader.getScreenWidth() / 3
        val inflater = this.layoutInflater
        val dialogView: View = inflater.inflate(R.layout.toast_dialog, null)
        val textView = dialogView.findViewById<TextView>(R.id.t2)
        textView.setText(te)
        dialog.setView(dialogView)
        dialog.setCancelable(true)
        dialog.show()
        val t = object : CountDownTimer(te2 , 1000) {
            override fun onTick(millisUntilFinished: Long) { }
            override fun onFinish() {
                // Exceptions from dismissing, for example after the host window has gone, are
                // swallowed so the timer cannot crash the app.
                try {
                    // binding is null once the view is destroyed, so a dialog outliving its view
                    // is still dismissed here while it shows.
                    if (dialog.isShowing) {
                        dialog.dismiss()
                    }
                } catch (e: Exception) {
                }
            }
        }
        t.start()
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this, onCreateOptionsMenu and onOptionsItemSelected are never called for this
        // fragment.
        setHasOptionsMenu(true)
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {

        binding = FragmentNewPacksBinding.inflate(inflater, container, false)
        val toolbar =  binding!!.packsToolbar
        toolbar.setTitle(getString(R.string.new_packs))
        (activity as AppCompatActivity?)!!.setSupportActionBar(toolbar)
        return binding!!.root
    }
    override fun onDestroyView() {
        super.onDestroyView()
        // Clears the adapter before dropping the binding because the adapter outlives the view and
        // would otherwise stay linked to the destroyed RecyclerView.
        binding!!.packsRecycler.adapter = null
        binding = null
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.new_packs_menu, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.help_item -> {
                    try{
                        // The hint targets the first visible row; when no row is visible the
                        // position is -1, the cast of a null holder throws and the catch below
                        // skips the hint silently.
                        val position = layoutManager.findFirstVisibleItemPosition()
                        val firstVisibleView = binding!!.packsRecycler.findViewHolderForAdapterPosition(position) as StickerPackDetailViewHolder2
                        val secondText = resources.getString(R.string.add_to_wa_help_title)
                        val textOnClickListener = v0_2(this, 3, firstVisibleView)
                        // Kept in mGuideView so that onPause can take it off the screen.
                        mGuideView = GuideView.Builder(requireContext())
                                .setTitle(secondText)
                                .setContentText(getString(R.string.add_to_wa_help_text))
                                .setGravity(Gravity.auto)
                                .setDismissType(DismissType.anywhere)
                                .setTargetView(firstVisibleView.hBlankView)
                                .setContentTextSize(12)
                                .setTitleTextSize(14)
                                .setGuideListener(textOnClickListener)
                                .build()
                        mGuideView.show() }catch (ez:Exception){ }
                }


            R.id.settingsItem -> {
                val args = SettingFragmentArgs(true, false).toBundle()
                findNavController().navigate(R.id.action_global_settingsFragment, args)
            }
        }
        // Returns true for every item, so unhandled items are also reported as consumed.
        return true
    }

    private lateinit var mGuideView: GuideView
    /** The help hint shown by the chained GuideView listeners (com.applovin.exoplayer2.a.v0_2/u_2/v_2). */
    @JvmField var guideView: GuideView? = null
    override fun onPause() {
        super.onPause()
        // mGuideView is set only after the help item has been used once, so the check avoids an
        // UninitializedPropertyAccessException; removing it from the activity's decor view stops
        // the hint from lingering after the fragment pauses.
        if (::mGuideView.isInitialized) {
            ((context as Activity?)!!.window.decorView as ViewGroup).removeView(mGuideView)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        adapter.listType = ListType.NEW
        adapter.onItemClickListener = this
        adapter.listType = ListType.NEW

        if (null != context) {
            // The layout manager is created only when a context is present; the assignment below
            // reads it.
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        }
        binding!!.packsRecycler.layoutManager = layoutManager
        // Each new view gets a fresh RecyclerView, so adding the decoration here does not stack
        // spacing across recreations.
        binding!!.packsRecycler.addItemDecoration(
                SpacingItemDecoration(resources.getDimensionPixelSize(R.dimen.item_spacing_top), resources.getDimensionPixelSize(R.dimen.item_spacing_right), resources.getDimensionPixelSize(R.dimen.item_spacing_left)
                )
        )
        binding!!.packsRecycler.adapter = adapter
        binding!!.packsProgress.visibility = View.VISIBLE
        // Launched on the view's lifecycle scope, so loading is cancelled when the view is
        // destroyed.
        viewLifecycleOwner.lifecycleScope.launch { NewPacksReadDataCoroutine(this@NewPacksFragment).readData() }
        // The key matches the tag DownloadPackFragment is shown with, which connects the download
        // dialog's result back to this list.
        setFragmentResultListener("download_tag", NewPacksResultListener(this))
    }

    /**
     * Ignores NO_POSITION (-1), which the adapter reports for a row that is gone, and any item
     * that is not a StickerPack. Branches are chosen by the enum ordinal, so reordering Actions
     * changes which action runs.
     */
    override fun onItemClick(position: Int, action: Actions) {
        if(position == RecyclerView.NO_POSITION)return
        if(adapter.getItem(position) !is StickerPack) return
        when (action.ordinal) {
            // share the pack
            2 -> {
                val pack  = adapter.getItem(position) as StickerPack
                // The destination reads the pack from the "pack" argument.
                val args1 = bundleOf("pack" to pack)
                findNavController().navigate(R.id.action_global_packShareFragment, args1)
            }
            // toggle favorite state
            7 ->  {
                try{
                val pack  = adapter.getItem(position) as StickerPack
                viewLifecycleOwner.lifecycleScope.launch {
                    // The in-memory flag flips before the database write, so a tap during the write
                    // flips it back. Passing the pack as payload lets the adapter rebind just that
                    // row.
                    pack.isFavorite = !pack.isFavorite
                    // The DAO write is keyed by the pack identifier and stores the already flipped
                    // value.
                    database.value.stickerDao()!!.updatePackFavorite(pack.isFavorite, pack.identifier)
                    adapter.notifyItemChanged(position, pack)
                    // The shared activity-scoped model is refreshed so other screens see the new
                    // favorite state.
                    downloadViewModel.refreshFavorites()
                }
                }catch (ez:Exception){
                    ez.printStackTrace()
                }
            }
            // open pack details
            0 -> {
                try {
                val pack = adapter.getItem(position) as StickerPack
                val args1 = bundleOf("pack" to pack)
                findNavController().navigate(R.id.action_global_packDetailsFragment, args1)
            } catch (ez: Exception) {
                ez.printStackTrace()
            }

           }
            // add to WhatsApp, downloading the pack first when needed
            10 -> {
                // The cast is safe here because the guard at the top of the method rejected
                // non-StickerPack items.
                val pack = (adapter.getItem(position ))  as StickerPack
                try { FirebaseCrashlytics.getInstance().log("ADD_TO_WHATS "+pack.identifier)
                } catch (exception: Exception) { exception.printStackTrace() }
                viewLifecycleOwner.lifecycleScope.launch {
                    // If the view is destroyed while this check runs, the coroutine is cancelled
                    // and neither branch runs.
                    val is_whatsapp_available = isWhatsAppAvailable(this@NewPacksFragment,pack)
                    if (is_whatsapp_available) {
                        launchWhatsApp(this@NewPacksFragment,pack)
                    }else {
                        // Shown on the parent fragment manager, whose results
                        // setFragmentResultListener delivers under this same tag.
                        DownloadPackFragment(pack).show(parentFragmentManager, "download_tag")
                    }
                }
            }
            else ->{}
        }
    }

    /**
     * Returns false when the fragment has no context, which sends the add flow to the download
     * dialog; otherwise the coroutine object runs as the block of withContext on the IO
     * dispatcher.
     */
    private suspend fun isWhatsAppAvailable(fragment:NewPacksFragment, pack:StickerPack):Boolean {
        return  fragment.context?.let { ctx ->
            withContext(Dispatchers.IO, IsPackDownloadedCoroutine(ctx, null, pack) as suspend kotlinx.coroutines.CoroutineScope.() -> Boolean)
        } ?: false
    }

    /**
     * Logs every result code to Crashlytics and Analytics. Only RESULT_CANCELED (0) goes on: with
     * data it passes the "validation_error" extra to showValidationError, while RESULT_OK (-1)
     * returns right after logging.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        try {
            try {
                FirebaseCrashlytics.getInstance().log("addToWhatsAppContent result: $resultCode")
            } catch (e: Exception) {
                e.printStackTrace()
            }
            this.context?.let {
                val bundle = Bundle()
                bundle.putString(FirebaseAnalytics.Param.ITEM_ID, "stickers.network $resultCode")
                FirebaseAnalytics.getInstance(it).logEvent("ADD_TO_WHATSAPP", bundle)
            }
            if (resultCode != Activity.RESULT_CANCELED) {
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

                    showValidationError(data.getStringExtra("validation_error"))
                } catch (e: java.lang.Exception) {
                    // ignore
                }
            }
        }catch (ez:Exception){
            ez.printStackTrace()
        }
    }

    companion object {
        /**
         * Lets other classes start the add flow with only a fragment reference; it forwards to the
         * private method.
         */
        fun launchWhatsApp(fragment: NewPacksFragment, pack: StickerPack) = fragment.launchWhatsApp(fragment, pack)
    }

    private fun launchWhatsApp(fragment:NewPacksFragment, pack: StickerPack) {
        try {
            val activity = fragment.activity
            try { FirebaseCrashlytics.getInstance().log("addToWhatsAppContent: launch")
            } catch (exception: Exception) { exception.printStackTrace() }
            if (activity != null) {
                // Runs only while the fragment is attached to an activity, on the view's lifecycle
                // scope, so the add flow stops if the view is destroyed.
                fragment.viewLifecycleOwner.lifecycleScope.launch(block = AddToWhatsAppCoroutine(activity, fragment, pack, null) as suspend kotlinx.coroutines.CoroutineScope.() -> Unit)
            }
        } catch (e: ActivityNotFoundException) {
            // When an ActivityNotFoundException reaches this catch, a 3.5 second message replaces
            // the add; any failure of the message itself is ignored.
            try { fragment.showToast(R.string.alert_no_whatsapp,3500L) } catch (ez:Exception) { }
        }
    }
}
