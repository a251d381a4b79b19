/*
 * Shows sticker-pack search results in a RecyclerView and turns the adapter's item actions into
 * navigation, database writes or the add-to-WhatsApp flow. onCreateView inflates the layout and
 * installs the toolbar as the action bar. onViewCreated then wires the adapter, the layout
 * manager, the navigation-aware toolbar and the search field's listeners. All these methods share
 * the nullable binding, which is only set between onCreateView and onDestroyView, so every
 * binding!! access assumes that window. onActivityResult only logs the returned code and, on a
 * cancelled result with data, shows the validation error the caller sent back.
 */
package stickers.network.frg

import stickers.network.util2.showValidationError
import stickers.network.util2.ListType
import android.content.ActivityNotFoundException
import android.content.Context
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
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupWithNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.firebase.analytics.FirebaseAnalytics
import databinding.FragmentSearchBinding
import stickers.network.holder.EdgeSpacingItemDecoration
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import listener.ItemActionListener
import com.google.firebase.crashlytics.FirebaseCrashlytics
import stickers.network.R
import stickers.network.activities.HomeActivity
import stickers.network.data.PacksAdapter
import stickers.network.data.StickerPack
import stickers.network.db.StickersAppDatabase
import stickers.network.util.Actions
import app.stickers.ui.AddToWhatsAppAction2
import app.stickers.ui.ClearSearchClickListener
import app.stickers.ui.ClickActionListener
import app.stickers.ui.DownloadPackFragment
import app.stickers.ui.SearchEditorActionListener
import app.stickers.ui.SearchPackDownloadCheck
import app.stickers.ui.SearchResultCallback
import imaging.BitmapLoader
import viewmodels.SearchViewModel

/**
 * Implements ItemActionListener so the adapter built at construction can report clicks back
 * through onItemClick.
 */
class SearchFragment : Fragment(), ItemActionListener {
    @JvmField var binding: FragmentSearchBinding? = null
    /**
     * Created once per fragment instance, not per view, so the adapter and its submitted list
     * outlive onDestroyView and are re-attached to the new RecyclerView in onViewCreated.
     */
    @JvmField val packsAdapter = PacksAdapter(this)
    /**
     * Assigned only inside the context check in onViewCreated, so reading it while still
     * unassigned throws UninitializedPropertyAccessException.
     */
    lateinit var packsLayoutManager: LinearLayoutManager
    /**
     * Lazy so requireContext runs only on first use, inside the FAV coroutine, when the fragment
     * is attached; at construction it would throw.
     */
    private val database: StickersAppDatabase by lazy {
        StickersAppDatabase.getInstance(requireContext())
    }
    /**
     * Scoped to the host activity, so onFavoriteChanged reaches any other fragment of that
     * activity holding the same SearchViewModel.
     */
    private val viewModel: SearchViewModel by activityViewModels()

