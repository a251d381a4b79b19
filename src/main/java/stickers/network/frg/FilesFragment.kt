/*
 * Lets the user browse device images grouped by folder, check several of them, turn a picture into
 * a shareable PNG file, and create a new sticker pack record. The coroutine started in init builds
 * a "recent" folder and one folder per media bucket from two MediaStore queries, hands them to the
 * folder list, and shows the recent images in a four-column grid. Taps and long presses on grid
 * cells reach checkPicture, which toggles the item, mirrors it into the horizontal strip backed by
 * selectedImages, and swaps the header between the normal and multi-select layouts. The back-press
 * callback registered in onCreate first acts on checked items and only otherwise leaves the
 * screen. binding is non-null only between onCreateView and onDestroyView, so every binding!!
 * access needs a live view.
 */
package stickers.network.frg

import android.content.ContentUris
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.os.CountDownTimer
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.activity.addCallback
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.activity.result.contract.ActivityResultContracts
import app.stickers.ui.ButtonClickListener
import app.stickers.ui.ClickDispatcher2
import app.stickers.ui.FilesActionListener
import app.stickers.ui.FilesCameraResultHandler
import app.stickers.ui.FilesFragmentArgs
import app.stickers.ui.FilesItemActionListener
import app.stickers.ui.FilesItemClickListener
import app.stickers.ui.filesLoadCoroutine
import app.stickers.ui.FragmentClickListener2
import app.stickers.ui.MultiClickListener
import databinding.FragmentFilesBinding
import callbacks.ListSubmittedCallback
import com.applovin.exoplayer2.actions.r
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import imaging.BitmapLoader
import kotlinx.coroutines.launch
import loader.StickerPackLoader
import com.google.firebase.crashlytics.FirebaseCrashlytics
import media.ImageFolder
import media.ImageItem
import mypacks.MyPacksBinding
import stickers.network.R
import stickers.network.data.FilesAdapter
import stickers.network.data.FolderAdapter
import stickers.network.data.LocalImageModel
import stickers.network.data.StickersItemDecoration
import stickers.network.data.StickerPack
import stickers.network.db.StickersAppDatabase
import stickers.network.util.Actions
import stickers.network.util2.PrefsHelper
import v4.MediaLoader
import java.io.File
import java.io.FileOutputStream
import java.util.Date
import java.util.UUID

class FilesFragment : Fragment() {

    // VIEW BINDING
    @JvmField var binding: FragmentFilesBinding? = null

    // 🔹 Adapters
    @JvmField val folderAdapter = FolderAdapter()
    /**
     * Backs the grid of the folder currently shown. Its currentList carries the isSelected flags
     * that checkPicture and selectChecked read.
     */
    @JvmField val filesAdapter = FilesAdapter()
    /**
     * A second FilesAdapter for the horizontal strip of checked pictures. It is given
     * selectedImages once in onViewCreated, and later changes are reported with notifyItemInserted
     * and notifyItemRemoved instead of new submissions.
     */
    @JvmField val selectedImagesAdapter = FilesAdapter()

    // 🔹 States
    private val selectedImages = mutableListOf<LocalImageModel>()
    /**
     * True while at least one grid item is checked. It changes only through setSelectionMode, and
     * it decides what a back press and a plain tap do.
     */
    private var selectionMode = false

    // 🔹 Callbacks
    private lateinit var callback: OnBackPressedCallback

    // 🔹 Navigation args
    val viewModel: FilesFragmentArgs by navArgs()

    // 🔹 Lazy dependencies
    private val database: StickersAppDatabase by lazy {
        // Lazy because requireContext throws before the fragment is attached. The first real use
        // is in createNewPack.
        StickersAppDatabase.getInstance(requireContext())
    }

    // 🔹 Activity result launcher
    private val pickerLauncher =
        registerForActivityResult(ActivityResultContracts.GetContent()) { r(this, 3).onActivityResult(it) }

    /** The same gallery picker, as the shared click listeners launch it (ClickDispatcher2 2, FragmentClickDispatcher 0). */
    @JvmField val imagePickerLauncher = pickerLauncher

