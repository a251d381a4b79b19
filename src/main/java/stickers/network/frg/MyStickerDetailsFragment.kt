/*
 * Shows one sticker from the user's own packs with its preview, its last-update time and buttons
 * to save, edit, share, copy, move, delete it or set it as tray. onCreate stores the application
 * context that the file-level path extensions need, onCreateView inflates the binding and makes
 * its toolbar the action bar, and onViewCreated starts all eight action buttons disabled, reshapes
 * the layout for animated stickers, loads the image through Glide and wires the click handlers.
 * Database reads and file writes run in an IO coroutine scope owned by the fragment.
 * showPackChooser either shows a no-packs dialog or navigates to the copy/move screen with the
 * sticker and the action in a bundle. Saving goes through MediaStore when MainActivity.sdkInInt()
 * reports Q or later, and to a file in the cache directory before that.
 */
package stickers.network.frg

import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupWithNavController
import com.bumptech.glide.Priority
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Locale
import stickers.network.R
import stickers.network.data.GlideApp
import stickers.network.data.Sticker
import stickers.network.data.StickerPack
import stickers.network.db.StickersAppDatabase
import stickers.network.util.Actions
import databinding.MyStickerDetailsBinding
import kotlinx.coroutines.flow.first
import app.stickers.ui.MyStickerDetailsImageLoadCallback
import app.stickers.ui.StickerDetailsArgs2
import app.stickers.ui.StickerDetailsDialogListener
import app.stickers.ui.FragmentClickDispatcher
import app.stickers.ui.FragmentClickListener
import app.stickers.ui.moveCopyAction
import app.stickers.ui.setAsTrayCoroutine

class MyStickerDetailsFragment : Fragment() {
    @JvmField
    var lastClickTime = 0L

    /**
     * _binding holds the inflated view binding and binding is a non-null alias of it set in
     * onCreateView, so reading binding before that point throws
     * UninitializedPropertyAccessException.
     */
    private var _binding: MyStickerDetailsBinding? = null
    lateinit var binding: MyStickerDetailsBinding
    /**
     * Navigation arguments; st is the sticker on screen, and its fileUri string, animated flag and
     * lastUpdateDate drive every handler below.
     */
    val args: StickerDetailsArgs2 by navArgs()
    fun getNavArgs(): StickerDetailsArgs2 = args
    /**
     * Exposed as a plain Java field; the coroutines started by the save, set-tray, copy and move
     * handlers run here on the IO dispatcher.
     */
    @JvmField
    val scope = CoroutineScope(Dispatchers.IO)

    /**
     * Base options for the preview; the load in onViewCreated applies them first and then sets its
     * own cache flags after them.
     */
    private val glideOptions =
        RequestOptions()
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .priority(Priority.IMMEDIATE)

    /**
     * Resolved on first use with requireContext(), so the first access must happen while the
     * fragment is attached; here that first access is in a click handler's coroutine.
     */
    val db by lazy { StickersAppDatabase.getInstance(requireContext()) }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The String.path extension at the end of this file builds paths from
        // MainActivity.context.filesDir, so this assignment must run before any sticker path is
        // resolved.
        MainActivity.context = requireContext().applicationContext
        // Without this call onCreateOptionsMenu is not invoked and the delete and update items
        // never appear.
        setHasOptionsMenu(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = MyStickerDetailsBinding.inflate(inflater, container, false)
        binding = _binding!!
        binding.myStickerToolbar.title = ""
        (activity as AppCompatActivity).setSupportActionBar(binding.myStickerToolbar)
        return binding.root
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.my_sticker_details_menu, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.delete_item -> {
                deleteSticker()
            }

            R.id.update_item -> {
                // Runs whatever click listener the edit button holds last,
                // FragmentClickDispatcher(3, this), so the menu item and the button take the same
                // path.
                _binding?.editButton?.performClick()
            }
        }
        // Every item, matched or not, is reported as consumed.
        return true
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // All eight action buttons start disabled; nothing in onViewCreated turns them back on, so
        // they stay off until other code enables them.
        binding.saveButton.isEnabled = false
        binding.editButton.isEnabled = false
        binding.shareButton2.isEnabled = false
        binding.addToWhatsappButton3.isEnabled = false
        binding.copyButton.isEnabled = false
        binding.moveButton.isEnabled = false
        binding.deleteButton.isEnabled = false
        binding.setTrayButton.isEnabled = false

        // Selection is what lets a TextView with marquee ellipsizing scroll a label that is too
        // long.
        binding.saveButton.isSelected = true
        binding.editButton.isSelected = true
        binding.shareButton2.isSelected = true
        binding.stickerInfo.isSelected = true
        binding.copyButton.isSelected = true
        binding.moveButton.isSelected = true
        binding.deleteButton.isSelected = true
        binding.setTrayButton.isSelected = true


