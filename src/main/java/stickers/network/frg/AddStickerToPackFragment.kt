/*
 * Adds stickers to a pack based on the fragment's navigation arguments, either from a ready
 * sticker or from one or more image uris. Each new sticker is stored through the sticker DAO, and
 * the pack is then re-synced via PacksManager. onViewCreated logs the requested action and hands
 * control to AddStickerOnViewCreatedCoroutine on the view lifecycle. The database and repository
 * are built lazily from requireContext, so nothing may touch them before the fragment is attached.
 * Another path moves a sticker into a target pack and deletes its source pack once it is empty,
 * and enableStickerPack sends an intent that registers a pack with an external app.
 */
package stickers.network.frg

import android.content.ActivityNotFoundException
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import databinding.AddStickerToPackBinding
import app.result.contracts.StartActivityContract
import android.app.Activity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.packs.StickerPackRepository
import stickers.network.R
import stickers.network.data.Sticker
import stickers.network.data.StickerPack
import stickers.network.db.StickersAppDatabase
import app.stickers.ui.AddPackToWhatsAppLambda
import app.stickers.ui.AddStickerOnViewCreatedCoroutine
import app.stickers.ui.AddStickerToPackFragmentArgs
import stickers.network.util2.PacksManager
import stickers.network.util2.PrefsHelper
import java.util.ArrayList
import java.util.Date

class AddStickerToPackFragment : DialogFragment() {
    /**
     * Stays null until onCreateView binds the inflated layout.
     */
    private var binding: AddStickerToPackBinding? = null

    /**
     * Arguments are read lazily from the fragment's arguments bundle, so getViewModel only works
     * once those arguments are set.
     */
    private val viewModelDelegate = navArgs<AddStickerToPackFragmentArgs>()
    fun getViewModel(): AddStickerToPackFragmentArgs {
        return viewModelDelegate.value
    }


    /**
     * Only a non-OK result code produces feedback, as a short toast. RESULT_OK returns silently.
     */
    val pickImageLauncher = registerForActivityResult(StartActivityContract()) { success ->
        if(success.resultCode == Activity.RESULT_OK) return@registerForActivityResult
        else activity?.let { ctx ->
            Toast.makeText(ctx, "Failed to add sticker", Toast.LENGTH_SHORT).show()
        }
        return@registerForActivityResult
    }
    /**
     * This scope runs on the IO dispatcher and is tied to the dialog's dismissal instead of the
     * view lifecycle.
     */
    private val scope = CoroutineScope(Dispatchers.IO)

    /**
     * Because this is lazy, requireContext runs on first access. An access before attachment
     * throws IllegalStateException.
     */
    val databaseLazy = lazy { StickersAppDatabase.getInstance(requireContext()) }
    /**
     * The repository wraps the same DAO instance type as getDatabase().stickerDao(), and a null
     * DAO fails here with a NullPointerException.
     */
    val stickerStoreLazy = lazy { StickerPackRepository( (databaseLazy.value as StickersAppDatabase).stickerDao()!!) }

    fun getDatabase() = databaseLazy.value
    private fun getStickerStore() = stickerStoreLazy.value