    companion object {
        const val ZERO_INDEX = 0

        /**
         * Forwards to the instance method, so callers holding a FilesFragment can use it in a
         * static style. It returns null in the same cases as that method.
         */
        fun saveBitmapAndGetUri(fragment: FilesFragment, uri: Uri) = fragment.saveBitmapAndGetUri(uri)
    }

    /**
     * launchWhenCreated suspends until the lifecycle reaches CREATED, so loadFolders runs after
     * onCreate, when the context and the navigation arguments it reads are available.
     */
    init {
        lifecycleScope.launchWhenCreated {
            loadFolders()
        }
    }

    // ---------------- LIFECYCLE ----------------

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        activity?.let {
            // addCallback(this) ties the callback to the fragment's lifecycle, so it only receives
            // back presses while the fragment is at least STARTED.
            callback =
                it.onBackPressedDispatcher.addCallback(this) {
                    // In multi-select a back press stays on this screen and selectChecked sends
                    // the SELECT action for every checked item instead.
                    if (selectionMode) {
                        selectChecked()
                    } else {
                        // Disabling and removing the callback before popping means later back
                        // presses go to the other handlers and not back into this block.
                        callback.isEnabled = false
                        callback.remove()
                        this@FilesFragment.findNavController()
                            .popBackStack()
                    }
                }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_files, container, false)
        // The binding is dropped again in onDestroyView, so the fragment holds no views while it
        // waits on the back stack with its view destroyed.
        binding = FragmentFilesBinding.bind(view)
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // The three lists are set up only while the fragment is attached to a context.
        context?.let {

            // ---------------- FOLDERS ----------------
            binding!!.dirList.apply {
                adapter = folderAdapter.apply {
                    setOnItemClick(FilesActionListener(this@FilesFragment))
                }

                layoutManager = LinearLayoutManager(it)

                addItemDecoration(
                    StickersItemDecoration(
                        resources.getDimensionPixelSize(R.dimen.spacing_1)
                    )
                )
            }

            // ---------------- FILES ----------------
            binding!!.filesList.apply {
                // Four equal columns. Cells are spaced by the same spacing_1 decoration as the
                // folder list.
                layoutManager =
                    GridLayoutManager(it, 4)

                adapter = filesAdapter.apply {
                    setOnItemClick(
                        FilesItemActionListener(this@FilesFragment)
                    )
                }

                addItemDecoration(
                    StickersItemDecoration(
                        resources.getDimensionPixelSize(R.dimen.spacing_1)
                    )
                )

                // The grid's own size does not depend on its content, so changes to the list do
                // not force a relayout of the RecyclerView itself.
                setHasFixedSize(true)
                // Keeps up to 20 offscreen item views bound, so short scrolls back and forth
                // rebind fewer cells.
                setItemViewCacheSize(20)
            }

            // ---------------- SELECTED IMAGES ----------------
            binding!!.selectedImages.apply {

                setHorizontalScrollBarEnabled(true)

                layoutManager =
                    LinearLayoutManager(
                        it,
                        LinearLayoutManager.HORIZONTAL,
                        false
                    )

                // Strip items get their own listener, which is separate from the grid's.
                adapter = selectedImagesAdapter.apply {
                    setOnItemClick(
                        FilesItemClickListener(
                            this@FilesFragment
                        )
                    )
                }

                // initial empty list
                selectedImagesAdapter.submitList(selectedImages)
            }
        }

        // ---------------- CLICK LISTENERS ----------------

        binding!!.moreButton.setOnClickListener(
            ClickDispatcher2(this, 2)
        )

        // Each button gets a listener built with this fragment and a small integer that is passed
        // to that listener's constructor. nextBtn is only visible in multi-select, through
        // setSelectionMode.
        binding!!.dirButton.setOnClickListener(
            MultiClickListener(this, 3)
        )

        binding!!.closeBtn.setOnClickListener(
            FragmentClickListener2(this, 2)
        )

        binding!!.nextBtn.setOnClickListener(
            MyPacksBinding(this, 1)
        )

        binding!!.backBtn.setOnClickListener(
            ButtonClickListener(this, 1)
        )