        // For animated stickers the save, edit and share buttons are removed, and copy and move
        // are re-anchored so they fill the gap.
        if (args.st.animated) {
            binding.saveButton.visibility = View.GONE
            binding.editButton.visibility = View.GONE
            binding.shareButton2.visibility = View.GONE

            val layout = binding.root
            val constraintSet = ConstraintSet()
            constraintSet.clone(layout)

            // Copy and move are pinned by their tops to the top of setTrayButton, so all three
            // share one row; move then spans from guideline3's end to the parent's end.
            constraintSet.connect(
                binding.copyButton.id,
                ConstraintSet.TOP,
                binding.setTrayButton.id,
                ConstraintSet.TOP
            )

            constraintSet.connect(
                binding.moveButton.id,
                ConstraintSet.TOP,
                binding.setTrayButton.id,
                ConstraintSet.TOP
            )

            constraintSet.connect(
                binding.moveButton.id,
                ConstraintSet.END,
                ConstraintSet.PARENT_ID,
                ConstraintSet.END
            )

            constraintSet.connect(
                binding.moveButton.id,
                ConstraintSet.START,
                binding.guideline3.id,
                ConstraintSet.END
            )

            // Cloned constraints change nothing on screen until applied, so this must come after
            // every connect call.
            constraintSet.applyTo(layout)
        }

        // hh is a 12-hour field with no AM/PM marker, so 14:05 and 02:05 both print as 02:05;
        // Locale.US keeps the digits ASCII.
        val dateFormat = SimpleDateFormat("hh:mm dd/MM/yyyy", Locale.US)
        val lastUpdate = getString(R.string.last_update, dateFormat.format(args.st.lastUpdateDate))
        binding.stickerInfo.text = lastUpdate

        // The callback receives this fragment. override(512) asks for a 512x512 target.
        // diskCacheStrategy(NONE) and skipMemoryCache(true) come after apply(glideOptions) and
        // replace its ALL setting, so each visit decodes the file again rather than a cached copy.
        GlideApp.with(this)
            .load(args.st.fileUri)
            .addListener(MyStickerDetailsImageLoadCallback(this))
            .apply(glideOptions)
            .override(512)
            .diskCacheStrategy(DiskCacheStrategy.NONE)
            .skipMemoryCache(true)
            .placeholder(ColorDrawable(Color.LTGRAY))
            .into(binding.stickerFrame)



        binding.deleteButton.setOnClickListener {
            deleteSticker()
        }

        binding.setTrayButton.setOnClickListener {
            // The first emission of observeStickerPacks is awaited on the IO dispatcher before
            // setAsTrayCoroutine is called with this fragment.
            val publishScope = scope.launch {
                val stickerPacks = withContext(Dispatchers.IO) {
                    db.stickerDao().observeStickerPacks().first()
                }
                setAsTrayCoroutine(this@MyStickerDetailsFragment)
            }
            publishScope.start()
        }

        binding.saveButton.setOnClickListener {
            // Animated stickers only get a toast; nothing is written.
            if (args.st.animated) {
                MainActivity.t(
                    getString(R.string.cannot_save_animated),
                    Toast.LENGTH_LONG
                )
            } else {
                scope.launch {
                    // Resolves through the String.path extension below, mapping the URI's last two
                    // segments into filesDir/stickerpacks; for example, a URI ending in
                    // /pack1/s1.webp becomes filesDir/stickerpacks/pack1/s1.webp.
                    val path = args.st.fileUri.path
                    if (path != null) {
                        // The cache file takes the URI's last segment as its name; if it already
                        // exists, the file_already_saved toast is shown and nothing is written.
                        val destinationFile =
                            File(requireContext().cacheDir, args.st.fileUri.lastPathSegment)
                        if (!destinationFile.exists()) {
                            // From Q on, the sticker goes into the shared image collection through
                            // MediaStore; below Q it is copied into the cache file checked above.
                            if (MainActivity.sdkInInt() >= Build.VERSION_CODES.Q) {
                                val uri = async(
                                    CoroutineExceptionHandler { _, throwable ->
                                        MainActivity.es(getString(R.string.error_message2))
                                        throwable.printStackTrace()
                                    }
                                ) {
                                    saveToMediaStore(
                                        requireContext(),
                                        File(path),
                                        args.st.fileUri.lastPathSegment!!
                                    )
                                }.await()

                                async {
                                    if (uri == null) {
                                        MainActivity.t(
                                            getString(R.string.save_operation_failed),
                                            Toast.LENGTH_LONG
                                        )
                                    } else {
                                        MainActivity.t("file saved")
                                    }
                                }.await()
                            } else {
                                // Copies from Sticker.filePath, the same filesDir location as path
                                // above. An IOException from copyFile ends this coroutine before
                                // the success toast.
                                copyFile(
                                    this@MyStickerDetailsFragment,
                                    File(args.st.filePath),
                                    destinationFile
                                )
                                MainActivity.t(
                                    getString(R.string.successful_save),
                                    Toast.LENGTH_LONG
                                )
                            }
                        } else {
                            MainActivity.t(
                                getString(R.string.file_already_saved),
                                Toast.LENGTH_LONG
                            )
                        }
                    } else {
                        MainActivity.t(
                            getString(R.string.error_message2),
                            Toast.LENGTH_LONG
                        )
                    }
                }
            }
        }