    /**
     * The fragment is passed in explicitly and is used for its context, its view lifecycle and its
     * nav controller.
     */
    fun enableStickerPack(
        context: AddStickerToPackFragment,
        stickerPackId: String?,
        stickerPackName: String?
    ) {
        try {
            // The preferences are updated before the intent is built, so this happens even if the
            // launch later fails.
            context.context?.let { PrefsHelper.updateWaNotification(it) }
            val values = ArrayList<String>()
            values.add("com.whatsapp.intent.action.ENABLE_STICKER_PACK")
            val intent = Intent()
            intent.setAction("com.whatsapp.intent.action.ENABLE_STICKER_PACK")
            intent.putExtra(
                "sticker_pack_id",
                stickerPackId
            )
            // The authority tells the receiving app which content provider serves the pack's data.
            intent.putExtra("sticker_pack_authority", "stickers.network.stickercontentprovider")
            intent.putExtra("sticker_pack_name", stickerPackName)
            // The launch is bound to the view lifecycle on the main thread, so it is cancelled if
            // the view is destroyed first.
            context.viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
                AddPackToWhatsAppLambda(context, intent, null).invokeSuspend(Unit)
            }
        } catch (ex: ActivityNotFoundException) {
            // If an ActivityNotFoundException reaches this catch, the user is returned to
            // stickerDetailsFragment without popping that destination itself. Navigation errors
            // are swallowed.
            try {
                context.findNavController()
                    .popBackStack(R.id.stickerDetailsFragment, false)
            } catch (e: Exception) {
            }
        }
    }


    suspend fun addStickerToPack(context: AddStickerToPackFragment) {
        if(context.getViewModel().st == null || context.getViewModel().pack == null) {
            // Without a ready sticker, fall back to adding from the given uri(s)
            if(context.getViewModel().pack != null && context.getViewModel().stickerUri != null) context.addStickerWithUri()
            else if(context.getViewModel().pack != null && context.getViewModel().stickersUris != null) context.addStickerWithUri()
            return
        }

        // A copy is used, so the argument's sticker object is not the one handed to PacksManager.
        var sticker: Sticker = context.getViewModel().st!!.copy()

        var pack: StickerPack = context.getViewModel().pack!!
        sticker = PacksManager.addStickerToPack(sticker, pack, context.requireContext())
        sticker.lastUpdateDate = Date()
        // The DAO is looked up after addStickerToPack, so the record inserted is the sticker that
        // PacksManager returned.
        val dao = context.getDatabase().stickerDao()!!

        dao.insertSticker(sticker)
        pack = context.getViewModel().pack!!
        PacksManager.syncPackWithDatabase(context.requireContext(), pack)
    }

    suspend fun syncStickerPack(context: AddStickerToPackFragment) {
        if(context.getViewModel().st == null || context.getViewModel().pack == null) return
        // packId and fileName are captured before addStickerToPack runs, so the removal below uses
        // the source pack and file exactly as they appear in the arguments.
        val packId = context.getViewModel().st?.packId
        val fileName = context.getViewModel().st?.fileName

        // Unlike addStickerToPack, this passes the argument's own sticker without copying it.
        var sticker: Sticker = context.getViewModel().st!!
        var pack: StickerPack = context.getViewModel().pack!!
        sticker = PacksManager.addStickerToPack(sticker, pack, context.requireContext())
        sticker.lastUpdateDate = Date()
        val dao = context.getDatabase().stickerDao()!!

        dao.insertSticker(sticker)
        pack = context.getViewModel().pack!!
        // The target pack is counted and synced first. Only then is the sticker removed from its
        // source pack.
        dao.updatePackStickersCount(pack.identifier)
        PacksManager.syncPack(pack.identifier, context.requireContext())
        context.getStickerStore().removeSticker(packId!!, fileName!!)
        dao.updatePackStickersCount(packId)
        PacksManager.deletePackFile(context.requireContext(), packId, fileName)
        // The source pack is re-read after its count update. For example, a source pack that held
        // 1 sticker should report 0 here and take the delete branch.
        val newStickerPack = context.getDatabase().stickerDao()!!.getStickerPackById(packId)
        // Once the pack has no stickers left, its record and its directory are deleted
        // instead of being synced again.
        if(newStickerPack.stickersCount != 0L)
            PacksManager.syncPack(packId, context.requireContext()) else {
            // The pack has no stickers left
            context.getDatabase().stickerDao()!!.deleteStickerPack(newStickerPack)
            PacksManager.deletePackDirectory(context.requireContext(), packId)
        }
    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Each required view is checked before binding. A missing one fails with the resource name
        // of its ID rather than a bare null.
        val view = inflater.inflate(R.layout.add_sticker_to_pack,container,false)

        val guideline = view.findViewById<androidx.constraintlayout.widget.Guideline>(R.id.guideline)
        if(guideline == null){
            val missingId = view.resources.getResourceName(R.id.guideline)
            throw NullPointerException("Missing required view with ID: $missingId")
        }

        val guideline2 = view.findViewById<androidx.constraintlayout.widget.Guideline>(
            R.id.guideline2
        )
        if(guideline2 == null){
            val missingId = view.resources.getResourceName(R.id.guideline2)
            throw NullPointerException("Missing required view with ID: $missingId")
        }

        val guideline3 = view.findViewById<androidx.constraintlayout.widget.Guideline>(
            R.id.guideline3
        )
        if(guideline3 == null){
            val missingId = view.resources.getResourceName(R.id.guideline3)
            throw NullPointerException("Missing required view with ID: $missingId")
        }

        val progressBar = view.findViewById<android.widget.ProgressBar>(R.id.progressBar)
        if(progressBar == null){
            val missingId = view.resources.getResourceName(R.id.progressBar)
            throw NullPointerException("Missing required view with ID: $missingId")
        }

        val textView = view.findViewById<android.widget.TextView>(R.id.textView)
        if(textView == null){
            val missingId = view.resources.getResourceName(R.id.textView)
            throw NullPointerException("Missing required view with ID: $missingId")
        }

        binding = AddStickerToPackBinding.bind(view)
        // With showsDialog false, the layout is used as the fragment's plain view rather than
        // being placed in a dialog window.
        setShowsDialog(false)
        return binding!!.root
    }

    override fun onStart() {
        super.onStart()
        // Toast-like background without dimming what is behind the dialog
        dialog?.window?.let {
            // The window is only styled when a dialog exists, and this is a no-op when dialog or
            // window is null.
            it.setBackgroundDrawableResource(R.drawable.toast_shape)
            it.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The action enum's name is what reaches the crash log.
        val action = getViewModel().action.name
        try {
            // Logging failures are printed and never stop the view setup.
            FirebaseCrashlytics.getInstance().log("action: $action")
        } catch(e: java.lang.Exception) {
            e.printStackTrace()
        }
        // lifecycleScope is the fragment's own lifecycle scope, so the coroutine is cancelled when
        // the fragment is destroyed.
        lifecycleScope.launch {  AddStickerOnViewCreatedCoroutine(this@AddStickerToPackFragment) }
    }

    suspend fun addStickerWithUri() {

        // A uri array takes precedence over a single uri. For example, with both stickerUri and
        // stickersUris set, only the array is processed.
        if(getViewModel().stickersUris != null) {
            addStickersWithUris()
            return
        }
        // A null stickerUri at this point throws a NullPointerException outside the try blocks.
        val uri: Uri = getViewModel().stickerUri!!
        var sticker: Sticker = PacksManager.newStickerFromUri(uri)
        try {
            val pack: StickerPack = getViewModel().pack!!
            sticker = PacksManager.addStickerToPack(sticker, pack, requireContext())
            sticker.lastUpdateDate = Date()
            val dao = getDatabase().stickerDao()!!

            // If creation or insertion fails, the method returns before the sync. A sync failure
            // is only printed, so the inserted sticker stays in place.
            dao.insertSticker(sticker)
        } catch(e: Exception) {
            e.printStackTrace()
            return
        }
        try {
            val pack: StickerPack = getViewModel().pack!!
            PacksManager.syncPackWithDatabase(requireContext(), pack)
        } catch(e: Exception) {
            e.printStackTrace()
        }
    }

    suspend fun addStickersWithUris() {

        // This is reached only after addStickerWithUri has confirmed the array is non-null.
        val stickerUris: Array<Uri> = getViewModel().stickersUris!!

        for(uri: Uri in stickerUris) {
            var sticker:Sticker ?= null
            try {
                val pack: StickerPack = getViewModel().pack!!
                // createSticker may return null. In that case nothing is inserted, but the pack is
                // still synced below.
                sticker = PacksManager.createSticker(uri, pack, requireContext())
                if(sticker != null) {
                    sticker.lastUpdateDate = Date()
                    val dao = getDatabase().stickerDao()!!

                    dao.insertSticker(sticker)
                }
            } catch(e: Exception) {
                e.printStackTrace()
                // A sticker that fails is skipped without syncing the pack
                continue
            }
            // The pack is synced after every successful uri. For example, with three uris where
            // the second throws, the pack is synced twice in the loop and once more after it.
            try {
                val pack: StickerPack = getViewModel().pack!!
                PacksManager.syncPackWithDatabase(requireContext(), pack)
            } catch(e: Exception) {
                e.printStackTrace()
            }
        }
        // Runs once after the loop, even for an empty array. Any error here is only printed.
        try {
            // The tray icon is ensured before the final sync, so that sync sees the icon state.
            PacksManager.ensureTrayIcon(requireContext(), getViewModel().pack!!)
            PacksManager.syncPackWithDatabase(requireContext(), getViewModel().pack!!)
        } catch(e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Once cancelled, this scope cannot start new coroutines, so any later launch on it
        // completes immediately as cancelled.
        scope.cancel()
        super.onDismiss(dialog)
    }

    companion object {
        const val INITIAL_STATE: kotlin.Int = 0

        /** Adds a copy of the argument's sticker to the pack (addStickerToPack). */
        @JvmStatic
        suspend fun copySticker(fragment: AddStickerToPackFragment) = fragment.addStickerToPack(fragment)
    }
}