        // ---------------- INITIAL DATA LOAD ----------------

        lifecycleScope.launch { filesLoadCoroutine(this@FilesFragment) }

        // Result listener for "settings_tag"
        setFragmentResultListener(
            "settings_tag"
        ) { key, bundle -> FilesCameraResultHandler(this).invoke(key, bundle) }
    }

    // ---------------- DATA LOADING ----------------

    fun loadFolders() {
        // Does nothing when detached. It builds a "recent" folder holding every image in query
        // order, then appends one folder per bucket id, hands the list to folderAdapter and shows
        // the recent folder in the grid.
        context?.let { ctx ->

            val folders = ArrayList<ImageFolder>()

            // -------- Recent folder --------
            val recent = ImageFolder(
                getString(R.string.recent_dir)
            )

            // The MediaLoader is created once and kept on its class. Both query blocks below reuse
            // it.
            if (MediaLoader.instance == null) {
                MediaLoader.instance = MediaLoader(ctx)
            }

            val recentMedia = ArrayList<ImageItem>()

            // Both blocks run the same query: every image row in projection, newest modification
            // first.
            MediaLoader.instance!!.let { c ->

                val cursor = c
                    .context.contentResolver
                    .query(
                        MediaLoader.contentUri,
                        c.projection,
                        null,
                        null,
                        "LOWER (date_modified) DESC"
                    )
                // The cursor is also published on the loader. It is closed below however the
                // loop completes.
                MediaLoader.cursor = cursor

                try {
                    cursor!!.apply {
                        moveToFirst()
                        // A do/while loop: the row under the cursor is read first, then the cursor
                        // advances. Each row becomes one ImageItem.
                        do {
                            recentMedia.add(
                                ImageItem().apply {
                                    getString(
                                        getColumnIndexOrThrow(
                                            MediaStore.MediaColumns.DISPLAY_NAME
                                        )
                                    )

                                    imagePath = getString(
                                        getColumnIndexOrThrow(
                                            MediaStore.MediaColumns.DATA
                                        )
                                    )

                                    getLong(
                                        getColumnIndexOrThrow(
                                            MediaStore.MediaColumns.SIZE
                                        )
                                    )

                                    // dateAdded actually holds the row's DATE_MODIFIED value,
                                    // which MediaStore gives in seconds since the epoch.
                                    dateAdded = getLong(
                                        getColumnIndexOrThrow(
                                            MediaStore.MediaColumns.DATE_MODIFIED
                                        )
                                    )

                                   imageId = getInt(
                                       getColumnIndexOrThrow( MediaStore.MediaColumns._ID)
                                   )

                                    // The item URI is MediaLoader.contentUri with the row id
                                    // appended, e.g. id 42 gives that URI followed by "/42". It is
                                    // stored as a string and parsed again in submitFolderFiles.
                                    uri = ContentUris
                                        .withAppendedId(
                                            MediaLoader.contentUri,
                                            imageId.toLong()
                                        )
                                        .toString()
                                }
                            )
                        } while (moveToNext())

                        close()
                    }
                } catch (e: Exception) {
                    // An exception ends the loop, but the rows already read stay in recentMedia,
                    // so the recent folder then holds only part of the images.
                    e.printStackTrace()
                } finally {
                    cursor?.close()
                }
            }

            recent.imageList = recentMedia
            // The recent folder is added first, so it is always at index 0 in the folder list.
            folders.add(recent)

            // -------- Other folders --------
            val folderList = ArrayList<ImageFolder>()
            // Bucket ids seen so far. A row whose bucket is already here is appended to the
            // existing folder instead of starting a new one.
            val folderIds = ArrayList<Int>()

            if (MediaLoader.instance == null) {
                MediaLoader.instance = MediaLoader(ctx)
            }

            MediaLoader.instance!!.let { c ->

                val cursor = c
                    .context.contentResolver
                    .query(
                        MediaLoader.contentUri,
                        c.projection,
                        null,
                        null,
                        "LOWER (date_modified) DESC"
                    )
                MediaLoader.cursor = cursor

                try {
                    cursor!!.apply {
                        moveToFirst()
                        do {

                            // A folder object is created for every row, but it is only kept when
                            // the row's bucket has not been seen yet.
                            val folder = ImageFolder()
                            val image = ImageItem().apply {
                                getString(
                                        getColumnIndexOrThrow(
                                            MediaStore.MediaColumns.DISPLAY_NAME
                                        )
                                    )
                                dateAdded = getLong(
                                        getColumnIndexOrThrow(
                                            MediaStore.MediaColumns.DATE_MODIFIED
                                        )
                                    )
                                imagePath = getString(
                                        getColumnIndexOrThrow(
                                            MediaStore.MediaColumns.DATA
                                        )
                                    )
                                getLong(
                                        getColumnIndexOrThrow(
                                            MediaStore.MediaColumns.SIZE
                                        )
                                    )
                                 imageId = getInt(
                                        getColumnIndexOrThrow(
                                            MediaStore.MediaColumns._ID
                                        )
                                    )
                                uri = ContentUris
                                        .withAppendedId(
                                            MediaLoader.contentUri,
                                            imageId.toLong()
                                        )
                                        .toString()
                                }

                            val folderMedia = getString(
                                getColumnIndexOrThrow(
                                    MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME
                                )
                            )

                            val parentPath = getString(
                                getColumnIndexOrThrow(
                                    MediaStore.Images.ImageColumns.DATA
                                )
                            )

                            // Folders are grouped by bucket id, not by name, so two buckets that
                            // share a display name stay separate entries.
                            val folderId = getInt(
                                getColumnIndexOrThrow(
                                    MediaStore.Images.Media.BUCKET_ID
                                )
                            )

                            var folderPath = "/"
                            // Cuts the file path at the last occurrence of the bucket name, e.g.
                            // "/storage/emulated/0/DCIM/Camera/a.jpg" with bucket "Camera" gives
                            // "/storage/emulated/0/DCIM/Camera/". A null bucket keeps "/". A path
                            // without "<bucket>/", or a null path, also keeps "/".
                            folderMedia?.takeIf { parentPath?.contains("$it/") == true }?.let {
                                folderPath =
                                    parentPath.substring(
                                        0,
                                        parentPath.lastIndexOf(
                                            "$it/"
                                        )
                                    ) + it + "/"
                            }

                            // The first row of a bucket creates its folder with path, name and
                            // that row's image. Because rows arrive newest first, folders are
                            // ordered by their newest image, and each folder's first image is its
                            // newest one.
                            if (!folderIds.contains(folderId)) {
                                folderIds.add(folderId)

                                folder.apply {
                                    id = folderId
                                    path = folderPath
                                    name = folderMedia
                                    imageList.add(image)
                                }

                                folderList.add(folder)
                            } else {
                                // Later rows of a known bucket are added to the folder found by
                                // id, keeping the query order inside the folder.
                                folderList
                                    .firstOrNull {
                                        it.id == folderId
                                    }
                                    ?.imageList
                                    ?.add(image)
                            }
                        } while (moveToNext())

                        close()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                } finally {
                    cursor?.close()
                }
            }

            // Bucket folders follow the recent folder, so each image appears twice overall: once
            // under recent and once under its bucket.
            folders.addAll(folderList)

            val count = folders.size

            // The add entry in the folder list is shown only when no pack argument was passed to
            // this screen.
            val showAdd =
                viewModel.pack == null

            folderAdapter.setShowAdd(showAdd)
            folderAdapter.submitList(folders)

            // default folder
            submitFolderFiles(recent)
        }
    }

    /**
     * Shows the images of the given folder in the files grid.
     * */
    fun submitFolderFiles(folder: ImageFolder) {

        // New LocalImageModel objects are built on every call, so check flags set on the models of
        // a folder shown earlier are not carried into this list. The strip in selectedImages is
        // left unchanged.
        val imageList = folder.imageList.map {
            LocalImageModel().apply {
                setPath(it.imagePath)
                setId(it.imageId)
                setFolder(folder.name)
                setDateAdded(it.dateAdded)
                setUri(Uri.parse(it.uri))
            }
        }

        filesAdapter.submitList(
            imageList,
            ListSubmittedCallback(this, 5)
        )
    }

    // ---------------- UI ACTIONS ----------------

    /** The folder button: shows or hides the folder list. */
    fun openFiles() = toggleDirList()

    fun toggleDirList() {
        // Hiding uses INVISIBLE, so the panel keeps its layout space. The arrow icon points down
        // while the panel is hidden and up while it is shown.
        if (binding!!.dirListPanel.visibility == View.VISIBLE) {
            binding!!.dirButton.setIconResource(
                R.drawable.ic_arrow_drop_down_24px
            )
            binding!!.dirListPanel.visibility = View.INVISIBLE
        } else {
            binding!!.dirListPanel.visibility = View.VISIBLE
            binding!!.dirButton.setIconResource(
                R.drawable.ic_arrow_drop_up_24px
            )
        }
    }

    /**
     * Shows a toast-like dialog with the toast_failed text, on the toast_shape5 background and
     * without dimming.
     */
    fun showFailedToast(code: Int, milliseconds: Long) {

        // A theme id of 0 makes the builder use the context's default Material alert dialog theme.
        val dialog = MaterialAlertDialogBuilder(requireContext(), 0)
            .create()

        dialog.window?.setBackgroundDrawableResource(
            R.drawable.toast_shape5
        )
        dialog.window?.clearFlags(
            WindowManager.LayoutParams.FLAG_DIM_BEHIND
        )

        val textView = layoutInflater
            .inflate(R.layout.toast_dialog, null)

        textView.findViewById<TextView>(R.id.t2).setText(R.string.toast_failed)

        dialog.setView(textView)
        // The dialog can be closed early by back or by an outside tap. The timer then finds it no
        // longer showing and does nothing.
        dialog.setCancelable(true)
        dialog.show()

        // Dismisses the dialog after 3.5 s. Ticks are ignored. Dismissal still runs once the view
        // is destroyed, and any error from it is swallowed.
        object : CountDownTimer(3500, 1000) {
            override fun onTick(millis: Long) {}
            override fun onFinish() {
                try {
                    if (dialog.isShowing) dialog.dismiss()
                } catch (_: Exception) {}
            }
        }.start()
    }

    // ---------------- SELECTION ----------------

    fun selectChecked() {
        // Walks the grid in current order and sends Actions.SELECT with each checked item's index
        // to the adapter's click listener.
        filesAdapter.currentList.forEachIndexed { index, item ->
            if (item.isSelected) {
                filesAdapter.onItemClickListener
                    .onItemClick(index, Actions.SELECT)
            }
        }
    }

    /**
     * Switches between the normal header and the multi-select header. Hidden parts use INVISIBLE,
     * so the layout does not shift.
     */
    private fun setSelectionMode(enabled: Boolean) {
        selectionMode = enabled

        binding!!.multiSelectTitle.visibility =
            if (enabled) View.VISIBLE else View.INVISIBLE

        binding!!.constraintLayout.visibility =
            if (enabled) View.INVISIBLE else View.VISIBLE

        binding!!.multiConstraintLayout.visibility =
            if (enabled) View.VISIBLE else View.INVISIBLE

        binding!!.nextBtn.visibility =
            if (enabled) View.VISIBLE else View.INVISIBLE
    }

    /**
     * Multi-select: a long press, or a tap while pictures are checked, checks or unchecks the picture
     * at position; the strip shows the checked ones and the multi-select header stays while any is
     * checked. False (nothing done) for a plain tap outside multi-select.
     */
    fun checkPicture(position: Int, longPress: Boolean): Boolean {
        // A plain tap outside multi-select returns false at once, leaving the tap to the caller.
        // Example: a long press on unchecked item 3 checks it, sets its counter to 1, appends it
        // to the strip and turns on multi-select. A later plain tap on item 3 unchecks it, removes
        // it from the strip and, if nothing else is checked, turns multi-select off.
        if (!longPress && !selectionMode) return false
        val image = filesAdapter.currentList[position]
        image.setSelected(!image.isSelected)
        image.setSelectedCounter(if (image.isSelected) 1 else 0)
        filesAdapter.notifyItemChanged(position)
        if (image.isSelected) addPreviewImage(image)
        else selectedImages.indexOfFirst { it.id == image.id }.takeIf { it >= 0 }?.let {
            selectedImages.removeAt(it)
            selectedImagesAdapter.notifyItemRemoved(it)
        }
        // The mode is recomputed from the whole grid each time, so it ends exactly when the last
        // checked item is unchecked.
        setSelectionMode(filesAdapter.currentList.any { it.isSelected })
        return true
    }

    /** The checked pictures, in the order they were checked. */
    fun checkedUris(): Array<Uri> = selectedImages.map { it.uri }.toTypedArray()

    // ---------------- PREVIEW ----------------

    private fun addPreviewImage(image: LocalImageModel) {
        // The strip holds separate copies flagged as preview with a close control, so their state
        // is not shared with the grid models.
        selectedImages.add(
            LocalImageModel().apply {
                setPreview(true)
                setFolder(image.folder)
                setShowClose(true)
                setPath(image.path)
                setUri(image.uri)
                setId(image.id)
            }
        )
        // selectedImages is changed in place and the adapter is told of one insertion at the last
        // index, e.g. the third checked picture is inserted at 2.
        selectedImagesAdapter.notifyItemInserted(
            selectedImages.size - 1
        )
        // Scrolls the strip so that the picture just added is visible.
        binding!!.selectedImages
            .smoothScrollToPosition(selectedImages.size - 1)
    }

    /**
     * Decodes the image behind uri, writes it as PNG into a new uniquely named temp file in the
     * cache directory, and returns a FileProvider content URI for that file. Returns null when
     * detached or when any step throws. PNG is lossless, so the quality value 100 has no effect.
     */
    fun saveBitmapAndGetUri(uri: Uri): Uri? {

        return try {
            val context = context ?: return null
            val image =
                BitmapLoader.fromUri(context, uri)
            val dir =
                File.createTempFile("image", ".png", context.cacheDir)

            val file = dir
            val fos = FileOutputStream(file)
            // use closes the stream even when compress throws.
            fos.use { image.compress(Bitmap.CompressFormat.PNG, 100, it) }
            try {
                // The bitmap is no longer needed once it is written. A failure while recycling is
                // only logged, and the URI is still returned.
                image.recycle()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // If the cache directory is not among the paths configured for this authority,
            // getUriForFile throws and the outer catch returns null.
            FileProvider.getUriForFile(context, "stickers.network.fileprovider", file)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    // ---------------- STICKER PACK ----------------

    fun createNewPack(name: String): StickerPack? {
        try {
            // Crashlytics logging is wrapped separately, so a failure there does not stop the pack
            // from being created.
            FirebaseCrashlytics.getInstance().log("createNewPack")
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return try {
            // The pack gets a new random UUID as its identifier, the given name and the default
            // publisher string. The remaining positional arguments are fixed defaults.
            val pack = StickerPack(
                UUID.randomUUID().toString(),
                name,
                getString(R.string.default_publisher),
                "",
                "https://site.example",
                "https://site.example/PrivacyPolicy",
                "https://site.example/PrivacyPolicy",
                "1",
                false,
                "-",
                "tray.webp",
                "https://play.google.com/store/apps/details?id=YOUR_APP_ID",
                "",
                true,
                false,
                false,
                "",0,0,0,Date(),Date(), mutableListOf(),mutableListOf(),"","",
                "0",
                true,
                false,
                "",""
            )
            // The tray URL is derived from the pack's own identifier and the same "tray.webp"
            // name, so it can only be set after the pack object exists.
            StickerPackLoader.getStickerAsset(
                pack.identifier,
                "tray.webp"
            ).toString().let {
                pack.trayImageUrl = it
            }
            // Runs on the calling thread. If the insert throws, the catch returns null, and the
            // caller cannot tell that failure from any other one in this method.
            database.stickerDao()!!.insertStickerPack(pack)
            return pack
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }
}