        binding.shareButton2.setOnClickListener {
            // The second EXTRA_STREAM put replaces the first under the same key, so the intent
            // carries a Uri parsed from the fileUri string.
            val sendIymages = Intent(Intent.ACTION_SEND).apply {
                    type = StickerRegExps.getMASType(args.st.fileUri)
                    putExtra(Intent.EXTRA_STREAM, args.st.fileUri)
                    putExtra(Intent.EXTRA_STREAM, Uri.parse(args.st.fileUri))
                }
            startActivity(Intent.createChooser(sendIymages, getString(R.string.share_via)))
        }


        binding.copyButton.setOnClickListener {
            val publishScope = scope.launch {
                val stickerPacks = withContext(Dispatchers.IO) {
                    db.stickerDao().observeStickerPacks().first()
                }
                // moveCopyAction is called on the fragment with only the action once the first
                // pack list has been read.
                moveCopyAction(Actions.COPY)
            }
            publishScope.start()
        }

        binding.moveButton.setOnClickListener {
            val publishScope = scope.launch {
                val stickerPacks = withContext(Dispatchers.IO) {
                    db.stickerDao().observeStickerPacks().first()
                }
                showPackChooser(Actions.MOVE, stickerPacks)
            }
            publishScope.start()
        }
        // A view keeps a single click listener, so taps on move reach FragmentClickListener(this,
        // 4), which is set last.
        binding.moveButton.setOnClickListener(FragmentClickListener(this, 4))

        binding.editButton.setOnClickListener {
            if (args.st.animated) {
                MainActivity.t(getString(R.string.cannot_edit_animated))
                return@setOnClickListener
            }
            // Navigates only when the current destination still has this action, so a second tap
            // after the first navigation does not make navigate() throw for an unknown action.
            val action = MyStickerDetailsFragmentDirections.actionMyStickerDetailsFragmentToEditStickersFragment(args.st)
            val navController = findNavController()
            navController.currentDestination?.getAction(R.id.action_myStickerDetailsFragment_to_editStickersFragment)?.run {
                navController.navigate(action)
            }
        }
        // As with move, the listener set last wins: taps on edit and the update menu item reach
        // FragmentClickDispatcher(3, this).
        binding.editButton.setOnClickListener(FragmentClickDispatcher(3, this))


