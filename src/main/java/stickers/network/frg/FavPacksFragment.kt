/*
 * Shows the user's favourite sticker packs in a RecyclerView, fed by the favPacks LiveData of a
 * fragment-scoped PacksViewModel, and handles the row actions that PacksAdapter reports back
 * through onItemClick. Selecting a row opens the pack details screen. Tapping the heart or delete
 * asks for confirmation before removal. Share opens the share screen. Add-to-WhatsApp first checks
 * for the pack's folder in filesDir: if it is there, addToWhatsApp runs straight away; if not,
 * DownloadPackFragment is shown and its result comes back through the "download_tag" result
 * listener. The activity result for adding to WhatsApp is logged, and a cancellation shows the
 * validation error.
 */
package stickers.network.frg

import stickers.network.util2.showValidationError
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupWithNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.firebase.analytics.FirebaseAnalytics
import stickers.network.holder.SpacingItemDecoration
import stickers.network.util2.ListType
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import listener.ItemActionListener
import com.google.firebase.crashlytics.FirebaseCrashlytics
import stickers.network.R
import stickers.network.activities.HomeActivity
import stickers.network.data.PacksAdapter
import stickers.network.data.PacksViewModel
import stickers.network.data.PacksViewModelFactory
import stickers.network.data.StickerPack
import databinding.FragmentFavPacksBinding
import stickers.network.db.StickersAppDatabase
import stickers.network.util.Actions
import ads.AdsManager
import com.applovin.exoplayer2.actions.c_2
import app.stickers.ui.DownloadPackFragment
import app.stickers.ui.FavPackRemoveListener
import app.stickers.ui.FavPacksClickListener
import ui.FavPacksFragmentArgs
import imaging.BitmapLoader
import viewmodel.SharedViewModel

class FavPacksFragment : Fragment(), ItemActionListener {

    private lateinit var layoutManager: LinearLayoutManager
    /**
     * Non-null only between onCreateView and onDestroyView; every `binding!!` here assumes it is
     * called inside that window.
     */
    @JvmField var binding: FragmentFavPacksBinding? = null

    private val args: FavPacksFragmentArgs by navArgs()

    private val sharedViewModel: SharedViewModel by activityViewModels()

    /**
     * Built once with the fragment, so the same adapter and its items survive view recreation and
     * are attached to each newly inflated RecyclerView.
     */
    @JvmField val adapter = PacksAdapter(this)

    /**
     * Lazy so that requireContext runs only on first use, which is when the view model factory
     * below first needs the DAO.
     */
    val database: StickersAppDatabase by lazy {
        StickersAppDatabase.getDatabase(requireContext())
    }

    /**
     * Owned by the fragment itself rather than the activity, so the favourites list lives as long
     * as the fragment and not just its view; the `!!` throws if stickerDao returns null.
     */
    private val viewModel: PacksViewModel by viewModels(
        ownerProducer = { this },
        factoryProducer = { PacksViewModelFactory(database.stickerDao()!!) }
    )