    init {
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        }
    }

    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Outer catch keeps any failure in logging or extras handling from escaping the callback.
        try {
            try {
                FirebaseCrashlytics.getInstance().log("addToWhatsAppContent result: $resultCode")
            } catch (e: Exception) {
                e.printStackTrace()
            }
            context?.let {
                FirebaseAnalytics.getInstance(it)
                    .logEvent("ADD_TO_WHATSAPP", Bundle().apply {
                        putString(FirebaseAnalytics.Param.ITEM_ID, "stickers.network $resultCode")
                    })
            }
            // Code 0 is the platform's RESULT_CANCELED, so only a cancelled result that carries an
            // Intent reaches the validation-error path.
            if (resultCode == ZERO_VALUE && data != null) {
                data.extras.let { bundle ->
                    try {
                        if (bundle != null) {
                            for (k in bundle.keySet()) {
                                val v = bundle[k]
                                v?.toString()
                            }
                        }
                        // Reads the "validation_error" string extra; any exception here is
                        // swallowed by the empty catch below.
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
        val view = inflater.inflate(R.layout.fragment_search, container, false)
        binding = FragmentSearchBinding.bind(view)

        // The host must be an AppCompatActivity: another type makes the cast throw, and a detached
        // fragment makes the !! throw.
        val activity = activity as AppCompatActivity?
        activity!!.setSupportActionBar(binding!!.searchToolbar)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding releases the view hierarchy; the timer in showErrorToast dismisses
        // its dialog on its own.
        binding = null
    }


    /**
     * Only show_emojis_item is handled: it hides the keyboard, empties the field and clears
     * results. The super result is still returned, so the item is not reported as consumed here.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.show_emojis_item -> {
                (requireContext().getSystemService(
                    Context.INPUT_METHOD_SERVICE
                ) as InputMethodManager).hideSoftInputFromWindow(binding!!.searchText.windowToken, 2)

                binding!!.searchText.setText("")
                clearSearchResults()
            }

        }
        return super.onOptionsItemSelected(item)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        packsAdapter.apply {
            // Redone on every view creation, because the same adapter instance is kept across view
            // recreations.
            onItemClickListener = this@SearchFragment
            listType = ListType.CAT
        }

        context?.let {
            packsLayoutManager = LinearLayoutManager(it)
        }
        val navController = findNavController()
        // Only the graph's start destination counts as top level, so the toolbar shows an up arrow
        // everywhere else. The fallback returns false, leaving up unhandled when the controller
        // cannot navigate up.
        val topLevelDestinations = setOf(navController.graph.startDestination)
        val appBarConfiguration =
            AppBarConfiguration(topLevelDestinations, fallbackOnNavigateUpListener = {
                false
            })
        binding!!.searchToolbar.setupWithNavController(navController, appBarConfiguration)
        binding!!.searchRecyclerview.layoutManager = packsLayoutManager
        resources.getDimensionPixelSize(R.dimen.packs_spacing_bottom)
        val packsSpacingTop =
            resources.getDimensionPixelSize(R.dimen.packs_spacing_top)
        binding!!.searchRecyclerview.apply {
            // Each onViewCreated has a freshly inflated RecyclerView, so this decoration is added
            // once per view rather than stacking up.
            addItemDecoration(EdgeSpacingItemDecoration(packsSpacingTop))
            adapter = packsAdapter
        }

        val searchEditText = binding!!.searchText
        val clearText = binding!!.searchBarLayout
        clearText.setStartIconOnClickListener(ClearSearchClickListener(this, searchEditText))
        searchEditText.setOnClickListener(ClickActionListener(this, 3))
        searchEditText.setOnEditorActionListener(
            SearchEditorActionListener(
                this,
                searchEditText
            )
        )
        clearText.requestFocus()
        // Listens for results under "download_tag", the same string used as the tag when
        // DownloadPackFragment is shown in onItemClick.
        setFragmentResultListener("download_tag", SearchResultCallback(this))

    }

    @Suppress("DEPRECATION")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this call the framework never invokes onCreateOptionsMenu or
        // onOptionsItemSelected for this fragment.
        setHasOptionsMenu(true)
    }


    @Suppress("DEPRECATION")
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.search_menu, menu)
    }

    override fun onItemClick(position: Int, action: Actions) {
        // NO_POSITION: a click on an item that is no longer bound.
        if (position == RecyclerView.NO_POSITION)
            return

        val adapter = packsAdapter
        // Ignores any item that is not a StickerPack, which keeps the casts in the branches below
        // from failing.
        if (adapter.getItem(position) !is StickerPack)
            return

        when (action) {
            Actions.SELECT -> {
                try {
                    val pack = adapter.getItem(position)
                    // Wrapped because navigate throws when the action is not reachable from the
                    // current destination, for example after a second tap once navigation has
                    // already happened.
                    findNavController().navigate(
                        R.id.action_global_packDetailsFragment,
                        bundleOf("pack" to pack)
                    )

                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            Actions.SHARE -> {
                val pack = adapter.getItem(position) as StickerPack
                findNavController().navigate(
                    R.id.action_global_packShareFragment,
                    bundleOf("pack" to pack)
                )
            }
            Actions.FAV -> {
                try {
                    val pack = adapter.getItem(position) as StickerPack

                    // Runs on the view lifecycle scope, so it is cancelled when the view is
                    // destroyed. Only the database call moves to the IO dispatcher.
                    viewLifecycleOwner.lifecycleScope.launch {
                        // Holds the old state. A pack that was not a favourite (false) becomes
                        // true, gets a fresh lastUpdateDate and is inserted. A pack that was a
                        // favourite (true) becomes false and is updated in place.
                        val isStatusUpdate: Boolean = pack.isFavorite

                        pack.isFavorite = !isStatusUpdate

                        withContext(Dispatchers.IO) {
                            if (!isStatusUpdate) {
                                pack.lastUpdateDate = Date()

                                database.stickerDao()!!.insertStickerPacks(listOf(pack))
                            } else {
                                database.stickerDao()!!.updateStickerPack(pack)

                            }
                        }
                        // Back on the main thread after withContext, it redraws the row and passes
                        // the pack as the change payload.
                        adapter.notifyItemChanged(position, pack)
                        // The view model is told only when the pack became a favourite;
                        // unfavouriting does not notify it.
                        pack.isFavorite?.let {
                            if (it) {
                                viewModel.onFavoriteChanged()
                            }
                        }
                    }

                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            Actions.ADD_TO_WHATS -> {
                val selectedPackToAdd = adapter.getItem(position) as StickerPack
                val identifier = "ADD_TO_WHATS ${selectedPackToAdd.identifier}"
                try {
                    FirebaseCrashlytics.getInstance().log(identifier)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // The availability check runs off the main thread. A true result opens the add
                // flow directly; otherwise a DownloadPackFragment bottom sheet is shown so the
                // pack can be fetched first.
                viewLifecycleOwner.lifecycleScope.launch {
                    if (isWhatsAppAvailable(selectedPackToAdd, this@SearchFragment)) {
                        openAddToWhatsApp(this@SearchFragment, selectedPackToAdd)
                    } else {
                        val downloadBottomSheet = DownloadPackFragment(selectedPackToAdd)
                        downloadBottomSheet.show(parentFragmentManager, "download_tag")
                    }
                }
            }
            else -> {}
        }
    }

    /**
     * Does nothing when the list is already empty. Otherwise it submits an empty list, shows the
     * progress bar and hides the no-packs text.
     */
    fun clearSearchResults() {
        val adapter = packsAdapter

        if (adapter.currentList.isNotEmpty()) {
            // Submitting the empty list lets the adapter dispatch the removal of the old items.
            adapter.submitList(emptyList())
            binding!!.searchProgressBar.visibility = View.VISIBLE
            binding!!.noPacksText.visibility = View.GONE
        }

    }

    /**
     * Builds an undimmed dialog that uses the toast_dialog layout to show the
     * error_downloading_pack string, shows it, and starts a timer that dismisses it.
     */
    fun showErrorToast(duration: Int, animationTime: Long) {
        val alertBuilder = MaterialAlertDialogBuilder(requireContext(), 0)
        val alert = alertBuilder.create()
        alert.window?.setBackgroundDrawableResource(R.drawable.toast_shape5)
        // The dialog leaves the screen behind it undimmed.
        alert.window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        val width = BitmapLoader.getScreenWidth() / 3

        val layoutInflater = this.layoutInflater
        val customLayout =
            layoutInflater.inflate(R.layout.toast_dialog, null)
        val textView1 = customLayout.findViewById<TextView>(R.id.t2)
        textView1.setText(R.string.error_downloading_pack)

        alert.setView(customLayout)
        alert.setCancelable(true)
        alert.show()
        // Runs 3500 ms in total with 1000 ms ticks that do nothing, so the dialog closes about 3.5
        // s after showing unless the user cancels it first.
        object : CountDownTimer(3500, 1000) {

            override fun onTick(millisUntilFinished: Long) {

            }

            override fun onFinish() {
                try {
                    // Dismisses only while the dialog is still showing; exceptions from dismiss
                    // are swallowed.
                    if (alert.isShowing) {
                        alert.dismiss()
                    }
                } catch (e: Exception) {
                }
            }
        }.start()
    }



    companion object {
        const val ZERO_VALUE: Int = 0
        private val codes: Set<Int> =
            listOf<Byte>(6, 9, 10, 11, 12, 16, 19, 20, 21, 22, 23, 24, 25, 26, 27, 28)
                .map { it.toInt() }
                .toSet()

        /**
         * Returns false when the fragment has no context, for example once it is detached.
         * Otherwise it runs SearchPackDownloadCheck on the IO dispatcher as the coroutine block
         * and returns its Boolean.
         */
        private suspend fun isWhatsAppAvailable(
            stickerPack: StickerPack,
            searchFragment: SearchFragment
        ): Boolean {

            return searchFragment.context?.let {
                withContext(Dispatchers.IO, SearchPackDownloadCheck(it, null, stickerPack) as suspend kotlinx.coroutines.CoroutineScope.() -> Boolean)
            } ?: false
        }

        /**
         * Must be called while the fragment has a view, because viewLifecycleOwner throws
         * otherwise. The host must be a HomeActivity: the cast throws ClassCastException on any
         * other host, and only ActivityNotFoundException is caught below.
         */
        fun openAddToWhatsApp(
            searchFragment: SearchFragment,
            selectedPackToAdd: StickerPack
        ) {
            try {
                FirebaseCrashlytics.getInstance().log("addToWhatsAppContent: launch")
            } catch (e: Exception) {
                try {
                    e.printStackTrace()
                } catch (e: ActivityNotFoundException) {
                    return
                }
            }
            try {
                searchFragment.activity?.let {
                    (it as HomeActivity).trackPackUsage(selectedPackToAdd)
                    // AddToWhatsAppAction2 runs as the coroutine body on the view lifecycle scope,
                    // so it is cancelled if the view is destroyed first.
                    searchFragment.viewLifecycleOwner.lifecycleScope.launch(
                        block = AddToWhatsAppAction2(
                            it,
                            searchFragment,
                            selectedPackToAdd, null
                        ) as suspend kotlinx.coroutines.CoroutineScope.() -> Unit
                    )
                }
            } catch (ignore: ActivityNotFoundException) {

            }
        }
    }
}