        val navController = findNavController()
        // An AppBarConfiguration built from the graph treats only its start destination as top
        // level, so on any other destination the toolbar shows an Up arrow that navigates back.
        val appBarConfiguration = AppBarConfiguration(navController.graph)
        binding.myStickerToolbar.title = ""
        binding.myStickerToolbar.setupWithNavController(navController, appBarConfiguration)
    }

    fun hasStoragePermission(): Boolean {
        // Below API 23 permissions are granted at install, so the answer is true; from 23 on, both
        // write and read must have been granted at runtime.
        return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) true
        else {
            ContextCompat.checkSelfPermission(
                requireActivity(),
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) == PackageManager.PERMISSION_GRANTED
                    && ContextCompat.checkSelfPermission(
                requireActivity(),
                android.Manifest.permission.READ_EXTERNAL_STORAGE
            ) == PackageManager.PERMISSION_GRANTED

        }
    }

    fun requestStoragePermission() {
        try {
            // From Q on only write storage is requested, below Q both write and read; request code
            // 10 is what the permission result callback receives.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                ActivityCompat.requestPermissions(
                    requireActivity(),
                    arrayOf(
                        android.Manifest.permission.WRITE_EXTERNAL_STORAGE
                    ),
                    10
                )
            } else {
                ActivityCompat.requestPermissions(
                    requireActivity(),
                    arrayOf(
                        android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        android.Manifest.permission.READ_EXTERNAL_STORAGE
                    ),
                    10
                )
            }
        } catch (e: Exception) {
        }
    }

    companion object {
        const val DEFAULT_FLAG = 0
        const val DEFAULT_CODE = 0
        const val DEFAULT_VALUE = 0
        const val DEFAULT_INDEX = 0
        /**
         * Streams all of src into dst, creating or truncating dst. Both streams are closed in
         * finally, input first, even when opening the output or copying throws, and the exception
         * still reaches the caller.
         */
        @JvmStatic
        @Throws(IOException::class)
        fun copyFile(fragment: MyStickerDetailsFragment, src: File, dst: File) {
            var out: FileOutputStream? = null
            var inp: FileInputStream? = null
            try {
                dst.absolutePath
                inp = src.inputStream()
                out = dst.outputStream()
                inp.copyTo(out)
            } finally {
                inp?.close()
                out?.close()
            }
        }
    }


    fun deleteSticker() {
        // The dialog is built only while an activity is attached; with no activity, dialog stays
        // null and nothing is shown.
        val dialog = activity?.run {
            MaterialAlertDialogBuilder(
                this, R.style.App_MaterialAlertDialog
            ).apply {
                setMessage(R.string.delete_sticker_confirm)
                // Inside apply, this is the builder, so the listener gets both the fragment and
                // the builder; the positive button's work is done by that listener.
                setPositiveButton(R.string.action_delete, StickerDetailsDialogListener(this@MyStickerDetailsFragment, this))
                setNegativeButton(R.string.cancel) { dialog, _ ->
                    dialog.dismiss()
                }
            }.create()
        }
        dialog?.show()
    }

    /**
     * Same as performAction below: forwards the action and list unchanged to showPackChooser.
     */
    fun applyMoveCopy(action: Actions, stickerPacks: List<StickerPack>) = showPackChooser(action, stickerPacks)

    /** ActionsDialogClickListener's name for the same step. */
    fun performAction(action: Actions, stickerPacks: List<StickerPack>) = showPackChooser(action, stickerPacks)

    /**
     * An empty list shows a dialog whose message is the copy text for COPY and the move text for
     * any other action, and whose Create button starts MainActivity. A non-empty list navigates
     * instead, so MOVE with zero packs shows move_no_packs_available, while MOVE with two packs
     * opens the copy/move screen.
     */
    fun showPackChooser(action: Actions, stickerPacks: List<StickerPack>) {
        val dialog = if (stickerPacks.isEmpty()) {
            activity?.run {
                MaterialAlertDialogBuilder(
                    requireContext(), R.style.App_MaterialAlertDialog
                ).apply {
                    val message =
                        if (action == Actions.COPY) R.string.copy_no_packs_available
                        else R.string.move_no_packs_available
                    setMessage(message)
                    setPositiveButton(R.string.create) { _, _ ->
                        MainActivity.start(requireContext())
                    }
                    setNegativeButton(R.string.cancel) { dialog, _ ->
                        dialog.dismiss()
                    }
                }.create()
            }
        } else {
            // The destination reads the sticker under "st" and the action under "action"; these
            // keys must match its arguments.
            val bundle = bundleOf(
                "st" to args.st,
                "action" to action
            )
            findNavController().navigate(
                R.id.action_global_copyMoveStickerFragment,
                bundle,
                null
            )
            // Null on this branch makes dialog?.show() below do nothing, since navigation has
            // already happened.
            null
        }
        dialog?.show()
    }


    /**
     * Inserts a MediaStore image row named displayName with MIME type image/webp, then copies
     * originalFile into it. A failed insert throws IOException at once. If opening or copying
     * fails, the new row is deleted before the error is rethrown, so no empty entry is left.
     * Returns the content Uri of the saved image.
     */
    @Throws(IOException::class)
    fun saveToMediaStore(context: Context, originalFile: File, displayName: String): Uri {
        val fileDetails = ContentValues().apply {
            put(MediaStore.MediaColumns.DISPLAY_NAME, displayName)
            put(MediaStore.MediaColumns.MIME_TYPE, "image/webp")
        }
        val resolver = context.contentResolver
        val uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, fileDetails)
            ?: throw IOException("Failed to create new MediaStore record.")
        try {
            resolver.openOutputStream(uri)?.use { stream ->
                originalFile.inputStream().use { int ->
                    int.copyTo(stream)
                }
            } ?: throw IOException("Failed to open output stream.")
        } catch (e: Throwable) {
            resolver.delete(uri, null, null)
            throw e
        }
        return uri
    }
}

/** The file behind a sticker of the user's own packs: its provider URI ends in <pack>/<file> of <filesDir>/stickerpacks. */
private val String.path: String? get() = File(MainActivity.context.filesDir, "stickerpacks/" + Uri.parse(this).pathSegments.takeLast(2).joinToString("/")).path

/**
 * Null when the URI has no path segments, such as a bare scheme and authority.
 */
private val String.lastPathSegment: String? get() = Uri.parse(this).lastPathSegment

/** The file behind a sticker of the user's own packs. */
private val Sticker.filePath: String? get() = fileUri.path