    /**
     * Registered during construction, as the Activity Result API requires before the fragment
     * starts; its callback ignores the result.
     */
    private val activityResultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }


    /**
     * The result code is logged to Crashlytics and sent as an ADD_TO_WHATSAPP analytics event;
     * RESULT_OK (-1) gives item_id "stickers.network -1". Only RESULT_CANCELED (0) with an intent
     * goes on to the "validation_error" extra, which may be null. Any exception is swallowed.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        try {
            try {
                FirebaseCrashlytics.getInstance().log("addToWhatsAppContent result: " + resultCode)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // A detached fragment has no context, and then the analytics event is skipped.
            val c = context
            if (c != null) {
                FirebaseAnalytics.getInstance(c).logEvent(
                    "ADD_TO_WHATSAPP",
                    Bundle().apply { putString("item_id", "stickers.network " + resultCode) }
                )
            }
            if (resultCode == Activity.RESULT_CANCELED) {
                //Validation error/cancellation
                if (data != null) {
                    try {
                        val bundle = data.extras
                        if (bundle != null) {
                            for (key in bundle.keySet()) {
                                var value = bundle.get(key)
                                if (value != null) {
                                    value = value.toString()
                                }

                            }
                        }
                        val validationError = data.getStringExtra("validation_error")
                        showValidationError(validationError)
                    } catch (e: Exception) {
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?,
    ): View? {
        binding = FragmentFavPacksBinding.inflate(inflater, container, false)
        (activity as AppCompatActivity?)!!.setSupportActionBar(binding!!.favPacksToolbar)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Set an item action listener facing to adapter
        adapter.onItemClickListener = this

        adapter.listType = ListType.FAV

        if (context != null) {
            layoutManager = LinearLayoutManager(context)
        }

        val navController = findNavController()
        // Built from the whole graph, this configuration treats only the graph's start destination
        // as top level, so the toolbar shows an up arrow on any other destination.
        val appBarConfiguration = AppBarConfiguration(navController.graph)
        binding!!.favPacksToolbar.setupWithNavController(navController, appBarConfiguration)

        // Setups recycler view
        binding!!.recyclerview.layoutManager = layoutManager
        binding!!.recyclerview.addItemDecoration(
            SpacingItemDecoration(
                resources.getDimensionPixelSize(R.dimen.item_spacing_top),
                resources.getDimensionPixelSize(R.dimen.item_spacing_right),
                resources.getDimensionPixelSize(R.dimen.item_spacing_left)
            )
        )

        // Assigning adapter to the recycler view
        binding!!.recyclerview.adapter = adapter

        // Registers only when no active observer exists; the SELECT action removes observers, so
        // the next onViewCreated adds a fresh one bound to the new view lifecycle.
        if (!viewModel.favPacks.hasActiveObservers()) {
            viewModel.favPacks.observe(
                viewLifecycleOwner,
                Observer { result ->
                    adapter.submitList(result)
                }
            )
        }

        // The key matches the tag passed to DownloadPackFragment.show. A missing boolean reads as
        // false, so a result without camera_result_key does nothing.
        setFragmentResultListener("download_tag") { _, bundle ->
            val packDownloaded = bundle.getBoolean("camera_result_key")
            if (packDownloaded) {
                val whatsAppEnabled = bundle.getBoolean("camera_result_key")
                if (whatsAppEnabled) {
                    // The bundle must hold a StickerPack under "PACK"; a missing or different
                    // value makes this cast throw.
                    addToWhatsApp(bundle.getSerializable("PACK") as StickerPack)
                }
            }
        }

    }


    /**
     * A position of NO_POSITION (-1), or an item that is not a StickerPack, is ignored before any
     * action runs.
     */
    override fun onItemClick(position: Int, action: Actions) {
        if (position == RecyclerView.NO_POSITION) {
            return

        }

        val item = adapter.getItem(position)

        if (item !is StickerPack) {
            return

        }
        // Handle specific actions based on item data
        when (action) {
            Actions.SELECT -> {
                try {
                    // Reads the pack from the view model's list, not from the adapter; the `!!`
                    // throws before it loads, and the catch below absorbs that.
                    val favPack =
                        viewModel.favPacks.value!!.get(position)
                    val args = bundleOf("pack" to favPack)
                    findNavController().navigate(
                        R.id.action_global_packDetailsFragment,
                        args
                    )
                    // Remove the observer
                    viewModel.favPacks.removeObservers(viewLifecycleOwner)
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }


            // the row's heart
            Actions.FAV -> onItemClick(position, Actions.DELETE)
            // Both DELETE and FAV end here, so removal always goes through the confirmation
            // dialog.
            Actions.DELETE -> {
                try {
                    showRemoveDialog(position)
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }

            Actions.ADD_TO_WHATS -> {
                val pack = adapter.getItem(position) as StickerPack
                val message = "ADD_TO_WHATS " + pack.getIdentifier()
                try {
                    FirebaseCrashlytics.getInstance().log(message)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // Tied to the view lifecycle, so the file check and what follows are cancelled if
                // the view is destroyed first.
                viewLifecycleOwner.lifecycleScope.launch {
                    val shouldDownload = !checkPackAvailable(pack)
                    if (!shouldDownload) {
                        addToWhatsApp(pack)
                    } else {
                        // The "download_tag" tag matches the key of the result listener set up in
                        // onViewCreated, which carries the download outcome back.
                        val downloadPackFragment = DownloadPackFragment(pack)
                        downloadPackFragment.show(
                            parentFragmentManager, "download_tag"
                        )
                    }
                }

            }

            Actions.SHARE -> {
                val pack = adapter.getItem(position) as StickerPack
                val args = bundleOf("pack" to pack)
                findNavController().navigate(R.id.action_global_packShareFragment, args)

            }

            else -> {}
        }

    }


    /**
     * Shows a small, undimmed dialog styled like a toast with the pack download error text, then
     * closes it after 3500 ms.
     */
    fun showErrorToast(position: Int, timeout: Long) {
        val dialog = MaterialAlertDialogBuilder(requireContext(), 0).create()
        val window: Window? = dialog.window
        window?.setBackgroundDrawableResource(R.drawable.toast_shape5)
        val window1: Window? = dialog.window
        window1?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        val screenWidth = BitmapLoader.getScreenWidth()
        val maxHeight = screenWidth / 3
        val inflater = layoutInflater
        val layout: View = inflater.inflate(R.layout.toast_dialog, null)
        val t2: TextView = layout.findViewById(R.id.t2)
        t2.setText(R.string.error_downloading_pack)
        dialog.setView(layout)
        dialog.setCancelable(true)
        dialog.show()

        // Only onFinish does any work; the 1000 ms ticks are ignored, so the timer acts as a
        // single 3.5 second delay.
        object : CountDownTimer(3500, 1000) {
            override fun onTick(millisUntilFinished: Long) {

            }

            override fun onFinish() {
                try {
                    // Dismisses while the dialog shows, also when the timer finishes after
                    // onDestroyView.
                    if (dialog.isShowing) {
                        dialog.dismiss()
                    }
                } catch (e: Exception) {
                }
            }

        }.start()

    }

    /**
     * Does nothing when the fragment is detached; otherwise the host must be a HomeActivity, since
     * the cast throws for any other activity. Pack usage is logged before the interstitial request
     * is launched in the view's lifecycle scope.
     */
    private fun addToWhatsApp(pack: StickerPack) {
        try {
            try {
                FirebaseCrashlytics.getInstance().log("addToWhatsAppContent: launch")
            } catch (e1: Exception) {
                e1.printStackTrace()
            }
            activity?.let {
                (it as HomeActivity).logPackUsage(pack)
                viewLifecycleOwner.lifecycleScope.launch {
                    AdsManager.showInterstitial(it, c_2(pack, 2, this@FavPacksFragment))
                }
            }
        } catch (e: ActivityNotFoundException) {

        }
    }

    /**
     * Returns true only when a file or folder named after the pack identifier exists directly in
     * filesDir. A detached fragment returns false, which sends ADD_TO_WHATS down the download
     * path. The disk check runs on the IO dispatcher.
     */
    private suspend fun checkPackAvailable(pack: StickerPack): Boolean {
        val context = context ?: return false
        return withContext(Dispatchers.IO) {
            return@withContext File(context.filesDir, pack.getIdentifier()).exists()
        }

    }


    /**
     * Builds the remove confirmation; FavPackRemoveListener receives this fragment and the pack
     * for the positive button. When the fragment has no activity, no dialog is shown.
     */
    fun showRemoveDialog(position: Int) {
        val pack: StickerPack = adapter.getItem(position) as StickerPack

        val activity = activity
        val builder: AlertDialog? = if (activity != null) {
            val dialog = MaterialAlertDialogBuilder(requireContext(),
                R.style.App_MaterialAlertDialog).setMessage(R.string.remove_pack_fav)
                .setPositiveButton(R.string.action_remove,
                    FavPackRemoveListener(this, pack)).setNegativeButton(R.string.cancel,
                    FavPacksClickListener()).create()
            dialog
        } else {
            null
        }
        builder?.show()
    }

    companion object {
        const val initialIndex = 0

        /**
         * Gives outside classes a way to call the private addToWhatsApp on a given fragment
         * instance.
         */
        fun addToWhatsApp(fragment: FavPacksFragment, pack: StickerPack) = fragment.addToWhatsApp(pack)

    }
}
