/*
 * Shows one of the user's own sticker packs and lets them add, open, favourite, edit or delete its
 * stickers. onCreateView checks that the layout has every view it needs, binds it and makes its
 * toolbar the action bar. onViewCreated then sets up the three-column grid, the pack observer, the
 * collapsing toolbar and the add-to-WhatsApp button. Sticker clicks come back through onItemClick,
 * and menu items through onOptionsItemSelected. The binding is non-null only between onCreateView
 * and onDestroyView. The view model is keyed by the pack identifier from the navigation arguments.
 */
package stickers.network.frg

import stickers.network.util2.showValidationError
import androidx.lifecycle.lifecycleScope
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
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
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.launch
import java.util.Date
import androidx.navigation.ui.setupWithNavController
import app.stickers.ui.PackDetailsDialogListener
import app.result.contracts.GetContentOrAddPackContract
import app.stickers.ui.deletePackConfirmJob
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.button.MaterialButton
import com.google.firebase.analytics.FirebaseAnalytics
import databinding.FragmentMyDetailsBinding
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import stickers.network.util2.ListType
import stickers.network.util2.PrefsHelper
import androidx.navigation.fragment.findNavController
import listener.ItemActionListener
import stickers.network.R
import stickers.network.data.StickersItemDecoration
import stickers.network.data.Sticker
import stickers.network.data.StickerPack
import stickers.network.data.StickersAdapter
import stickers.network.data.StickersViewModel
import stickers.network.data.StickersViewModelFactory
import stickers.network.db.StickersAppDatabase
import stickers.network.util.Actions
import androidx.navigation.NavArgsLazy
import ui.CancelClickListener
import app.stickers.ui.FragmentActionClickListener
import app.stickers.ui.FragmentObserver
import app.stickers.ui.MyPackDetailsFragmentArgs
import app.stickers.ui.MyPackDetailsSpanSizeLookup
import app.stickers.ui.MyPackDetailsToEditPackAction
import app.stickers.ui.PackDetailsToStickerAction
import app.stickers.ui.StickerCreatedDialog
import app.stickers.ui.StickerPickerArgs
import app.stickers.ui.ToolbarTitleStateListener
import androidx.navigation.ui.AppBarConfiguration
import androidx.fragment.app.viewModels
import com.google.firebase.crashlytics.FirebaseCrashlytics

class MyPackDetailsFragment : Fragment(), ItemActionListener {

    companion object {
        /**
         * Inside onActivityResult, the parameter of the same name shadows this constant.
         */
        const val requestCode = 0
    }

    /**
     * Set in onCreateView and cleared in onDestroyView. onViewCreated reads it with !!, so it must
     * run only while a view exists.
     */
    @JvmField
    var binding: FragmentMyDetailsBinding? = null
    @JvmField var pendingItemId: Long = 0
    /**
     * Read lazily from the fragment's arguments bundle. The first read throws
     * IllegalStateException if the fragment was created without arguments.
     */
    private val args: MyPackDetailsFragmentArgs by NavArgsLazy(MyPackDetailsFragmentArgs::class) {
        arguments ?: throw IllegalStateException("Fragment $this has null arguments")
    }

    /**
     * Built once with the fragment, so it outlives each view. onViewCreated sets its list type and
     * click listener on every view creation.
     */
    @JvmField val adapter= StickersAdapter(this)
    /**
     * Lazy because requireContext throws until the fragment is attached.
     */
    val appDatabase by lazy { StickersAppDatabase.getInstance(requireContext()) }
    /**
     * The factory runs on first access, so args and appDatabase must both be usable by then. The
     * model is scoped to this fragment and loads the pack named by args.pack.identifier.
     */
    val viewModel: StickersViewModel by viewModels{
        StickersViewModelFactory(appDatabase.stickerDao()!!, args.pack.identifier)
    }

    /**
     * registerForActivityResult must be called before the fragment reaches CREATED, which the
     * initializer guarantees. The result callback here does nothing.
     */
    init {
        registerForActivityResult(GetContentOrAddPackContract(1)) { }
    }

