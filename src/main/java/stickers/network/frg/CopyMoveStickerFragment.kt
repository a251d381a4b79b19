/*
 * Shows a dialog with a list of sticker packs so the user can pick where a sticker is copied or
 * moved, with the action and the sticker taken from navigation arguments. onCreateView inflates
 * and binds the layout. onViewCreated then sets up PacksAdapter with this fragment as its click
 * listener, titles the dialog by the action, attaches a vertical layout manager and starts
 * CopyMoveReadData in the view's lifecycle scope. A tap on a pack row reaches onItemClick, which
 * opens the add-sticker screen for the chosen pack. Dismissing the dialog cancels the fragment's
 * IO scope.
 */
package stickers.network.frg

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import stickers.network.util2.ListType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import stickers.network.R
import stickers.network.data.PacksAdapter
import stickers.network.data.StickerPack
import stickers.network.db.StickersAppDatabase
import stickers.network.util.Actions
import databinding.FragmentCopyMoveStickerBinding
import listener.ItemActionListener
import app.stickers.ui.CopyMoveStickerFragmentArgs
import app.stickers.ui.CopyMoveReadData
import app.stickers.ui.AddStickerToPackFragmentArgs

class CopyMoveStickerFragment : DialogFragment(), ItemActionListener {
    /**
     * Holds the navigation arguments, read from the fragment's arguments bundle the first time
     * they are accessed.
     */
    private val viewModel: CopyMoveStickerFragmentArgs by navArgs()
    // The private property already compiles to getViewModel(); this one gets another JVM name.
    @JvmName("copyMoveArgs")
    fun getViewModel() = viewModel
    /**
     * Not tied to any lifecycle, so it lives until onDismiss cancels it.
     */
    private val scope = CoroutineScope(Dispatchers.IO)
    /**
     * Lazy because requireContext throws before the fragment is attached, so the first access must
     * come after attachment.
     */
    val database by lazy { StickersAppDatabase.getInstance(requireContext()) }

    var stickerPacks: List<StickerPack>? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    var binding: FragmentCopyMoveStickerBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val view = inflater.inflate(R.layout.fragment_copy_move_sticker, container, false)
        binding = FragmentCopyMoveStickerBinding.bind(view)

        return view
    }

    /**
     * Assigned only inside the context block in onViewCreated, and it must be set before
     * itemsList.setLayoutManager reads it.
     */
    lateinit var layoutManager: LinearLayoutManager

    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            setBackgroundDrawableResource(R.drawable.rouned_shape3)

        }
    }

    /**
     * Built when the fragment is constructed, so it outlives each view; the listener is assigned
     * again below together with the list type.
     */
    val packsAdapter: PacksAdapter = PacksAdapter(this@CopyMoveStickerFragment)
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding!!.root.setOnClickListener {
            dismiss()
        }

        packsAdapter.apply {
            this.onItemClickListener = this@CopyMoveStickerFragment
            listType = ListType.MY_CHOOSE
        }



        // MOVE gives the move title, and any other action falls back to the copy title.
        binding!!.title.setText(if (viewModel.action == Actions.MOVE) R.string.move_to_title else R.string.copy_to_title)


        context?.let {
            layoutManager = LinearLayoutManager(it, LinearLayoutManager.VERTICAL, false).apply {
                initialPrefetchItemCount = 2
            }
        }

        binding!!.apply {
            itemsList.setLayoutManager(layoutManager)
            // fails early when the fragment is not hosted by a navigation host
            findNavController()
            itemsList.setAdapter(packsAdapter)
        }

        // Runs on the main dispatcher and is cancelled when the view is destroyed, not when the
        // dialog is dismissed.
        viewLifecycleOwner.lifecycleScope.launch {
            CopyMoveReadData(this@CopyMoveStickerFragment).readData()
        }


    }

    override fun onItemClick(pos: Int, action: Actions) {
        // A position of -1 means the row is no longer bound to an adapter position, so the tap is
        // ignored.
        if (pos == -1) return
        if (packsAdapter.getItem(pos) is StickerPack) {
            when (action) {
                // Only a row tap (SELECT) navigates. The direction carries the action from the
                // arguments, not the tapped one.
                Actions.SELECT -> {

                    // Navigation failures, such as an action that the current destination cannot
                    // resolve, are only printed, and the dialog stays open.
                    try {
                        val destStickerPack = packsAdapter.getItem(pos) as StickerPack
                        findNavController().navigate(
                            R.id.action_global_addStickerToPackFragment,
                            AddStickerToPackFragmentArgs(
                                viewModel.action,
                                destStickerPack,
                                viewModel.sticker, null, null
                            ).toBundle()
                        )
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                    }

                }

                else -> {

                }
            }
        }
    }


    override fun onDismiss(dialog: DialogInterface) {
        // Cancels the scope before the base class finishes dismissing, so no work in it outlives
        // the dialog.
        scope.cancel()
        super.onDismiss(dialog)
    }

    companion object {
        const val NO_FLAGS = 0
    }


}