    /**
     * Assigned in onViewCreated only when a context exists. Reading it before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var layoutManager:GridLayoutManager

    /**
     * Every result code is first logged to Crashlytics and sent as an ADD_TO_WHATSAPP analytics
     * event. Only a cancelled result that carries an Intent goes on to show a validation error.
     * For example, RESULT_OK (-1) is logged and then ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // If the logging step throws, the method returns without looking at the result.
        try {
            try {
                FirebaseCrashlytics.getInstance().log("addToWhatsAppContent result: $resultCode")
            } catch (e: Exception) {
                e.printStackTrace()
            }
            context?.let {
                FirebaseAnalytics.getInstance(it)
                    .logEvent(
                        "ADD_TO_WHATSAPP", Bundle()
                            .apply {
                                putString(
                                    FirebaseAnalytics.Param.ITEM_ID,
                                    "stickers.network $resultCode")
                            })
            }
            // Leaves for any code other than RESULT_CANCELED, and for a cancel with no data.
            if (resultCode != Activity.RESULT_CANCELED || data == null) return
        } catch (e: Exception) {
            e.printStackTrace()
            return
        }

        try {
            // A cancelled add-to-WhatsApp result carries the reason in its extras
            data?.extras?.let {
                for (key in it.keySet()) {
                    it.get(key)?.toString()
                }
            }
            // getStringExtra yields null when the extra is absent. Any exception from here on is
            // swallowed.
            showValidationError(data?.getStringExtra("validation_error"))
        } catch (ignore: Exception) {
        }
    }

    /**
     * Checks the required views one by one before binding. `id` always holds the last id checked,
     * so a missing view is reported by name. For example, if item_text is absent, `id` is
     * R.id.item_text when the loop falls out, and the exception names that resource.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // The root of the inflated layout, not only the app bar.
        val app_bar = inflater.inflate(R.layout.fragment_my_details, container, false)
        var id = R.id.addToWaHelp
        val addToWaHelp =
            app_bar.findViewById<ImageView?>(R.id.addToWaHelp)
        if (addToWaHelp != null) {
            id = R.id.add_to_whatsapp_button2
            val addToWhatsappButton2 =
                app_bar.findViewById<MaterialButton?>(R.id.add_to_whatsapp_button2)
            if (addToWhatsappButton2 != null) {
                id = R.id.adss
                if (app_bar.findViewById<LinearLayout?>(R.id.adss) != null) {
                    id = R.id.animate_icon
                    val animateIcon =
                        app_bar.findViewById<ImageView?>(R.id.animate_icon)
                    if (animateIcon != null) {
                        id = R.id.guideline3
                        if (app_bar.findViewById<Guideline?>(R.id.guideline3) != null) {
                            id = R.id.item_icon
                            val itemIcon =
                                app_bar.findViewById<ImageView?>(R.id.item_icon)
                            if (itemIcon != null) {
                                id = R.id.item_text
                                val itemText =
                                    app_bar.findViewById<TextView?>(R.id.item_text)
                                if (itemText != null) {
                                    id = R.id.item_text2
                                    if (app_bar.findViewById<TextView?>(R.id.item_text2) != null) {
                                        id = R.id.item_title
                                        val itemTitle =
                                            app_bar.findViewById<TextView?>(R.id.item_title)
                                        if (itemTitle != null) {
                                            id = R.id.main_app_bar
                                            val mainAppBar =
                                                app_bar.findViewById<AppBarLayout?>(R.id.main_app_bar)
                                            if (mainAppBar != null) {
                                                id = R.id.main_col
                                                if (app_bar.findViewById<CollapsingToolbarLayout?>(R.id.main_col) != null) {
                                                    id = R.id.myPackDetailsRecyclerview
                                                    val myPackDetailsRecyclerview =
                                                        app_bar.findViewById<RecyclerView?>(R.id.myPackDetailsRecyclerview)
                                                    if (myPackDetailsRecyclerview != null) {
                                                        id = R.id.myPacksDetailsProgressBar
                                                        val myPacksDetailsProgressBar =
                                                            app_bar.findViewById<ProgressBar?>(R.id.myPacksDetailsProgressBar)
                                                        if (myPacksDetailsProgressBar != null) {
                                                            id = R.id.packsDetailsToolbar
                                                            val packsDetailsToolbar =
                                                                app_bar.findViewById<Toolbar?>(R.id.packsDetailsToolbar)
                                                            if (packsDetailsToolbar != null) {
                                                                id = R.id.sticker_pack_list_item_dot
                                                                if (app_bar.findViewById<TextView?>(
                                                                        R.id.sticker_pack_list_item_dot
                                                                    ) != null
                                                                ) {
                                                                    id = R.id.tryAgain
                                                                    if (app_bar.findViewById<MaterialButton?>(
                                                                            R.id.tryAgain
                                                                        ) != null
                                                                    ) {
                                                                        id = R.id.tryAgainPanel
                                                                        if (app_bar.findViewById<LinearLayout?>(
                                                                                R.id.tryAgainPanel
                                                                            ) != null
                                                                        ) {
                                                                            // The cast assumes the layout root is a
                                                                            // CoordinatorLayout; any other root throws
                                                                            // ClassCastException.
                                                                            val binding =
                                                                                FragmentMyDetailsBinding.bind(app_bar as CoordinatorLayout)
                                                                            this.binding = binding
                                                                            // The title is blanked before the toolbar becomes
                                                                            // the action bar. The toolbar state listener added
                                                                            // in onViewCreated handles the title from then on.
                                                                            packsDetailsToolbar.setTitle("")
                                                                            val activity =
                                                                                this.activity as AppCompatActivity?
                                                                            activity!!.setSupportActionBar(
                                                                                packsDetailsToolbar
                                                                            )

                                                                            return binding.root
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a findViewById above returned null.
        val resourceName = app_bar.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: ".plus(resourceName))
    }

    /**
     * Removing the observers tied to the old view lifecycle lets the hasObservers check in
     * onViewCreated register again when the view is recreated.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        binding=null
        val owner = viewLifecycleOwner
        viewModel.myStickers.removeObservers(owner)
        viewModel.pack.removeObservers(owner)
    }

    /**
     * Returns true for every item, including items other than update and delete, so no item
     * reaches the superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val itemId = item.itemId
        if (itemId != R.id.delete_item) {
            if (itemId == R.id.update_item) {
                // Edit navigation happens only once the pack has loaded; before that, the tap is
                // consumed and nothing happens.
                val pack = viewModel.pack.value as StickerPack?
                val action = pack?.let {
                    MyPackDetailsToEditPackAction(it)
                }
                if (action != null) {
                    findNavController().navigate(action)
                }
            }
        } else {
            // The dialog is built only while attached to an activity, since requireContext would
            // throw otherwise.
            var dialog: AlertDialog? = null
            if (activity != null) {
                dialog = MaterialAlertDialogBuilder(requireContext(), R.style.App_MaterialAlertDialog)
                    .setMessage(R.string.delete_pack_confirm)
                    .setPositiveButton(R.string.action_delete) { _, _ -> lifecycleScope.launch { deletePackConfirmJob(this@MyPackDetailsFragment) } }
                    .setNegativeButton(R.string.cancel, CancelClickListener(0))
                    .create()
            }
            dialog?.show()
        }
        return true
    }

    /**
     * Runs after onCreateView, so binding is non-null here.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        adapter.listType=ListType.MY_MAIN
        adapter.onItemClickListener = this
        binding!!.addToWhatsappButton2.run {
            setIconResource(R.drawable.whatsapp)
            text = getString(R.string.add_to_whatsapp)
        }
        context?.let {
            // Three spans per row. MyPackDetailsSpanSizeLookup decides how many spans each item
            // takes.
            layoutManager =GridLayoutManager(it, 3)
            layoutManager.spanSizeLookup=MyPackDetailsSpanSizeLookup(this)
            binding!!.myPackDetailsRecyclerview.layoutManager = layoutManager
            // The item spacing comes from R.dimen.sticker_item_space in pixels.
            binding!!.myPackDetailsRecyclerview.addItemDecoration(StickersItemDecoration(resources.getDimensionPixelSize(R.dimen.sticker_item_space)))
        }
        // The guard stops a second observer from being added while one is still registered. After
        // onDestroyView removes them, a new view registers again.
        if (!viewModel.pack.hasObservers()) {
            viewModel.pack.observe(
                viewLifecycleOwner,
                FragmentObserver(1, this)
            )
        }

        binding!!.mainAppBar.addOnOffsetChangedListener(ToolbarTitleStateListener(this))

        val navController = findNavController()
        // Built from the whole graph, so only the graph's start destination counts as top level.
        // Everywhere else the toolbar shows an Up arrow.
        val appBarConfiguration = AppBarConfiguration(navController.graph)

        val toolbar = binding!!.packsDetailsToolbar
        toolbar.setTitle("")
        // Setting up with the nav controller can set the toolbar title from the destination label.
        toolbar.setupWithNavController(
            navController,
            appBarConfiguration
        )
        binding!!.addToWhatsappButton2.setOnClickListener(
            FragmentActionClickListener(2, this)
        )
    }

    /**
     * If this fragment is no longer the current destination, the click pops the back stack instead
     * of acting. Otherwise a loaded pack, a real position (not -1) and a Sticker at that position
     * are all required, even for ADD_ITEM.
     */
    override fun onItemClick(position: Int, action: Actions) {
        val destination = findNavController().currentDestination
        if (destination == null || destination.id != R.id.myPackDetailsFragment) {
            findNavController().popBackStack()
            return
        }
        val pack = viewModel.pack.value as StickerPack?
        if (pack != null && position != -1) {
            if (adapter.getItem(position) is Sticker) {
                when (action) {
                    Actions.ADD_ITEM -> {
                        // The picker is told the new sticker comes from an existing pack of the
                        // user's, and receives that pack.
                        val args1 = StickerPickerArgs(Actions.NEW_FROM_MY_PACK, pack)
                        try {
                            FirebaseCrashlytics.getInstance().log("ADD_ITEM")
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        findNavController()
                            .navigate(R.id.action_global_newStickerPickerFragment, args1.toBundle(), null)
                    }

                    Actions.SELECT-> {
                        val sticker = adapter.getItem(position) as Sticker
                        try {
                            FirebaseCrashlytics.getInstance().log("SELECT MY STICKER: $position")
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        val action = PackDetailsToStickerAction(sticker, pack)

                        findNavController().navigate(action)
                    }

                    // Runs in the view's lifecycle scope, so it is cancelled if the view is
                    // destroyed mid-write.
                    Actions.FAV -> viewLifecycleOwner.lifecycleScope.launch {
                        val sticker = adapter.getItem(position) as Sticker
                        // The flag is flipped in memory before the database write, then the row
                        // changes with the sticker as payload. For example, false becomes true,
                        // then setFavorite(true, packId, fileName, now) is called.
                        sticker.isFavorite = !sticker.isFavorite
                        appDatabase.stickerDao()!!.setFavorite(sticker.isFavorite, sticker.packId, sticker.fileName, Date())
                        adapter.notifyItemChanged(position, sticker)
                    }

                    else -> {}
                }
            }
        }
    }

    // Shows the "sticker created" help once, for a new static pack with at most one sticker
    /** LiveDataObserver (the sticker list's observer) calls it by this name. */
    fun showStickersCreatedDialog() = showStickerCreatedDialog()

    /**
     * Shows nothing unless animateFirstItem is set, newItems is at most 1 and the pack is not
     * animated. A pack that is not loaded yet passes the animated check. For example,
     * animateFirstItem true, newItems 1, a static pack and an unset preference will show the
     * dialog.
     */
    fun showStickerCreatedDialog() {
        try {
            if (!args.animateFirstItem) return
            if (args.newItems > 1) return
            val pack = viewModel.pack.value as StickerPack?
            if (pack != null && pack.isAnimated()) return
            context?.let {
                if (PrefsHelper.getBoolean(it, "IS_SHOW_STICKERS_CREATED", false)) return
                // The preference is set before the dialog is built. If anything below throws, such
                // as item 1 not being a Sticker, the help will still never appear again.
                PrefsHelper.putBoolean(it, "IS_SHOW_STICKERS_CREATED", true)
            }
            if (context != null) {
                // Position 1 is read, not position 0. A list with fewer than two items, or a
                // non-Sticker there, ends in the catch below.
                val sticker = adapter.getItem(1) as Sticker
                binding?.let {
                    it.addToWaHelp.visibility = View.VISIBLE
                }
                val dialog = StickerCreatedDialog()
                val bundle = Bundle()
                // The dialog receives the sticker's file URI under the "img" key.
                bundle.putString("img", sticker.fileUri)
                dialog.arguments = bundle
                dialog.show(parentFragmentManager, "Stic")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this, onCreateOptionsMenu and onOptionsItemSelected are never called.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // onOptionsItemSelected matches the ids of the items in this menu.
        inflater.inflate(R.menu.my_pack_details_menu, menu)
    }

}
